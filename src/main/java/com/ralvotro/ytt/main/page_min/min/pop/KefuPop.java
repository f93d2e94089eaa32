/*
 * A popup that shows the cached user's manager_user phone number, with a cancel button that
 * dismisses it and a confirm button that opens the dialer. Both the shown number and the dialed
 * number prefer mobile and fall back to telephone. When neither is set, a fixed text is displayed,
 * or an error toast appears on confirm. initData wires buttons that onInitFinished looks up, so
 * those views must be found first.
 */
package com.ralvotro.ytt.main.page_min.min.pop;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.update2.UserCache;

public class KefuPop extends BaseXPopup {
    private TextView phoneText, clearBtn, okBtn;
    private RelativeLayout layout;

    /**
     * Passes null and 0 to the base popup constructor and, being protected, can only be called
     * from this package or a subclass.
     */
    protected KefuPop() {
        super(null, 0);
    }


    @Override
    protected void initData() {
        super.initData();

        clearBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });

        okBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // Unlike onInitFinished, this lookup is not wrapped in try; a missing user or
                // manager_user shows the no-service message instead.
                if (UserCache.getUser() == null || UserCache.getUser().manager_user == null) {
                    ErrorToast.showErrorText("暂无专属客服");
                    return;
                }
                // Mobile wins when both are set; with mobile empty and telephone "123", the dialer
                // opens with tel:123.
                if (!TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)) {
                    Uri mUri = Uri.parse("tel:" + UserCache.getUser().manager_user.mobile);
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call, so no call permission is needed.
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setData(mUri);
                    getContext().startActivity(mIntent);

                } else {
                    if (!TextUtils.isEmpty(UserCache.getUser().manager_user.telephone)) {
                        Uri mUri = Uri.parse("tel:" + UserCache.getUser().manager_user.telephone);
                        Intent mIntent = new Intent(Intent.ACTION_DIAL);
                        mIntent.setData(mUri);
                        getContext().startActivity(mIntent);

                    } else
                        ErrorToast.showErrorText("暂无专属客服");
                }
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        layout = (RelativeLayout) findViewById(R.id.kefu_lyout);
        phoneText = (TextView) findViewById(R.id.kefu_phone);
        clearBtn = (TextView) findViewById(R.id.kefu_clear);
        okBtn = (TextView) findViewById(R.id.kefu_ok);
        setWidthRatio(layout, 0.75);

        // Any exception here, such as a null user or manager_user, reaches the catch and shows the
        // same no-number text as the case where both numbers are empty.
        try {
            if (!TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)) {
                phoneText.setText(UserCache.getUser().manager_user.mobile);
            }else if (!TextUtils.isEmpty(UserCache.getUser().manager_user.telephone)) {
                phoneText.setText(UserCache.getUser().manager_user.telephone);

            }else {
                phoneText.setText("暂无客服电话");
            }

        } catch (Exception e) {
            phoneText.setText("暂无客服电话");

        }

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_kefu;
    }
}
