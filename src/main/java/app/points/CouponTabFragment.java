/*
 * Switches between three CouponItemFragment instances under a three-tab TabLayout, swapping them
 * into the fragment_coupon container through the child fragment manager. onCreateView inflates the
 * layout once. It then runs initViews, which builds the fragments with arguments 0, 1 and -1 and
 * calls setupTabs. Only after that does bindTabListener attach the selection listener. Tab
 * positions 0, 1 and 2 map to those fragments in that order. Selecting a tab enlarges and bolds
 * its custom view and replaces the container's content, while the tab being left is restyled to
 * size 13 and not bold.
 */
package app.points;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.means.fragment.CouponItemFragment;
import com.ralvotro.ytt.tools.TabViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 优惠券列表
 */
public class CouponTabFragment extends Fragment {
    private View rootView;
    /**
     * Created once in initViews and reused on every switch, so each tab keeps one fragment
     * instance for the life of this fragment.
     */
    private Fragment allFragment,pendingFragment,usedFragment;
    private TabLayout tabLayout;

    private void bindTabListener(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh holder wraps the tab's custom view on each call; setupTabs gave every
                // tab a tab_item_text custom view for this to read.
                TabViewHolder vh = new TabViewHolder(tab.getCustomView());
                vh.setSelectedAndBold(true,true);
                vh.setTitleSize(14);

                // Positions outside 0 to 2 match no case and leave the container unchanged.
                switch (tab.getPosition()){
                    case 0:
                        showTab(allFragment);
                        break;
                    case 1:
                        showTab(pendingFragment);
                        break;
                    case 2:
                        showTab(usedFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder vh = new TabViewHolder(tab.getCustomView());
                vh.setSelectedAndBold(false,false);
                vh.setTitleSize(13);
            }
        });
    }

    private void initViews(){
        tabLayout = rootView.findViewById(R.id.coupon_means_tab);

        allFragment = CouponItemFragment.newInstance(0);
        pendingFragment = CouponItemFragment.newInstance(1);
        usedFragment = CouponItemFragment.newInstance(-1);

        setupTabs();
    }

    public static CouponTabFragment newInstance() {
        Bundle args = new Bundle();
        CouponTabFragment fragment = new CouponTabFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void setupTabs(){
        List<String> list = new ArrayList<>();
        // Clearing first keeps a repeated call from appending three more tabs.
        tabLayout.removeAllTabs();
        list.add("");
        list.add("");
        list.add("");
        for (int i=0;i<list.size();i++){
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setTag(i);
            newTab.setText(list.get(i));
            // TabLayout selects the first tab added, but the listener is not attached yet, so tab
            // 0's styling and content are applied by hand in the loop below.
            tabLayout.addTab(newTab);
        }

        for (int i=0;i<list.size();i++){
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            tabView.setCustomView(R.layout.tab_item_text);
            View customView = Objects.requireNonNull(tabView.getCustomView());
            TabViewHolder tvh = new TabViewHolder(customView);

            tvh.setTitle(list.get(i));
            tvh.setTitleSize(13);
            if (i==0){
                tvh.setSelectedAndBold(true,true);
                tvh.setTitleSize(14);
                showTab(allFragment);
            }
        }
    }

    public void showTab(Fragment f){
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_coupon,f)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so setup and listener binding run once per instance
        // and later calls return the same inflated view.
        if (null==rootView){
            //优惠券列表
            rootView = inflater.inflate(R.layout.fragment_means_coupon,container,false);
            initViews();
            bindTabListener();
        }
        return rootView;
    }
}
