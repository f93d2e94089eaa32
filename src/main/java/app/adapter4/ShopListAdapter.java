/*
 * Binds replay shop product rows: image, name, maker, sequence, specification, expiry, price, and
 * stock with its purchase limit. It also sets a buy button whose label and background follow the
 * item's basket status.
 */
package app.adapter4;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoPShopBean;
import com.ralvotro.ytt.tools.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {

    public ShopListAdapter(List<VideoPShopBean> shop_list) {
        super(R.layout.re_play_shop_list, shop_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, VideoPShopBean item) {
        // Buy-button clicks go to the adapter's child-click listener and are identified by this
        // view id.
        holder.addOnClickListener(R.id.re_play_ok);
        ImageView reImg = holder.getView(R.id.re_play_img);
        ImageUtils.loadImage(reImg, item.thumbnail);
        holder.setText(R.id.re_play_name, item.name);
        holder.setText(R.id.re_play_gs, item.manufacturerName);
        holder.setText(R.id.re_play_num, item.sequence);
        holder.setText(R.id.re_play_gg, "规格:" + item.specification);
        // An empty or null expiry date shows a placeholder word instead.
        holder.setText(R.id.re_play_xq, "效期:" + (TextUtils.isEmpty(item.expirationDate) ? "暂无" : item.expirationDate));
        holder.setText(R.id.re_play_price, item.price + "");
        holder.setText(R.id.re_play_kc, "库存: " + item.quantity + "(限购" + item.maximum + ")");
        TextView buyView = holder.getView(R.id.re_play_ok);
        // Status 0 means buyable and uses the highlighted background. Statuses 1 and 2 share the
        // muted background with different labels. Any other value leaves the button as the item
        // previously bound to this recycled holder set it.
        switch (item.cartBasketStatus){
            case 0:
                buyView.setText("立即抢购");
                buyView.setBackgroundResource(R.drawable.bg_card_c8_100dp);
                break;
            case 1:
                buyView.setText("已抢购");
                buyView.setBackgroundResource(R.drawable.bg_card_c4_100dp);
                break;
            case 2:
                buyView.setText("已抢光");
                buyView.setBackgroundResource(R.drawable.bg_card_c4_100dp);
                break;
        }
    }
}
