/*
 * Shows a promotion banner pager with a strip indicator and timed auto-advance, and hides itself
 * when the adapter has no pages. The view, adapter, scroller and page listener are built once in
 * onCreateView, and any items received earlier are applied there. Later setItems calls refill the
 * shared list and go through updateBanner. onResume and onPause start and stop the scroller
 * created with the view.
 */
package app.home.promo;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.view.StripSlide;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

import homebanner.HomeBannerAdapter;
import ui.dimens.Dimens;
import com.ralvotro.ytt.tools.ScreenUtils;
import indicator.IndicatorUtil;

public class PromotionAdvFragment extends Fragment {


    private View rootView;

    private LinearLayout bannerContainer;

    private ViewPager viewPager;
    private HomeBannerAdapter adapter;
    private BannerAutoScroller autoScroller;
    private StripSlide indicator;

    /**
     * Mutated in place, never reassigned, so the list given to HomeBannerAdapter stays the one
     * being refilled.
     */
    private List<HomeItem> items = new ArrayList<>();


    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both values are recomputed on each selection so the indicator tracks the current
                // list length, not the length at creation.
                indicator.setIcount(items.size());
                indicator.setOffset(IndicatorUtil.calculateOffset(position, items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initViews() {
        bannerContainer = rootView.findViewById(R.id.ll_adv);

        viewPager = rootView.findViewById(R.id.viewpage);

        indicator = rootView.findViewById(R.id.v_ss);

        adapter = new HomeBannerAdapter(getContext(), items);
        viewPager.setAdapter(adapter);

        autoScroller = new BannerAutoScroller(viewPager);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // Takes the screen width minus 22.5 dp in pixels and scales it by itemWidthM/itemHeightL,
        // multiplying first so integer division does not drop the ratio's fraction. The height
        // goes on the container around the pager, not on the pager itself.
        int bannerHeight = (displayMetrics.widthPixels - ScreenUtils.dpToPx(getContext(), 22.5f)) * Dimens.itemWidthM / Dimens.itemHeightL;
        layoutParams.height = bannerHeight;
        bannerContainer.setLayoutParams(layoutParams);
    }

    public static PromotionAdvFragment newInstance() {
        Bundle args = new Bundle();
        PromotionAdvFragment fragment = new PromotionAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void updateBanner(boolean move) {
        // The method returns early when the fragment is detached or its view is not built yet,
        // because setItems can arrive before or after the view exists.
        if (getContext() == null || rootView == null) {
            return;
        }
        // Visibility is decided from the adapter's page count, so refilling an empty banner shows
        // the view again and clearing it hides the whole fragment view.
        if (adapter.getCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Repositioning only on request keeps the current page when a refresh brings the same
        // number of items.
        if (move) {
            viewPager.setCurrentItem(adapter.getStartPosition());
        }
        indicator.setIcount(items.size());
        indicator.setOffset(IndicatorUtil.calculateOffset(viewPager.getCurrentItem(), items.size()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means repeated calls reuse one view, one scroller and one page listener
        // instead of stacking new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promtion_top_adv, container, false);
            initViews();
            bindPageListener();
            updateBanner(true);
        }
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        autoScroller.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScroller.resume();
    }


    public void setItems(List<HomeItem> newItems) {
        if (newItems != null) {
            // Only a count change moves the pager to the start position. Swapping 4 items for 4
            // others keeps the current page, and a null list clears the banner so it hides.
            boolean equal = newItems.size() == items.size();
            items.clear();
            items.addAll(newItems);
            updateBanner(!equal);
        } else {
            items.clear();
            updateBanner(false);
        }
    }


}
