/*
 * Contract for a header or footer piece of a refresh layout. It covers setup with the
 * RefreshLayout2 kernel and drag progress. It also covers release, animation start and finish,
 * horizontal drag and, through OnStateChangedListener, state changes.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshComponent extends OnStateChangedListener {
	View getView();

	SpinnerStyle getSpinnerStyle();

	void setPrimaryColors(int... colors);

	void onInitialized(RefreshLayout2 kernel, int height, int maxDragHeight);

	void onMoving(float offset, int height, int maxDragHeight);

	void onReleased(RefreshLayout layout, int height, int maxDragHeight);

	void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

	int onFinish(RefreshLayout layout, boolean success);

	void onHorizontalDrag(boolean isDragging, float dRatio, int percent, int height, int maxDragHeight);

	boolean isSupportHorizontalDrag();
}
