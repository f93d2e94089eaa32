/*
 * Shows and edits one customer's qualification documents: the customer record arrives in the
 * launching Intent, the current state is fetched from the server, and the chosen document items
 * are posted back. onInitBundle builds the tab entries and both adapters, initListeners binds
 * views and attaches them (it needs the tab entries, adapters and info from onInitBundle),
 * initData wires the tab and radio listeners, and afterViewCreated starts the load.
 * bindQualification turns the server bean into the item lists, message sections, status badge and
 * current selections. userType, applyType, editable, qualItems and applyItems are shared state;
 * every path that reloads a list ends in setEditable, which pushes the edit flag and both lists to
 * the adapters.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.help_qual.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PostYwyQualBean;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyBean;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyItemBean;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyMsg;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyPost;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.List;

import app.qualification.adapter.QualificationTypeAdapter;
import app.qualification.adapter.QualificationTypeListAdapter;
import app.api.ApiRequests;
import callback.ResponseCallback;
import loan.LoanInfo;
import logging.Logger;
import app.qualify.QualifyManager;

/**
 * 业务员资质
 */

public class QualYwyAddActivity extends BaseXActivity {

    /**
     * Customer record read from the "DaikeInfo" extra; its clientid keys both the load and the
     * submit request, and the header texts come from it.
     */
    private LoanInfo info;
    private LinearLayout msgListLayout, applyLayout, qualLayout;
    private RadioGroup applyGroup;
    private TextView statusText, submitButton,editButton,
            titleText3, levelText, timeText;
    /**
     * Items for the selected application level, shown in userRecycler; reloaded from
     * QualifyManager whenever applyType changes.
     */
    private List<QualYwyItemBean> applyItems;
    /**
     * Document items for the current userType, shown in itemRecycler; these are the items
     * validated and posted on submit.
     */
    private List<QualYwyItemBean> qualItems;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities;
    private ArrayList<String> tabTitles;
    private RecyclerView userRecycler, itemRecycler;
    private QualificationTypeListAdapter applyAdapter;
    private QualificationTypeAdapter qualAdapter;
    /**
     * Current edit flag, reapplied to freshly fetched items each time a list is reloaded so new
     * items match the screen's mode.
     */
    private boolean editable;
    /**
     * Set to 1 or 2 from the rb_apply_1 or rb_apply_2 radio button.
     */
    private int applyType = 1; //上传资质类型

    /**
     * Tab index plus one; tab 0 maps to 1 and tab 3 to 4, matching the tabTitles order.
     */
    private int userType = 1; //用户类型：1药店，2诊所，3连锁公司，4商业公司

    private int authState = 0;

    /**
     * Fields left empty in msg keep the layout's default text; the name gets a 1-based prefix, so
     * index 2 and name "营业执照" show "2.营业执照".
     */
    private View buildQualItemView(int index, QualYwyMsg msg) {
        View view = View.inflate(this, R.layout.item_qual_item, null);
        TextView qua_name = (TextView) view.findViewById(R.id.qua_name);
        TextView qua_contxt = (TextView) view.findViewById(R.id.qua_contxt);
        TextView qua_time = (TextView) view.findViewById(R.id.qua_time);
        if (!TextUtils.isEmpty(msg.name)) {
            qua_name.setText(index + "." + msg.name);
        }
        if (!TextUtils.isEmpty(msg.value)) {
            qua_contxt.setText(msg.value);
        }
        if (!TextUtils.isEmpty(msg.licenceTime)) {
            qua_time.setText(msg.licenceTime);
        }
        return view;
    }

    private View buildQualListView(String title, List<QualYwyMsg> list) {
        View view = View.inflate(this, R.layout.item_qual_list, null);
        LinearLayout qual_list_layout = (LinearLayout) view.findViewById(R.id.qual_list_layout);
        TextView qual_list_title = (TextView) view.findViewById(R.id.qual_list_title);
        qual_list_title.setText(title);
        qual_list_layout.removeAllViews();
        // Numbering passed to the item view starts at 1, not 0.
        for (int i=0; i<list.size(); i++) {
            qual_list_layout.addView(buildQualItemView(i + 1, list.get(i)));
        }
        return view;
    }

    /**
     * An id other than the two radio buttons keeps the previous applyType but still reloads the
     * list.
     */
    private void onApplyTypeChecked(RadioGroup radioGroup, int id) {
        if (id == R.id.rb_apply_1) {
            applyType = 1;
        } else if (id == R.id.rb_apply_2) {
            applyType = 2;
        }
        applyItems = QualifyManager.getInstance().getItems(applyType);
        // Reapplies the current flag rather than changing it, so the new items get the same edit
        // state as the rest of the screen.
        setEditable(editable);
    }

