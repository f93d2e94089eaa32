/*
 * Pure arithmetic helper with no state.
 */
package indicator;

/**
 * Maps a looping pager's position to the index of the page it shows, for the strip indicator.
 */
public class IndicatorUtil {

    /**
     * The page index (0 to count - 1) of a pager position; 0 when there are no pages.
     */
    public static int calculateOffset(int position, int count) {
        if (count <= 0) {
            return 0;
        }
        // Java's % keeps the sign of the dividend, so negative results are shifted up. For
        // example, position -1 with count 3 gives -1, shifted to 2, and position 7 gives 1.
        int index = position % count;
        return index < 0 ? index + count : index;
    }
}
