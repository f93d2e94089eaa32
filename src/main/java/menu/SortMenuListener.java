package menu;

import android.widget.TextView;

import sortdata.SortItem;

/**
 * Clicks on the tabs of com.lornelio.xbase.sort.SortScreenMenu.
 */
public interface SortMenuListener {

    /**
     * A sort tab was chosen or flipped; ascending is true for sort state 1.
     */
    void onSortClick(TextView view, int position, boolean ascending);

    /**
     * A plain or drop-down tab was clicked.
     *
     * @return true when handled here, so a drop-down tab does not open its popup
     */
    boolean onTabClick(TextView view, int position, SortItem item);
}
