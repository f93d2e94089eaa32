/*
 * Fills the two-column grid inside each CategoryAdapter row with sub-category cells that show a
 * name and a count. Tapping a cell opens a filtered goods list. The list is the row holder's own,
 * shared by reference and refilled before each notifyDataSetChanged. Each bind sets the cell's
 * horizontal margins by column, which separates the two columns with a gap.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.CateItem;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;

import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {
    private Context context;
    private List<CateItem> items;
    private int margin;

    public SubCategoryAdapter(Context context, List<CateItem> items) {
        this.context = context;
        this.items = items;
        // Half the gap between columns, converted once from 4 dp to pixels for this adapter.
        margin = ScreenUtils.dp2px(context, 4.0F);
    }

    @Override
    public void onBindViewHolder(SubCategoryHolder holder, int position) {

        // In the two-span grid, even positions sit in the left column and odd ones in the right.
        // Position 0 binds (0, margin) and position 1 binds (margin, 0), giving a gap of two
        // margins between the columns and none at the outer edges.
        if (position % 2 == 0) {
            holder.bind(items.get(position), 0, margin);
        } else {
            holder.bind(items.get(position), margin, 0);
        }
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent,false);
        return new SubCategoryHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SubCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private TextView nameView, numView;
        private CateItem category;
        private View itemView;

        public SubCategoryHolder(Context context, View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.itemView = itemView;
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.numView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        public void bind(CateItem category, int left, int right) {
            this.category = category;
            // category must be non-null here, since items from the list are used without a check.
            nameView.setText(category.getCategoryName());
            numView.setText("共" + category.getCount() + "种");
            // Both margins are written every time because a recycled holder can move between
            // columns. The cast holds because the cell is a direct child of a RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.rightMargin = right;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                // Same filter fields as the click handlers in CategoryAdapter.
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                GoodsListActivity.start(context, category.getCategoryName(), words);
            }
        }
    }
}
