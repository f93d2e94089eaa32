/*
 * Screen that searches a list of records by keyword and, when a record is tapped, fetches that
 * record's batch files by serial number and shows them in InfoPop. initListeners looks up the
 * views and starts the first load with an empty keyword. initData then attaches the item, button
 * and keyboard listeners. initData dereferences views that initListeners looks up, so it relies on
 * the base class calling initListeners first. Search input flows through search into
 * InfoListView.setKeyWords, which reloads the list.
 */
package com.ralvotro.ytt.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.min_bean.InfoBean;
import com.ralvotro.ytt.bean.min_bean.InfoPopBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;

import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

/***
 * 资料
 */
public class InformationActivity extends BaseXActivity {


    private InfoListView infoListView;
    private EditText searchEdit;
    private ImageView searchButton;


    /***
     * 根据序列号查资料
     */
    private void loadBatch(String serial_number) {
        // showLoading is paired with hideLoading in handleFinish, so the loading view clears
        // whether the request succeeds or fails.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("serial_number", serial_number);
        HttpRequests.getWithParams(params, "https://www.shop.example/api/user/transaction/getBatch", new ContextResultCallback<ApiResponse<List<InfoPopBean>>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<List<InfoPopBean>>> response) {
                // An empty result shows an error toast instead of opening an empty popup.
                if (!CollectionUtils.isEmpty(response.body().content)) {
                    hideKeyboard(InformationActivity.this);
                    // The list is passed as the popup's first parameter, which InfoPop reads as
                    // params[0].
                    new InfoPop(InformationActivity.this, response.body().content).showPopup();
                } else {
                    ErrorToast.showErrorText("暂无资料可下载");
                }
            }

            @Override
            public void handleFinish() {
                // The loading view is hidden when the request finishes.
                hideLoading();
            }
        });
    }

    /***
     * 搜索
     */

    private void search() {
        String name = searchEdit.getText().toString().trim();
        hideKeyboard(this);
        // Input is trimmed first, so "  abc " searches "abc" and whitespace-only input reloads the
        // list with an empty keyword.
        if (!TextUtils.isEmpty(name)) {
            infoListView.setKeyWords(name);
        } else {
            infoListView.setKeyWords("");
        }
    }

    /**
     * Starts the screen from any context with no extras.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("商品资料");
    }

    @Override
    protected void initData() {
        super.initData();
        infoListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard(InformationActivity.this);
                // The position indexes the adapter's current data, so the tapped row's
                // serial_number is the one sent to loadBatch.
                InfoBean item = (InfoBean) infoListView.getAdapter().getData().get(position);
                loadBatch(item.serial_number);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor action to its default handling as well.
                return false;
            }
        });


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchEdit = findViewById(R.id.info_search_edt);
        searchButton = findViewById(R.id.info_search_img);

        infoListView = findViewById(R.id.info_list_view);
        // Calling setKeyWords here triggers the first load, with an empty keyword.
        infoListView.setKeyWords("");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_information;
    }
}
