/*
 * Connects LoginBindActivity to its layout. The constructor fills the two input fields and gives
 * each of four buttons a click listener that forwards to onViewClicked, keeping each button so
 * unbind can detach it. unbind clears the fields and listeners and works once; a second call
 * throws.
 */
package com.ralvotro.ytt.main.page_afront;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginBindActivity_ViewBinding implements Unbinder {
    private LoginBindActivity target;

    private View loginView;

    private View forgetPasswordView;

    private View registerView;

    private View closeView;

    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or of another type, naming the given
        // description in its error.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginBindActivity target = this.target;
        // target doubles as the bound marker, so clearing it first makes any repeat call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etAccount = null;
        target.etPsd = null;

        // Removing the listeners drops the references to target held by the anonymous listeners.
        loginView.setOnClickListener(null);
        loginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
