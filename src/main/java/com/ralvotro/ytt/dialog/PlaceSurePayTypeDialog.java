/*
 * Lets the user pick one payment method from up to four options the caller allows.
 * onParamsReceived stores the allowed type codes. onInitFinished looks up the views, hides every
 * option and its divider, and then shows only those whose code is in the list. initData wires each
 * option to report its code through the view-change listener and close, while the bottom button
 * closes without reporting. payTypes must therefore arrive before onInitFinished, and the views
 * must exist before initData.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;
import android.widget.TextView;

import app.update2.UserCache;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.List;

public class PlaceSurePayTypeDialog extends BaseXPopup {
    /**
     * Passes null and 0 to the base popup, and the allowed types arrive later through
     * onParamsReceived.
     */
    protected PlaceSurePayTypeDialog() {
        super(null, 0);
    }

    private TextView zqView;
    private TextView zxView;
    private TextView hdView;
    private TextView zzView;
    private TextView buttonView;


    @Override
    public void onParamsReceived(Object... objects) {
        super.onParamsReceived(objects);
        // The first argument must be a List, and contains checks it against boxed int codes, so
        // its elements must be Integer values to match.
        payTypes = (List<Integer>) objects[0];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each option reports a fixed code: this one 1, then 0, 3 and 4, matching the codes
        // checked in onInitFinished. getViewChangeListener() must return a listener, since it is
        // called without a null check.
        zxView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        getViewChangeListener().onEvent(1);
                        dismissPopup();
                    }
                }
        );

        zzView.setOnClickListener(new DebouncedClickListener() {
                                      @Override
                                      protected void onDebouncedClick(View v) {
                                          getViewChangeListener().onEvent(0);
                                          dismissPopup();
                                      }
                                  }
        );

        hdView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        getViewChangeListener().onEvent(3);
                        dismissPopup();
                    }
                }
        );

        zqView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        getViewChangeListener().onEvent(4);
                        dismissPopup();
                    }
                }
        );
        buttonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        zqView = findViewById(R.id.tv_type_zq);
        zxView = findViewById(R.id.tv_type_zx);
        zzView = findViewById(R.id.tv_type_zz);
        hdView = findViewById(R.id.tv_type_hd);
        buttonView = findViewById(R.id.tv_bnt);
        // Everything starts hidden, so only the allowed options appear, and none appear when
        // payTypes is empty.
        zzView.setVisibility(View.GONE);
        zxView.setVisibility(View.GONE);
        hdView.setVisibility(View.GONE);
        zqView.setVisibility(View.GONE);
        findViewById(R.id.tv_type_zz_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zx_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_hd_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zq_line).setVisibility(View.GONE);

        // Code 0 must be in payTypes and the cached username must pass both equality checks;
        // UserCache.getUser() and its user_info must be non-null here.
        if (payTypes.contains(0) && !UserCache.getUser().user_info.username.equals("") && !UserCache.getUser().user_info.username.equals("")) {
            zzView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(1)) {
            zxView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(3)) {
            hdView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_hd_line).setVisibility(View.VISIBLE);
        }
        if (payTypes.contains(4)) {
            zqView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Allowed payment codes set by onParamsReceived and read only in onInitFinished.
     */
    private List<Integer> payTypes;
}
