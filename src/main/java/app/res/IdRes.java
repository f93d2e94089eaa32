/*
 * Holds R.id values as named constants for list fragment code; the private constructor keeps the
 * class from being instantiated.
 */
package app.res;

import com.ralvotro.ytt.R;

/**
 * View ids of the list fragment layouts.
 */
public final class IdRes {

    public static final int loadView = R.id.loadView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int swipeRefresh = R.id.swipeRefresh;

    private IdRes() {
    }
}
