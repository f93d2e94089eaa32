/*
 * Gives the ids that the xbase list views and the sort menu look up as constants of their own,
 * copied from the app's R class.
 */
package res;

import com.ralvotro.ytt.R;

/**
 * View ids used by the xbase list views and the sort menu.
 */
public final class IdRes {

    public static final int loadView = R.id.loadView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int sort_menu_top_layout = R.id.sort_menu_top_layout;

    private IdRes() {
    }
}
