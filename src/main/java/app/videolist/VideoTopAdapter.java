/*
 * Binds VideoListBean items into re_video_top_view rows through BaseQuickAdapter's convert
 * callback, showing the cover banner, avatar, title and anchor name.
 */
package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoTopAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VideoTopAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_top_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        ImageUtils.loadBanner((ImageView) helper.getView(R.id.vdo_top_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.vdo_top_userimg), item.avatar);
        helper.setText(R.id.vdo_top_title, item.title);
        helper.setText(R.id.vdo_top_name, item.anchor_name);
        // Cleared on every bind, so a recycled row never keeps status text from an earlier item.
        helper.setText(R.id.vdo_top_statext, "");
    }
}
