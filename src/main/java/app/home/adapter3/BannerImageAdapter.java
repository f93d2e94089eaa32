/*
 * Binds a list of HomeBanner entries to the re_adv_img row layout, each row showing only the
 * banner's image. The quick-adapter base class inflates the layout for each holder and calls
 * convert for every bound position.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

public class BannerImageAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public BannerImageAdapter(List<HomeBanner> data) {
        super(R.layout.re_adv_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImageView iv = (ImageView) helper.getView(R.id.adv_img);
        ImageUtils.loadCtEmpty(iv, item.img);
    }
}
