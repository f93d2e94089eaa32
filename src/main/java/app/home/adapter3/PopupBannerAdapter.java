/*
 * Lists the images of a pop-up advertisement, one per HomeBanner, loading each entry's img into
 * re_dow_img of the re_wdow_item layout. No text or click handling is bound here.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

/**
 * 弹窗广告
 */
public class PopupBannerAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public PopupBannerAdapter(List<HomeBanner> data) {
        super(R.layout.re_wdow_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {

        ImageView iv = helper.getView(R.id.re_dow_img);
        ImageUtils.loadCtEmpty(iv, item.img);
    }
}
