/*
 * Shows the goods of one subcategory. newInstance stores a GoodsWords filter in the arguments,
 * initArguments reads it back, initViews passes it to CateListView, and setListeners attaches a
 * child-click handler to that view's adapter. initViews must run before setListeners, because the
 * handler setup dereferences cateListView, which only initViews assigns.
 */
package app.cate2;

import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_cate.low_cate.cate_list.CateListView;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import toast.ToastUtil;

/**
 * 列表视图 - 子分类商品
 */
public class CateListFragment extends BaseFragment {

    /**
     * The "GoodsWords" key must match the key read in initArguments.
     */
    public static CateListFragment newInstance(GoodsWords goodsWords) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("GoodsWords", goodsWords);
        CateListFragment fragment = new CateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private GoodsWords goodsWords;

    @Override
    protected void initArguments(View parentView) {
        super.initArguments(parentView);
        Bundle bundle = getArguments();
        // With no arguments, goodsWords stays null and is passed as null to setUpData.
        if (bundle != null) {
            goodsWords = (GoodsWords) bundle.getSerializable("GoodsWords");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    private CateListView cateListView;

    @Override
    protected void setListeners() {
        super.setListeners();
        cateListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so this is the goods in the
                // tapped row.
                Goods msgInfo = (Goods) cateListView.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.cate_lyout) {
                    // An id of 0 is treated as goods with no detail to open, so a toast replaces
                    // the detail screen.
                    if (msgInfo.getId() == 0) {
                        ToastUtil.show(getContext(), "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), msgInfo.getId());
                } else if (id == R.id.cate_add) {
                    // The add button opens a popup built from the tapped goods.
                    GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(msgInfo));
                    goodsAddPop.showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        cateListView = findView(R.id.cate_list_view);
        cateListView.setUpData(goodsWords);
    }
}
