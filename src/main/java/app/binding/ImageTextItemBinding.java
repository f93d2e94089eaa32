/*
 * Holds typed references to the icon and label inside a LinearLayout item, created either by
 * inflating that layout or by binding an existing view. Binding fails at once when a required
 * child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui.ResourceIdsPair;
import app.ui.ViewIds;

public final class ImageTextItemBinding {
    public final ImageView iconImage;
    public final TextView labelText;
    private final LinearLayout rootView;

    private ImageTextItemBinding(LinearLayout rootView, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params;
        // attachment then happens only when asked.
        View root = inflater.inflate(ResourceIdsPair.secondId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextItemBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = ViewIds.iconImage;
        // id always holds the last looked-up id, so the exception names the first child that was
        // missing.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
                return new ImageTextItemBinding((LinearLayout) rootView, iconImage, labelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
