/*
 * Holds a status code and message text, but only the code has a getter.
 */
package app.event;

public class StatusMessage {
    private int code;
    private String text;

    public StatusMessage(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }
}
