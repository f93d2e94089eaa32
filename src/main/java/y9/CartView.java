/*
 * Callbacks CartPresenter uses to drive the screen. After each load it calls one of the show
 * states, calls refreshList whenever the data changes, and calls updatePrice with totals computed
 * from the checked goods.
 */
package y9;

import com.ralvotro.ytt.bean.min_bean.CouponItem;

import java.util.List;

/**
 * What the cart presenter asks of the cart screen.
 */
public interface CartView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void showNetworkError();

    /**
     * Redraws the groups after the cart data changed.
     */
    void refreshList();

    void resetEditMode();

    /**
     * The coupon bar: shown with the tips text (empty tips lead to the coupon center), or hidden.
     */
    void showCoupon(boolean isShow, String tips);

    void showCouponDialog(List<CouponItem> coupons);

    /**
     * couponPrice is 0 in every call from CartPresenter. selectedCount is a summed quantity, not a
     * number of goods.
     */
    void updatePrice(boolean isAllSelected, double totalPrice, double selectedCount, double couponPrice);
}
