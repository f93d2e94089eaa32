/*
 * A plain mutable bean with a no-argument constructor and a getter and setter per field; toString
 * shows every field except id.
 */
package app.hunt;

/**
 * One search-history entry kept in the local database: the kind of search, the searched text and
 * when it was last searched (Unix seconds).
 */
public class HuntRecord {

    /**
     * The record's id, 0 until set.
     */
    private long id;

    private int type;

    private String key;

    /**
     * Seconds are kept in an int, unlike the long id.
     */
    private int time;

    public HuntRecord() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "HuntRecord{type=" + type + ", key='" + key + "', time=" + time + "}";
    }
}
