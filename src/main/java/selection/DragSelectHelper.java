/*
 * Implements drag-to-select over a RecyclerView, with automatic scrolling near the top and bottom
 * edges. A caller attaches it as an item touch listener, sets a SelectionListener, then calls
 * startSelection with the pressed position, which enables it and fixes the anchor. While enabled,
 * onInterceptTouchEvent claims the gesture and recomputes the edge zones, and each ACTION_MOVE
 * maps the finger to a position so updateRange can report only the positions that entered or left
 * the anchor-to-current range. Inside an edge zone, handleMove starts a per-frame runnable that
 * scrolls and keeps selecting under the last finger point; lifting, cancelling or a second finger
 * resets everything.
 */
package selection;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的拖拽范围选择工具 + 边缘自动滚动
 */
public class DragSelectHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Set to true only by startSelection and to false by reset; while false, no events are
     * intercepted and onTouchEvent just resets.
     */
    private boolean enabled;
    /**
     * anchor is the position where the drag began and current is the latest position under the
     * finger; both are NO_POSITION after reset.
     */
    private int anchor, current;
    /**
     * Range last reported to the listener, kept so updateRange can send only the difference.
     */
    private int rangeStart, rangeEnd;

    private SelectionListener listener;

    /**
     * Subtracted from every adapter position before use, so with offset 1 adapter position 5
     * becomes item 4.
     */
    private int positionOffset;

    /**
     * While either flag is set, ACTION_MOVE skips direct selection and scrollByStep selects from
     * the saved point instead.
     */
    private boolean topScrolling;
    private boolean bottomScrolling;

    private OverScroller scroller;
    private RecyclerView recyclerView;

    /**
     * Last finger point inside or beyond an edge zone; Float.MIN_VALUE means none, so scrollByStep
     * does not select.
     */
    private float lastX, lastY;
    private int topZoneStart, topZoneEnd;
    private int bottomZoneStart, bottomZoneEnd;
    /**
     * Signed pixels per frame read by the runnable: negative scrolls up and positive scrolls down.
     */
    private int scrollSpeed;

    /* ---------------- 滚动参数 ---------------- */
    private int maxScrollStep = 16;
    /**
     * 56 dp converted with the system density, e.g. 56 * 3 = 168 px at density 3.
     */
    private int edgeSize = (int)(56 * Resources.getSystem().getDisplayMetrics().density); // 边缘宽度



    /**
     * Added to the zone bounds in onInterceptTouchEvent; positive values move the zones down.
     */
    private int topPadding = 0;
    private int bottomPadding = 0;

    /**
     * Allow full-speed scrolling when the finger is above the top zone or below the bottom zone.
     */
    private boolean topAutoScroll = true;
    private boolean bottomAutoScroll = true;

    /**
     * Reposts itself each animation frame until the scroller finishes or is aborted; the scroller
     * only acts as a timer, and the step comes from scrollSpeed.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller != null && scroller.computeScrollOffset()) {
                scrollByStep(scrollSpeed);
                ViewCompat.postOnAnimation(recyclerView, this);
            }
        }
    };

    public interface SelectionListener {
        /**
         * 范围选择
         *
         * @param rangeStart 起始位置
         * @param rangeEnd   结束位置
         * @param selected   选中/非选中
         */
        void selectRange(int rangeStart, int rangeEnd, boolean selected);
    }

    /**
     * onRangeStart is called from reset with the last current position, and onRangeToggle is
     * called from startSelection with the pressed position.
     */
    public interface RangeSelectionListener extends SelectionListener {
        /**
         * 范围选择结束（重置时回调）
         *
         * @param position 位置
         */
        void onRangeStart(int position);

        /**
         * 开始选择时回调
         */
        void onRangeToggle(int position);
    }

    /**
     * Starts disabled with every position cleared; no listener is set yet, so no callback fires.
     */
    public DragSelectHelper() {
        reset();
    }

    /**
     * 点击坐标
     */
    private void selectAt(RecyclerView rv, float x, float y) {
        // Gaps between children give no view and leave everything unchanged; the listener hears
        // only real position changes.
        View v = rv.findChildViewUnder(x, y);
        if (v != null) {
            int itemPosition = rv.getChildAdapterPosition(v) - positionOffset;
            if (itemPosition != RecyclerView.NO_POSITION && current != itemPosition) {
                current = itemPosition;
                updateRange();
            }
        }
    }

    private void selectAtEvent(RecyclerView rv, MotionEvent e) {
        selectAt(rv, e.getX(), e.getY());
    }

    private void ensureScroller(Context c) {
        if (scroller == null) scroller = new OverScroller(c, new LinearInterpolator());
    }

    /**
     * E.g. with anchor 5 and a previous range 5..8, moving to 6 reports 7..8 deselected, and
     * moving to 3 instead reports 3..4 selected and 6..8 deselected.
     */
    private void updateRange() {
        if (listener == null) return;
        if (anchor == RecyclerView.NO_POSITION || current == RecyclerView.NO_POSITION) return;

        int s = Math.min(anchor, current);
        int e = Math.max(anchor, current);
        // A negative start is not reported, and the stored range keeps its old value.
        if (s < 0) return;

        if (rangeStart != RecyclerView.NO_POSITION && rangeEnd != RecyclerView.NO_POSITION) {
            if (s > rangeStart) listener.selectRange(rangeStart, s - 1, false);
            else if (s < rangeStart) listener.selectRange(s, rangeStart - 1, true);

            if (e > rangeEnd) listener.selectRange(rangeEnd + 1, e, true);
            else if (e < rangeEnd) listener.selectRange(e + 1, rangeEnd, false);
        } else {
            // With no previous range, a two-item span such as 4..5 reports only 4; any other span
            // reports s..e.
            if (e - s == 1) listener.selectRange(s, s, true);
            else listener.selectRange(s, e, true);
        }
        rangeStart = s;
        rangeEnd = e;
    }

    /**
     * 自动滚动处理
     */
    private void handleMove(MotionEvent e) {
        int y = (int) e.getY();

        // ---- 原始顶部区域（有 padding 偏移）----
        if (y >= topZoneStart && y <= topZoneEnd) {
            lastX = e.getX();
            lastY = e.getY();
            // Speed grows toward the edge: in a top zone 0..168 with y = 42, ratio = (168 - 42) /
            // 168 = 0.75 and speed = (int)(-16 * 0.75) = -12.
            float ratio = ((topZoneEnd - topZoneStart) - (y - topZoneStart)) /
                    (float) (topZoneEnd - topZoneStart);
            scrollSpeed = (int) (-maxScrollStep * ratio);
            // Scrolling starts only on entering the zone; later moves just update scrollSpeed,
            // which the running runnable reads each frame.
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }

            // ---- 屏幕内顶部区域（无 padding）----
        } else if (topAutoScroll && y < topZoneStart) {
            lastX = e.getX();
            lastY = e.getY();
            scrollSpeed = -maxScrollStep;
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }

            // ---- 原始底部区域（有 padding 偏移）----
        } else if (y >= bottomZoneStart && y <= bottomZoneEnd) {
            lastX = e.getX();
            lastY = e.getY();
            // E.g. 84 px into a 168 px bottom zone gives ratio 0.5 and speed 8.
            float ratio = (y - bottomZoneStart) / (float) (bottomZoneEnd - bottomZoneStart);
            scrollSpeed = (int) (maxScrollStep * ratio);
            if (!bottomScrolling) {
                bottomScrolling = true;
                startAutoScroll();
            }

            // ---- 屏幕内底部区域（无 padding）----
        } else if (bottomAutoScroll && y > bottomZoneEnd) {
            lastX = e.getX();
            lastY = e.getY();
            scrollSpeed = maxScrollStep;
            if (!topScrolling) {
                topScrolling = true;
                startAutoScroll();
            }

        } else {
            // ---- 正常区域 -> 停止滚动 ----
            bottomScrolling = false;
            topScrolling = false;
            // Forgetting the point stops scrollByStep from selecting, so selection follows direct
            // moves again.
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
        }
    }

    private void reset() {
        setEnabled(false);
        // The listener receives the position current held before it is cleared below.
        if (listener != null && listener instanceof RangeSelectionListener) {
            ((RangeSelectionListener) listener).onRangeStart(current);
        }
        anchor = RecyclerView.NO_POSITION;
        current = RecyclerView.NO_POSITION;
        rangeStart = RecyclerView.NO_POSITION;
        rangeEnd = RecyclerView.NO_POSITION;
        topScrolling = false;
        bottomScrolling = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }

    /* ---------------- 公共 API ---------------- */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns this so setters can be chained.
     */
    public DragSelectHelper setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public DragSelectHelper setPositionOffset(int offset) {
        this.positionOffset = offset;
        return this;
    }

    /**
     * 模拟滑动具体实现
     */
    private void scrollByStep(int step) {
        // The step is clamped to plus or minus maxScrollStep, e.g. 20 scrolls 16 and -5 scrolls
        // -5; afterwards the item now under the saved finger point is selected, so the range grows
        // while the finger stays still.
        int dy = step > 0 ? Math.min(step, maxScrollStep) : Math.max(step, -maxScrollStep);
        recyclerView.scrollBy(0, dy);
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            selectAt(recyclerView, lastX, lastY);
        }
    }

    /* ---------------- RecyclerView.OnItemTouchListener ---------------- */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true routes the rest of the gesture to onTouchEvent instead of the list's own
        // scrolling.
        if (!enabled || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return false;
        // A down or second-finger-down clears all state and disables the helper, though this call
        // still returns true.
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_POINTER_DOWN)
            reset();
        this.recyclerView = rv;
        int h = rv.getHeight();

        // E.g. height 1000, edge 168 and zero paddings give a top zone of 0..168 and a bottom zone
        // of 832..1000.
        topZoneStart = topPadding;
        topZoneEnd = topPadding + edgeSize;
        bottomZoneStart = h + bottomPadding - edgeSize;
        bottomZoneEnd = h + bottomPadding;

        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!enabled) {
            reset();
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // During auto scroll the runnable selects from the saved point, so direct
                // selection is skipped here.
                if (!topScrolling && !bottomScrolling) selectAtEvent(rv, e);
                handleMove(e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    /**
     * 自动滚动
     */
    public void startAutoScroll() {
        // Needs recyclerView, which is set in onInterceptTouchEvent; a scroll already running is
        // left as it is, so repeated calls do nothing.
        if (recyclerView == null) return;
        ensureScroller(recyclerView.getContext());
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(scrollRunnable);
            // The long 5000 px, 100000 ms scroll only keeps computeScrollOffset returning true.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, scrollRunnable);
        }
    }

    /**
     * 开始选择
     *
     * @param position 位置
     */
    public void startSelection(int position) {
        // Starting with a one-item range makes the first move report only the difference;
        // onRangeToggle lets a RangeSelectionListener handle the pressed item itself.
        setEnabled(true);
        anchor = position;
        current = position;
        rangeStart = position;
        rangeEnd = position;
        if (listener != null && listener instanceof RangeSelectionListener) {
            ((RangeSelectionListener) listener).onRangeToggle(position);
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Exceptions are printed and swallowed so reset always finishes.
        try {
            if (scroller != null && !scroller.isFinished()) {
                recyclerView.removeCallbacks(scrollRunnable);
                scroller.abortAnimation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
