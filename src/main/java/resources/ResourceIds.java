/*
 * Holds one integer resource id, set once in a static initializer.
 */
package resources;

public final class ResourceIds {

    public static final int resId;
    static {
        resId = 2131230920;
    }
}
