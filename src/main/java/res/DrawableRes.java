/*
 * Mirrors the sort menu's open and closed arrow drawable ids from the app's R class.
 */
package res;

import com.ralvotro.ytt.R;

/**
 * Arrow drawables of the sort menu.
 */
public final class DrawableRes {

    public static final int menu_arrow_open = R.drawable.menu_arrow_open;
    public static final int menu_arrow_close = R.drawable.menu_arrow_close;

    private DrawableRes() {
    }
}
