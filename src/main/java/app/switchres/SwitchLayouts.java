/*
 * One constant naming the footer layout; the class cannot be instantiated.
 */
package app.switchres;

import com.ralvotro.ytt.R;

/**
 * Layout of the load-more footer holding the SwitchIds views.
 */
public final class SwitchLayouts {

    public static final int main = R.layout.quick_view_load_more;

    private SwitchLayouts() {
    }
}
