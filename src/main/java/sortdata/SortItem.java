/*
 * Holds the state of one sort-menu tab: its kind, title and icon, whether it is selected or open,
 * its current sort direction and the direction it starts with. The menu reads and writes these
 * fields through the getters and setters. create builds the two sort variants.
 */
package sortdata;

import android.view.View;

/**
 * One tab of com.lornelio.xbase.sort.SortScreenMenu. Types: 0 a plain tab (optional icon at
 * iconGravity 1 left, 2 top, 3 right, 4 bottom), 1 a sort tab shown by colour only, 2 a sort tab
 * with up/down arrows, 3 a drop-down tab showing popupView. sortState: 0 not sorting, 1
 * ascending, 2 descending; a sort tab starts at defaultSortState when chosen.
 */
public class SortItem {

    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_SORT = 1;
    public static final int TYPE_SORT_ARROWS = 2;
    public static final int TYPE_DROPDOWN = 3;

    private String title;
    private int type;
    private int iconRes;
    private int iconGravity;
    /**
     * Stays 0 until the menu sets it. A new item is 0, null or false everywhere except
     * defaultSortState.
     */
    private int sortState;
    /**
     * Defaults to 1 (ascending), so a tab built by a constructor starts ascending unless create or
     * setDefaultSortState changes it.
     */
    private int defaultSortState = 1;
    private boolean open;
    private boolean selected;
    private View popupView;

    /**
     * Leaves title null and type 0, which makes a plain tab.
     */
    public SortItem() {
    }

    public SortItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * A sort tab: with up/down arrows when sortable (type 2), else shown by colour (type 1); it
     * starts ascending when ascendingFirst, else descending.
     */
    public static SortItem create(String title, boolean sortable, boolean ascendingFirst) {
        // Example: create("Price", true, false) gives type 2 with defaultSortState 2. sortState
        // stays 0 until the tab is chosen.
        SortItem item = new SortItem(title, sortable ? TYPE_SORT_ARROWS : TYPE_SORT);
        item.defaultSortState = ascendingFirst ? 1 : 2;
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * No range check: any int is stored, including values outside the four type constants.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconGravity() {
        return iconGravity;
    }

    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
    }

    public int getSortState() {
        return sortState;
    }

    /**
     * Also unchecked, so values other than 0, 1 and 2 are stored as given.
     */
    public void setSortState(int sortState) {
        this.sortState = sortState;
    }

    public int getDefaultSortState() {
        return defaultSortState;
    }

    public void setDefaultSortState(int defaultSortState) {
        this.defaultSortState = defaultSortState;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getPopupView() {
        return popupView;
    }

    public void setPopupView(View popupView) {
        this.popupView = popupView;
    }
}
