/*
 * Supplies banner pages for a list of HomeItem. Each page is a single ImageView that fills the
 * banner and shows the item's image.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeItem, HomeBannerAdapter.BannerViewHolder> {
    public HomeBannerAdapter(List<HomeItem> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeItem data, int position, int size) {
        // Only the image is bound; position and size are not used.
        ImageUtils.loadImageNoPlaceholder(holder.imageView, data.getImg());
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Match-parent in both directions together with FIT_XY stretches every image to the banner
        // size, ignoring its aspect ratio.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }


    /**
     * Holds the page's ImageView so that onBindView can reach it without a view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
