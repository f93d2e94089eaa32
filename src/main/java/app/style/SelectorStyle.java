/*
 * Static factory that gives each caller a new style object, so changes made to one don't reach the
 * others.
 */
package app.style;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Look of the media picker screens.
 */
public class SelectorStyle {

    /**
     * The picker's built-in look, unchanged.
     */
    public static PictureSelectorStyle getDefault() {
        return new PictureSelectorStyle();
    }
}
