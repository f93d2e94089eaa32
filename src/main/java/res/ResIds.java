/*
 * Holds one integer resource identifier, set once in a static initializer.
 */
package res;

/**
 * 资源ID
 */
public final class ResIds {
    public static final int resId;
    static {
        resId = 2131234330;
    }
}
