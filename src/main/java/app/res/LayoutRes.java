/*
 * Names the R.layout values for the list screens as constants; with only static fields, no
 * instances are created.
 */
package app.res;

import com.ralvotro.ytt.R;

/**
 * Layouts of the list fragments.
 */
public final class LayoutRes {

    public static final int listFragment = R.layout.list_fragment;
    public static final int legacyListFragment = R.layout.legacy_list_fragment;
    public static final int swipeRefresh = R.layout.swipe_refresh;

    private LayoutRes() {
    }
}
