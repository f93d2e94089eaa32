/*
 * Shows a popup of category chips laid out in a flex container; tapping a chip reports that
 * category to the view-change listener and closes the popup. The category list comes in as the
 * first parameter through onParamsReceived, and onInitFinished later turns each entry into one
 * chip, so cateList has to be stored before the content is initialised.
 */
package com.ralvotro.ytt.main.page_cate.new_cate.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.common.NewCateBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.List;

/**
 * 分类筛选弹窗
 */
public class NCateSiftPop extends BaseXPopup {

    private FlexboxLayout tabLayout;
    private List<NewCateBean> cateList;

    public NCateSiftPop(Context context, Object... params) {
        super(context, true, 3, params);
    }

    private View createBackgroundView() {
        return View.inflate(getContext(), R.layout.pop_cate_sift_bg, null);
    }

    private View createItemView(NewCateBean bean) {
        View view = View.inflate(getContext(), R.layout.pop_item_sift, null);
        TextView textView = view.findViewById(R.id.item_siftext);
        textView.setText(bean.name);
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Event code 101 carries the tapped NewCateBean. The listener is called before the
                // popup is dismissed, so it sees the choice while the popup is still showing.
                getViewChangeListener().onEvent(101, bean); //通知选中的分类
                dismissPopup();
            }
        });
        return view;
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        setBackgroundView(createBackgroundView());
        // This is an unchecked cast. params[0] must be a List of NewCateBean, or the cast fails
        // here or later when items are read.
        cateList = (List<NewCateBean>) params[0];
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        tabLayout = (FlexboxLayout) findViewById(R.id.view_pop_tabs);
        // Chips are added in list order, one per category. An empty list leaves the flex layout
        // with no chips.
        for (int i = 0; i < cateList.size(); i++) {
            tabLayout.addView(createItemView(cateList.get(i)));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_cate_sift;
    }

    @Override
    public boolean useDefaultAnimation() {
        return true;
    }
}
