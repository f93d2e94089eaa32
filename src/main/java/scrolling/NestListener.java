package scrolling;

/**
 * Decides, for one move of a nested scroll, whether the parent scrolls instead of the child.
 */
public interface NestListener {

    /**
     * @param horizontal the move's x distance in pixels
     * @param vertical   the move's y distance in pixels (negative when moving up)
     * @return true to let the parent take the move
     */
    boolean shouldParentScroll(int horizontal, int vertical);
}
