/*
 * Category screen. loadData fetches the top categories with their children, fills the left list
 * and shows the first category's children on the right. Clicking a left item moves the single
 * check mark to it and swaps the right list. Clicking a right item opens CateListActivity for that
 * sub-category. The listeners attach to adapters owned by the two views, so both views must
 * already be found when setListeners runs.
 */
package category;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_cate.low_cate.CateLeftListView;
import com.ralvotro.ytt.main.page_cate.low_cate.CateRightListView;
import com.ralvotro.ytt.main.page_cate.low_cate.cate_list.CateListActivity;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 分类 (MainActivity tab 1): top categories on the left, the sub-categories of the checked one on
 * the right; a sub-category opens its goods (CateListActivity).
 */
public class CategoryFragment extends BaseFragment {
    private CateLeftListView leftListView;
    private CateRightListView rightListView;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initViews() {
        super.initViews();
        leftListView = findView(R.id.cate_left_view);
        rightListView = findView(R.id.cate_right_view);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        leftListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CateBean> data = adapter.getData();
                // Clears every flag before setting one, so exactly one left item stays checked.
                for (CateBean bean : data) bean.isCheck = false;
                data.get(position).isCheck = true;
                // Redraws the whole left list because two rows change: the previously checked one
                // and the new one.
                adapter.notifyDataSetChanged();
                rightListView.setCateData(data.get(position).subList);
            }
        });
        rightListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CateBean item = (CateBean) adapter.getData().get(position);
                GoodsWords words = new GoodsWords();
                // The clicked sub-category's id goes in as cateParentId, together with its name
                // and level, to filter the goods list.
                words.cateParentId = item.id;
                words.cateName = item.name;
                words.cateLevel = item.level;
                CateListActivity.launch(getContext(), item.name, words);
            }
        });
    }

    @Override
    protected void loadData() {
        ApiRequests.getCateLabelChildren(0, 1).submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateBean>> data) {
                // Skips the update while leftListView is still unset. A non-200 code leaves both
                // lists as they were.
                if (data.getCode() == 200 && leftListView != null) {
                    List<CateBean> list = data.getContent();
                    leftListView.setNotfData(list);
                    // An empty or null list clears the right side; otherwise it shows the children
                    // of the first category.
                    rightListView.setCateData(CollectionUtils.isEmpty(list) ? null : list.get(0).subList);
                }
            }

            // Errors are ignored and both lists keep what they showed.
            @Override
            public void onError(ERR err) {
            }
        });
    }
}
