/*
 * Shows promotion rows, each with a title, a description, a start-to-end time range and a nested
 * three-column grid of its goods. The grid's child clicks open the goods detail page from the cell
 * layout, or from the add button an add-to-cart popup when stock is above zero and an error toast
 * otherwise. The row's go button is registered as a child-click target for whoever listens on this
 * adapter.
 */
package app.home.adapter2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.FullListBean;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {
    public FullListAdapter(List<FullListBean> fullGoodsList) {
        super(R.layout.re_full_list, fullGoodsList);
    }

    private void setupGoodsList(BaseViewHolder holder, FullListBean bean) {
        // With a null or empty item list the grid's adapter is cleared, so a recycled row does not
        // keep the previous row's adapter.
        RecyclerView re = holder.getView(R.id.re_fl_re);
        if (CollectionUtils.isEmpty(bean.item)) {
            re.setAdapter(null);
            return;
        }
        // A new grid adapter is built on every bind, so the nested grid always shows this row's
        // own list.
        FullGoodsGridAdapter gridAdapter = new FullGoodsGridAdapter(bean.item);
        re.setAdapter(gridAdapter);
        re.setLayoutManager(new GridLayoutManager(mContext, 3));
        re.setNestedScrollingEnabled(false);
        //监听
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes bean.item, the same list the grid adapter was built from,
                // so it picks the tapped cell's goods.
                Goods goods = bean.item.get(position);
                int viewId = view.getId();
                if (viewId == R.id.full2_lyout) {       //商品详情
                    GoodsDetailActivity.start(mContext, goods.getId());
                } else if (viewId == R.id.full2_add) {  //购物车

                    // A stock of 0 or less shows the out-of-stock toast instead of the popup.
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
    protected void convert(BaseViewHolder holder, FullListBean item) {
        holder.setText(R.id.re_fl_title, item.name);
        holder.setText(R.id.re_fl_msg, item.describe);

        // Each time is formatted by TimeUtils and joined with a dash after the activity-time
        // label.
        String time = "活动时间：" + TimeUtils.formatTime(item.start_time) + " - " + TimeUtils.formatTime(item.end_time);
        holder.setText(R.id.re_fl_time, time);

        setupGoodsList(holder, item);

        holder.addOnClickListener(R.id.re_fl_go);
    }

}
