/*
 * Binds VideoListHBBean items into re_video_but_view rows, showing the cover as a banner image
 * plus the avatar, title, anchor name and creation time. BaseQuickAdapter keeps the list and calls
 * convert for each visible row.
 */
package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListHBBean;
import com.ralvotro.ytt.tools.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoBottomAdapter extends BaseQuickAdapter<VideoListHBBean, BaseViewHolder> {
    public VideoBottomAdapter(List<VideoListHBBean> data) {
        super(R.layout.re_video_but_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListHBBean item) {
        // convert also runs for recycled rows, so every view is set again on each call.
        ImageUtils.loadBanner((ImageView) helper.getView(R.id.vdo_but_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.vdo_but_userimg), item.avatar);
        helper.setText(R.id.vdo_but_title, item.title);
        helper.setText(R.id.vdo_but_name, item.anchor_name);
        helper.setText(R.id.vdo_but_time, item.create_time);
    }
}
