package monitor;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's open activities, and which activity and fragment are in front.
 */
public final class ActivityMonitor {

    private ActivityMonitor() { }

    public static final List<Activity> activities = new CopyOnWriteArrayList<>();
    public static final AtomicReference<Class<?>> visibleActivity = new AtomicReference<>();
    public static final AtomicReference<Class<?>> currentClass = new AtomicReference<>();

    /** Finishes every open activity of the app. */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** The user left the app's screens with the home key: none of them is in front any more. */
    public static void handleUserLeaveHint() {
        visibleActivity.set(null);
    }

    /** Forgets what is in front. */
    public static void reset() {
        visibleActivity.set(null);
        currentClass.set(null);
    }
}
