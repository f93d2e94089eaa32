/*
 * Drives the cart screen through CartView. loadCart fetches the groups, keeps only those with
 * goods, reapplies check marks from uncheckedIds and asks the view to redraw; it also refreshes
 * the coupon reminder. calculateTotal, getSelectedGoods, the delete methods and the favourite
 * action all read the same groups list. A delete reply, or a refused quantity change, ends in
 * loadCart, so the cart is rebuilt from the server. Goods with basket status 1 are skipped by
 * every total and selection.
 */
package y9;

import android.app.Activity;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartRoot;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.PreciseMath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * Data and server side of the grouped cart screen: loads the cart groups, keeps which goods are
 * checked (all valid goods start checked; unchecked ids survive a reload), totals the checked
 * goods, and sends quantity changes, deletions and favourites. Goods with basket status 1 are
 * invalid: never checked, only cleared.
 */
public class CartPresenter {

    private final Activity activity;

    private final CartView view;

    /**
     * Final and refilled in place by loadCart, so anyone holding this reference sees the new
     * groups.
     */
    public final List<CartItem> groups = new ArrayList<>();

    /**
     * Ids of valid goods that are unchecked. The set is kept across reloads so a refresh does not
     * check them again. It is public, so other code may change it as well as selectAll.
     */
    public final Set<Integer> uncheckedIds = new HashSet<>();

    private final List<CouponItem> coupons = new ArrayList<>();

    /** When the cart was last loaded (milliseconds). */
    public long lastRefreshTime;

    /** The settlement coupon reminder; couponTipType 1 means it is shown before settling. */
    public String couponTip = "";

    /**
     * Set by loadCouponTip: 1 together with the server's message for one specific response code,
     * otherwise 0 with an empty couponTip.
     */
    public int couponTipType;

    public CartPresenter(Activity activity, CartView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadCart() {
        // Stamped before the request goes out, so it records when loading started, even if the
        // request then fails.
        lastRefreshTime = System.currentTimeMillis();
        view.showLoading();
        ApiRequests.getAllBaskets().submit(new ResponseCallback<ResponseData<CartRoot>>() {
            @Override
            public void onSuccess(ResponseData<CartRoot> data) {
                // A non-200 code shows the server's message and the error state, and leaves groups
                // and check marks as they were.
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                    view.showError();
                    return;
                }
                groups.clear();
                if (data.getContent() != null && data.getContent().list != null) {
                    for (CartItem item : data.getContent().list) {
                        // Groups with a null or empty goods list are dropped. Every later loop can
                        // then iterate item.getList() without a null check.
                        if (item.getList() != null && !item.getList().isEmpty()) {
                            groups.add(item);
                        }
                    }
                }
                // Check marks are set before the view redraws, so the list shows them immediately.
                applyChecks();
                view.resetEditMode();
                if (groups.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }
                view.refreshList();
            }

            @Override
            public void onError(ERR err) {
                view.showNetworkError();
            }
        });
        // Requested on every loadCart, whatever the cart request's outcome.
        loadCouponTip();
    }

