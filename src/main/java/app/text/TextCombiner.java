/*
 * Contract for merging a key and a value into a single string.
 */
package app.text;

public interface TextCombiner {
    String combine(String key, String value);
}
