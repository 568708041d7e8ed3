/*
 * Declares ten logging methods: five levels, each with and without a Throwable, every one
 * returning an int.
 */
package app.log;

public interface Logger {

    int d(String tag, String msg);

    int e(String tag, String msg);

    int i(String tag, String msg);

    int v(String tag, String msg);

    int w(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg, Throwable tr);

    int i(String tag, String msg, Throwable tr);

    int v(String tag, String msg, Throwable tr);

    int w(String tag, String msg, Throwable tr);
}
