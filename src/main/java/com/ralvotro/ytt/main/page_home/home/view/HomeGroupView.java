/*
 * Shows a home-page group-buy block with a backdrop image and color, a title, a horizontal strip
 * of at most three goods, and a side area that opens the group zone route. init builds the goods
 * list and GroupBuyAdapter. initView attaches them to the RecyclerView and starts the block
 * hidden. setData fills in every part and decides whether the block is visible. init must run
 * before initView, because initView hands goodsAdapter to the RecyclerView.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.GroupBuyAdapter;

public class HomeGroupView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_group;
    }

    public HomeGroupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        goodsList = new ArrayList<>();
        goodsAdapter = new GroupBuyAdapter(goodsList);
    }

    @Override
    public void initView() {
        super.initView();

        actBackground = findViewById(R.id.actview_bg);
        actImage = findViewById(R.id.actview_img);
        rightContainer = findViewById(R.id.view_grou_right);

        groupName = findViewById(R.id.view_grou_name);
        groupRecycler = findViewById(R.id.view_grou_re);
        groupRecycler.setAdapter(goodsAdapter);
        // Horizontal and not reversed, so the goods scroll sideways in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        groupRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off, so this strip does not feed nested scroll events to an
        // enclosing scrolling parent.
        groupRecycler.setNestedScrollingEnabled(false);
        // The block stays hidden until setData receives a bean with a non-empty goods list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rightContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the group zone through UrlRouter with type 5; UrlRouter decides what that
                // type means.
                UrlRouter.openByType(getContext(), 5, "/groupZone");
            }
        });
    }

    private FrameLayout actBackground;
    private ImageView actImage;
    private LinearLayout rightContainer;
    private TextView groupName;
    private RecyclerView groupRecycler;

    /**
     * Holds the last bean that setData accepted; its title is shown as the group name.
     */
    private HomeXActTitle actTitle;
    /**
     * Holds the list the adapter shows, which after setData is either the bean's own list or a
     * view of its first three items.
     */
    private List<HomeXGoods> goodsList;
    private GroupBuyAdapter goodsAdapter;

    /**
     * Hides the block when the bean is null or its goods list is empty; otherwise it shows the
     * block and binds the backdrop, goods and title. Any exception thrown while binding also hides
     * the block instead of propagating.
     */
    public void setData(HomeXActTitle data) {

        try {
            if (data == null || CollectionUtils.isEmpty(data.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // An empty image or color string leaves the view showing whatever it had from an
            // earlier call.
            if (!TextUtils.isEmpty(data.img_backdrop)) {
                ImageUtils.loadLargeThumbnail(actImage, data.img_backdrop);
            }

            if (!TextUtils.isEmpty(data.color_backdrop)) {

                // The rounded drawable and the color string are passed to
                // ColorUtils.tintDrawableOrDefault, and its result becomes the background.
                actBackground.setBackground(

                        ColorUtils.tintDrawableOrDefault(
                                getContext(),
                                R.drawable.icon_radius_c7_pt_10dp,
                                data.color_backdrop
                        )
                );
            }

            actTitle = data;
            goodsList = data.list;
            // show at most three goods
            if (goodsList.size() > 3) {
                // subList returns a view backed by data.list, not a copy. For five goods the
                // adapter gets items 0, 1 and 2.
                goodsList = goodsList.subList(0, 3);
            }
            goodsAdapter.setNewData(goodsList);
            groupName.setText(actTitle.title);
        } catch (Exception e) {
            setVisibility(GONE);
        }

    }

    public HomeGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
