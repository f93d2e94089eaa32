/*
 * Settings screen that shows the cached user's name, industry, contact fields, invitation code and
 * app version, and sends taps on its rows to other screens. initListeners binds every view, fills
 * the views from UserCache, starts a version check and registers the click ids that onClick
 * switches on. initData then adds a long press to the version row, which relies on initListeners
 * having set that field first. Contact edits are written back in onStop through saveContactInfo,
 * which posts only changed values and copies them into the cached user once the server accepts
 * them.
 */
package com.ralvotro.ytt.main.page_min.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.main.page_afront.ForgetActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main.page_afront.replace.Replace1Activity;
import com.ralvotro.ytt.main.page_home.xiaoqi_list.XiaoqiListActivity;
import com.ralvotro.ytt.main.page_min.address.AddressShowActivity;
import com.ralvotro.ytt.main.page_min.bind_wx.BindingWxActivity;
import com.ralvotro.ytt.main.page_min.clear_user.ClearXUserActivity;
import com.ralvotro.ytt.main.page_min.msg_user.UserMsgListActivity;
import com.ralvotro.ytt.main.page_min.news.NewsActivity;
import com.ralvotro.ytt.tools.AppInfoUtil;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.ui.activits.DiaLogActivtiy;
import com.ralvotro.ytt.web.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.update2.UserCache;
import app.update2.VersionChecker;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import toast.ToastUtil;

/**
 * 设置界面
 */
public class SetActivity extends BaseXActivity {

    private TextView copyInvitationButton;
    private TextView invitationCodeView;
    private LinearLayout invitationLayout;
    private TextView userNameView;
    private TextView industryView;
    private EditText emailEdit;
    private EditText qqEdit;
    private EditText contactNumberEdit;

    private TextView versionView;//版本号
    private TextView versionStatusView;//版本更新提示
    private LinearLayout versionLayout;

    /**
     * Starts the screen with an intent that carries no extras, so everything shown comes from
     * UserCache.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    /*
     * 保存用户联系方式：与本地缓存不同时更新缓存并提交到服务器
     * */
    public void saveContactInfo() {
        // Without a logged-in user there is no cached record to compare against, so nothing is
        // saved.
        if(!UserCache.isLoggedIn())return;
        XUserBean userBean = UserCache.getUser();
        // A field whose trimmed text equals its own label counts as empty: "  QQ " in the QQ field
        // becomes "", while " 12345 " becomes "12345".
        String email =(emailEdit.getText().toString().trim().equals("邮箱")) ? "":  emailEdit.getText().toString().trim();
        String qq = (qqEdit.getText().toString().trim().equals("QQ")) ? "":  qqEdit.getText().toString().trim();
        String contactNumber =(contactNumberEdit.getText().toString().trim().equals("联系方式")) ? "":  contactNumberEdit.getText().toString().trim();
        // The request is sent only when at least one of the three values differs from the cached
        // user, so leaving the page unchanged makes no network call.
        if (!email.equals(userBean.contact_info.email) || !qq.equals(userBean.contact_info.qq) ||
                !contactNumber.equals(userBean.contact_info.contact_number)) {
            // If any of the three cached values is null, String.equals returns false for it, so
            // this block runs and the upload is sent even when all three fields are empty.
            Map<String, String> map = new HashMap<>();
            // All three values are sent on every upload, including the unchanged and empty ones.
            map.put("contactNumber", contactNumber);
            map.put("email", email);
            map.put("qq", qq);
            String url = "https://www.mall.example/api/user/info/updateContact";
            //上传联系方式
            HttpRequests.postWithParams(map, url, new ContextResultCallback<ApiResponse<AssetsBean>>(
                    this) {
                // The cache takes the new values once the server has them, so an upload that does
                // not go through is sent again the next time the page stops.
                @Override
                public void onSuccess(Response<ApiResponse<AssetsBean>> response) {
                    // userBean is the object read before the request, so these writes and saveUser
                    // persist the values captured when the page stopped, not anything typed
                    // afterwards.
                    userBean.contact_info.contact_number = contactNumber;
                    userBean.contact_info.email = email;
                    userBean.contact_info.qq = qq;
                    UserCache.saveUser(userBean);
                }
            });
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // super.onClick runs first, so the base activity sees every click before this switch does.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_wx_lyout: {   //绑定微信
                BindingWxActivity.start(this, 0);
            }
            break;
            case R.id.set_shdz_lyout: { //收货地址
                AddressShowActivity.start(this);
            }
            break;
            case R.id.set_phone_lyout: {    //跟换手机号
                Replace1Activity.start(this);
            }
            break;
            // Logging out here only opens the login screen with type 1; nothing in this method
            // clears the cache.
            case R.id.set_out: { // 退出登录
                LoginActivity.startWithType(this, 1);
            }
            break;
            case R.id.set_pass_lyout: { // 修改密码
                ForgetActivity.start(this);
            }
            break;
            case R.id.set_xx_lyout: {    //新鲜事需
                NewsActivity.start(this);
            }
            break;
            case R.id.set_bbh_lyout: {    //检查版本
                // Asks again on tap rather than reusing the earlier check. A newer version only
                // opens DiaLogActivtiy, while no update or a failure only shows a toast.
                VersionChecker.getInstance().checkVersion(2, new VersionChecker.VersionCallback() {
                    @Override
                    public void onResult(VersionChecker.UpdateResult result) {
                        if (!result.hasNewVersion) {
                            ToastUtil.show(SetActivity.this, "已经是最新版本，无需更新");
                            return;
                        }

                        DiaLogActivtiy.start(SetActivity.this);

                    }

                    @Override
                    public void onFail(String errorMessage) {
                        ToastUtil.show(SetActivity.this, errorMessage);
                    }
                });



            }
            break;
            case R.id.set_tjm_fz: {    //复制推荐码
                // The code is read from the cache at tap time; the row holding this button is made
                // visible only when that code is non-empty.
                CommonUtils.copyToClipboard(this, UserCache.getUser().contact_info.invitation_code);
                ToastUtil.show(this, "复制成功");
            }
            break;
            case R.id.set_qindan_lyout: {    //信息清单
                UserMsgListActivity.start(this);
            }
            break;
            case R.id.set_sanfang_lyout: {   //三方共享
                String url = "https://appweb.mall.example/#/Sharing";
                CommonWebActivity.start(SetActivity.this, url);
            }
            break;
            case R.id.ll_clear: {   //清除用户
                ClearXUserActivity.start(SetActivity.this);
            }
            break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, so contact changes are uploaded each time the screen stops,
        // whether the user leaves it or the app goes to the background.
        saveContactInfo();
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("设置");
    }

