/*
 * Mutable pair of public ints that also keeps the constructor's values in originalFirst and
 * originalSecond, so later changes to first and second can be compared against them.
 */
package app.model.config;

import app.common.Defaults;

public class IntPair {
    public int first;
    public int second;
    public int originalFirst;
    public int originalSecond;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
        this.originalFirst = first;
        this.originalSecond = second;
    }

    public static IntPair defaultPair() {
        // Takes both values from Defaults.
        return new IntPair(Defaults.first, Defaults.second);
    }
}
