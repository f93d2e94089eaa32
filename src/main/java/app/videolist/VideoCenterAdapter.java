package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.ImageUtils;

import app.adapter2.b_2;
import app.adapter2.c_2;

import java.util.List;

public class VideoCenterAdapter extends b_2<VideoListBean, c_2> {
    public VideoCenterAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_center_view, data);

    }

    @Override
    protected void r(c_2 helper, VideoListBean item) {
        ImageUtils.loadBanner((ImageView) helper.e(R.id.vdo_center_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.e(R.id.vdo_center_userimg), item.avatar);
        helper.l(R.id.vdo_center_title, item.title);
        helper.l(R.id.vdo_center_time, item.preset_start_time);
        helper.l(R.id.vdo_center_name, item.anchor_name);

    }
}
