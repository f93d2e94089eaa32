/*
 * Binds each section of the two-column layout. A section has a title, a tinted background with its
 * backdrop image, a nested two-column grid of at most two goods, and a more button that routes by
 * target_type and url. convert sets the grid's visibility from the section's list and leaves
 * building the grid to bindGoods. bindGoods wraps the trimmed list in a RecoTwoGoodsAdapter and
 * opens the goods detail screen when an item is clicked.
 */
package com.ralvotro.ytt.main.page_home.home.view.reco_two;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeDiyTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import toast.ToastUtil;

public class RecoTwoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {
    public RecoTwoAdapter(List<HomeDiyTitle> data) {
        super(R.layout.view_reco_two_item, data);
    }

    private void bindGoods(BaseViewHolder holder,List<HomeXGoods> list){
        List<HomeXGoods> goods;
        // Keeps at most the first two goods, through a subList view of the section's own list.
        if (list.size()>2){
              goods = list.subList(0, 2);
        }else {
             goods = list;
        }
        RecyclerView res = holder.getView(R.id.reco_re);
        // A new nested adapter and layout manager are created on each bind, so a recycled holder
        // never shows goods from another section.
        RecoTwoGoodsAdapter adapter = new RecoTwoGoodsAdapter(goods);
        res.setAdapter(adapter);
        res.setLayoutManager(new GridLayoutManager(mContext, 2));
        res.setNestedScrollingEnabled(false);
        List<HomeXGoods> finalGoods = goods;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes finalGoods, the same list the nested adapter shows, so the
                // clicked cell and its id match. An id of 0 shows a toast instead of opening
                // details.
                if (finalGoods.get(position).id==0){
                    ToastUtil.show(mContext,"未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext,finalGoods.get(position).id);
            }
        });


    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDiyTitle item) {
        holder.setText(R.id.reco_title,item.name);
        View frameLayout = holder.getView(R.id.actview_bg);
        ImageView bg = holder.getView(R.id.actview_img);
        frameLayout.setBackground(ColorUtils.tintDrawableOrDefault(mContext, R.drawable.icon_radius_home_ibg,item.color_backdrop));
        // Unlike RecoAdapter, the backdrop loads at once and is not resized to the frame.
        ImageUtils.loadOrClear(bg, item.img_backdrop);



        // The nested grid is hidden and not rebuilt when the section has no goods.
        if (CollectionUtils.isEmpty(item.list)){
            holder.setVisible(R.id.reco_re,false);
        }else {
            holder.setVisible(R.id.reco_re,true);
            bindGoods(holder,item.list);
        }


        LinearLayout more = holder.getView(R.id.reco_more);
        more.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(mContext,item.target_type,item.url);
            }
        });


    }
}