    // 上传资质
    private void submitQualifications() {
        // Builds one ImgInfo per item, in qualItems order, and sends them in one request; a
        // required item with pictures but no usable URL shows a toast and returns before anything
        // is sent.
        Logger.log(userType);
        List<PostYwyQualBean.ImgInfo> imgInfos = new ArrayList<>();
        for (QualYwyItemBean itemBean : qualItems) {
            // Each non-empty URL is appended with a trailing comma, so "a.jpg" and "b.jpg" give
            // "a.jpg,b.jpg,"; an item with no URLs keeps "".
            String urlStrings = "";
            for (PictureYwyItem pictureItem : itemBean.qualifyPicture) {
                if (!TextUtils.isEmpty(pictureItem.url)) {
                    // Spaces are removed in place, so the cleaned URL also stays in the item; a
                    // URL made only of spaces becomes empty and is skipped by the next check.
                    pictureItem.url = pictureItem.url.replaceAll(" ", "");
                }
                if (!TextUtils.isEmpty(pictureItem.url)) {
                    urlStrings += pictureItem.url + ",";
                }
            }
            // Only required items (qualifyTypeMust == 1) with a non-empty picture list are
            // checked; a required item with an empty picture list passes.
            if (!CollectionUtils.isEmpty(itemBean.qualifyPicture) && itemBean.qualifyTypeMust == 1) {
                if (TextUtils.isEmpty(urlStrings)) {
                    ErrorToast.showErrorText("请完善" + itemBean.qualifyTypeName +"信息");
                    return;
                }
            }
            // Items that pass are added even when urlStrings is empty.
            imgInfos.add(new PostYwyQualBean.ImgInfo(itemBean.qualifyTypeId, urlStrings));
        }
        showLoading();
        QualYwyPost post = new QualYwyPost();
        post.userType = userType;
        post.certificates = imgInfos;
        post.clientid = info.clientid;
        ApiRequests.submitQualification(post).submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                hideLoading();
                if (response.getCode() == 200) {
                    ErrorToast.showErrorText("提交成功");
                    // On success the activity relaunches itself with the same customer and
                    // finishes this instance, so the new screen loads the submitted state from the
                    // server.
                    QualYwyAddActivity.start(QualYwyAddActivity.this, info);
                    finish();
                } else {
                    ErrorToast.showErrorText(response.getMessage());
                }
            }
        });
    }

    private void showAuthMessages(QualYwyBean bean) {
        // 审核失败
        msgListLayout.setVisibility(View.GONE);
        // The container starts hidden and empty, and becomes visible only if at least one of the
        // three sections below is added, so repeated binds don't pile up old sections.
        msgListLayout.removeAllViews();
        if (!TextUtils.isEmpty(bean.authentication.authRefuseReason)) {
            List<QualYwyMsg> msgs = new ArrayList<>();
            QualYwyMsg msg = new QualYwyMsg();
            // The refuse reason is wrapped as a one-entry list with only name set, so it renders
            // as "1.<reason>" with empty value and time.
            msg.name = bean.authentication.authRefuseReason;
            msgs.add(msg);
            msgListLayout.addView(buildQualListView("审核失败:", msgs));
            msgListLayout.setVisibility(View.VISIBLE);
        }

        // 证照过期：列表
        if (!CollectionUtils.isEmpty(bean.expire)) {
            msgListLayout.addView(buildQualListView("证照过期:", bean.expire));
            msgListLayout.setVisibility(View.VISIBLE);
        }
        // 即将过期：列表
        if (!CollectionUtils.isEmpty(bean.expireWill)) {
            msgListLayout.addView(buildQualListView("即将过期:", bean.expireWill));
            msgListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the record as a Serializable extra under "DaikeInfo", the key onInitBundle reads
     * back.
     */
    public static void start(Context context, LoanInfo info) {
        Intent intent = new Intent(context, QualYwyAddActivity.class);
        intent.putExtra("DaikeInfo", info);
        context.startActivity(intent);
    }

    /**
     * 提交前最终确认
     */
    private void confirmSubmit() {
        // Submission runs only from the confirm button; the second button just closes the popup,
        // leaving the form as it is.
        XXPopup popup = new XXPopup(this, "确认上传前请仔细检查资质是否完整！\n是否确认上传？", "确认无误", "返回检查", new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 确定上传
                submitQualifications();
            }
        }, new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 返回检查
            }
        });
        popup.show();
    }

    /**
     * 刷新
     */
    public void loadQualification() {
        // An error only hides the loading indicator; a non-200 code shows the server message, and
        // only a 200 reply reaches bindQualification.
        showLoading();
        ApiRequests.getCustomerQualificationInfo(info.clientid).submit(new ResponseCallback<ResponseData<QualYwyBean>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<QualYwyBean> response) {
                hideLoading();
                if (response.getCode() == 200) {
                    QualYwyBean bean = response.getContent();
                    bindQualification(bean);
                } else {
                    ErrorToast.showErrorText(response.getMessage());
                }
            }
        });
    }

    /**
     * Needs tabLayout, applyGroup and both adapters, so it can only run after initListeners has
     * bound them.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        tabLayout.setEnabled(editable);
        applyGroup.setEnabled(this.editable);
        // The individual buttons are disabled as well as the group, since disabling a RadioGroup
        // alone doesn't disable its child buttons.
        findViewById(R.id.rb_apply_1).setEnabled(this.editable);
        findViewById(R.id.rb_apply_2).setEnabled(this.editable);
        // A null or empty list is replaced by a new empty list so the loop and the adapter always
        // get a non-null list.
        if (CollectionUtils.isEmpty(qualItems)) {
            // 显示空页面
            qualItems = new ArrayList<>();
        }
        for (int i = 0; i < qualItems.size(); i++) {
            qualItems.get(i).setEdit(editable);
        }
        // Replaces the adapter's data wholesale with the current list.
        qualAdapter.setNewData(qualItems);
        if (CollectionUtils.isEmpty(applyItems)) {
            // 显示空页面
            applyItems = new ArrayList<>();
        }
        for (int i = 0; i < applyItems.size(); i++) {
            applyItems.get(i).setEdit(editable);
        }
        applyAdapter.setNewData(applyItems);
    }

    /**
     * A null bean or a bean without authentication leaves the whole screen unchanged.
     */
    public void bindQualification(QualYwyBean bean) {
        if (bean != null && bean.authentication != null) {
            QualifyManager.getInstance().setQualBean(bean);

            userType = bean.authentication.userType;
            // A userType of 0 falls back to 1 (药店) for the document list, but the tab selection at
            // the end reads the raw value, so 0 selects no tab.
            if (userType == 0) {
                userType = 1;
            }
            qualItems = QualifyManager.getInstance().getQualifyList(userType);
            applyItems = QualifyManager.getInstance().getItems(bean.authentication.authType);
            authState = bean.authentication.authState;

            showAuthMessages(bean);

            // 刷新页面、判断是否可修改
            if (bean.authentication.authState == 0) {
                // 未上传资质：可以修改、显示上传资质
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("上传资质");
                qualLayout.setVisibility(View.VISIBLE);
                editButton.setText(bean.expireStatusName);
                editButton.setVisibility(View.GONE);
                setEditable(true);
            } else {
                // 其他情况：不可修改、隐藏提交按钮
                submitButton.setVisibility(View.GONE);
                // The text is set while the button is hidden, so it reads "更新资质" when the edit
                // button later reveals it.
                submitButton.setText("更新资质");
                qualLayout.setVisibility(View.GONE);
                editButton.setText(bean.expireStatusName);
                // The edit button shows only when the server gives an expireStatusName, and uses
                // that name as its label.
                editButton.setVisibility(TextUtils.isEmpty(bean.expireStatusName) ? View.GONE : View.VISIBLE);
                setEditable(false);
            }

            // 审核状态
            if (bean.authentication.authState == 0) {
                // 未上传资质
                statusText.setText("未上传资质");
                statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                statusText.setTextColor(Color.parseColor("#ffbd21"));
            } else if (bean.authentication.authState == 1 || bean.authentication.authState == 5) {
                // 审核中
                statusText.setText("审核中");
                statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                statusText.setTextColor(Color.parseColor("#ffbd21"));
            } else if (bean.authentication.authState == 2) {
                // 审核通过
                statusText.setText("审核通过");
                statusText.setBackgroundResource(R.drawable.icon_zz_state3_bg);
                statusText.setTextColor(Color.parseColor("#3CBC2B"));
            } else if (bean.authentication.authState == 3) {
                // 审核未通过
                statusText.setText("审核未通过");
                statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                statusText.setTextColor(Color.parseColor("#FF3D3D"));
            } else if (bean.authentication.authState == 6) {
                // 证照过期
                statusText.setText("证照过期");
                statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                statusText.setTextColor(Color.parseColor("#FF3D3D"));
            }

            // 选中申请级别
            if (bean.authentication.authType == 1) {
                // Checking a button fires the group's change listener when the checked button
                // changes, which reloads applyItems through onApplyTypeChecked.
                RadioButton radioButton = (RadioButton) findViewById(R.id.rb_apply_1);
                radioButton.setChecked(true);
            } else if (bean.authentication.authType == 2) {
                RadioButton radioButton = (RadioButton) findViewById(R.id.rb_apply_2);
                radioButton.setChecked(true);
            }

            // 选中类型
            if (bean.authentication.userType == 1) { //药店
                tabLayout.setCurrentTab(0);
            } else if(bean.authentication.userType == 2) { // 诊所
                tabLayout.setCurrentTab(1);
            } else if(bean.authentication.userType == 3) { // 连锁公司
                tabLayout.setCurrentTab(2);
            } else if(bean.authentication.userType == 4) { // 商业公司
                tabLayout.setCurrentTab(3);
            }
        }
    }

    /**
     * The edit button shows submit in its place and unlocks the form; submit goes through the
     * confirmation popup first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qual_btn_edit:
                editButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                // 恢复可编辑
                setEditable(true);
                break;
            case R.id.qual_btn_submit:
                confirmSubmit();
                break;
        }
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);

        setTitle("上传资质");
        setTitleVisible(true);
        setTopVisible(true);
        try {
            // A missing or wrongly typed extra is swallowed here and leaves info null.
            info = (LoanInfo) getIntent().getSerializableExtra("DaikeInfo");
        } catch (Exception e) {

        }

        // Lists are built with the defaults (applyType 1, userType 1) until the server data is
        // bound.
        applyItems = QualifyManager.getInstance().getItems(applyType);
        applyAdapter = new QualificationTypeListAdapter(applyItems);

        qualItems = QualifyManager.getInstance().getQualifyList(userType);
        qualAdapter = new QualificationTypeAdapter(qualItems);

        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // This order fixes the tab index to userType mapping used by onTabSelect and by
        // bindQualification.
        tabTitles.add("药店");
        tabTitles.add("诊所");
        tabTitles.add("连锁公司");
        tabTitles.add("商业公司");
        for (int i = 0; i < tabTitles.size(); i++) {
            // A per-iteration copy, since the anonymous class can capture only effectively final
            // locals.
            int position = i;
            tabEntities.add(
                    new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return tabTitles.get(position);
                        }
                        @Override
                        public int getTabSelectedIcon() {
                            // 0 means the tabs carry no icons.
                            return 0;
                        }
                        @Override
                        public int getTabUnselectedIcon() {
                            return 0;
                        }
                    }
            );
        }

    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadQualification();
    }

    @Override
    protected void initData() {
        super.initData();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Matches on the tab's title rather than its index; an unknown title keeps the
                // previous userType but still reloads the list.
                String title = tabTitles.get(position);
                switch (title) {
                    case "药店":
                        userType = 1;
                        break;
                    case "诊所":
                        userType = 2;
                        break;
                    case "连锁公司":
                        userType = 3;
                        break;
                    case "商业公司":
                        userType = 4;
                        break;
                    default:
                        break;
                }
                // Switching tabs discards the previous type's items, including any pictures
                // entered in them, and fetches the new type's list.
                qualItems = QualifyManager.getInstance().getQualifyList(userType);
                setEditable(editable);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        // Radio changes, including those from bindQualification's setChecked calls, go through
        // onApplyTypeChecked.
        applyGroup.setOnCheckedChangeListener((radioGroup, id) -> onApplyTypeChecked(radioGroup, id));
    }

    /**
     * Despite its name, also finds every view and attaches the adapters built in onInitBundle, so
     * it must run after that method.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        msgListLayout = (LinearLayout) findViewById(R.id.qual_msglist_layout);
        applyLayout = (LinearLayout) findViewById(R.id.apply_layout);
        qualLayout = (LinearLayout) findViewById(R.id.qual_layout);
        applyGroup = (RadioGroup) findViewById(R.id.qual_apply);
        statusText = (TextView) findViewById(R.id.qual_status_text);
        submitButton = (TextView) findViewById(R.id.qual_btn_submit);
        editButton = (TextView) findViewById(R.id.qual_btn_edit);

        titleText3 = findViewById(R.id.re_dk_title);
        levelText = findViewById(R.id.re_dk_dj);
        timeText = findViewById(R.id.re_dk_sj);

        tabLayout = (CommonTabLayout) findViewById(R.id.qual_common_tab);
        // Takes the entries built in onInitBundle; the tab listener is attached later in initData.
        tabLayout.setTabData(tabEntities);
        userRecycler = (RecyclerView) findViewById(R.id.qual_user_re);
        userRecycler.setAdapter(applyAdapter);
        userRecycler.setLayoutManager(new LinearLayoutManager(this));
        itemRecycler = (RecyclerView) findViewById(R.id.qual_item_re);
        itemRecycler.setAdapter(qualAdapter);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the item list's own nested scrolling so it scrolls together with the rest of
        // the page.
        itemRecycler.setNestedScrollingEnabled(false);

        // Header fields come straight from the intent record, not from the server reply.
        titleText3.setText(info.business_name);
        levelText.setText("会员类型：" + info.type);
        timeText.setText("注册时间：" + info.create_time);

        setOnClickListeners(R.id.qual_btn_submit, R.id.qual_btn_edit);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ywy_qual_add;
    }
}
