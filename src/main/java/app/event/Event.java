/*
 * Carries an integer event code with an optional array of arguments.
 */
package app.event;

public class Event {
    public int code;
    public Object[] args;

    public Event(int code, Object... args) {
        this.code = code;
        this.args = args;
    }
}
