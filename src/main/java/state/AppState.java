package state;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import model.AlarmModel;

/**
 * Process-wide state of the screens and checks, shared by the activities, services and threads.
 */
public final class AppState {

    private AppState() { }

    /** The lock screen is on top. */
    public static volatile boolean lockScreenVisible;
    /** A block screen (app, web or permission block) is on top. */
    public static volatile boolean blockVisible;
    /** The battery-optimisation block screen is on top. */
    public static volatile boolean batteryBlockActive;
    /** The app sent the user to another app's screen (settings, store, dialer). */
    public static volatile boolean externalActivityShowing;
    /** The image picker of the lock-screen background is open. */
    public static volatile boolean isFilePickerShowing;
    /** LaunchActivity's chain is running. */
    public static volatile boolean launching;
    /** The activities stay when a set-up child leaves with the home key. */
    public static volatile boolean keepActivities;
    /** One of the app's activities is in front. */
    public static volatile boolean activityVisible;
    /** The app was started from another app. */
    public static volatile boolean isExternalLaunch;
    /** The guardian's to-and-from-school alarms (AppLockManager), shown on the lock settings. */
    public static volatile ArrayList<AlarmModel> schoolNotifications = new ArrayList<>();
    /** Per index of schoolNotifications: the alarm's seq, its time today and its day names. */
    public static volatile Map<Integer, Integer> locationAlarmSeqs = new HashMap<>();
    public static volatile Map<Integer, Date> locationAlarmTimes = new HashMap<>();
    public static volatile Map<Integer, String> locationAlarmDates = new HashMap<>();
}
