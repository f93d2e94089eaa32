/*
 * Feeds a banner carousel from a list of image address strings. The library calls onCreateHolder
 * to inflate one view_banner_img page per slot, and onBindView to load each string into that
 * page's iv_img view through ImageUtils.loadBanner.
 */
package app.home.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图图片的Adapter
 */
public class BannerImageAdapter2 extends BannerAdapter<String, BannerImageAdapter2.BannerImageHolder> {
    public BannerImageAdapter2(List<String> data) {
        super(data);
    }
    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        ImageUtils.loadBanner(holder.imageView,data);
    }
    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the carousel's RecyclerView attaches the page
        // itself.
        return new BannerImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner_img, parent, false));
    }
    class BannerImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
