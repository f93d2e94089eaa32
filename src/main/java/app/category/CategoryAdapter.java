/*
 * Backs a category screen's list, where position 0 is a header for the whole selected category and
 * every later position is one of its sub-categories. Each sub-category is drawn as a card holding
 * a two-column nested grid fed by SubCategoryAdapter. setCategory swaps the CateItem and redraws
 * everything, and getItemCount and getItemViewType must agree that position 0 is the header.
 * onBindViewHolder shifts row positions down by one to index the sub-list. Taps on the header
 * count, a row count or a grid cell all open GoodsListActivity with a GoodsWords filter carrying
 * the chosen category's id and name.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.CateItem;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is untyped, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder built for that position's view type.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setCategory runs, so every reader checks it first.
     */
    private CateItem category;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setCategory(CateItem category) {
        this.category = category;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so the header always shows even when there is no category.
        // A sub-list of 3 gives 4 items, and a null category gives 1.
        if (category != null && category.getSubList() != null) {
            return category.getSubList().size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position p maps to sub-list index p-1, so positions 1 to 3 read indexes 0 to 2. The size
        // check stops a position past the list from throwing, and such a position gets a
        // placeholder row instead.
        if (position > 0) {
            if (category != null && category.getSubList() != null && category.getSubList().size() >= position) {
                CategoryRowHolder itemHolder = (CategoryRowHolder) holder;
                CateItem rowItem = category.getSubList().get(position-1);
                itemHolder.bind(category.getCategoryName(), rowItem);
            } else {
                ((CategoryRowHolder)holder).bind("", null);
            }
        } else {
            ((CategoryTopHolder)holder).bind(category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // View type 1 is only ever returned for position 0, so any other type builds a row.
        if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new CategoryTopHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new CategoryRowHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    class CategoryTopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView numView;
        private CateItem category;

        public CategoryTopHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_img);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            // Only the count text is clickable, not the whole header.
            numView.setOnClickListener(this);
        }

        public void bind(CateItem category) {
            this.category = category;
            if (category != null) {
                ImageUtils.loadImage(iconView, category.getIcon());
                numView.setText("全部：" + category.getCount() + "种");
            } else {
                iconView.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                // The same columnType every category click in this package sends; the id and name
                // narrow the goods list to this category.
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                GoodsListActivity.start(context, category.getCategoryName(), words);
            }
        }
    }

    class CategoryRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CateItem category;
        private String title;
        private TextView nameView, numView;
        private RecyclerView recyclerView;
        private SubCategoryAdapter adapter;
        /**
         * Owned by this holder and given by reference to the nested adapter, so whatever bind puts
         * here is what the grid shows.
         */
        private List<CateItem> subItems = new ArrayList<>();

        public CategoryRowHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
            // Two columns, which SubCategoryAdapter's alternating left and right margins depend
            // on.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setReverseLayout(false);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new SubCategoryAdapter(context, subItems);
            recyclerView.setAdapter(adapter);

            numView.setOnClickListener(this);
        }

        public void bind(String title, CateItem category) {
            this.title = title;
            this.category = category;
            // Cleared first so a recycled holder never keeps the previous row's cells. A null
            // category or a null sub-list leaves the grid empty.
            subItems.clear();
            if (category == null) {
                nameView.setText("______");
                numView.setText("共0种");
            } else {
                nameView.setText(category.getCategoryName());
                numView.setText("共" + category.getCount() + "种");
                if (category.getSubList() != null) {
                    subItems.addAll(category.getSubList());
                }
            }
            // Needed because the nested adapter's list was changed in place, which it cannot
            // detect on its own.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                // Unlike the header, the page title here is the parent category's name passed into
                // bind, while the filter uses this row's own id and name.
                GoodsListActivity.start(context, title, words);
            }
        }
    }
}