    private void loadCouponTip() {
        ApiRequests.getOrderNotReceivedCouponTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Only this exact code turns the reminder on; any other code, including 200,
                // clears it.
                if (data.getCode() == 200926) {
                    couponTipType = 1;
                    couponTip = data.getMessage();
                } else {
                    couponTipType = 0;
                    couponTip = "";
                }
            }
        });
    }

    /**
     * Loads the coupons the user can still claim and updates the coupon bar; with showDialog the
     * claim dialog opens when there are any.
     */
    public void loadCoupons(final boolean showDialog) {
        ApiRequests.getNotReceivedCoupons().submit(new ResponseCallback<ResponseData<PageList<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<CouponItem>> data) {
                // The list is cleared first, so a non-200 reply leaves no coupons and hides the
                // bar.
                coupons.clear();
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().getData() != null) {
                    coupons.addAll(data.getContent().getData());
                }
                // Example: with three coupons the bar shows a message containing 3; with none it
                // is hidden and given empty text.
                view.showCoupon(!coupons.isEmpty(), coupons.isEmpty() ? "" : "有" + coupons.size() + "张优惠券可领取");
                if (showDialog) {
                    if (coupons.isEmpty()) {
                        ToastUtil.show(activity, "暂无可领取的优惠券");
                    } else {
                        // The dialog gets a copy, so a later loadCoupons clearing the list does
                        // not empty the one it shows.
                        view.showCouponDialog(new ArrayList<>(coupons));
                    }
                }
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * Returns the live list, which the next loadCoupons clears and refills.
     */
    public List<CouponItem> getCoupons() {
        return coupons;
    }

    private void applyChecks() {
        for (CartItem item : groups) {
            for (CartGoods goods : item.getList()) {
                // Invalid goods are always unchecked. A valid goods is checked unless its id is in
                // uncheckedIds.
                goods.setChecked(goods.getBasketStatus() != 1 && !uncheckedIds.contains(goods.getId()));
            }
        }
    }

    /**
     * Checks or unchecks every valid goods and records the choice in uncheckedIds, so it survives
     * the next loadCart. Invalid goods are left untouched.
     */
    public void selectAll(boolean checked) {
        for (CartItem item : groups) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() == 1) {
                    continue;
                }
                goods.setChecked(checked);
                if (checked) {
                    uncheckedIds.remove(goods.getId());
                } else {
                    uncheckedIds.add(goods.getId());
                }
            }
        }
        view.refreshList();
    }

    /**
     * Totals the checked goods (price for their quantity) and reports it with whether every valid
     * goods is checked.
     */
    public void calculateTotal() {
        double total = 0;
        // count sums quantities as doubles, through PreciseMath just like the money.
        double count = 0;
        boolean all = true;
        boolean any = false;
        for (CartItem item : groups) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() == 1) {
                    continue;
                }
                any = true;
                if (goods.isChecked()) {
                    // Uses the pending quantity, not the confirmed cart number, and asks the goods
                    // for its unit price at that quantity. Example: 3 at 2.5 each adds 7.5 to
                    // total and 3 to count.
                    double number = goods.getCartTempNumber();
                    total = PreciseMath.add(total, PreciseMath.multiply(goods.getNumPrice(number), number));
                    count = PreciseMath.add(count, number);
                } else {
                    all = false;
                }
            }
        }
        // The any flag guards the all-checked flag, so a cart with no valid goods never shows as
        // all selected. The coupon amount is always passed as 0.
        view.updatePrice(any && all, total, count, 0);
    }

    /**
     * The checked valid goods, as settlement takes them.
     */
    public List<ChoiceGoods> getSelectedGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartGoods goods : selected()) {
            list.add(new ChoiceGoods(goods));
        }
        return list;
    }

    /**
     * Shared by getSelectedGoods and addToCollection so that both apply the same rule: valid and
     * checked.
     */
    private List<CartGoods> selected() {
        List<CartGoods> list = new ArrayList<>();
        for (CartItem item : groups) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() != 1 && goods.isChecked()) {
                    list.add(goods);
                }
            }
        }
        return list;
    }

    /**
     * Sends a goods' new quantity; the cart is reloaded when the server refuses it.
     */
    public void updateNumber(CartGoods goods) {
        // The request carries the pending quantity; only a 200 reply copies it into the confirmed
        // cart number.
        ApiRequests.updateCartGoods(goods, goods.getCartTempNumber()).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() == 200) {
                    goods.setCartNumber(goods.getCartTempNumber());
                } else {
                    ErrorToast.showErrorText(data.getMessage());
                    // A refused quantity reloads the cart, so the screen shows the server's state
                    // again.
                    loadCart();
                }
            }

            @Override
            public void onError(ERR err) {
                // A network failure only shows a toast; the pending quantity stays on the goods.
                ErrorToast.showError(err);
            }
        });
    }

    /**
     * Deletes one goods, whatever its check state or validity.
     */
    public void deleteGoods(CartGoods goods) {
        List<ChoiceGoods> list = new ArrayList<>();
        list.add(new ChoiceGoods(goods));
        delete(list);
    }

    public void deleteSelected() {
        List<ChoiceGoods> list = getSelectedGoods();
        // Nothing is sent when no valid goods is checked.
        if (list.isEmpty()) {
            ToastUtil.show(activity, "还未选择产品");
            return;
        }
        delete(list);
    }

    /**
     * Removes the invalid goods.
     */
    public void clearGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartItem item : groups) {
            for (CartGoods goods : item.getList()) {
                // Collects exactly the goods that every other method skips.
                if (goods.getBasketStatus() == 1) {
                    list.add(new ChoiceGoods(goods));
                }
            }
        }
        if (list.isEmpty()) {
            ToastUtil.show(activity, "无失效产品");
            return;
        }
        delete(list);
    }

    private void delete(List<ChoiceGoods> list) {
        ApiRequests.deleteBasketGoods(list).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                }
                // The cart is reloaded even when the server refuses, so the screen reflects the
                // server after any reply.
                loadCart();
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }

    public void addToCollection() {
        List<Integer> ids = new ArrayList<>();
        for (CartGoods goods : selected()) {
            // Favourites use getCartGoodsId, not getId, which is the id uncheckedIds uses.
            ids.add(goods.getCartGoodsId());
        }
        if (ids.isEmpty()) {
            ToastUtil.show(activity, "还未选择产品");
            return;
        }
        ApiRequests.updateFavoriteList(1, 1, ids, null).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // A success only shows a toast; the cart is not reloaded.
                if (data.getCode() == 200) {
                    ToastUtil.show(activity, "已加入收藏");
                } else {
                    ErrorToast.showErrorText(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showError(err);
            }
        });
    }
}
