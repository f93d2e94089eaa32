/*
 * Loads the whole basket from the server and flattens it into the row list shown by
 * CartMultiAdapter. Each CartItem becomes one or more BaseCartBean rows, chosen by its combination
 * type. Goods with basket status 1 are pulled out of every item and gathered into one trailing
 * group, followed by a footer row. The finished list is handed to CartGiftPoolRefresher, and both
 * the adapter and the owning CartFragment read it back from there, so the refresher holds the
 * shared row state. setFragment must be called before a load finishes, because both callbacks
 * write to the fragment.
 */
package com.ralvotro.ytt.main.page_cart.new_cart;

import cart.adapter.CartFragment;
import cart.adapter.CartGiftPoolRefresher;
import cart.adapter.CartMultiAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import app.event.EventPoster;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartCoupon;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartRoot;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

/**
 * 购物车列表视图
 */
public class CartListView extends BaseLitsViewGroup {
    /**
     * Owning cart screen; after each load it receives the loaded flag, the check-all image, the
     * price, the coupon and the rows.
     */
    private CartFragment fragment;

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CartMultiAdapter(new ArrayList<>());
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CartListView(Context context, AttributeSet set, int decRes) {
        super(context, set, decRes);
    }

    public void setFragment(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page argument is not used, so every call requests the full basket and a refresh behaves
     * like a first load. It first posts event code 332133 through EventPoster, then submits the
     * request.
     */
    @Override
    protected void loadPage(int page) {
        EventPoster.postCode(332133);
        ApiRequests.getAllBaskets().submit(new ResponseCallback<ResponseData<CartRoot>>() {
            @Override
            public void onFailure(ERR err) {
                // A failed request only switches the list to its empty state and resets the
                // fragment's loaded flag; CartGiftPoolRefresher is not updated here.
                setIsEmpty(true);
                fragment.loaded = false;
                stopRefreshing();
            }

            @Override
            public void onSuccess(ResponseData<CartRoot> data) {
                stopRefreshing();
                fragment.loaded = false;

                // Only a code of 200 rebuilds the rows; any other code shows the empty state and
                // leaves CartGiftPoolRefresher as it was.
                if (data.getCode() == 200) {
                    setIsEmpty(false);
                    List<BaseCartBean> list = new ArrayList<>();
                    List<CartGoods> outList = new ArrayList<>();
                    double decimal = 0.0;

                    List<CartItem> li = data.getContent().list;
                    CartCoupon coupon = data.getContent().coupon;

                    // An empty item list empties the rows and shows the recommendations instead.
                    if (!CollectionUtils.isEmpty(li)) {
                        for (CartItem item : li) {
                            // itemList collects this item's remaining goods, and the item gets
                            // rows only when it is not empty. An item whose goods all have status
                            // 1 therefore vanishes, and only its goods appear, in the trailing
                            // group.
                            List<CartGoods> itemList = new ArrayList<>();
                            List<CartGoods> currentList = item.getList();
                            // Invalid goods (basket status 1) are moved out of the item into a separate group
                            for (int i = 0; i < currentList.size(); i++) {
                                if (currentList.get(i).getBasketStatus() == 1) {
                                    outList.add(currentList.get(i));
                                    // For goods [A(status 1), B(status 0)], i=0 removes A and B
                                    // shifts to index 0; the i-- and the loop's i++ bring i back
                                    // to 0, so B is still checked. Without the decrement, the
                                    // element after each removed one would be skipped.
                                    currentList.remove(i);
                                    i--;
                                } else {
                                    itemList.add(currentList.get(i));
                                }
                            }

                            // Combination types 1 and 2 become one bean of type 2, and type 3
                            // becomes one bean of type 5; each holds the whole CartItem, and its
                            // goods get no rows of their own. Any other type becomes a type-3
                            // header followed by one type-1 row per remaining goods.
                            int ii = item.getCombinationType();
                            if (ii == 1 || ii == 2) {
                                if (!CollectionUtils.isEmpty(itemList)) {
                                    BaseCartBean baseCartBean = new BaseCartBean(2);
                                    baseCartBean.baseBean = item;
                                    list.add(baseCartBean);
                                }
                            } else if (ii == 3) {
                                if (!CollectionUtils.isEmpty(itemList)) {
                                    BaseCartBean baseCartBean = new BaseCartBean(5);
                                    baseCartBean.baseBean = item;
                                    list.add(baseCartBean);
                                }
                            } else {
                                if (!CollectionUtils.isEmpty(itemList)) {
                                    BaseCartBean bean = new BaseCartBean(3);
                                    bean.baseBean = item;
                                    list.add(bean);

                                    for (int i = 0; i < itemList.size(); i++) {
                                        BaseCartBean cartBean = new BaseCartBean(1);
                                        cartBean.baseBean = itemList.get(i);
                                        list.add(cartBean);
                                    }
                                }
                            }

                            // Non-empty prices are summed with PreciseMath.add; a price string
                            // that is not a number makes Double.parseDouble throw
                            // NumberFormatException inside this callback.
                            if (!TextUtils.isEmpty(item.getAllPrice())) {
                                decimal = PreciseMath.add(decimal, Double.parseDouble(item.getAllPrice()));
                            }

                        }

                        if (!CollectionUtils.isEmpty(outList)) {
                            // The status-1 group gets a synthetic CartItem header with a grey
                            // color, the tag "失效" and the message "商品已失效". One type-4 row follows
                            // for each removed goods, so this group always comes after every
                            // regular item.
                            CartItem cartItem = new CartItem();
                            cartItem.setColor("#bebebe");
                            cartItem.setTag("失效");
                            cartItem.setMsg("商品已失效");
                            BaseCartBean bean = new BaseCartBean(3);
                            bean.baseBean = cartItem;
                            list.add(bean);

                            for (int i = 0; i < outList.size(); i++) {
                                BaseCartBean cartBean = new BaseCartBean(4);
                                cartBean.baseBean = outList.get(i);
                                list.add(cartBean);
                            }
                        }

                        // The type-100 footer is added only when at least one row exists. If every
                        // item had no remaining goods and none were moved out, the list stays
                        // empty.
                        if (!CollectionUtils.isEmpty(list)) {
                            BaseCartBean foot = new BaseCartBean(100);
                            list.add(foot);
                        }

                        // The rows are stored in CartGiftPoolRefresher and then read back, so the
                        // adapter and showCartItems use what the refresher returns. showPrice
                        // reads getCartPrice after setCartBeans, so the price follows the new
                        // rows.
                        CartGiftPoolRefresher.setCartBeans(list);
                        setData2(CartGiftPoolRefresher.getCartBeans(), 0, 0);

                        fragment.updateCheckAllImage();
                        fragment.showPrice(CartGiftPoolRefresher.getCartPrice());
                        fragment.showCoupon(coupon);
                        fragment.showCartItems(CartGiftPoolRefresher.getCartBeans());
                    } else {
                        // With no items, the same refresher path runs with an empty list, but the
                        // check-all image and the coupon are not updated in this branch.
                        CartGiftPoolRefresher.setCartBeans(list);
                        setData2(CartGiftPoolRefresher.getCartBeans(), 0, 0);
                        fragment.showPrice(CartGiftPoolRefresher.getCartPrice());
                        fragment.showCartItems(list);
                    }
                } else {
                    setIsEmpty(true);
                }
            }
        });
    }
}
