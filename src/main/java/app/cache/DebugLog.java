/*
 * Static debug logging that writes an exception's full stack trace to the Android log under the
 * tag "Dbg", but only when the enabled flag is set.
 */
package app.cache;

import android.os.Environment;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class DebugLog {

    private static String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/" + "data";
    private static String logDir = "/CleanMobileLib/log/";
    private static String logName = "service";
    /**
     * Private and never set to true in this class, so logException writes nothing.
     */
    private static boolean enabled = false;

    protected static void logException(Exception e) {
        if (enabled) {
            if (e != null) {
                // Printing into a StringWriter turns the whole trace into one string, which goes
                // out as a single log entry.
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                Log.e("Dbg", stringWriter.toString());
            }
        }
    }
}
