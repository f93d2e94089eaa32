/*
 * Exposes a static TextCombiner and an enabled flag, which starts true, through static getters.
 */
package app.text;

public class CombinerHolder {
    private static TextCombiner combiner;
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static TextCombiner getCombiner() {
        return combiner;
    }
}
