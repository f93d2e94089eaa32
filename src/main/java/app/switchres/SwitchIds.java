/*
 * Only the three id constants, aliased as first, second and third so callers can pass them without
 * naming the footer states.
 */
package app.switchres;

import com.ralvotro.ytt.R;

/**
 * The three views of the load-more footer (SwitchLayouts.main): first the "no more" view, second
 * the "failed, tap to retry" view, third the "loading" view.
 */
public final class SwitchIds {

    public static final int first = R.id.load_more_load_end_view;
    public static final int second = R.id.load_more_load_fail_view;
    public static final int third = R.id.load_more_loading_view;

    private SwitchIds() {
    }
}
