/*
 * Shows the details of one selected item. When a StudyFenjiBean is handed in, it requests a
 * StudyPayBean for that item's id and fills in a name, a description, an image, a lecturer name
 * and a lecturer description. The argument bundle carries a XXTabBean, which is read back when the
 * view is created. After the views are filled, the fetched StudyPayBean goes out through the
 * listener as event 100 so the owner can react to the loaded data.
 */
package com.ralvotro.ytt.main.page_home.study_pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.study_bean.StudyFenjiBean;
import com.ralvotro.ytt.bean.study_bean.StudyPayBean;
import com.ralvotro.ytt.tools.ImageUtils;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class PayInfoFragment extends BaseFragment {

    private XXTabBean tabBean;


    /**
     * Stores the tab under the key "XXTabBean" so it lives with the fragment's arguments;
     * onViewCreated reads it back under the same key.
     */
    public static PayInfoFragment newInstance(XXTabBean tabBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("XXTabBean", tabBean);
        PayInfoFragment fragment = new PayInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_right;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            tabBean = (XXTabBean) bundle.getSerializable("XXTabBean");
        }
    }

    private ImageView img;
    private TextView name;
    private TextView msg;
    private TextView ls;
    private TextView lsmsg;


    @Override
    protected void initViews() {
        super.initViews();
        name=findView(R.id.study_del_name);
        msg=findView(R.id.study_del_msg);
        img=findView(R.id.study_del_img);
        ls=findView(R.id.study_del_ls);
        lsmsg=findView(R.id.study_del_lsmsg);
    }


    private StudyFenjiBean fenjiBean;

    /**
     * Each call replaces the stored item and starts a new request, so every new selection triggers
     * its own fetch.
     */
    public void setFenjiBean(StudyFenjiBean fenjiBean){
        this.fenjiBean=fenjiBean;
        loadPayInfo();
    }


    private void loadPayInfo(){

        // No request is sent until an item has been set.
        if (fenjiBean==null)return;

        Map<String, Object> params = new HashMap<>();
        params.put("",fenjiBean.id);
        HttpRequests.getWithParams(params,"", new ContextResultCallback<ApiResponse<StudyPayBean>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
            }

            @Override
            public void onSuccess(Response<ApiResponse<StudyPayBean>> httpRes) {
              // Writes into the views found in initViews, so those must exist by the time the
              // response arrives.
              StudyPayBean payinfo= httpRes.body().content;
              name.setText(payinfo.name);
              msg.setText(payinfo.description);
              ImageUtils.loadImage(img,payinfo.avatar);
              ls.setText(payinfo.lecturer);
              lsmsg.setText(payinfo.lecturer_description);

              // Passes the same content object outward; StudyTabsPagerView re-reports it as event
              // 101.
              getListener().onEvent(100,httpRes.body().content);

            }

        });
    }

}
