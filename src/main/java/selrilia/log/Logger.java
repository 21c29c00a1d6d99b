package selrilia.log;

import android.util.Log;

/**
 * Writes info-level log lines.
 */
public class Logger {
    /**
     * Always info level, with the caller's tag rather than a fixed one.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
