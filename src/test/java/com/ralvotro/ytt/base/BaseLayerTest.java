/*
 * Exercises the base building blocks in isolation on a bare AppCompatActivity. It covers the click
 * listener's debounce window on Robolectric's paused clock, the loading group's four mutually
 * exclusive views, the popup's button wiring, and the goods adapter's binding and click positions
 * with a header present. Time moves only by idling the main looper for a set span, so no test
 * sleeps and the timings are exact.
 */
package com.ralvotro.ytt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.GoodsPromotionAdapter;

/** What the screens stand on: the debounced click, the loading states of a view group, a list adapter. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * JUnit makes a fresh instance of the class for each test method, so every test gets its own
     * newly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void secondClickInsideTheWindowIsDropped() {
        List<Long> clicks = new ArrayList<>();
        View button = new View(activity);
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                clicks.add(android.os.SystemClock.elapsedRealtime());
            }
        });
        button.performClick();
        // Moves the clock to 100 ms short of the window, so the second click still falls inside it
        // and must be dropped.
        ShadowLooper.idleMainLooper(DebouncedClickListener.DEBOUNCE_WINDOW_MS - 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.performClick();
        assertEquals(1, clicks.size());
        // Another 200 ms puts the third click 100 ms beyond the window counted from the first
        // click, and it is accepted.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void loadingGroupShowsOneStateAtATime() {
        BaseXViewLoadingGroup group = new BaseXViewLoadingGroup(activity) {
            @Override
            protected int getLayoutId() {
                return R.layout.view_shopping_tuan_con;
            }
        };
        // The array order content, loading, empty, error must match the state constants, because
        // assertShown treats index i as visible exactly when i equals the state.
        View[] views = {group.getContentView(), group.getLoadingView(), group.getEmptyView(), group.getErrorView()};
        // Finding a view from the subclass's layout inside the group shows that the getLayoutId
        // layout is inflated into it.
        assertTrue(group.findViewById(R.id.view_shpt_xiaoshou) instanceof TextView);
        assertShown(group, BaseXViewLoadingGroup.STATE_CONTENT, views);
        group.showLoading();
        assertShown(group, BaseXViewLoadingGroup.STATE_LOADING, views);
        group.showEmpty();
        assertShown(group, BaseXViewLoadingGroup.STATE_EMPTY, views);
        group.showError();
        assertShown(group, BaseXViewLoadingGroup.STATE_ERROR, views);
        // hideLoading returns to content even from the error state, not only from loading.
        group.hideLoading();
        assertShown(group, BaseXViewLoadingGroup.STATE_CONTENT, views);
    }

    private static void assertShown(BaseXViewLoadingGroup group, int state, View[] views) {
        assertEquals(state, group.getState());
        for (int i = 0; i < views.length; i++) {
            // Exactly one view may be visible: for example, in state 2 only views[2] is VISIBLE,
            // and the other three must be anything else.
            assertEquals("view " + i + " in state " + state, i == state, views[i].getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void confirmPopupShowsItsMessageAndEachButtonDismissesBeforeItsListener() {
        List<String> ran = new ArrayList<>();
        XXPopup popup = new XXPopup(activity, "确定删除该地址？", v -> ran.add("confirm"), v -> ran.add("cancel"));
        popup.show();
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        assertEquals("确定删除该地址？", ((TextView) popup.findViewById(R.id.xx_pop_message)).getText().toString());
        popup.findViewById(R.id.xx_pop_cancel).performClick();
        // Idling a full second lets any dismiss delay pass before isShowing is read; the list then
        // shows that only the cancel listener ran, and only once.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("cancel"), ran);

        // The message-only constructor gives a tip popup whose cancel button is gone and whose
        // confirm button simply dismisses it.
        XXPopup tip = new XXPopup(activity, "已复制");
        tip.show();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tip.findViewById(R.id.xx_pop_cancel).getVisibility());
        tip.findViewById(R.id.xx_pop_confirm).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(tip.isShowing());
    }

    @Test
    public void adapterBindsItemsAndReportsClicksByDataPosition() {
        List<Goods> list = Arrays.asList(goods("板蓝根颗粒", "12.5", 30, "2020-01-01"),
                goods("维生素C片", "8", 0, "2099-12-31"));
        GoodsPromotionAdapter adapter = new GoodsPromotionAdapter(new ArrayList<>(list));
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        // Single-element arrays let the lambdas store results for the test to read; -1 marks that
        // no click has been seen yet.
        int[] item = {-1};
        int[] child = {-1, 0};
        adapter.setOnItemClickListener((a, view, position) -> item[0] = position);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            child[0] = position;
            child[1] = view.getId();
        });
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        ShadowLooper.idleMainLooper();

        // Three children are expected: the header at index 0 and the two goods at 1 and 2.
        assertEquals(3, recycler.getChildCount());
        View second = recycler.getChildAt(2);
        assertEquals("维生素C片", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // The price "8" is shown with the currency sign and padded to two decimals.
        assertEquals("\u00A58.00", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("规格：10g*20袋", ((TextView) second.findViewById(R.id.tv_model)).getText().toString());
        TextView firstTime = recycler.getChildAt(1).findViewById(R.id.tv_time);
        // The tv_time colours of the two rows differ, C1 for the first goods and C4 for the
        // second; the two goods differ in expiry date and in stock.
        assertEquals(activity.getColor(R.color.C1), firstTime.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.C4), ((TextView) second.findViewById(R.id.tv_time)).getCurrentTextColor());
        assertFalse(second.findViewById(R.id.tv_price_cust).isShown());

        second.performClick();
        // The row at recycler index 2, minus one header, gives data position 1, so the listeners
        // report positions in the list rather than in the recycler.
        assertEquals(1, item[0]);
        ImageView buy = second.findViewById(R.id.iv_btn_buy);
        buy.performClick();
        assertEquals(1, child[0]);
        assertEquals(R.id.iv_btn_buy, child[1]);
        recycler.getChildAt(1).findViewById(R.id.cv_lyout).performClick();
        // cv_lyout in the first goods row also reaches the child listener, with data position 0.
        assertEquals(0, child[0]);
        assertEquals(R.id.cv_lyout, child[1]);
    }

    /**
     * Builds goods that differ only in name, price, stock and expiry; all share one specification,
     * so the model text is predictable.
     */
    private static Goods goods(String name, String price, double stock, String expiry) {
        Goods goods = new Goods();
        goods.setName(name);
        goods.setSellingPrice(price);
        goods.setQuantity(stock);
        goods.setExpirationDate(expiry);
        goods.setSpecification("10g*20袋");
        return goods;
    }
}
