/*
 * Thin wrappers over android.util.Log at the info, debug and error levels.
 */
package soha.motox.game.motoracefree.common;

import android.util.Log;

public class GameLog {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Exception e) {
        // String.valueOf turns a null exception message into the text null.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
