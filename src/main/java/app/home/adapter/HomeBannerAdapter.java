/*
 * Feeds a list of image URLs to a Banner, one page per URL. onCreateHolder inflates a single-image
 * page layout, and onBindView loads the URL for that page into its ImageView. ChGalleryAdapter
 * creates it with the gallery's image list.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerHolder> {
    // 构造方法中传入List<String>数据

    public HomeBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    // 创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public HomeBannerAdapter.BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerHolder holder = new BannerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_gall_banner_img,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindView(HomeBannerAdapter.BannerHolder holder, String data, int position, int size) {

        ImageUtils.loadImage(holder.image, data);
    }

    /**
     * Keeps the page's ImageView, looked up once at creation, so each bind does not search the
     * view tree again.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);

        }
    }
}
