/*
 * Shows a list of goods in which each row loads the item's image through ImageUtils and displays
 * its name and specification.
 */
package app.goods2;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsAdapter(List<Goods> goods) {
        super(R.layout.re_gdel_labs, goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The lookup and cast run on every bind, so the loader always targets the ImageView of the
        // row being bound.
        ImageView iv = (ImageView) helper.getView(R.id.dfull_img);
        ImageUtils.loadImage(iv, item.getImg());
        helper.setText(R.id.dfull_name, item.getName());
        helper.setText(R.id.dfull_gg, item.getSpecification());
    }
}
