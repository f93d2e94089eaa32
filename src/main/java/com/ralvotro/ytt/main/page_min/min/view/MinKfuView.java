/*
 * A panel with two contact actions based on the cached user's manager_user. One action dials its
 * mobile number, and the other opens KfuEwmPop with its qr_code image. Each action shows an error
 * toast when its value is empty. setListeners wires views that bindViews looks up, so they must be
 * bound first.
 */
package com.ralvotro.ytt.main.page_min.min.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.update2.UserCache;

public class MinKfuView extends BaseXViewGroup {
    private TextView telText, ewmText, phoneText, nameText;

    @Override
    public void bindViews() {
        super.bindViews();

        telText = findViewById(R.id.min_kf_tel);
        ewmText = findViewById(R.id.min_kf_ewm);
        phoneText = findViewById(R.id.min_kf_phone);
        nameText = findViewById(R.id.min_kf_name);

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        telText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // Only mobile is used here, so with mobile empty the toast shows even when
                // telephone is set, unlike the popups that fall back to telephone.
                if (UserCache.getUser().manager_user == null || TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)){
                    ErrorToast.showErrorText("暂无专属客服");

                    return;
                }
                Uri mUri = Uri.parse("tel:" + UserCache.getUser().manager_user.mobile);
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                mIntent.setData(mUri);
                getContext().startActivity(mIntent);


            }
        });

        ewmText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // An empty or null qr_code shows the no-WeChat toast and no popup is opened.
                if (TextUtils.isEmpty(UserCache.getUser().manager_user.qr_code)){

                    ErrorToast.showErrorText("暂无微信");
                    return;
                }

                // The qr_code string becomes params[0] of KfuEwmPop, which loads it as the image
                // and saves from it on long press.
                new KfuEwmPop(getContext(), UserCache.getUser().manager_user.qr_code).showPopup();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }

    public MinKfuView(Context context) {
        super(context);
    }

    public MinKfuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