    @Override
    protected void initData() {
        super.initData();

        // A long press on the version row opens XiaoqiListActivity. versionLayout is assigned in
        // initListeners, so that method has to run before this one or this line throws a
        // NullPointerException.
        versionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                XiaoqiListActivity.start(SetActivity.this);
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The views are looked up here because the code below fills them at once and initData
        // later uses versionLayout.
        versionLayout = findViewById(R.id.set_bbh_lyout);
        invitationLayout = findViewById(R.id.set_tjm_lyout);
        copyInvitationButton = findViewById(R.id.set_tjm_fz);
        invitationCodeView = findViewById(R.id.set_tjm);
        versionStatusView = findViewById(R.id.set_bbh_right);
        versionView = findViewById(R.id.set_bbh);
        userNameView = findViewById(R.id.set_name);
        emailEdit = findViewById(R.id.set_yx);
        qqEdit = findViewById(R.id.set_qq);
        contactNumberEdit = findViewById(R.id.set_lxfs);
        industryView = findViewById(R.id.set_hy);

        XUserBean user = UserCache.getUser();
        userNameView.setText(user.user_info.username);
        // Types 1 to 4 each get a fixed industry label; any other value, including 0, shows 未知.
        switch (user.user_info.type) {
            case 1:
                industryView.setText("药店");
                break;
            case 2:
                industryView.setText("诊所");
                break;
            case 3:
                industryView.setText("连锁公司");
                break;
            case 4:
                industryView.setText("商业公司");
                break;
            default:
                industryView.setText("未知");
                break;
        }

        // Empty or null cached values are skipped, leaving the field with whatever text the layout
        // gave it.
        if (!TextUtils.isEmpty(user.contact_info.email)) {
            emailEdit.setText(user.contact_info.email);
        }

        if (!TextUtils.isEmpty(user.contact_info.qq)) {
            qqEdit.setText(user.contact_info.qq);
        }

        if (!TextUtils.isEmpty(user.contact_info.contact_number)) {
            contactNumberEdit.setText(user.contact_info.contact_number);
        }

        // The invitation row is made visible only when a code exists; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(UserCache.getUser().contact_info.invitation_code)) {
            invitationLayout.setVisibility(View.VISIBLE);
            invitationCodeView.setText(UserCache.getUser().contact_info.invitation_code);
        }

        // The installed version name gets a "v" prefix, so a name of 1.2.0 is shown as v1.2.0.
        versionView.setText("v" + AppInfoUtil.getVersionName(this));

        // Here the result only sets the status text beside the version; the update dialog is
        // opened only from the click handler.
        VersionChecker.getInstance().checkVersion(2, new VersionChecker.VersionCallback() {
            @Override
            public void onResult(VersionChecker.UpdateResult result) {
                if (result.hasNewVersion) {
                    versionStatusView.setText("发现新版本");
                } else {
                    versionStatusView.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String errorMessage) {
                ErrorToast.showErrorText(errorMessage);
            }
        });

        // These eleven ids match the eleven cases in onClick one for one, so a new row needs an
        // entry in both places.
        setOnClickListeners(R.id.set_wx_lyout, R.id.set_shdz_lyout, R.id.set_phone_lyout,
                R.id.set_out, R.id.set_pass_lyout, R.id.set_xx_lyout, R.id.set_bbh_lyout, R.id.set_tjm_fz,
                R.id.set_qindan_lyout, R.id.set_sanfang_lyout, R.id.ll_clear);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set;
    }
}
