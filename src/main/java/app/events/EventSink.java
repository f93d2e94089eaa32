/*
 * Declares a receiver for integer event codes, with reset and flush operations.
 */
package app.events;

public interface EventSink
{
    void handleEvent(int eventCode);

    void reset();

    void flush();
}
