/*
 * Binds each short-video entry to a row that shows only its cover image, loaded from the
 * HomeBanner's img URL; no click targets are registered here.
 */
package app.home.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShortVideoAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public ShortVideoAdapter(List<HomeBanner> data) {
        super(R.layout.re_ch_short, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBanner homeOption) {
        ImageUtils.loadImage(holder.getView(R.id.re_chs_img), homeOption.img);
    }
}
