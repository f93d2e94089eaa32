/*
 * Holds typed references to the replay panel's message text, two buttons and three containers,
 * obtained by inflating that layout or binding an existing view. Binding looks up each child in a
 * fixed order and stops at the first absent one. It then throws with that view's resource name, so
 * a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui.ResourceIdsPair;
import app.ui.ViewIds;

public final class ReplayPanelBinding {
    public final TextView messageView;
    public final Button primaryButton;
    public final LinearLayout goodsContainer;
    public final LinearLayout redPacketContainer;
    public final Button secondaryButton;
    public final LinearLayout topContainer;
    private final LinearLayout rootView;

    private ReplayPanelBinding(LinearLayout rootView, TextView messageView, Button primaryButton, LinearLayout goodsContainer, LinearLayout redPacketContainer, Button secondaryButton, LinearLayout topContainer) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.primaryButton = primaryButton;
        this.goodsContainer = goodsContainer;
        this.redPacketContainer = redPacketContainer;
        this.secondaryButton = secondaryButton;
        this.topContainer = topContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReplayPanelBinding inflate(LayoutInflater inflater) {
        // With no parent, no container supplies layout params and nothing gets attached.
        return inflate(inflater, null, false);
    }

    public static ReplayPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params during inflation, while adding to it happens explicitly
        // and only when attachToParent is true.
        View root = inflater.inflate(ResourceIdsPair.firstId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReplayPanelBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the throw,
        // with id still naming the view just looked up. The order runs message, primary button,
        // goods, red packet, secondary button, then top.
        missingId:
        {
            id = ViewIds.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.goodsContainer;
            LinearLayout goodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (goodsContainer == null) {
                break missingId;
            }

            id = ViewIds.redPacketContainer;
            LinearLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
            if (redPacketContainer == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.topContainer;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ReplayPanelBinding((LinearLayout) rootView, messageView, primaryButton, goodsContainer, redPacketContainer, secondaryButton, topContainer);
        }
        // The full resource name makes the missing view readable in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
