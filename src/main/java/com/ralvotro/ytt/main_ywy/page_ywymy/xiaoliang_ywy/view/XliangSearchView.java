/*
 * Search bar for the sales statistics screen, made of a keyword field, a time range view and a
 * confirm button. A debounced tap on the button and the keyboard's search action both call
 * submitSearch. submitSearch builds a new PostSearchBean from the trimmed keyword and the time
 * view's start and end strings, then sends it to the registered listener with event code 100.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_view.TimeYwyStateView;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.ralvotro.ytt.tools.KeyboardUtils;

import logging.Logger;

public class XliangSearchView extends BaseXViewGroup {
    private TimeYwyStateView timeView;
    private EditText keywordEdit;
    private TextView okButton;
    /**
     * Replaced by a new bean on every submit, so each listener call receives its own object.
     */
    private PostSearchBean searchBean;
    public XliangSearchView(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        super.initViews();
        this.timeView = findViewById(R.id.time_ywy_view);
        this.keywordEdit = findViewById(R.id.xl_edt);
        this.okButton = findViewById(R.id.xl_ok);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The debounced listener keeps rapid repeated taps from firing several searches.
        this.okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });

        this.keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action submits. Returning false leaves the action unconsumed, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
    }

    private void submitSearch() {
       try {
           // The keyboard is hidden before the bean is built.
           KeyboardUtils.hideKeyboard(keywordEdit);
           this.searchBean = new PostSearchBean();
           // Both branches give the trimmed text: "  tea " becomes "tea", and "   " becomes "".
           String edtString = TextUtils.isEmpty(keywordEdit.getText().toString().trim())? "" : keywordEdit.getText().toString().trim();
           this.searchBean.edt_string = edtString;
           this.searchBean.start_time = timeView.getSTimeString();
           this.searchBean.end_time = timeView.getETimeString();
           // Sends code 100 with the bean as params[0], which XliangActivity reads. Any exception
           // in this block, including one from the listener, is only logged, so the search then
           // has no visible effect.
           getListener().onEvent(100, this.searchBean);
       }catch (Exception e){
           Logger.log(e);
       }
    }




    public XliangSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public XliangSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_xl_search;
    }
}
