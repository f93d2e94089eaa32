/*
 * Kernel passed to components and content at initialization; it moves the spinner, sets state,
 * resets, finishes refresh and registers headers, returning itself for chaining.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout2 {

	ValueAnimator animateTo(int endSpinner);

	RefreshLayout getRefreshLayout();

	RefreshLayout2 setState(RefreshState state);

	RefreshLayout2 resetLayout();

	RefreshLayout2 finishRefresh(int delayed, boolean success);

	RefreshLayout2 setRefreshHeader(RefreshComponent component, int i);
}
