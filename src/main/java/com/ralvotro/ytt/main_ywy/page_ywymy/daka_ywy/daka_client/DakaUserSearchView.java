/*
 * Collects the search filters, a name text and a province, city and district triple, into one
 * PostSearchBean. After each change it forwards that bean with event id 100 to its listener. Both
 * child listeners change the same bean, so a name filter stays in place when the region changes,
 * and the other way round.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_view.AddressYwyStateView;
import com.ralvotro.ytt.main_ywy.page_view.EdtYwySearchView;
import com.ralvotro.ytt.tools.EventListener;

import java.util.List;

import logging.Logger;

public class DakaUserSearchView extends BaseXViewGroup {

    private AddressYwyStateView addressView;
    private EdtYwySearchView edtView;
    private PostSearchBean searchBean;

    public DakaUserSearchView(Context context) {
        super(context);
    }

    public DakaUserSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaUserSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initData(Context mContext) {
        super.initData(mContext);
        // Both child listeners write into this one instance, and the same object is what the
        // listener receives.
        searchBean = new PostSearchBean();
    }

    @Override
    public void findViews() {
        super.findViews();
        addressView = (AddressYwyStateView) findViewById(R.id.daka_address_view);
        edtView = (EdtYwySearchView) findViewById(R.id.daka_edt_view);
        edtView.setHint("请输入单位名");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_daka_serch;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        edtView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                searchBean.edt_string = (String) args[0];
                // Every change sends the same object, not a copy; the receiving picker does not
                // look at the event id.
                getListener().onEvent(100, searchBean);
            }
        });
        addressView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                try {
                    // province, city and district ids, in that order
                    List<Integer> list = (List<Integer>) args[0];
                    searchBean.address_province = list.get(0);
                    searchBean.address_city = list.get(1);
                    searchBean.address_area = list.get(2);
                    getListener().onEvent(100, searchBean);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }
}
