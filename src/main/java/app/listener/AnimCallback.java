/*
 * Callback for an animation: it receives the image view, each animator update, and errors as a
 * code with text.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface AnimCallback {

    void bindImage(ImageView defaultAnimImageView);
    void onUpdate(ValueAnimator va);
    void onError(int errCode, String errInfo);
}
