/*
 * Zero starting values for both halves of a pair; the private constructor prevents instances.
 */
package app.common;

/**
 * Starting values of a config IntPair.
 */
public final class Defaults {

    public static final int first = 0;
    public static final int second = 0;

    private Defaults() {
    }
}
