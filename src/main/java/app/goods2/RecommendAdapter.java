/*
 * Shows recommended goods on a detail page. setItems copies the given items into the adapter's own
 * list, where null simply clears it, and redraws all rows. Each row shows the image, name,
 * specification and either two formatted prices or a review placeholder. Tapping a row opens the
 * detail screen for the item most recently bound to that holder.
 */
package app.goods2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面的商品推荐适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This list is created once and is never replaced. Later changes to a list passed into
     * setItems therefore do not reach the rows.
     */
    private List<HomeItem> items = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HomeItem> data) {
        this.items.clear();
        if (data != null) {
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecommendHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods, parent, false);
        RecommendHolder holder = new RecommendHolder(view);
        return holder;
    }

    class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //图片
        ImageView image;
        //名称
        TextView name;
        //规格型号
        TextView model;
        //售价
        TextView priceSell;
        //零售价
        TextView priceCost;

        /**
         * Holds the item this holder currently shows. It is refreshed on every bind, so a recycled
         * row's click opens the right goods.
         */
        HomeItem item;

        public RecommendHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_img);
            this.name = view.findViewById(R.id.tv_name);
            this.model = view.findViewById(R.id.tv_model);
            this.priceSell = view.findViewById(R.id.tv_price_sell);
            this.priceCost = view.findViewById(R.id.tv_price_cost);
            // The retail price is drawn crossed out; this is set once per holder because the same
            // view is reused across binds.
            priceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            view.setOnClickListener(this);
        }

        public void bind(HomeItem data) {
            this.item = data;
            ImageUtils.loadImageDefault(this.image, data.getImg());
            this.name.setText(data.getName());
            this.model.setText(data.getSpecification());

            // When prices are not enabled, the selling slot shows "审核中" and the retail slot is
            // emptied, so a recycled row never keeps an earlier item's prices.
            if (data.priceEnable) {
                this.priceSell.setText(MoneyFormatter.formatYuanString(data.getSellingPrice()));
                this.priceCost.setText(MoneyFormatter.formatYuanString(data.getRetailPrice()));
            } else {
                this.priceSell.setText("审核中");
                this.priceCost.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            GoodsDetailActivity.start(context, item.getId());
        }
    }

}
