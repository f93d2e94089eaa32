/*
 * Base PagerAdapter for banner pagers that maps pager positions onto item indices with a modulo.
 * Each page is its own key object, and isViewFromObject matches them by identity.
 */
package pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the banner pager adapters: each page is the view returned by instantiateItem, and a
 * pager position maps onto an item index through getRealPosition.
 */
public abstract class IndicatorUtil extends PagerAdapter {

    /**
     * Number of real items behind the pages; the subclasses' getCount is the item count.
     */
    public int getRealCount() {
        return getCount();
    }

    /**
     * Item index for a pager position, or -1 when there is no item to show.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        // An empty adapter or a negative position gives -1 instead of a division by zero.
        if (count <= 0 || position < 0) {
            return -1;
        }
        // Example: with 3 items, position 7 gives 7 % 3 = 1; while getRealCount equals getCount,
        // every in-range position maps to itself.
        return position % count;
    }

    /**
     * Page the pager is moved to when the items are replaced.
     */
    public int getStartPosition() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
