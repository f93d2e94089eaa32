/*
 * A paged member list that requests pages through ApiRequests.getUserList with the current PostDiy
 * filter and renders them with ChooseUserAdapter. setPostDiy replaces the filter and reloads.
 * Results reach the list only when the response code is 200.
 */
package com.ralvotro.ytt.main_ywy.page_contxt.choose;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.ywy.YwyUserBean;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.http.model.PageResult2;

public class ChooseListView extends BaseLitsViewGroup {
    /**
     * This stays null until setPostDiy is called.
     */
    private PostDiy postDiy;
    
    public ChooseListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        List<YwyUserBean> emptyList = new ArrayList<>();
        return new ChooseUserAdapter(emptyList);
    }

    public void setPostDiy(PostDiy postDiy) {
        this.postDiy = postDiy;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        // With no filter, a blank one is created but nothing is requested this time. Only later
        // loads will fetch, and they use the empty filter.
        if(postDiy == null){
            postDiy = new PostDiy();
            return;
        }
        ApiRequests.getUserList(page, postDiy)
                .submit(new ResponseCallback<ResponseData<PageResult2<YwyUserBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult2<YwyUserBean>> data) {
                        if (data.getCode() == 200) {
                            // current_page and last_page from the response are passed along with
                            // the rows for paging. Any code other than 200 leaves the list
                            // unchanged.
                            setData2(data.getContent().data,
                                    data.getContent().current_page, data.getContent().last_page);
                        }
                    }

                    @Override
                    public void onError(ERR err) {

                    }
                });
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    public ChooseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
