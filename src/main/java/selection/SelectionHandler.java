/*
 * Turns DragSelectHelper callbacks into toggle selection on a SelectionHost. When a drag starts,
 * it snapshots the host's selected positions and flips the pressed item; each range the helper
 * reports is then applied item by item against that snapshot. An item inside the range gets the
 * opposite of its state at drag start, and leaving the range restores that state. The snapshot is
 * dropped when the helper resets.
 */
package selection;

import java.util.HashSet;
import java.util.Set;

/**
 * 拖动多选实现
 *
 */
public class SelectionHandler implements DragSelectHelper.RangeSelectionListener {

    public interface SelectionHost {

        void setRangeSelected(int start, int end, boolean selectState, boolean useCandyAnim);

        Set<Integer> getSelectedItems();
    }

    public interface RangeCallback {
        void onRangeStart(int pos);

        void onRangeToggle(int pos, boolean selectState);
    }

    private final SelectionHost selector;
    private HashSet<Integer> selectedPositions;
    private RangeCallback rangeCallback;

    public SelectionHandler(SelectionHost selector) {
        this.selector = selector;
        rangeCallback = null;
    }


    /* ---------------- DragSelectHelper.RangeSelectionListener 实现 ---------------- */

    private void applyRange(int s, int e, boolean add) {
        selector.setRangeSelected(s, e, add, false);
    }

    @Override
    public void onRangeStart(int pos) {
        selectedPositions = null;
        if (rangeCallback != null) rangeCallback.onRangeStart(pos);
    }

    @Override
    public void onRangeToggle(int pos) {
        selectedPositions = new HashSet<>();
        Set<Integer> selected = selector.getSelectedItems();
        if (selected != null) {
            selectedPositions.addAll(selected);
        }

        boolean wasSelected = selectedPositions.contains(pos);
        // Only the pressed item is applied with the animation flag set; the callback receives its
        // state before the flip.
        selector.setRangeSelected(pos, pos, !selectedPositions.contains(pos), true);
        if (rangeCallback != null) rangeCallback.onRangeToggle(pos, wasSelected);
    }

    @Override
    public void selectRange(int s, int e, boolean add) {
        for (int i = s; i <= e; ++i) {
            applyRange(i, i, add != selectedPositions.contains(i));
        }
    }
}
