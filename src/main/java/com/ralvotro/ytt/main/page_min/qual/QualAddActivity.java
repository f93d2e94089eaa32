/*
 * Shows the user's qualification record and lets them edit and resubmit it. On start the screen
 * fetches the record, stores it in QualManager and binds it: the status label, the refusal and
 * expiry messages, the apply-type radio, the level tab, and two item lists taken from QualManager.
 * Switching tab or radio replaces the matching list, and setEditable pushes the current editable
 * flag into every item before handing both lists to their adapters. Submitting joins each user
 * item's picture URLs into one string, posts them with the user type, and then relaunches this
 * screen.
 */
package com.ralvotro.ytt.main.page_min.qual;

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

import com.gardevan.live.tools.JSONTools;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.base.xxbase.xx_tabs.XXReTabsView;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.min_bean.qual.PictureItem;
import com.ralvotro.ytt.bean.min_bean.qual.PostQualBean;
import com.ralvotro.ytt.bean.min_bean.qual.QualBean;
import com.ralvotro.ytt.bean.min_bean.qual.QualItemBean;
import com.ralvotro.ytt.bean.min_bean.qual.QualMsg;
import com.ralvotro.ytt.bean.min_bean.qual.QualPost;
import com.ralvotro.ytt.bean.user_bean.UserLevelBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import app.http.ContextResultCallback;
import com.lzy.okgo.model.Response;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;
import app.qualification2.QualItemAdapter;
import app.qualification2.QualItemBasicAdapter;
import app.qualification.QualManager;
import app.update2.UserCache;

public class QualAddActivity extends BaseXActivity {
    private LinearLayout msgListLayout;
    private RecyclerView itemRecycler;
    private RecyclerView userRecycler;

    private QualItemBasicAdapter authAdapter;
    private List<QualItemBean> authItems;
    private QualItemAdapter userAdapter;
    private List<QualItemBean> userItems;
    private List<XXTabBean> tabData;
    /**
     * Last value given to setEditable; the tab and radio listeners pass it back in so rebuilt
     * lists keep the current mode.
     */
    private boolean editable;

    private TextView editButton, submitButton, statusText;
    /**
     * 1 or 2, matching rb_apply_1 and rb_apply_2; the initial auth list in onInitBundle is built
     * for group 1.
     */
    private int applyType = 1;
    private RadioGroup applyGroup;
    private LinearLayout qualLayout, applyLayout;
    private XXReTabsView tabs;
    /**
     * Default level type, the same fallback bindQualification uses when the server sends 0.
     */
    private int userType = 8;
    private int currentAuthState = 0;

    private void updateUserType(XXTabBean bean) {
        // Maps the tab's display name back to a level type, the reverse of the getLevelName lookup
        // in bindQualification.
        userType = UserCache.getLevelType(bean.name);
    }

    /**
     * Builds one message row; empty fields keep the layout's default text. For index 2 and name
     * "A" the name reads "2.A".
     */
    private View createQualItemView(int index, QualMsg bean) {
        View view = View.inflate(this, R.layout.item_qual_item, null);
        TextView name = (TextView) view.findViewById(R.id.qua_name);
        TextView context = (TextView) view.findViewById(R.id.qua_contxt);
        TextView time = (TextView) view.findViewById(R.id.qua_time);
        if (!TextUtils.isEmpty(bean.name)) name.setText(index + "." + bean.name);
        if (!TextUtils.isEmpty(bean.value)) context.setText(bean.value);
        if (!TextUtils.isEmpty(bean.licenceTime)) time.setText(bean.licenceTime);

        return view;
    }

    private View createQualListView(String title, List<QualMsg> msgs) {
        View view = View.inflate(this, R.layout.item_qual_list, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.qual_list_layout);
        TextView titleText = (TextView) view.findViewById(R.id.qual_list_title);
        titleText.setText(title);
        layout.removeAllViews();
        // Rows are numbered from 1, so the first message gets index 1.
        for (int i = 0; i < msgs.size(); i++) {
            layout.addView(createQualItemView(i + 1, msgs.get(i))
            );
        }
        return view;
    }

