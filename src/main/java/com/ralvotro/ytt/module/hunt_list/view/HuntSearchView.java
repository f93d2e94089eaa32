/*
 * A search bar with a back button, a text field and a search button, which all report to the
 * parent listener through numbered events: 100 to run a search, 101 with the trimmed text after
 * each edit, and 102 to go back. The caller reads the query with getEdt or the hint with getHint.
 * setQueeBean stores a keyword bean and shows its keyword as the field's hint.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main.page_home.home.view.search_quee.SearchKeyword;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class HuntSearchView extends BaseXViewGroup {
    public HuntSearchView(Context context) {
        super(context);
    }

    public HuntSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_search;
    }

    private LinearLayout backButton;
    private EditText inputEdit;
    private TextView searchButton;

    /**
     * Stored as given even when its keyword is empty; only the hint update depends on it.
     */
    private SearchKeyword queeBean;

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_btn_back);
        inputEdit = findViewById(R.id.et_hunt_in);
        searchButton = findViewById(R.id.tv_btn_hunt);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Event 100 carries no text; the listener is expected to read it through getEdt or
                // getHint.
                getListener().onEvent(100);
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if ((i == EditorInfo.IME_ACTION_SEARCH)) {
                    getListener().onEvent(100);
                    return true;
                }
                return false;
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including text set through setEdt, and sends the
                // trimmed text as event 101.
                String itemEdt = editable.toString().trim();
                getListener().onEvent(101, itemEdt);
            }
        });
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                getListener().onEvent(102);
            }
        });
    }

    // 请求焦点
    public void focusInput() {
        inputEdit.requestFocus();
    }

    public String getEdt() {
        return inputEdit.getText().toString().trim();
    }

    public String getHint() {
        // The hint is set by setQueeBean and returned trimmed.
        return inputEdit.getHint().toString().trim();
    }

    public void setEdt(String itemEdt) {
        inputEdit.setText(itemEdt);
        // Moves the cursor to the end of the new text; the text change itself also sends event 101
        // through the text watcher.
        inputEdit.setSelection(inputEdit.length());
    }

    public SearchKeyword getQueeBean() {
        return queeBean;
    }

    public void setQueeBean(SearchKeyword queeBean) {
        this.queeBean = queeBean;

        // A null bean or empty keyword leaves the previous hint in place.
        if (queeBean != null && !TextUtils.isEmpty(queeBean.keyword)) {
            this.inputEdit.setHint(queeBean.keyword);
        }
    }
}
