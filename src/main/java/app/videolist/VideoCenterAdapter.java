/*
 * Binds VideoListBean items into re_video_center_view rows in the same way as VideoBottomAdapter,
 * but shows the preset start time instead of a creation time. BaseQuickAdapter keeps the list and
 * calls convert for each visible row, so every field is rewritten on each bind.
 */
package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoCenterAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VideoCenterAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_center_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        ImageUtils.loadBanner((ImageView) helper.getView(R.id.vdo_center_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.vdo_center_userimg), item.avatar);
        helper.setText(R.id.vdo_center_title, item.title);
        helper.setText(R.id.vdo_center_time, item.preset_start_time);
        helper.setText(R.id.vdo_center_name, item.anchor_name);

    }
}
