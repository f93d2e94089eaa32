/*
 * Shows the goods for one promotion title. newInstance stores a PromTitleBean in the arguments and
 * initArguments restores it. initViews copies its category label id and label into a new
 * GoodsWords and loads GoodsListView with it. setListeners forwards every child click to
 * GoodsActions.onGoodsClick. Each step uses the field set by the previous one, so the calls must
 * run in that order.
 */
package app.goods3;

import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.PromTitleBean;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsListView;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PromGoodsListFragment extends BaseFragment {

    public static PromGoodsListFragment newInstance(PromTitleBean promTitle) {
        Bundle bundle = new Bundle();
        PromGoodsListFragment fragment = new PromGoodsListFragment();
        bundle.putSerializable("PromTitleBean", promTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private PromTitleBean promTitle;

    @Override
    protected void initArguments(View parentView) {
        super.initArguments(parentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, promTitle stays null; initViews reads its fields without a check,
            // so arguments are required.
            promTitle = (PromTitleBean) bundle.getSerializable("PromTitleBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_prom;
    }

    private GoodsListView goodsListView;

    @Override
    protected void setListeners() {
        super.setListeners();
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods msgInfo = (Goods) goodsListView.getAdapter().getData().get(position);
                // Dispatch by view id is left to GoodsActions rather than branching here.
                GoodsActions.onGoodsClick(getContext(), view, msgInfo);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsListView = findView(R.id.prom_list_view);

        // Only the category label id and label are carried over; the other GoodsWords fields keep
        // their defaults.
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.newCategoryLabelId = promTitle.newCategoryLabelId;
        goodsWords.label = promTitle.label;

        goodsListView.setData(goodsWords);
    }
}
