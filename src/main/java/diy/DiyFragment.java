/*
 * Shows one DIY special district described by the PostDiy passed in the fragment's arguments.
 * initArgs restores that PostDiy, bindViews finds the search, image and list views, and loadData
 * then starts the sub-district request and hands the list this fragment together with the same
 * PostDiy. Search-view events reach onEvent, which writes the keyword or the chosen sub-district
 * id into that PostDiy and asks the list to reload. loadData uses postDiy and the views, so it
 * depends on initArgs and bindViews having run first.
 */
package diy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.DiySearchItem;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.diy_room.view.DiyImageView;
import com.ralvotro.ytt.main.page_home.diy_room.view.DiyListView;
import com.ralvotro.ytt.main.page_home.diy_room.view.DiySearchView;
import com.ralvotro.ytt.tools.EventListener;

import java.util.List;

import app.api.ApiRequests;
import app.http.model.ApiPage;
import callback.ResponseCallback;

/**
 * DIY special district: search box with the district's sub-districts, header image and the goods
 * list. Keywords (event 100) and a chosen sub-district (event 101) reload the list.
 */
public class DiyFragment extends BaseFragment implements EventListener {
    private DiySearchView searchView;
    private DiyImageView imageView;
    private DiyListView listView;
    /**
     * Query state for both the children request and the list; onEvent writes keyWords and
     * specialDistrictId into it. initArgs guarantees it is never null.
     */
    private PostDiy postDiy;

    /**
     * The PostDiy travels as a Serializable under the "PostDiy" key, which is the key initArgs
     * reads back.
     */
    public static DiyFragment newInstance(PostDiy postDiy) {
        Bundle args = new Bundle();
        args.putSerializable("PostDiy", postDiy);
        DiyFragment fragment = new DiyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_diy;
    }

    @Override
    protected void initArgs(View view) {
        super.initArgs(view);
        if (getArguments() != null) postDiy = (PostDiy) getArguments().getSerializable("PostDiy");
        // With no arguments or no stored PostDiy, an empty one is used, so the field writes in
        // onEvent never hit null.
        if (postDiy == null) postDiy = new PostDiy();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        searchView = findView(R.id.diy_search_view);
        imageView = findView(R.id.diy_img_view);
        listView = findView(R.id.diy_list_view);
        // Without this registration, keyword and sub-district events would never reach onEvent.
        searchView.setOnViewChangeListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The children request is asynchronous, so the list is set up without waiting for it.
        loadChildren();
        listView.setDiyData(this, postDiy);
    }

    /**
     * 特供专区下级列表
     */
    private void loadChildren() {
        ApiRequests.getSpecialDistrictChildren(postDiy).submit(new ResponseCallback<ResponseData<List<DiySearchItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<DiySearchItem>> data) {
                // The search view is filled only for code 200 with non-null content; any other
                // result leaves it as it was.
                if (data.getCode() == 200 && data.getContent() != null) searchView.setData(data.getContent());
            }

            // Failures are ignored, so the search view keeps whatever it showed before.
            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    public void onEvent(int code, Object... args) {
        // args[0] must be a String for code 100 and a DiySearchItem for code 101. Any other type
        // throws ClassCastException, and an empty args array throws
        // ArrayIndexOutOfBoundsException; all other codes are ignored.
        if (code == 100) {
            postDiy.keyWords = (String) args[0];
            listView.reload();
        } else if (code == 101) {
            postDiy.specialDistrictId = ((DiySearchItem) args[0]).id;
            listView.reload();
        }
    }

    /**
     * First page of the list: name, header image and background of the district.
     */
    public void setPageData(ApiPage<Goods> page) {
        // The title changes only for a non-empty name and only when the host is a BaseXActivity.
        if (!TextUtils.isEmpty(page.name) && getActivity() instanceof BaseXActivity)
            ((BaseXActivity) getActivity()).setTitle(page.name);
        imageView.setData(page.appBanner);
        // Color.parseColor accepts forms such as "#FFFFFF" and throws IllegalArgumentException
        // otherwise; the getView check skips this once the view is gone.
        if (!TextUtils.isEmpty(page.appBackGround) && getView() != null)
            getView().setBackgroundColor(Color.parseColor(page.appBackGround));
    }

    /**
     * Type 0 is a goods district; other types have no goods rows, the list is hidden.
     */
    public void setListType(int type) {
        listView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }
}
