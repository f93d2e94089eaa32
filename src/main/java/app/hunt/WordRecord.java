/*
 * A plain bean with a no-argument constructor and a getter and setter per field, without logic.
 */
package app.hunt;

/**
 * A search word kept in the local database with the time it was last used (Unix seconds).
 */
public class WordRecord {

    private long id;

    private String word;

    /**
     * Unix seconds in an int, like HuntRecord's time.
     */
    private int time;

    public WordRecord() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