    /**
     * An id other than the two radios leaves applyType as it was, but the list is still reloaded
     * below.
     */
    private void onApplyTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_apply_1) {
            applyType = 1;
        } else if (checkedId == R.id.rb_apply_2) {
            applyType = 2;
        }
        authItems = QualManager.getInstance().getGroupItems(applyType);
        // Reapplies the current flag to the new list and hands it to authAdapter; without this the
        // adapter keeps showing the old group.
        setEditable(editable);

    }

    /**
     * Validates and collects the user items; nothing is sent if any required picture is empty.
     */
    private void submitQualification() {
        List<PostQualBean.ImgInfo> list = new ArrayList<>();
        for (QualItemBean item :
                userItems) {
            String imgStrs = "";
            for (PictureItem pic :
                    item.qualifyPicture) {
                if (!TextUtils.isEmpty(pic.url)) {
                    // Spaces are stripped from the stored URL itself, so the item keeps the
                    // trimmed value even if submission stops later.
                    pic.url = pic.url.replaceAll(" ", "");
                }
                // For a required item (non-null name and qualifyTypeMust 1), the first empty
                // picture slot shows an error and ends the whole submission.
                if (item.qualifyTypeName != null && item.qualifyTypeMust == 1) {
                    if (TextUtils.isEmpty(pic.url)) {
                        ErrorToast.showErrorText("请完善" + item.qualifyTypeName + "信息");
                        return;
                    }
                }
                // URLs are joined with a trailing comma: "a" and "b" give "a,b,". An item with no
                // usable URL gets "".
                if (!TextUtils.isEmpty(pic.url)) imgStrs += pic.url + ",";

            }
            // One entry per user item, including items whose string is empty.
            list.add(new PostQualBean.ImgInfo(item.qualifyTypeId, imgStrs));
        }
        // The loading indicator is hidden in handleFinish.
        showLoading();
        QualPost postQualBean = new QualPost();
        postQualBean.userType = userType;
        postQualBean.certificates = list;
        String api = "https://www.app-server.example/api/user/qualification/submitQualification";
        HttpRequests.postJsonBody(JSONTools.toJSON(postQualBean), api, new ContextResultCallback<ApiResponse<String>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<String>> response) {
                ErrorToast.showErrorText("提交成功");
                // Opens a new instance, which loads the record from the server again, so status
                // and buttons match the new submission; this one then closes.
                QualAddActivity.launch(QualAddActivity.this);
                QualAddActivity.this.finish();
            }

            @Override
            public void handleFinish() {
                QualAddActivity.this.hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<String>> response) {
                ErrorToast.showErrorText(response.getException().getMessage());

            }
        });


    }

    /**
     * Clears and hides the container first so repeated binding does not stack old sections. It is
     * shown again only if at least one of the three sections (refusal, expired, expiring soon) is
     * added, in that order.
     */
    private void showQualMessages(QualBean qualBean) {
        msgListLayout.setVisibility(View.GONE);
        msgListLayout.removeAllViews();
        if (!TextUtils.isEmpty(qualBean.authentication.authRefuseReason)) {
            // The refusal reason is wrapped in a single QualMsg so it goes through the same list
            // view as row 1.
            List<QualMsg> temp = new ArrayList<>();
            QualMsg msg = new QualMsg();
            msg.name = qualBean.authentication.authRefuseReason;
            temp.add(msg);
            msgListLayout.addView(createQualListView("审核失败:", temp));
            msgListLayout.setVisibility(View.VISIBLE);
        }
        if (!CollectionUtils.isEmpty(qualBean.expire)) {
            msgListLayout.addView(createQualListView("证照过期:", qualBean.expire));
            msgListLayout.setVisibility(View.VISIBLE);
        }
        if (!CollectionUtils.isEmpty(qualBean.expireWill)) {
            msgListLayout.addView(createQualListView("即将过期:", qualBean.expireWill));
            msgListLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    /**
     * Only the first button's listener calls submitQualification; the second listener's body is
     * empty.
     */
    private void confirmSubmit() {
        XXPopup xxPopup = new XXPopup(this,
                "确认上传前请仔细检查资质是否完整！\n是否确认上传？",
                "确认无误", "返回检查",
                new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        QualAddActivity.this.submitQualification();
                    }
                }, new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

            }
        });
        xxPopup.showPopup();
    }

    /**
     * Runs from afterViewCreated. On success the response content goes to bindQualification, which
     * ignores a null bean or authentication.
     */
    public void loadQualification() {
        showLoading();
        String api = "https://www.app-server.example/api/user/qualification/getUserQualification";
        HttpRequests.getJson(api, new ContextResultCallback<ApiResponse<QualBean>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<QualBean>> response) {
                QualBean qualBean = response.body().content;
                QualAddActivity.this.bindQualification(qualBean);

            }

            @Override
            public void handleFinish() {
                QualAddActivity.this.hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<QualBean>> response) {
                ErrorToast.showErrorText(response.getException().getMessage());
            }
        });
    }

    /**
     * If AppManager holds a QualActivity this screen just finishes; otherwise MainActivity is
     * opened at tab 0 with type 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppManager.getInstance().containsActivity(QualActivity.class)) {
            finish();

        } else {
            MainActivity.startAtTabWithType(this, 0, 1);
        }


    }

    /**
     * Edit swaps itself for the submit button and unlocks the form; submit asks for confirmation
     * first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qual_btn_edit:
                editButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                setEditable(true);
                break;
            case R.id.qual_btn_submit:
                confirmSubmit();
                break;
            default:
                break;
        }

    }

    /**
     * Enabling a ViewGroup does not affect its children in Android, so both radio buttons are
     * toggled along with their group.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        tabs.setEnabled(this.editable);
        applyGroup.setEnabled(this.editable);
        findViewById(R.id.rb_apply_1).setEnabled(this.editable);
        findViewById(R.id.rb_apply_2).setEnabled(this.editable);
        // A null or empty list is replaced with a new ArrayList, so the adapters never receive
        // null.
        if (CollectionUtils.isEmpty(userItems)) userItems = new ArrayList<>();
        for (int i = 0; i < userItems.size(); i++) {
            userItems.get(i).setEdit(editable);
        }
        // The only place where rebuilt lists reach the adapters; it runs even when the list itself
        // did not change.
        userAdapter.setNewData(userItems);
        if (CollectionUtils.isEmpty(authItems)) authItems = new ArrayList<>();

        for (int i = 0; i < authItems.size(); i++) {
            authItems.get(i).setEdit(editable);
        }
        authAdapter.setNewData(authItems);
    }

    /**
     * Applies a server record to the whole screen and moves the mode, buttons and selections to
     * match its authState, authType and userType.
     */
    public void bindQualification(QualBean qualBean) {
        if (qualBean == null || qualBean.authentication == null) return;
        // The bean is stored in QualManager before its item lists are queried below.
        QualManager.getInstance().setQualBean(qualBean);
        // A userType of 0 becomes 8; any other value, for example 3, is kept.
        this.userType = qualBean.authentication.userType == 0 ? 8 : qualBean.authentication.userType;
        // The item list is built from the fallback field set on the line above.
        userItems = QualManager.getInstance().getTypeList(this.userType);
        authItems = QualManager.getInstance().getGroupItems(qualBean.authentication.authType);
        currentAuthState = qualBean.authentication.authState;
        showQualMessages(qualBean);

        // State 0 opens the form editable with the submit button shown. Any other state locks the
        // form and shows the edit button only when expireStatusName is non-empty.
        if (qualBean.authentication.authState == 0) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText("上传资质");
            qualLayout.setVisibility(View.VISIBLE);
            editButton.setText(qualBean.expireStatusName);
            editButton.setVisibility(View.GONE);
            setEditable(true);
        } else {
            submitButton.setVisibility(View.GONE);
            submitButton.setText("更新资质");
            qualLayout.setVisibility(View.GONE);
            editButton.setText(qualBean.expireStatusName);
            editButton.setVisibility(TextUtils.isEmpty(qualBean.expireStatusName) ? View.GONE : View.VISIBLE);
            setEditable(false);


        }
        // Sets the status label for states 0, 1 or 5, 2, 3 and 6; any other state leaves the label
        // as it was.
        if (qualBean.authentication.authState == 0) {
            statusText.setText("未上传资质");
            statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
            statusText.setTextColor(Color.parseColor("#ffbd21"));
        } else if (qualBean.authentication.authState == 1 || qualBean.authentication.authState == 5) {

            statusText.setText("审核中");
            statusText.setBackgroundResource(R.drawable.icon_zz_state2_bg);
            statusText.setTextColor(Color.parseColor("#ffbd21"));
        } else if (qualBean.authentication.authState == 2) {

            statusText.setText("审核通过");
            statusText.setBackgroundResource(R.drawable.icon_zz_state3_bg);
            statusText.setTextColor(Color.parseColor("#3CBC2B"));
        } else if (qualBean.authentication.authState == 3) {

            statusText.setText("审核未通过");
            statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
            statusText.setTextColor(Color.parseColor("#FF3D3D"));
        } else if (qualBean.authentication.authState == 6) {

            statusText.setText("证照过期");
            statusText.setBackgroundResource(R.drawable.icon_zz_state4_bg);
            statusText.setTextColor(Color.parseColor("#FF3D3D"));
        }
        // If the check changes, the radio listener set in initData fires, reloads authItems for
        // this type and reapplies editable.
        if (qualBean.authentication.authType == 1) {
            ((RadioButton) findViewById(R.id.rb_apply_1)).setChecked(true);
        } else if (qualBean.authentication.authType == 2) {
            ((RadioButton) findViewById(R.id.rb_apply_2)).setChecked(true);
        }
        // The raw userType is used here, not the fallback above. The first tab with a matching
        // name is selected and the method returns; with no match the tabs stay unchanged.
        String ln = UserCache.getLevelName(qualBean.authentication.userType);
        for (int i = 0; i < tabData.size(); i++) {
            if (ln.equals(tabData.get(i).name)) {
                tabs.setCheck(i);
                return;
            }

        }
    }

    /**
     * Builds the lists, adapters and tab data before any view is looked up; initListeners then
     * attaches them.
     */
    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("上传资质");

        // These lists use the defaults (apply type 1, user type 8) until bindQualification
        // replaces them with server data.
        authItems = QualManager.getInstance().getGroupItems(applyType);
        authAdapter = new QualItemBasicAdapter(authItems);
        userItems = QualManager.getInstance().getTypeList(userType);
        userAdapter = new QualItemAdapter(userItems);
        tabData = new ArrayList<>();
        List<UserLevelBean> lv = UserCache.getUserLevels();
        // One tab per cached level, in cache order, so a tab index is also an index into tabData
        // in the tab listener.
        for (int i = 0; i < lv.size(); i++) {
            tabData.add(new XXTabBean(lv.get(i).level_name));
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qual_add;
    }

    /**
     * Looks up the views and attaches the adapters built in onInitBundle; tabData must already
     * exist at this point.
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
        tabs = (XXReTabsView) findViewById(R.id.qual_xx_tab);
        tabs.setTabData(tabData);

        userRecycler = (RecyclerView) findViewById(R.id.qual_user_re);
        // The qual_user_re list shows the apply-type group items through authAdapter.
        userRecycler.setAdapter(authAdapter);
        userRecycler.setLayoutManager(new LinearLayoutManager(this));

        itemRecycler = (RecyclerView) findViewById(R.id.qual_item_re);
        // itemRecycler shows the user items.
        itemRecycler.setAdapter(userAdapter);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so this list scrolls with its parent rather than on its own.
        itemRecycler.setNestedScrollingEnabled(false);
        setOnClickListeners(R.id.qual_btn_submit, R.id.qual_btn_edit);


    }

    /**
     * Starts the record request once the views exist, since bindQualification writes to them.
     */
    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadQualification();
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener reads args[0] as the selected tab index. Any exception, such as a wrong
        // type or an index out of range, is logged and ignored; userType keeps its old value if
        // updateUserType did not finish.
        tabs.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                try {
                    int check = (Integer) args[0];
                    updateUserType(tabData.get(check));
                    userItems = QualManager.getInstance().getTypeList(userType);
                    setEditable(editable);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        });
        // Radio changes go through onApplyTypeChanged, which also runs when bindQualification
        // checks a radio.
        applyGroup.setOnCheckedChangeListener((group, checkedId) -> onApplyTypeChanged(group, checkedId));
    }
}
