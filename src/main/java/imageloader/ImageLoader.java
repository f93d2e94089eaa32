/*
 * Declares what a pluggable image engine must offer: plain, sized, placeholder and fit loads of a
 * URL into an ImageView, plus pausing and resuming the requests tied to a Context.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading engine used by screens that take a pluggable loader (implemented by
 * GlideImageLoader).
 */
public interface ImageLoader {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImageSized(Context context, ImageView imageView, String url, int width, int height);

    void loadImagePlaceholder(Context context, String url, ImageView imageView);

    void loadImageFit(Context context, String url, ImageView imageView);

    void resumeRequests(Context context);

    void pauseRequests(Context context);
}
