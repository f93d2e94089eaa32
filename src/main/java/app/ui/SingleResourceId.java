/*
 * Holds a single fixed int constant, assigned in a static initializer.
 */
package app.ui;

public final class SingleResourceId {
    public static final int resourceId;

    static {
        resourceId = 2131755260;
    }
}
