/*
 * Exposes the list layout's resource id as a constant outside R.
 */
package res;

import com.ralvotro.ytt.R;

/**
 * Layout of the xbase list views.
 */
public final class LayoutRes {

    public static final int listLayout = R.layout.list_layout;

    private LayoutRes() {
    }
}
