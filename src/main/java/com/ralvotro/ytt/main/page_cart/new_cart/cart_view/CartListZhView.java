/*
 * Renders one combination group of the cart: a tag title, a message, a limit tip and a
 * RecyclerView listing the group's goods, followed for some discount types by one gift row.
 * bindData fills a local row list for CartGoodsAdapter2. The child click handlers instead look
 * goods up again in CartGiftPoolRefresher.getCartBeans() using the stored group index. They change
 * the selection or temporary number on that shared object and let the refresher recompute the
 * cart. The stored index therefore has to stay in step with the refresher's list.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.dialog.NumInputPop;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.List;

import cart.CartNumberCalc;
import cart.adapter.CartGiftPoolRefresher;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CartListZhView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private TextView addView;
    private CartGoodsAdapter2 adapter;

    /**
     * Row list owned by this view; it is given to the adapter once in initData and rebuilt in
     * place by bindData.
     */
    private List<BaseCartBean> items;

    private TextView titleView;
    private TextView msgView;
    private LinearLayout cdGoView;
    private TextView infoView;

    private CartItem cartItem;

    /**
     * Index of this group in CartGiftPoolRefresher.getCartBeans(), set by bindData and read by
     * every child click.
     */
    private int position;

    public CartListZhView(Context context) {
        super(context);
    }

    public CartListZhView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zh_item;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        items = new ArrayList<>();
        adapter = new CartGoodsAdapter2(items);
    }

    @Override
    public void initViews() {
        super.initViews();
        cdGoView =findViewById(R.id.zh_cd_go);
        infoView =findViewById(R.id.zh_info);
        titleView =findViewById(R.id.zh_title);
        msgView =findViewById(R.id.zh_msg);
        addView=findViewById(R.id.zh_cd_add);

        recyclerView=findViewById(R.id.zh_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the inner list leaves scrolling to its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        addView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int po) {
                switch (view.getId()){
                    case R.id.check_0:
                        // The adapter position po is used directly as an index into the group's
                        // goods list. This works because bindData puts all goods rows first and
                        // any gift row last. Selection then flips 1 to 0, or any other value to 1,
                        // before the whole cart is refreshed.
                        CartGoods goods=((CartItem)CartGiftPoolRefresher.getCartBeans().get(position).baseBean).getList().get(po);
                        goods.setSelection(goods.getSelection()==1?0:1);
                        CartGiftPoolRefresher.refresh(CartGiftPoolRefresher.getCartItems());
                        break;
                    case R.id.et_num_in:
                        CartGoods goods3 =((CartItem)CartGiftPoolRefresher.getCartBeans().get(position).baseBean).getList().get(po);
                        // Quantity edits are ignored unless the goods reports isUpdateNumber equal
                        // to 1; the same guard protects the cut and add buttons.
                        if (goods3.getIsUpdateNumber()!=1) {
                            return;
                        }
                        // The number and id are captured now because the popup confirms later,
                        // after a refresh may have changed what the shared object holds.
                        double oldNumber=goods3.getCartTempNumber();
                        int id3=goods3.getId();

                        NumInputPop.newInstance((Activity) getContext(),
                                oldNumber, CartNumberCalc.getStep(goods3),
                                new NumInputPop.NumInputListener() {
                                    @Override
                                    public void onValueConfirmed(double value) {
                                        // The raw value is normalized by CartNumberCalc first. The
                                        // update is dropped if the object no longer has the
                                        // captured id, or if the normalized value equals the
                                        // number from when the popup opened.
                                        CartNumberCalc.NumberResult temp = CartNumberCalc.normalize(getContext(), goods3, value);
                                        if (goods3 == null || goods3.getId() != id3){
                                            return;
                                        }
                                        if (temp.value == oldNumber) {
                                            return;
                                        }
                                        goods3.setCartTempNumber(temp.value);
                                        CartGiftPoolRefresher.updateGoodsNumber(goods3);
                                    }
                        }).showPopup();
                        break;
                    case R.id.iv_btn_cut:
                        CartGoods goods1 =((CartItem)CartGiftPoolRefresher.getCartBeans().get(position).baseBean).getList().get(po);
                        if (goods1.getIsUpdateNumber()!=1) {
                            return;
                        }
                        // decrease returns the adjusted number; when it equals the current one,
                        // nothing is written and no update is sent.
                        CartNumberCalc.NumberResult temp1 = CartNumberCalc.decrease(getContext(), goods1, goods1.getCartTempNumber());
                        if (temp1.value == goods1.getCartTempNumber()) {
                            return;
                        }
                        goods1.setCartTempNumber(temp1.value);
                        CartGiftPoolRefresher.updateGoodsNumber(goods1);
                        break;
                    case R.id.iv_btn_add:
                        CartGoods goods2 =((CartItem)CartGiftPoolRefresher.getCartBeans().get(position).baseBean).getList().get(po);
                        if (goods2.getIsUpdateNumber()!=1) {
                            return;
                        }
                        // Same pattern as the cut button: if increase leaves the number unchanged,
                        // the handler returns without touching the refresher.
                        CartNumberCalc.NumberResult temp2 = CartNumberCalc.increase(getContext(), goods2, goods2.getCartTempNumber());
                        if (temp2.value == goods2.getCartTempNumber()) {
                            return;
                        }
                        goods2.setCartTempNumber(temp2.value);
                        CartGiftPoolRefresher.updateGoodsNumber(goods2);
                        break;
                }
            }
        });
    }

    /**
     * po must be this group's index in CartGiftPoolRefresher.getCartBeans(). The child click
     * handlers rely on it.
     */
    public void bindData(CartItem item,int po){
        cartItem=item;
        position=po;

        titleView.setText(item.getTag());
        msgView.setText(item.getMsg());
        double allPrice=0;
        for (int i = 0; i <item.getList().size() ; i++) {
            if (item.getList().get(i).getSelection()==1){
                allPrice = PreciseMath.add(allPrice,
                        PreciseMath.multiply(item.getList().get(i).getPrice(), item.getList().get(i).getCartTempNumber()));
            }

        }
        infoView.setVisibility(View.VISIBLE);

        infoView.setText(item.getLimitTip());

        // Rows are rebuilt from scratch: one BaseCartBean of type 21 for each goods entry in list
        // order, then at most one trailing bean wrapping the whole CartItem.
        items.clear();
        for (int i = 0; i < cartItem.getList().size(); i++) {
            BaseCartBean goodsTemp = new BaseCartBean(21);
            goodsTemp.baseBean = cartItem.getList().get(i);
            items.add(goodsTemp);
        }if (cartItem.getGiftList()!=null&& !CollectionUtils.isEmpty(cartItem.getGiftList())&&item.getDiscountType()==3){
            BaseCartBean temp2 = new BaseCartBean(23);
            temp2.baseBean = cartItem;
            items.add(temp2);
        }if (cartItem.getGiftPool()!=null&&item.getDiscountType()==4){
            BaseCartBean temp2 = new BaseCartBean(24);
            temp2.baseBean = cartItem;
            items.add(temp2);
        }
        adapter.setNewData(items);
    }
}
