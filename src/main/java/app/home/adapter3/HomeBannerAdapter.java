/*
 * Feeds a list of image URLs to the carousel banner widget. onCreateHolder inflates
 * view_home_banner_img and keeps its ImageView in a BannerViewHolder, and onBindView loads the
 * current page's URL into it. The banner base class maps pages to data items, so position and size
 * go unused here.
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

public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }


    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageUtils.loadOrClear(holder.imageView, data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the layout params against the parent
        // while leaving attachment to the RecyclerView.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_img, parent, false);
        return new BannerViewHolder(rootView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
