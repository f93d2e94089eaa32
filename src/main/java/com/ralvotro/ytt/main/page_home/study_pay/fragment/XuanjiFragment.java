/*
 * Shows the item list for one course and reports which item is chosen. The course comes from the
 * XXTabBean in the arguments; its data is cast to StudyBean and given to the list view, which
 * loads the items. A tap on a row and the list's own first-item report both end up as event 100
 * carrying a StudyFenjiBean, which the owner passes on to the details panel.
 */
package com.ralvotro.ytt.main.page_home.study_pay.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.bean.study_bean.StudyFenjiBean;
import com.ralvotro.ytt.main.page_home.study_pay.view.StuXuanjiListView;
import com.ralvotro.ytt.tools.EventListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class XuanjiFragment extends BaseFragment {

    private StuXuanjiListView xuanjiListView;
    private XXTabBean tabBean;


    public static XuanjiFragment newInstance(XXTabBean tabBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("XXTabBean", tabBean);
        XuanjiFragment fragment = new XuanjiFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_left;
    }

    /**
     * Stores tabBean, which initViews later reads through tabBean.data.
     */
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            tabBean = (XXTabBean) bundle.getSerializable("XXTabBean");
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        xuanjiListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clears every row's flag and sets only the tapped one, so a single row stays
                // highlighted before the choice is reported.
                List<StudyFenjiBean> dataaa = xuanjiListView.getAdapter().getData();
                for (int i=0;i<dataaa.size();i++){
                    dataaa.get(i).isCheck=false;
                }
                dataaa.get(position).isCheck=true;
                xuanjiListView.getAdapter().notifyDataSetChanged();
                getListener().onEvent(100,dataaa.get(position));
            }
        });

        // Forwards the list's own report, sent when its load marks item 0, so a default choice
        // reaches the owner without a tap.
        xuanjiListView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... datas) {
                StudyFenjiBean fenjiBean = (StudyFenjiBean) datas[0];
                getListener().onEvent(100,fenjiBean);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        xuanjiListView = findView(R.id.stu_xj_view);
        // The tab's data must hold a StudyBean, because any other type fails this cast.
        xuanjiListView.setStudyBean((StudyBean) tabBean.data);
    }

}
