/*
 * Renders each JoinLiatAll section as a header with name and icon, an optional banner, and a
 * horizontal product row. Its units are split by their position string into banner items and row
 * items, and each group is bound to its own child adapter. Taps go to the listener as event 101
 * with a row item or 102 with a banner item. The adapter's context is cast to Activity, and also
 * to LifecycleOwner when a banner is shown.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.mod_bean.JoinLiatAll;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JoinListAdapter extends BaseQuickAdapter<JoinLiatAll, BaseViewHolder> {

    /**
     * May be null; getListener then substitutes a no-op, so click callbacks need no null check.
     */
    public EventListener listener;

    public JoinListAdapter(EventListener listener, List<JoinLiatAll> list) {
        super(R.layout.re_item_join_top, list);
        this.listener = listener;
    }

    private List<HomeItem> getBannerItems(JoinLiatAll all) {
        List<HomeItem> items = new ArrayList<HomeItem>();
        // Collects the items of every unit whose position contains Banner, in unit order. A unit
        // whose position contains both Banner and List feeds both lists.
        for (int i = 0; i < all.unitAllList.size(); i++) {
            if (all.unitAllList.get(i).getPosition().contains("Banner")) {
                items.addAll(all.unitAllList.get(i).getItems());
            }
        }
        return items;
    }

    private List<HomeItem> getListItems(JoinLiatAll all) {
        List<HomeItem> items = new ArrayList<HomeItem>();
        for (int i = 0; i < all.unitAllList.size(); i++) {
            if (all.unitAllList.get(i).getPosition().contains("List")) {
                items.addAll(all.unitAllList.get(i).getItems());
            }
        }
        return items;
    }

    private void bindJoinItem(BaseViewHolder holder, JoinLiatAll item) {

        // Both lists are final so that the click callbacks below index into the same lists the
        // child adapters were built from.
        final List<HomeItem> listItems = getListItems(item);
        final List<HomeItem> bannerItems = getBannerItems(item);

        holder.setText(R.id.join_top_item_top_name, item.name);
        holder.setImageResource(R.id.join_top_item_top_img, item.img);
        // An empty banner list hides the banner. Otherwise a new HomeBannerAdapter is set on every
        // bind, because the view may be recycled from another section.
        if (CollectionUtils.isEmpty(bannerItems)) {
            holder.setVisible(R.id.join_top_item_banner, false);
        } else {
            holder.setVisible(R.id.join_top_item_banner, true);
            Banner banner = (Banner) holder.getView(R.id.join_top_item_banner);
            banner.setAdapter(new HomeBannerAdapter(bannerItems));
            banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
            banner.start();
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.join_top_item_re);
        JoinItemAdapter homeZxAdapter = new JoinItemAdapter(listItems);
        recyclerView.setAdapter(homeZxAdapter);
        // A one-row horizontal staggered grid lays the products side by side in a single
        // horizontally scrolling line.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        homeZxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                getListener().onEvent(101, listItems.get(i));
            }
        });

        // The banner is sized and given a click listener even when it is hidden.
        Banner banner = (Banner) holder.getView(R.id.join_top_item_banner);

        int screenWidth = ScreenUtils.getScreenWidth((Activity) mContext);
        // Height keeps a width-to-height ratio of 4.16. Example: a 1080 px wide screen gives
        // (int)(1080 / 4.16) = 259 px.
        int height = (int) (screenWidth / 4.16);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = screenWidth;
        banner.setLayoutParams(layoutParams);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                getListener().onEvent(102, bannerItems.get(position));
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder holder, JoinLiatAll item) {
        bindJoinItem(holder, item);
    }

    /**
     * Returns a new empty listener on each call when none was given.
     */
    public EventListener getListener() {
        return listener ==null ? new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {

            }
        } : listener;
    }
}
