/*
 * Shows search keywords one at a time in a ViewFlipper and opens a destination for the keyword on
 * screen. setData rebuilds one child view per keyword in list order, so the flipper's
 * displayed-child index also indexes the stored list. A tap on the flipper opens the search page
 * for the current keyword, while callers can pass jump to prefer the keyword's own target.
 * Rotation starts only with more than one child and stops after any tap.
 */
package com.ralvotro.ytt.main.page_home.home.view.search_quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import logging.Logger;

import java.util.List;

// 首页搜索滚动视图
public class SearchViewFlipperView extends BaseXViewGroup {
    private ViewFlipper flipper;
    /**
     * Kept in the same order as the flipper's children; set only by a non-empty setData.
     */
    private List<SearchKeyword> keywords;

    private boolean pendingJump = false;

    public SearchViewFlipperView(Context context) {
        super(context);
    }

    public SearchViewFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewFlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_filpper;
    }

    @Override
    public void initView() {
        super.initView();
        flipper = (ViewFlipper) findViewById(R.id.sear_quee);
    }

    @Override
    public void initListener() {
        super.initListener();
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick(false);
            }
        });
    }

    /**
     * setData must already have stored a non-empty list, because the keyword is looked up by the
     * displayed child index. With jump, a keyword with a non-zero target type and a non-empty URL
     * is routed by type, and anything else falls back to the search page. Without jump, the search
     * page always opens with the keyword. Rotation stops afterwards so the shown keyword stays
     * put.
     */
    public void performClick(boolean jump) {
        int displayedChild = flipper.getDisplayedChild();
        SearchKeyword keyword = keywords.get(displayedChild);
        if (jump) {
            if (keyword.target_type != 0 && !TextUtils.isEmpty(keyword.url)) {
                UrlRouter.openByType(getContext(), keyword.target_type, keyword.url);
            } else {
                HuntNewActivity.start(getContext(), keyword);
            }
        } else {
            HuntNewActivity.start(getContext(), keyword);
        }
        flipper.stopFlipping();
    }

    public View createItemView(SearchKeyword keyword) {
        View itemView = View.inflate(getContext(), R.layout.view_search_quee_item, null);
        TextView title = itemView.findViewById(R.id.qu_txt);
        title.setText(keyword.keyword);
        // Item text is recoloured to C2 here; the marquee factory leaves the layout's own colour.
        title.setTextColor(getContext().getColor(R.color.C2));
        return itemView;
    }

    public void startFlipping() {
        if (flipper == null)
            return;
        // With zero or one child there is nothing to rotate to, so flipping is not started.
        if (flipper.getChildCount() <= 1)
            return;
        flipper.startFlipping();
    }

    public void stopFlipping() {
        if (flipper == null)
            return;
        flipper.stopFlipping();
    }

    public void setData(List<SearchKeyword> list) {
        try {
            if (CollectionUtils.isEmpty(list)) {
                setVisibility(GONE);
                return;
            }

            keywords = list;
            setVisibility(VISIBLE);
            // Clearing first keeps the number of children equal to the keyword count when setData
            // runs again.
            flipper.removeAllViews();
            for (int index = 0; index < list.size(); index++) {
                View itemView = createItemView(list.get(index));
                flipper.addView(itemView);
            }
            startFlipping();
        } catch (Exception exception) {
            // Failures are logged and not rethrown.
            Logger.log(exception);
        }
    }
}
