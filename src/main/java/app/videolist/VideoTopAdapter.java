package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.ImageUtils;

import app.adapter2.b_2;
import app.adapter2.c_2;

import java.util.List;

public class VideoTopAdapter extends b_2<VideoListBean, c_2> {
    public VideoTopAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_top_view, data);

    }

    @Override
    protected void r(c_2 helper, VideoListBean item) {
        ImageUtils.loadBanner((ImageView) helper.e(R.id.vdo_top_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.e(R.id.vdo_top_userimg), item.avatar);
        helper.l(R.id.vdo_top_title, item.title);
        helper.l(R.id.vdo_top_name, item.anchor_name);
        helper.l(R.id.vdo_top_statext, "");
    }
}
