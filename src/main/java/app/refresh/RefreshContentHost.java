/*
 * Contract for the content wrapped by a refresh layout: it reports scrollability, receives touches
 * and offset changes, gets the fixed header and footer views at onInit, and accepts a
 * ScrollBoundaryDecider.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface RefreshContentHost {
	boolean canScrollVertically();

	View getScrollableView();

	ValueAnimator.AnimatorUpdateListener createUpdateListener(int from);

	void dispatchTouch(MotionEvent event);

	View getView();

	void setEnabledHorizontal(boolean enabledHorizontal);

	boolean isEnabled();

	void onInit(RefreshLayout2 refreshKernel, View fixedHeader, View fixedFooter);

	void onOffsetChanged(int offset, int headerHeight, int footerHeight);

	void setListener(ScrollBoundaryDecider listener);
}
