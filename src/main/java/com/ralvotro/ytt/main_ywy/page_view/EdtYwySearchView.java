/*
 * Provides a search box with a confirm button. Both the button and the keyboard's search action
 * lead to one submit path that closes the keyboard and sends the trimmed text to the listener as
 * event 100. Callers can set the hint or prefill the text, and they can reach the edit field
 * directly.
 */
package com.ralvotro.ytt.main_ywy.page_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.LastInputEditText;

import razerdp.util.KeyboardUtils;

public class EdtYwySearchView extends BaseXViewGroup {

    private LastInputEditText edtView;
    private TextView btnOk;

    public EdtYwySearchView(Context context) {
        super(context);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_edt_search;
    }

    //回调最终的结果
    private void submitSearch() {
        KeyboardUtils.close(edtView);
        // Starts as an empty string so the listener always receives a String; if reading the text
        // throws, "" is sent.
        String sText = "";
        try {
            sText = edtView.getText().toString().trim();
        } catch (Exception e) {

        }
        // The event fires even when the text is empty, so empty-query handling is left to the
        // listener.
        getListener().onEvent(100, sText);
    }

    public LastInputEditText getEdtView() {
        return edtView;
    }

    @Override
    public void initView() {
        super.initView();
        edtView = (LastInputEditText) findViewById(R.id.yws_edt);
        btnOk = (TextView) findViewById(R.id.yws_ok);

        //光标后置
        CommonUtils.refocusView(edtView);
        edtView.setSelection(0);

    }

    @Override
    public void initListener() {
        super.initListener();
        btnOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        edtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action submits. Returning false leaves the event unconsumed,
                // so the editor's default handling for the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();

                }
                return false;
            }
        });
    }


    public void setHint(String sHint) {
        edtView.setHint(sHint);
    }

    /**
     * Only replaces the text; no event is sent until the user submits.
     */
    public void setKey(String text) {
        edtView.setText(text);
    }
}
