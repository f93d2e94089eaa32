/*
 * Shows each Brand in the brand list as a single image row. The base class inflates
 * item_view_nhome_brand for each holder, and convert loads the brand's img into iv_brand on every
 * bind.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.Brand;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

/**
 * 品牌馆
 */
public class BrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    public BrandAdapter(List<Brand> data) {
        super(R.layout.item_view_nhome_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_brand);
        ImageUtils.loadImage(iv, item.img);
    }
}
