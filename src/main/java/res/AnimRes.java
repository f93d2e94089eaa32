/*
 * Exposes the sort menu's mask fade and tab popup animation ids as constants, mirroring the app's
 * R values.
 */
package res;

import com.ralvotro.ytt.R;

/**
 * Animations of the sort menu.
 */
public final class AnimRes {

    public static final int screen_menu_mask_fadein = R.anim.screen_menu_mask_fadein;
    public static final int screen_menu_mask_fadeout = R.anim.screen_menu_mask_fadeout;
    public static final int screen_menu_tab_popup_show = R.anim.screen_menu_tab_popup_show;
    public static final int screen_menu_tab_popup_close = R.anim.screen_menu_tab_popup_close;

    /**
     * Not instantiable; the class holds only constants.
     */
    private AnimRes() {
    }
}
