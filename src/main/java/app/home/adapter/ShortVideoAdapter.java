package app.home.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

/**
 * Short video tiles show only a cover image.
 */
public class ShortVideoAdapter extends BaseQuickAdapter<HomeBanner, GoodsItemBinder> {
    public ShortVideoAdapter(List<HomeBanner> data) {
        super(R.layout.re_ch_short, data);
    }

    @Override
    protected void convert(GoodsItemBinder holder, HomeBanner homeOption) {
        ImageUtils.loadImage(holder.findView(R.id.re_chs_img), homeOption.img);
    }
}
