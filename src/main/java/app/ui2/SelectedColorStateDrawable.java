/*
 * Wraps one drawable in a StateListDrawable and tints it with selectedColor using SRC_ATOP
 * whenever the state includes selected, clearing the filter otherwise. Both state entries hold the
 * same drawable, so only the color filter changes.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectedColorStateDrawable extends StateListDrawable {

    private int selectedColor;

    public SelectedColorStateDrawable(Drawable baseDrawable, int selectedColor) {
        this.selectedColor = selectedColor;
        // The selected entry is added before the catch-all empty set, because StateListDrawable
        // uses the first match.
        addState(new int[]{android.R.attr.state_selected}, baseDrawable);
        addState(new int[]{}, baseDrawable);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean hasState = false;
        for (int state: states) {

            if (state == android.R.attr.state_selected) {
                hasState = true;
            }
        }

        if (hasState) {
            // SRC_ATOP paints the color only where the drawable is opaque, keeping its shape.
            super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful () {
        return true;
    }
}
