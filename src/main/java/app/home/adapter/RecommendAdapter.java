/*
 * Binds recommendation blocks. Each row shows a header image and, when its goods list is not
 * empty, a horizontal nested list driven by RecommendGoodsAdapter. Tapping a nested item's add
 * button opens a GoodsAddPop, and tapping the item body starts GoodsDetailActivity; both are
 * refused with a toast when the goods id is 0.
 */
package app.home.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import toast.ToastUtil;

public class RecommendAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public RecommendAdapter(List<HomeBanner> data) {
        super(R.layout.view_ch_reco_item, data);
    }

    /**
     * A new inner adapter and layout manager are created on every bind, so a recycled row always
     * shows the current block's goods.
     */
    private void bindGoodsList(BaseViewHolder holder, List<Goods> list) {
        RecyclerView re_goodsl = holder.getView(R.id.chr_reco_re);
        BaseQuickAdapter<Goods, BaseViewHolder> adapter = new RecommendGoodsAdapter(list);
        re_goodsl.setAdapter(adapter);
        re_goodsl.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        re_goodsl.setNestedScrollingEnabled(false);
        // The lambda captures the list passed to this bind call, so position indexes the goods
        // that are actually shown.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int cid = view.getId();
            if (cid == R.id.re_chro_add) {
                // An id of 0 is treated as missing goods info, so only the toast is shown.
                if (list.get(position).getId() == 0) {
                    ToastUtil.showToast(mContext, "未查询到商品信息");
                    return;
                }
                GoodsAddPop pop = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(list.get(position)));
                pop.showPopup();

            } else if (cid == R.id.re_chro_lyout) {

                if (list.get(position).getId() == 0) {
                    ToastUtil.showToast(mContext, "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext, list.get(position).getId());
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBanner homeBanner) {
        ImageUtils.loadImage(holder.getView(R.id.chr_reco_imgt), homeBanner.img);
        // With no goods, the nested list is hidden and bindGoodsList is skipped, so no inner
        // adapter is created for this block.
        if (CollectionUtils.isEmpty(homeBanner.list)) {
            holder.setVisible(R.id.chr_reco_re, false);
        } else {
            holder.setVisible(R.id.chr_reco_re, true);
            bindGoodsList(holder, homeBanner.list);
        }
    }
}
