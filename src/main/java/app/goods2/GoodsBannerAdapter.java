/*
 * Drives a carousel that mixes goods pictures and videos. Each GoodsMedia's type picks the page
 * layout: type 1 gets a video page and any other value gets an image page. Binding dispatches on
 * the holder class. Image pages only load the URL, while video pages set up looping playback, an
 * optional cover and a margin based on the container's width. The context and container passed in
 * are shared by both holders.
 */
package app.goods2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevan.live.view.replay.NewVideoView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.GoodsMedia;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 商品图片/视频轮播适配器
 */
public class GoodsBannerAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {

    /**
     * Its width is read each time a video page binds, so the margin follows the container's size
     * at that moment.
     */
    private LinearLayout container;
    private Context context;

    public GoodsBannerAdapter(Context context, LinearLayout container, List<GoodsMedia> list) {
        super(list);
        this.container = container;
        this.context = context;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).bind(data);
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner_play, parent, false);
            holder = new VideoHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gdel_banner, parent, false);
            holder = new ImageHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter position is mapped with getRealPosition before the data is indexed, so the
        // view type comes from the item actually shown on that page.
        return getData(getRealPosition(position)).getType();
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.gdel_banner_img);
        }

        public void bind(GoodsMedia data) {
            ImageUtils.loadImageDefault(imageView, data.getUrl());
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        NewVideoView videoView;

        public VideoHolder(@NonNull View view) {
            super(view);
            this.videoView = view.findViewById(R.id.gdel_banner_play);
        }

        public void bind(GoodsMedia data) {
            // A null or empty URL leaves the video page unconfigured and not playing.
            if (!TextUtils.isEmpty(data.getUrl())) {
                int margin = ScreenUtils.computeMargin(context, container.getWidth());
                // The extra 10dp is converted to pixels for the device before it is added to the
                // computed margin.
                videoView.mMarg(margin + ScreenUtils.dp2px(context, 10));
                videoView.setVisHP(false);
                videoView.setIsLoop(true);
                videoView.setData(data.getUrl());
                // A cover is loaded and made visible only when a span value is present; setFm
                // returns the ImageView that receives it.
                if(!TextUtils.isEmpty(data.getSpan())){
                    ImageUtils.loadImage(videoView.setFm(), data.getSpan());
                    videoView.setVisFM(true);
                }
                videoView.play();
            }
        }
    }
}
