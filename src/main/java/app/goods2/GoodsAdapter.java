package app.goods2;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Binds one Goods row: the image loads into dfull_img, then name and specification go into their
 * text views.
 */
public class GoodsAdapter extends b_2<Goods, c_2> {
    public GoodsAdapter(List<Goods> goods) {
        super(R.layout.re_gdel_labs, goods);
    }

    @Override
    protected void r(c_2 helper, Goods item) {
        ImageView iv = (ImageView) helper.e(R.id.dfull_img);
        ImageUtils.loadImage(iv, item.getImg());
        helper.l(R.id.dfull_name, item.getName());
        helper.l(R.id.dfull_gg, item.getSpecification());
    }
}
