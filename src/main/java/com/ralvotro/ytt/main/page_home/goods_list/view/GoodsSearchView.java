/*
 * Search bar that reads a keyword from an edit field and reports it to the parent listener as
 * event 100. A debounced tap on the search button and the keyboard's search action both lead to
 * submitSearch, which hides the keyboard first. The field and button are looked up in initView, so
 * setHint and setKey only work after it has run.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.KeyboardUtils;

public class GoodsSearchView extends BaseXViewGroup {

    private EditText searchEdit;
    private TextView searchButton;

    public GoodsSearchView(Context context) {
        super(context);
    }

    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_search;
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit=findViewById(R.id.cop_sear_edt);
        searchButton=findViewById(R.id.cop_sear_ok);

        CommonUtils.refocusView(searchEdit);
        searchEdit.setSelection(0);

    }

    @Override
    public void initListener() {
        super.initListener();
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }

                // Returning false leaves the editor action unconsumed, so the editor's default
                // handling still runs after the search is submitted.
                return false;
            }
        });
    }

    private void submitSearch(){
        KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
        // If reading the text fails, the key stays an empty string, so the listener always
        // receives a string. A blank or whitespace-only entry is also sent, as an empty key.
        String key = "";
        try {
            key= searchEdit.getText().toString().trim();
        }catch (Exception ignored){}
        getListener().onEvent(100,key);
    }


    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    /**
     * Any exception thrown by setText is swallowed and the field stays as it was.
     */
    public void setKey(String keyWord) {
        try {
            searchEdit.setText(keyWord);
        }catch (Exception ignored){}
    }


}
