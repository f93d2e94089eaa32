/*
 * Paged list of LoanInfo records from getCustomerQualifications, filtered by the FormData the
 * activity supplies. setFormData triggers the inherited onRefresh and setFormDataAndRefresh
 * triggers reload. Each of them leads to loadPage, which submits formData with the page number.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.help_qual;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.ErrorToast;

import loan.LoanAdapter;
import loan.LoanInfo;
import loan.FormData;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;
import app.http.model.PageResult2;

public class DaikeListView extends BaseLitsViewGroup {
    public DaikeListView(Context context) {
        super(context);
    }

    @Override

    protected BaseQuickAdapter createAdapter() {
        return new LoanAdapter(new ArrayList<>());
    }

    private FormData formData;
    /**
     * Keeps a reference to the caller's FormData, not a copy, so later edits by the activity are
     * seen on the next load.
     */
    public void setFormData(FormData data) {
        formData = data;
        onRefresh();
    }
    public void setFormDataAndRefresh(FormData data) {
        formData = data;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        // formData is passed as is, so one of the setters must run before any page loads.
        ApiRequests.getCustomerQualifications(formData , page).submit(new ResponseCallback<ResponseData<PageResult2<LoanInfo>>>() {
            @Override
            public void handleError(ERR error) {
                stopRefreshing();
            }

            @Override
            public void handleSuccess(ResponseData<PageResult2<LoanInfo>> data) {
                // The refresh indicator stops before the code is checked, so it ends on both the
                // 200 path and the error-message path.
                stopRefreshing();
                // Only code 200 passes data to setData2. Any other code leaves the list untouched
                // and shows the server's message.
                if (data.getCode() == 200) {
                    setData2(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    ErrorToast.showErrorText(data.getMessage());
                }
            }
        });
    }

    public DaikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DaikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
