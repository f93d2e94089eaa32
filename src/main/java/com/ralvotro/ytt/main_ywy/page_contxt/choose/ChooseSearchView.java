/*
 * Search bar for the member list. The keyword text and the region chosen in AddressYwyStateView
 * are packed into a new PostDiy and sent to the listener with event code 100. A search is
 * submitted from the confirm view or from the keyboard's search action. Region ids are kept in
 * selectedIds whenever the address view reports a change.
 */
package com.ralvotro.ytt.main_ywy.page_contxt.choose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.main_ywy.page_view.AddressYwyStateView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import com.ralvotro.ytt.tools.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSearchView extends BaseXViewGroup {
    private TextView okView;
    private EditText editText;
    private AddressYwyStateView addressView;


    /**
     * The list starts empty, so a search before any region is picked sends an empty cties list and
     * no ctieString.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    public ChooseSearchView(Context context) {
        super(context);
    }

    private void submitSearch() {
        PostDiy data = new PostDiy();
        KeyboardUtils.hideKeyboard(editText);
        String key = "";
        // If reading the text throws, the keyword stays "" and the search still goes through.
        try{
            key = editText.getText().toString().trim();
        }catch (Exception e){

        }
        data.keyWords = key;

        data.cties = selectedIds;
        if(!CollectionUtils.isEmpty(selectedIds)){
            // A non-empty selection is expected to hold at least three ids, and they are joined
            // with single spaces. For example, [11, 1101, 110101] gives "11 1101 110101".
            String ctiesString = selectedIds.get(0) + " " + selectedIds.get(1)
                    + " " + selectedIds.get(2);
            data.ctieString = ctiesString;
        }

        // Event code 100 is sent, and the receiver reads the PostDiy from args[0].
        getListener().onEvent(100, data);
    }

    @Override
    public void initViews() {
        super.initViews();
        okView = findViewById(R.id.choose_ok);
        editText = findViewById(R.id.choose_edt);
        addressView = findViewById(R.id.address_ywy_view);
        CommonUtils.refocusView(editText);
        editText.setSelection(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        okView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returning false lets the platform continue its default handling of the action,
                // even after a search has been submitted.
                return false;
            }
        });

        addressView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int what, Object... args) {
                // 当用户切换区域时，保存选中的区域ID
                selectedIds = (List<Integer>) args[0];
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_choose_search;
    }

    public ChooseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
