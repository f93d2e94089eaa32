/*
 * Shows a PlayTjShopListView of Goods, limited by an id string passed through the arguments, and
 * acts on two child views of each row. A tap on cate_lyout opens the goods detail screen for that
 * item's id. A tap on cate_add opens a GoodsAddPop built from the item, but only while its stock
 * is above zero. onViewCreated stores the ids, initView applies them, and initListener needs the
 * list found in initView.
 */
package app.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.main.page_home.live.hv_play.view.PlayTjShopListView;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ErrorToast;

public class HoriTjShopFragment extends BaseFragment {
    private PlayTjShopListView tjShopListView;
    private String shopIds;

    public static HoriTjShopFragment newInstance(String ids) {
        Bundle args = new Bundle();
        // Same "ids" key that onViewCreated reads back.
        args.putString("ids", ids);
        HoriTjShopFragment fragment = new HoriTjShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle args = getArguments();
        if (args != null) {
            shopIds = args.getString("ids");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tjShopListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched and cast to Goods before the view id is checked, so the cast
                // runs for every child click, even one matching neither id.
                final Goods goods = (Goods) tjShopListView.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.cate_lyout) {
                    GoodsDetailActivity.start(getContext(), goods.getId());
                } else if (id == R.id.cate_add) {
                    // A stock of 0 or less shows an error toast instead of the pop.
                    if (goods.getStockNum() > 0) {
                        new GoodsAddPop(getContext(), GoodsAddPop.buildBean(goods)).showPopup();
                    } else {
                        ErrorToast.showErrorText("该商品暂无库存");
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tjShopListView = findView(R.id.view_play_tjshop);

        // Null or empty ids skip setIds, leaving the list unconfigured.
        if (!TextUtils.isEmpty(shopIds))
            tjShopListView.setIds(shopIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_tjshop;
    }
}
