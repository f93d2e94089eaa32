/*
 * Holds two fixed int constants, assigned in a static initializer, whose values are consecutive.
 */
package app.ui;

public final class ResourceIdsPair {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131427879;
        secondId = 2131427880;
    }
}
