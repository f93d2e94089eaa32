/*
 * Builds a row of equal-width sort options from a list of labels and tracks which one is selected
 * and in which direction. Clicking an option updates the arrow icons of all options, then reports
 * event 101 with the label, its index and the order code. The text and image lists are parallel by
 * index and are rebuilt by setData, which must run before any item exists.
 */
package com.ralvotro.ytt.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class SortYwyView extends BaseXViewGroup {

    private LinearLayout layoutSort;

    private List<String> sortItems;
    private List<TextView> textViews;
    private List<ImageView> imageViews;

    /**
     * Order code 0 means not yet sorted, 1 means ascending (up icon), and 2 means descending (down
     * icon).
     */
    private int sortOrder = 0;
    /**
     * Starts at 0, so the first option counts as already selected even though no click has
     * happened yet.
     */
    private int selectedIndex = 0;

    public SortYwyView(Context context) {
        super(context);
    }

    public SortYwyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortYwyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_sort;
    }


    private View createItemView(String sName) {
        View vChild = View.inflate(getContext(), R.layout.view_ywy_sort_item, null);
        LinearLayout layout = vChild.findViewById(R.id.view_yst_lyout);
        TextView textView = vChild.findViewById(R.id.view_yst_txt);
        ImageView imageView = vChild.findViewById(R.id.view_yst_img);

        textView.setText(sName);
        // Adding to both lists together keeps index i pointing at the same item's text and icon;
        // the lists must already exist, which setData ensures.
        textViews.add(textView);
        imageViews.add(imageView);

        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //变更 角标;
                updateSortState(textView);

                // Reports the state after it has been updated, so the index and order code
                // describe the icon just shown.
                getListener().onEvent(101, sName, selectedIndex, sortOrder);
            }
        });

        return vChild;
    }


    //0 默认  1增序 2降序
    private void updateSortState(TextView textView) {
        for (int i = 0; i < textViews.size(); i++) {
            // The match is by reference to the clicked TextView, which gives the clicked item's
            // index.
            if (textViews.get(i) == textView) {
                //当前选中的变了
                if (selectedIndex != i) {
                    // Setting 1 here means the branch below immediately flips it to 2. A newly
                    // chosen option therefore always starts descending, and clicking it again goes
                    // 2 to 1 to 2. From the start (index 0, code 0), clicking option 0 gives 2,
                    // but clicking option 2 gives index 2 and code 2.
                    sortOrder = 1;
                    selectedIndex = i;
                }
                if (sortOrder == 0 || sortOrder == 1) {
                    sortOrder = 2;
                    if (imageViews.size() > i && imageViews.get(i) != null) {
                        imageViews.get(i).setImageResource(R.drawable.icon_ywy_sdown);
                    }
                } else if (sortOrder == 2) {
                    sortOrder = 1;
                    if (imageViews.size() > i && imageViews.get(i) != null) {
                        imageViews.get(i).setImageResource(R.drawable.icon_ywy_sup);
                    }

                }
            } else {
                //归0.
                if (imageViews.size() > i && imageViews.get(i) != null) {
                    // Every option that was not clicked is reset to the neutral icon, so at most
                    // one arrow shows.
                    imageViews.get(i).setImageResource(R.drawable.icon_ywy_snull);
                }

            }
        }


    }

    @Override
    public void initView() {
        super.initView();
        layoutSort = (LinearLayout) findViewById(R.id.ywy_sort_lyout);

    }


    public void setData(List<String> list) {
        sortItems = list;
        // A null or empty list hides the view and returns early, leaving the old children and
        // lists in place.
        if (CollectionUtils.isEmpty(sortItems)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // selectedIndex and sortOrder are not reset here, so they carry over from any earlier
        // list.
        layoutSort.removeAllViews();
        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();

        for (int i = 0; i < sortItems.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 on every child lets the options share the layout's space equally.
            layoutParams.weight = 1;
            layoutSort.addView(createItemView(sortItems.get(i)), layoutParams);
        }
    }
}
