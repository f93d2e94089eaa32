/*
 * Shows one packaged bundle in the cart: a header with its title, selection check, pack count
 * controls and total price, over a list of the bundle's goods. setData stores the CartItem that
 * every click handler later reads, so it must be called before the user can interact. Selection
 * toggles, count changes and removal are not drawn here. Each handler edits cartItem or builds a
 * small request object and hands it to CartGiftPoolRefresher, which owns the cart state.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.main.page_cart.new_cart.pop.XNumInputPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.List;

import cart.adapter.CartGiftPoolRefresher;

public class CartBaoView extends BaseXViewGroup {
    private ImageView clearButton;
    private TextView numStrView;
    private TextView allPriceView;
    private ImageView checkButton;
    private RecyclerView recyclerView;
    /**
     * Created in initData with an empty list and attached in initViews, so initViews depends on
     * initData running first; setData later swaps in the item's own goods list.
     */
    private CartGoodsAdapter adapter;
    private List<CartGoods> goodsList;
    /**
     * The bundle most recently bound by setData; it stays null until then, and every listener
     * dereferences it.
     */
    private CartItem cartItem;

    private TextView titleView;
    private TextView numInput;
    private ImageView cutButton;
    private ImageView addButton;

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        adapter=new CartGoodsAdapter(goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    @Override
    public void initViews() {
        super.initViews();
        clearButton=findViewById(R.id.cart_bao_clear);
        cutButton=findViewById(R.id.iv_btn_cut);
        addButton=findViewById(R.id.iv_btn_add);
        numInput=findViewById(R.id.et_num_in);
        titleView=findViewById(R.id.cb_title);
        checkButton=findViewById(R.id.check_0);
        numStrView=findViewById(R.id.cb_numstr);
        allPriceView=findViewById(R.id.cb_allprice);
        recyclerView=findViewById(R.id.cart_bao_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        checkButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Flips selection between 1 and 0: 1 becomes 0, and any other value becomes 1. The
                // change is made on the shared item, and the whole cart is refreshed from
                // CartGiftPoolRefresher rather than this view being redrawn.
                cartItem.setSelection(cartItem.getSelection()==1?0:1);
                CartGiftPoolRefresher.refresh(CartGiftPoolRefresher.getCartItems());
            }
        });

        numInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the number popup seeded with the current pack count; the typed value is
                // applied only when it lies within minimum..quantity.
                XNumInputPop.newInstance((Activity) getContext(),
                        cartItem.getPackNum(),
                        new XNumInputPop.OnNumInputListener() {
                            @Override
                            public void onNumInput(int num) {
                                // Both bounds are inclusive: with minimum 2 and quantity 10,
                                // entering 1 or 11 shows an error toast and keeps the count, while
                                // 2, 5 or 10 are accepted.
                                if ((double) num <cartItem.getMinimum()) {
                                    ErrorToast.showErrorText("最少购买"+ cartItem.getMinimum()+"份");
                                    return;
                                }else if ((double) num >cartItem.getQuantity()) {
                                    ErrorToast.showErrorText("最多购买"+ cartItem.getQuantity()+"份");
                                    return;
                                }
                                cartItem.setPackNum((double) num);
                                // A throwaway CartGoods for the refresher's number update. It
                                // carries only the bundle's basket type, its pack id as the goods
                                // id, the new count and an empty combination id.
                                CartGoods temp=new CartGoods();
                                temp.setFullCombinationId("");
                                temp.setBasketType(cartItem.getBasketType());
                                temp.setId(cartItem.getPackId());
                                temp.setCartTempNumber(cartItem.getPackNum());
                                CartGiftPoolRefresher.updateGoodsNumber(temp);
                            }
                        }).showPopup();
            }
        });
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only while the count is above the minimum: count 3 with minimum 2
                // becomes 2, and a further tap at 2 shows the minimum toast instead.
                double orgNum =cartItem.getPackNum();
                if (orgNum > cartItem.getMinimum()) {
                    cartItem.setPackNum(orgNum-1);
                    CartGoods temp=new CartGoods();
                    temp.setFullCombinationId("");
                    temp.setBasketType(cartItem.getBasketType());
                    temp.setId(cartItem.getPackId());
                    temp.setCartTempNumber(cartItem.getPackNum());
                    CartGiftPoolRefresher.updateGoodsNumber(temp);
                }else ErrorToast.showErrorText("最少购买"+ cartItem.getMinimum()+"份");

            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments only while the count is below quantity: count 9 with quantity 10
                // becomes 10, and the next tap shows the maximum toast.
                double orgNum =cartItem.getPackNum();
                if (orgNum < cartItem.getQuantity()) {
                    cartItem.setPackNum(orgNum+1);
                    CartGoods temp=new CartGoods();
                    temp.setFullCombinationId("");
                    temp.setBasketType(cartItem.getBasketType());
                    temp.setId(cartItem.getPackId());
                    temp.setCartTempNumber(cartItem.getPackNum());
                    CartGiftPoolRefresher.updateGoodsNumber(temp);
                }else ErrorToast.showErrorText("最多购买"+ cartItem.getQuantity()+"份");

            }
        });

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Removal goes through deleteGoods with a one-element list that identifies the
                // bundle by its combination id, basket type and pack id.
                List<ChoiceGoods> rmlist=new ArrayList<>();
                ChoiceGoods temp=new ChoiceGoods();
                temp.setFullCombinationId(cartItem.getCombinationId());
                temp.setType(cartItem.getBasketType());
                temp.setGoodsId(cartItem.getPackId());
                rmlist.add(temp);
                CartGiftPoolRefresher.deleteGoods(rmlist);
            }
        });
    }

    public void setData(CartItem item){
        cartItem=item;
        // The pack count is formatted through CommonUtils before display, unlike the total price
        // below.
        numInput.setText(CommonUtils.formatDecimal(item.getPackNum()));
        titleView.setText(item.getMsg());
        checkButton.setImageResource(item.getSelection()==1?
                R.drawable.icon_checkbox_regist_h:R.drawable.icon_checkbox_cart_un);
        // Shows how many goods entries the bundle contains, not the sum of their quantities.
        numStrView.setText(""+item.getList().size());
        double allPrice=0;
        // The total is the sum of cartNumber times price over every goods entry, using
        // PreciseMath. For entries 2 × 1.5 and 3 × 2.0 this gives 3.0 + 6.0 = 9.0, displayed by
        // plain string concatenation as "9.0".
        for (int i = 0; i <cartItem.getList().size() ; i++) {
            allPrice = PreciseMath.add(allPrice, PreciseMath.multiply(cartItem.getList().get(i).getCartNumber(), cartItem.getList().get(i).getPrice()));
        }
        allPriceView.setText(""+allPrice);
        // goodsList is repointed at the item's list before it is handed to the adapter, so a later
        // setData call replaces the rows rather than appending to them.
        goodsList= item.getList();
        adapter.setNewData(goodsList);
    }
}
