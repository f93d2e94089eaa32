/*
 * Robolectric tests of the cart screen: totals, quantity limits, selection, deletion, favourites,
 * the edit menu and coupons. The cart helper signs in, clears the account's cart, adds goods
 * through the API and opens CartActivity directly. The text, total, collect and click helpers read
 * or tap views on that screen, and several checks reopen it to see what the shop kept.
 * OrderJobsTest reuses these helpers.
 */
package com.ralvotro.ytt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.AppDriver;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.dialog.NumInputPop;
import com.ralvotro.ytt.ui.activits.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;

/** The cart screen: its goods and totals, the quantity rules, selection, deletion and favourites. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Before
    public void signedOut() {
        // The cache's static fields would otherwise carry a sign-in over from an earlier test.
        UserCache.clearUser();
    }

    /**
     * Signs in on the login page, empties the account's cart and fills it with two of each goods
     * as the goods pages' add-to-cart does, then opens the cart screen (CartActivity).
     */
    static Activity cart(int... goodsIds) throws InterruptedException {
        // Uses the customer account, with two of each goods.
        return cart("kangning", "kn123456", 2, goodsIds);
    }

    /** The same for the account, number of each goods. */
    static Activity cart(String account, String password, int number, int... goodsIds) throws InterruptedException {
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, account, password);
        // Gives the login request time to answer before the queued screens are drained.
        AppDriver.settle(login, 2500);
        // Consumes every screen the login queued, so later getNextStartedActivity and follow calls
        // see only screens opened after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the customer's home screen, which the cart screen is opened over
        }
        List<ChoiceGoods> all = new ArrayList<>();
        // Deletes goods ids 1 to 30 whatever the cart holds, so the cart starts empty as long as
        // the goods ids stay in that range.
        for (int id = 1; id <= 30; id++) all.add(new ChoiceGoods(1, id, 0, "", 0, 0));
        // The empty callback ignores the answer; the settle after it lets the deletion finish
        // before any goods are added.
        ApiRequests.deleteBasketGoods(all).submit(new ResponseCallback<ResponseData<Object>>() {
        });
        AppDriver.settle(login, 400);
        for (int id : goodsIds) {
            // Each add is settled on its own, so every request has answered before the next one is
            // sent.
            ApiRequests.addCart(id, number, 1).submit(new ResponseCallback<ResponseData<Object>>() {
            });
            AppDriver.settle(login, 400);
        }
        // Opened directly rather than from the home screen; the settle lets the cart request
        // answer and the list fill.
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(cart, 1500);
        return cart;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the cart's total at the bottom (the rows show their prices under the same id) */
    static String total(Activity a) {
        // Rows reuse the total's id, so every match is gathered and the last one in depth-first
        // order is taken; with no match, get(-1) throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), R.id.tv_price, found);
        return ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collect(View v, int id, List<View> out) {
        // The root itself counts when its id matches, and its children are searched after it.
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    static void click(Activity a, int id, long settleMs) throws InterruptedException {
        a.findViewById(id).performClick();
        // Settling after the tap lets any request it sent answer before the caller reads the
        // screen; a settle of 0 leaves that to the caller.
        AppDriver.settle(a, settleMs);
    }

    @Test
    public void cartShowsItsGoodsAndTheTotalOfTheSelected() throws Exception {
        Activity cart = cart(1, 13);
        String screen = AppDriver.describe(cart.getWindow().getDecorView());
        assertTrue(screen, screen.contains("感冒灵颗粒"));
        assertTrue(screen, screen.contains("12.50/盒"));
        // Two at 12.50 and two at 168.00 give 25 + 336, and the total shows as 361 without
        // trailing decimals.
        assertEquals("2 x 12.50 + 2 x 168.00", "361", total(cart));
    }

    @Test
    public void emptyCartShowsTheRecommendations() throws Exception {
        Activity cart = cart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_emp_view).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_lyout).getVisibility());
        String screen = AppDriver.describe(cart.findViewById(R.id.cart_emp_view));
        assertTrue(screen, screen.contains("tv_ok"));
    }

    @Test
    public void plusAndMinusFollowTheQuantityRulesAndTheTotalFollows() throws Exception {
        Activity cart = cart(13);
        // One more of the goods at 168.00 makes 3, and 3 × 168 = 504.
        click(cart, R.id.iv_btn_add, 2000);
        assertEquals("3", text(cart, R.id.et_num_in));
        assertEquals("504", total(cart));
        // Seven taps with no settle in between take the count from 3 to 10; the settle after the
        // loop lets the updates answer.
        for (int i = 0; i < 7; i++) click(cart, R.id.iv_btn_add, 0);
        AppDriver.settle(cart, 2000);
        assertEquals("limit of 10", "10", text(cart, R.id.et_num_in));
        // One past the limit is refused with a toast, and the count stays at 10.
        click(cart, R.id.iv_btn_add, 300);
        assertEquals("已达到最大购买数量10", ShadowToast.getTextOfLatestToast());
        // Nine taps take 10 back down to 1, the lowest allowed, and the tap after that is refused.
        for (int i = 0; i < 9; i++) click(cart, R.id.iv_btn_cut, 0);
        AppDriver.settle(cart, 2000);
        click(cart, R.id.iv_btn_cut, 300);
        assertEquals("最少购买数量为1", ShadowToast.getTextOfLatestToast());
        // One of the goods at 168.00 is left.
        assertEquals("168", total(cart));
        // A fresh screen loads the cart again, so the quantity it shows is the one the shop
        // stored.
        Activity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        assertEquals("the shop kept the quantity", "1", text(again, R.id.et_num_in));
    }

    @Test
    public void unselectedGoodsLeaveTheTotalAndCannotBeSubmitted() throws Exception {
        Activity cart = cart(1);
        // Unticking the only goods leaves nothing selected, so the total drops to 0.
        click(cart, R.id.check_0, 800);
        assertEquals("0", total(cart));
        click(cart, R.id.tv_btn_submit, 300);
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
        Activity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        assertEquals("the shop kept the selection", "0", total(again));
        // Ticking all selects the two goods at 12.50 again: 2 × 12.50 = 25.
        click(again, R.id.check_all, 800);
        assertEquals("25", total(again));
    }

    @Test
    public void selectedGoodsGoToTheFavourites() throws Exception {
        Activity cart = cart(2);
        click(cart, R.id.tv_btn_addcollect, 800);
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenusEditToggleShowsAndHidesTheEditButtons() throws Exception {
        Activity cart = cart(2);
        for (boolean editing : new boolean[]{true, false}) {
            // On the first pass the edit buttons are hidden before the menu's edit entry is tapped
            // and shown after it; the second pass turns them off again.
            assertEquals(!editing, cart.findViewById(R.id.tv_btn_dell).isShown());
            click(cart, R.id.iv_btn_more, 800);
            // The menu is a PopupWindow, so its edit entry is reached through the latest pop-up's
            // content view.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cmunu_bianji).performClick();
            AppDriver.settle(cart, 800);
            assertEquals(editing, cart.findViewById(R.id.tv_btn_dell).isShown());
            assertEquals(editing, cart.findViewById(R.id.tv_btn_addcollect).isShown());
        }
        // The favourites button keeps this label after the toggles, even while it is hidden.
        assertEquals("移入收藏", text(cart, R.id.tv_btn_addcollect));
    }

    @Test
    public void theCouponBarClaimsTheCouponsOnOffer() throws Exception {
        Activity cart = cart(2);
        assertEquals("您有2张优惠券未领取", text(cart, R.id.tv_coupon_info));
        assertEquals("立即领取", text(cart, R.id.tv_btn_get));
        click(cart, R.id.tv_btn_get, 1500);
        // The coupons open in a Dialog, the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = AppDriver.describe(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("满100减10") && shown.contains("满300减40"));
        dialog.findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(cart, 1000);
        // After every coupon is claimed, the dialog's claim-all button is hidden.
        assertEquals("nothing left to claim", View.GONE, dialog.findViewById(R.id.tv_btn_receive).getVisibility());
        dialog.findViewById(R.id.iv_btn_close).performClick();
        AppDriver.settle(cart, 1000);
        // With nothing left to claim, closing the dialog hides the cart's coupon bar.
        assertEquals(View.GONE, cart.findViewById(R.id.ll_coupon).getVisibility());
    }

    @Test
    public void aCouponOnOfferIsClaimedFromItsOwnRow() throws Exception {
        // This account has claimed no coupons yet, so each coupon row still has its own claim
        // button.
        Activity cart = cart("kangning_east", "kn123456", 2, 2); // an account that has claimed none
        click(cart, R.id.tv_btn_get, 1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OrderJobsTest.row finds the list row whose TextView reads exactly this text.
        View coupon = OrderJobsTest.row(dialog.getWindow().getDecorView(), "满100减10");
        assertEquals("its own button to claim it", View.VISIBLE, coupon.findViewById(R.id.tv_btn_receive).getVisibility());
        coupon.findViewById(R.id.tv_btn_receive).performClick();
        AppDriver.settle(cart, 1000);
        assertEquals("claimed", View.VISIBLE, coupon.findViewById(R.id.iv_status).getVisibility());
        // The dialog's claim-all button counts the coupons left: 2 before this row's claim and 1
        // after.
        assertEquals("one left to claim", "1", ((TextView) dialog.findViewById(R.id.tv_btn_receive)).getText().toString());
    }

    @Test
    public void minusInTheQuantityPopStopsAtOneStep() throws Exception {
        Activity cart = cart(2);
        // Opened with 10 for both numeric arguments; after one tap on minus the field must still
        // read 10.
        NumInputPop pop = NumInputPop.newInstance(cart, 10, 10, null);
        pop.showPopup();
        AppDriver.settle(cart, 300);
        pop.findViewById(R.id.iv_btn_mius).performClick();
        assertEquals("10", ((TextView) pop.findViewById(R.id.in_num)).getText().toString());
    }

    @Test
    public void deletingTheLastGoodsEmptiesTheCart() throws Exception {
        Activity cart = cart(1);
        // Deleting the only row leaves the cart empty, so the empty view shows and the total is 0.
        click(cart, R.id.tv_delete, 1500);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_emp_view).getVisibility());
        assertEquals("0", total(cart));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void quickChangesToTwoGoodsAreBothKept() throws Exception {
        // The tall-screen config lets the list lay out both rows, so collect finds both plus
        // buttons.
        Activity cart = cart(1, 13);
        ArrayList<View> adds = new ArrayList<>();
        collect(cart.getWindow().getDecorView(), R.id.iv_btn_add, adds);
        // Both taps go out before any settle, so the two quantity updates are in flight together.
        adds.get(0).performClick();
        adds.get(1).performClick();
        AppDriver.settle(cart, 2000);
        // Worked: 3 × 12.50 + 3 × 168.00 = 37.50 + 504 = 541.5.
        assertEquals("3 x 12.50 + 3 x 168.00, after one more of each", "541.5", total(cart));
        Activity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        AppDriver.settle(again, 1500);
        assertEquals("the shop kept both quantities", "541.5", total(again));
    }
}
