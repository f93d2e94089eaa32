/*
 * Renders combo-offer rows. Each row shows a ComBean's name, note, quantity, activity time and
 * three prices. The minus and plus buttons switch to disabled icons when the quantity reaches its
 * minimum or maximum. The quantity controls and the confirm button are registered as child clicks,
 * so the host handles them. Each row also builds a horizontal nested list of its goods through
 * ZoneGoodsAdapter, and an item click there opens the goods detail screen for that item's id.
 */
package app.zone.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.ComBean;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {
    public ZoneComAdapter(List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // These four views report to the adapter's child-click listener, so the host changes the
        // quantity and rebinds the row.
        helper.addOnClickListener(R.id.re_zcom_remove, R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        helper.setText(R.id.re_zcom_edt, "" + CommonUtils.formatDecimal(item.num));
        helper.setText(R.id.re_zcom_time, "活动时间：" + item.time);
        helper.setText(R.id.re_zcom_rcprice, MoneyFormatter.formatYuanString(item.origin_price));
        helper.setText(R.id.re_zcom_lsprice, MoneyFormatter.normalizePrice(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice, MoneyFormatter.formatYuanString(item.price));

        // The bounds are inclusive: with minimum 1 and num 1 the minus icon is the disabled one,
        // while num 2 shows the active one. Both branches set an icon because a recycled view
        // keeps whatever icon the previous row set.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }

        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }
        final List<Goods> items = item.items;
        // A new inner adapter and layout manager are created on every bind, so the nested list
        // always shows this row's items.
        BaseQuickAdapter adapter = new ZoneGoodsAdapter(items);
        RecyclerView re = helper.getView(R.id.re_zcom_re);
        re.setAdapter(adapter);
        re.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so the horizontal list does not take vertical scrolling away
        // from the outer list.
        re.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // items is captured from this bind, so position indexes the same list the inner
                // adapter shows.
                GoodsDetailActivity.start(mContext, items.get(position).getId());
            }
        });

    }
}
