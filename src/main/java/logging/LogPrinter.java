/*
 * Sink that receives a level, tag, optional message and optional throwable.
 */
package logging;

public interface LogPrinter {

    void println(int level, String tag, String msg, Throwable tr);

}
