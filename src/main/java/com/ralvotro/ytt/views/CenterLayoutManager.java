/*
 * Animates a RecyclerView scroll so the target item ends up centred, rather than snapped to an
 * edge, using its own CenterSmoothScroller. Only smoothScrollToPosition is changed. Measuring and
 * laying out stay those of LinearLayoutManager.
 */
package com.ralvotro.ytt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the target item to the centre of the
 * list (used by tab strips, so the selected tab moves to the middle).
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call and is given only the target position; the state
        // argument is not passed to it.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * The distance that puts the centre of the item on the centre of the list.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre, and snapPreference is ignored. For
            // example, a box of 0..1000 and a view at 600..800 give 500 - 700 = -200, which moves
            // the content 200 px so the view's centre lands at 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * Slower than the default (25 ms per inch), so the move stays visible on short distances.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // This works out to 100 ms per inch. At 400 dpi each pixel takes 0.25 ms, so a 1000 px
            // move takes about 250 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
