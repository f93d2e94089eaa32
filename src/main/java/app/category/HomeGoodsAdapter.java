/*
 * Shows a list of goods, each with image, price, name and specification, and opens the goods
 * detail screen for a tapped item. The list is kept by reference, so the caller owns it and must
 * call the adapter's notify methods after changing it. A null list would fail in getItemCount.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.HomeGoodsHolder> {

    private Context context;
    private List<HomeItem> items;

    public HomeGoodsAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(HomeGoodsHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public HomeGoodsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_clinic_goods, parent,false);
        return new HomeGoodsHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HomeGoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Replaced on every bind, so the click handler always acts on the item this recycled
         * holder currently shows.
         */
        HomeItem item;
        ImageView image;
        TextView priceView, nameView, modelView;

        public HomeGoodsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            modelView = (TextView) itemView.findViewById(R.id.tv_model);
            // The whole row is the tap target, not just one of its views.
            itemView.setOnClickListener(this);
        }

        public void bind(HomeItem item) {
            this.item = item;
            ImageUtils.loadImageDefault(image, item.getImg());
            priceView.setText(MoneyFormatter.formatYuanString(item.getSellingPrice()));
            nameView.setText(item.getName());
            modelView.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            // item is set before a row is shown because RecyclerView binds a holder before
            // displaying it.
            GoodsDetailActivity.start(context, item.getId());
        }
    }
}
