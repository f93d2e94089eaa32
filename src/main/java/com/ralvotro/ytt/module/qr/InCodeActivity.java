/*
 * Lets the user type a barcode by hand for CaptureActivity, which starts it with request 14. Back
 * returns result 18. Confirm trims the input, rejects empty text or any length other than 8 or 13
 * with a toast, and otherwise returns result 19 with the code under "code".
 */
package com.ralvotro.ytt.module.qr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.tools.EditTextClearHelper;

import toast.ToastUtil;

/**
 * 手动输入编码窗口
 */
public class InCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeInput;

    private void initViews()
    {
        View btnBack = findViewById(R.id.tv_btn_back);
        btnBack.setOnClickListener(this);
        View sure = findViewById(R.id.tv_btn_sure);
        sure.setOnClickListener(this);

        codeInput = findViewById(R.id.et_code);
        View ivClear = findViewById(R.id.iv_btn_clear);
        // EditTextClearHelper ties the clear icon to the input field.
        EditTextClearHelper.bindClearButton(codeInput, ivClear);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.C7).transparentStatusBar().statusBarDarkFont(false).init();

        setContentView(R.layout.activity_in_code);
        initViews();
    }

    @Override
    public void onClick(View v) {

        int itemId = v.getId();

        if (itemId == R.id.tv_btn_back) {
            setResult(18);
            finish();
        } else if (itemId == R.id.tv_btn_sure) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(InCodeActivity.this, "");
                return;
            } else {
                // Only the length is checked, not the characters: "12345678" (8) and a
                // 13-character string pass, while "1234567" (7) is rejected.
                if (code.length() != 8 && code.length() != 13) {
                    ToastUtil.showToast(InCodeActivity.this, "");
                    return;
                }
            }

            Intent intent = new Intent();
            intent.putExtra("code", code);
            // Result 19 and the "code" key are exactly what CaptureActivity.onActivityResult
            // reads.
            setResult(19, intent);
            finish();
        }
    }
}
