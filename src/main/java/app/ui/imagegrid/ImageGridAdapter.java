/*
 * Shows a list of image paths as grid cells. Each cell loads its image with a default placeholder
 * and opens the picture preview for its path when tapped. The holder remembers the bound path, so
 * the click handler, set once when the holder is created, previews the current item even after
 * recycling.
 */
package app.ui.imagegrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.ui.activits.PicturePreviewActivity;

import java.util.List;

/**
 * 图片九宫格Adapter，点击图片进入预览
 */

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    /**
     * Only the reference is stored, so changes to the list appear only after a notify call.
     */
    private List<String> paths;
    private Context context;

    public ImageGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }


    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(paths.get(position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_img_1, parent, false));
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        String path;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            // One listener per holder, registered when the holder is created; bind only changes
            // path.
            imageView.setOnClickListener(this);
        }

        public void bind(String path) {
            this.path = path;
            ImageUtils.loadImageWithPlaceholder(imageView, path, R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }


        @Override
        public void onClick(View v) {
            // Null or empty paths do not open the preview.
            if (!TextUtils.isEmpty(path)) {
                PicturePreviewActivity.start(context, path);
            }
        }
    }
}
