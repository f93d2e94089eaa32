/*
 * Holds one value resource id as a compile-time constant.
 */
package resources2;

public final class ValueResIds {

    public static final int resId = 2131689700;
}
