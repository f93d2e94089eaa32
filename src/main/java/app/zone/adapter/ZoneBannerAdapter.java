/*
 * Binds a list of image URL strings to banner pages. onCreateHolder inflates one image layout per
 * page, and onBindView loads that page's string into its ImageView with a placeholder. The holder
 * finds the ImageView once, at creation, so each bind skips the lookup.
 */
package app.zone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ZoneBannerAdapter extends BannerAdapter<String, ZoneBannerAdapter.BannerHolder> {

    public ZoneBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerHolder holder, String data, int position, int size) {
        // Only the data string is used; position and size do not change what is shown.
        ImageUtils.loadBannerPlaceholder(holder.image, data);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_zoom_banner_img, parent, false));
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
            // Looked up once here and reused for every later bind of this holder.
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
