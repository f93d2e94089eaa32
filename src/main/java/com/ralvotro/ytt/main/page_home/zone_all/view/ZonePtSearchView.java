/*
 * A search box with a button. Tapping the button or pressing the keyboard's search action hides
 * the keyboard and sends the trimmed text to the listener as event 100. bindListeners uses the
 * views found in initViews, so it depends on initViews having run first. setSearchString fills the
 * box from outside without starting a search.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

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

public class ZonePtSearchView extends BaseXViewGroup {

    private TextView searchButton;
    private EditText searchEdit;

    public ZonePtSearchView(Context context) {
        super(context);
    }

    public ZonePtSearchView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZonePtSearchView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search_pt;
    }

    @Override
    public void initViews() {
        super.initViews();
        searchEdit = (EditText) findViewById(R.id.view_pzos_edt);
        searchButton = (TextView) findViewById(R.id.view_pzos_ok);

        // Gives the box focus and puts the cursor at the start of its text.
        CommonUtils.refocusView(searchEdit);
        searchEdit.setSelection(0);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action submits. Returning false reports the action as not
                // handled, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
    }

    private void submitSearch() {
        KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
        // If reading the text throws, the key stays an empty string, so the listener always gets a
        // String. For example, "  shoes " is sent as "shoes".
        String key = "";
        try {
            key = searchEdit.getText().toString().trim();
        } catch (Exception e) {
        }
        getListener().onEvent(100, key);
    }


    /**
     * searchEdit is assigned in initViews, so this must be called after the views are set up.
     */
    public void setSearchString(String str) {
        searchEdit.setText(str);
    }
}
