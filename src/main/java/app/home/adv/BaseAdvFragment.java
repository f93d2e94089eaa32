/*
 * Shows a paged banner of HomeItem entries with a strip indicator and timed auto-advance, and
 * hides itself when the banner is empty. The view, adapter, scroller and page listener are built
 * once in onCreateView, which then applies any items already held. setItems may arrive before or
 * after that, and it always goes through updateBanner. onResume and onPause drive the scroller.
 */
package app.home.adv;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.view.StripSlide;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

import app.home.banner.HomeAdvPagerAdapter;
import app.home.promo.BannerAutoScroller;
import ui.dimens.Dimens;
import indicator.IndicatorUtil;

public class BaseAdvFragment extends Fragment {
    private View rootView;
    private ViewPager viewPager;
    private HomeAdvPagerAdapter adapter;
    private BannerAutoScroller autoScroller;
    private StripSlide indicator;

    /**
     * Refilled in place by setItems and never reassigned, so the reference handed to the adapter
     * in initViews stays the current list.
     */
    private List<HomeItem> items = new ArrayList<>();


    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count is set again on every selection so it follows a list that setItems has
                // refilled. The offset maps the pager position onto that count.
                indicator.setIcount(items.size());
                indicator.setOffset(IndicatorUtil.calculateOffset(position, items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initViews() {
        viewPager = rootView.findViewById(R.id.viewpage);
        indicator = rootView.findViewById(R.id.v_ss);

        adapter = new HomeAdvPagerAdapter(getContext(), items);
        viewPager.setAdapter(adapter);

        autoScroller = new BannerAutoScroller(viewPager);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Multiplying before dividing keeps the fractional part of the ratio. Dividing the two
        // integers first would truncate it before it is scaled by the screen width.
        int bannerHeight = displayMetrics.widthPixels * Dimens.sectionHeight / Dimens.bannerHeight;
        layoutParams.height = bannerHeight;
        viewPager.setLayoutParams(layoutParams);
    }

    public static BaseAdvFragment newInstance() {
        Bundle args = new Bundle();
        BaseAdvFragment fragment = new BaseAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void updateBanner(boolean move) {
        if (getContext() == null || rootView == null) {
            return;
        }
        if (adapter.getRealCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The page jumps only when asked, so a refresh that keeps the same item count leaves the
        // user on the page they were viewing.
        if (move) {
            viewPager.setCurrentItem(adapter.getStartPosition());
        }
        indicator.setIcount(items.size());
        indicator.setOffset(IndicatorUtil.calculateOffset(viewPager.getCurrentItem(), items.size()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a later call returns the existing view without inflating again or
        // adding a second scroller and page listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_top_adv, container, false);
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
            // Only a change in count moves the pager. Replacing 5 items with 5 others refreshes in
            // place, while going from 5 to 3 jumps to the adapter's start position. A null list
            // empties the banner, which then hides.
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
