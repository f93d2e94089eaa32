/*
 * Read-only settings values with getters only. No constructor or setter assigns them, so a new
 * instance has ints at 0 and Strings null. The one exception is enabled, which starts true.
 * ConfigHolder hands out such an instance when it holds no settings.
 */
package app.model.config;

public class ConfigSettings {
    /**
     * name, title, label and code are Strings and default to null.
     */
    private String name;
    private int count;
    private int mode;
    private int level;
    /**
     * max and maxValue are separate fields and are read through different getters.
     */
    private int max;
    private int width;
    private int height;
    private int offset;
    private String title;
    private int priority;
    private String label;
    private int index;
    private int depth;
    private int step;
    /**
     * retryCount and timeout default to 0 like the other ints.
     */
    private int retryCount;
    private int timeout;
    private int size;
    private String code;
    private int limit;
    private int flags;
    private int minValue;
    private int maxValue;

    /**
     * The only field with an initializer, so a default instance reports enabled as true while
     * every other value is zero or null.
     */
    private boolean enabled = true;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns max, not maxValue.
     */
    public int getMax() {
        return max;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public int getDepth() {
        return depth;
    }

    public int getStep() {
        return step;
    }

    public String getCode() {
        return code;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * mode is declared near the top but read here, after getLimit.
     */
    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Returns maxValue, which is independent of max.
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * True unless this instance was filled with a different value.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
