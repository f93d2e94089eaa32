package app.home.adapter3;

import android.widget.ImageView;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

/**
 * Shows one banner image per item; only the image is bound here, no click handling.
 */
public class BannerImageAdapter extends BaseQuickAdapter<HomeBanner, GoodsItemBinder> {

    public BannerImageAdapter(List<HomeBanner> data) {
        super(R.layout.re_adv_img, data);
    }

    @Override
    protected void convert(GoodsItemBinder helper, HomeBanner item) {
        // The loadCtEmpty variant is used for banner images, as in the promotion and popup
        // adapters.
        ImageView iv = (ImageView) helper.getView(R.id.adv_img);
        ImageUtils.loadCtEmpty(iv, item.img);
    }
}
