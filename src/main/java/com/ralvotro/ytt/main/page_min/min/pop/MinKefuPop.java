/*
 * A contact popup with three actions. It can dial the dedicated service contact from the cached
 * user's manager_user, dial the ywy contact fetched from the server, or open a customer service
 * chat through CommonUtils. onInitFinished finds the views, fills in the service name and starts
 * ywy as an empty YwyBean. initListeners starts the salesman request, and initData wires the close
 * and action buttons to the views found earlier. ywy is replaced only when the request returns
 * content, so a tap on the ywy button before then reads the empty bean.
 */
package com.ralvotro.ytt.main.page_min.min.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.min_bean.YwyBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.update2.UserCache;

public class MinKefuPop extends BaseXPopup {
    private ImageView closeIcon;

    /**
     * Holds the ywy contact: an empty bean until loadSalesman succeeds with content, and left as
     * is if a response has none.
     */
    private YwyBean ywy;

    private TextView kefuNameText, ywyNameText;

    private TextView kefuOkBtn, ywyOkBtn, qwOkBtn;


    public MinKefuPop(Context context) {
        super(context, 1);
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        // The request is asynchronous, so the ywy name text and ywy stay at their defaults until
        // onSuccess runs.
        loadSalesman();
    }

    @Override
    protected void initData() {
        super.initData();

        closeIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });

        kefuOkBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (UserCache.getUser().manager_user == null) {
                    ErrorToast.showErrorText("暂无专属客服");
                    return;
                }
                // Follows the same order as the displayed contact: mobile first, then telephone,
                // and otherwise the no-service toast.
                if (!TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)) {
                    callPhone(UserCache.getUser().manager_user.mobile);

                } else {
                    if (!TextUtils.isEmpty(UserCache.getUser().manager_user.telephone)) {
                        callPhone(UserCache.getUser().manager_user.telephone);


                    } else
                        ErrorToast.showErrorText("暂无专属客服");

                }
            }
        });

        ywyOkBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // TextUtils.isEmpty treats null and "" alike, so a missing mobile falls through to
                // telephone, and a missing telephone to the no-ywy toast.
                if (!TextUtils.isEmpty(ywy.mobile)) {
                    callPhone(ywy.mobile);

                } else {
                    if (!TextUtils.isEmpty(ywy.telephone)) {
                        callPhone(ywy.telephone);

                    } else
                        ErrorToast.showErrorText("暂无专属业务员");

                }

            }
        });

        qwOkBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CommonUtils.openCustomerServiceChat(activity);
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        // Starts with an empty bean so the ywy button handler has an object to read before the
        // salesman request completes.
        ywy = new YwyBean();

        kefuNameText = (TextView) findViewById(R.id.pop_min_zskf);
        kefuOkBtn = (TextView) findViewById(R.id.pop_min_zskf_ok);
        ywyNameText = (TextView) findViewById(R.id.pop_min_zsywy);
        ywyOkBtn = (TextView) findViewById(R.id.pop_min_zsywy_ok);
        qwOkBtn = (TextView) findViewById(R.id.pop_min_qw_ok);
        closeIcon = (ImageView) findViewById(R.id.pop_min_zskf_chacha);

        try {
            // Kept in a try so that a null user or manager_user leaves the layout's own text; an
            // empty username shows the placeholder text instead.
            kefuNameText.setText(TextUtils.isEmpty(UserCache.getUser().manager_user.username) ? "暂无" : UserCache.getUser().manager_user.username);
        } catch (Exception e) {
            // no manager info available; keep the default text
        }

    }

    private void loadSalesman() {

        // A GET to the salesman endpoint with a context-bound callback; only onSuccess acts, and
        // onFinish does nothing.
        HttpRequests.getJson("https://shop.example/api/user/info/salesman", new ContextResultCallback<ApiResponse<YwyBean>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<YwyBean>> response) {


                // Without content, ywy keeps its previous value.
                if (response.body().content == null)
                    return;
                ywy = response.body().content;

                // Content was checked above, so it is non-null whenever control reaches here.
                if (response.body().content != null) {
                    ywyNameText.setText(TextUtils.isEmpty(ywy.username) ? "暂无" : ywy.username);

                }


            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Shared by both dial buttons; the number is put after tel: as given, and ACTION_DIAL opens
     * the dialer without placing the call.
     */
    private void callPhone(String phone) {
        Uri mUri = Uri.parse("tel:" + phone);
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        mIntent.setData(mUri);
        getContext().startActivity(mIntent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_min_kefu;
    }
}
