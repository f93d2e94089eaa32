package app.videolist;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.live_bean.VideoListHBBean;
import com.ralvotro.ytt.tools.ImageUtils;

import app.adapter2.b_2;
import app.adapter2.c_2;

import java.util.List;

public class VideoBottomAdapter extends b_2<VideoListHBBean, c_2> {
    public VideoBottomAdapter(List<VideoListHBBean> data) {
        super(R.layout.re_video_but_view, data);

    }

    @Override
    protected void r(c_2 helper, VideoListHBBean item) {
        ImageUtils.loadBanner((ImageView) helper.e(R.id.vdo_but_img), item.cover);
        ImageUtils.loadImage((ImageView) helper.e(R.id.vdo_but_userimg), item.avatar);
        helper.l(R.id.vdo_but_title, item.title);
        helper.l(R.id.vdo_but_name, item.anchor_name);
        helper.l(R.id.vdo_but_time, item.create_time);
    }
}
