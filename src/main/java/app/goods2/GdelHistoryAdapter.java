/*
 * Renders a mixed history list in which each GdelLsjl item is either a section heading or a goods
 * entry, and the row layout is picked from the item's type. Type 1 shows only the title text. Type
 * 2 loads the goods image with a default placeholder and shows its name, specification and
 * manufacturer.
 */
package app.goods2;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.GdelLsjl;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GdelHistoryAdapter extends BaseMultiItemQuickAdapter<GdelLsjl, BaseViewHolder> {
    public GdelHistoryAdapter(List<GdelLsjl> data) {
        super(data);
        // These type numbers must match the types the items report, because convert switches on
        // the same 1 and 2; convert binds nothing for any other value.
        addItemType(1, R.layout.pop_gdel_ls_title);
        addItemType(2, R.layout.pop_gdel_ls_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GdelLsjl item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.re_ls_title, item.title);
                break;
            case 2:
                // Type 2 rows read dataItem without a null check, so every item of that type must
                // carry a goods object.
                Goods dataItem = item.dataItem;

                ImageUtils.loadImageWithPlaceholder(
                    (ImageView) helper.getView(R.id.re_ls_img),
                    dataItem.getImg(),
                    R.drawable.icon_default_goods,
                    R.drawable.icon_default_goods
                );

                helper.setText(R.id.re_ls_name, dataItem.getName());
                helper.setText(R.id.re_ls_gg, dataItem.getSpecification());
                helper.setText(R.id.re_ls_cj, dataItem.getManufacturerName());
                break;
        }
    }
}
