package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.skt.thug.app.preference.SecurePrefs;


/**
 * The app's checks of its runtime permissions and of facts about the device.
 */
public final class PermissionHelper {

    private PermissionHelper() { }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks an intent aimed at this app's own package with FLAG_ACTIVITY_NO_USER_ACTION, as
     * BaseActivity2.startActivity does, for intents that go through an ActivityResultLauncher
     * instead: moving between the app's own screens then does not count as the user leaving.
     */
    public static void prepareInternalIntent(Context context, Intent intent) {
        if (context != null && intent.getComponent() != null
                && context.getPackageName().equals(intent.getComponent().getPackageName())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
    }

    /**
     * Always true below Android 13, where notifications need no runtime permission.
     */
    public static boolean hasNotificationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || granted(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Fine and coarse location, and from Android 10 location in the background too.
     */
    public static boolean hasAllLocationPermissions(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION));
    }

    /**
     * Fine or coarse location: enough for a fix from the network provider.
     */
    public static boolean hasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Activity recognition: the runtime permission from Android 10, Play services' own permission
     * before it.
     */
    public static boolean hasActivityRecognitionPermission(Context context) {
        return granted(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.ACTIVITY_RECOGNITION
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION");
    }

    /**
     * The carrier's name, or "" when there is none.
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The SIM's phone number, "" when it is unknown. With local true, a +82 number is given in
     * its domestic form (+821012345678 becomes 01012345678), and the number of a tester signed in
     * on TesterLoginActivity is given in its place: it is the number the service knows.
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneNumber(Context context, boolean local) {
        String number = local ? SecurePrefs.getGoogleTesterPhoneNumber(context) : null;
        if (!TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
                number = SimUtil.getSimPhoneNumber(sm, SubscriptionManager.getDefaultSubscriptionId());
            }
            if (TextUtils.isEmpty(number)) {
                number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            }
        } catch (Exception e) {
            number = null;
        }
        if (number == null) {
            return "";
        }
        if (local && number.startsWith("+82")) {
            number = "0" + number.substring(3);
        }
        return number;
    }

    /**
     * True when the SIM gives a phone number.
     */
    public static boolean hasPhoneNumber(Context context) {
        return !TextUtils.isEmpty(getPhoneNumber(context, false));
    }

    /**
     * Shows the home screen.
     */
    public static void goToHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This app's version code, or 0 when the package manager does not know it.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
    public static boolean hasFineAndCoarseLocation(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Always true below Android 10, where location has no separate background permission.
     */
    public static boolean hasBackgroundLocationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * True when READ_PHONE_NUMBERS is held; below Android 11 READ_PHONE_STATE covers the number.
     */
    public static boolean hasPhoneNumberPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || granted(context, Manifest.permission.READ_PHONE_NUMBERS);
    }

    public static boolean hasAccountsPermission(Context context) {
        return granted(context, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * External storage, asked only up to Android 10.
     */
    public static boolean hasMediaPermission(Context context) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                || (granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * The rows every setup screen asks for: location, phone, accounts, storage (to Android 10)
     * and activity recognition (from Android 10).
     */
    public static boolean hasAllBasicPermissions(Context context) {
        return hasFineAndCoarseLocation(context) && hasPhoneStatePermission(context)
                && hasAccountsPermission(context) && hasMediaPermission(context)
                && hasActivityRecognitionPermission(context);
    }

    /**
     * Everything getRequiredPermissions asks for.
     */
    public static boolean hasAllPermissions(Context context) {
        for (String permission : getRequiredPermissions()) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllPermissionsIncludingNotification(Context context) {
        return hasAllPermissions(context) && hasNotificationPermission(context);
    }

    /**
     * Everything the setup screens ask for, with notifications and location in the background:
     * what the launch checks before it goes on.
     */
    public static boolean hasAllPermissionsWithBackground(Context context) {
        return hasAllPermissionsIncludingNotification(context) && hasBackgroundLocationPermission(context);
    }

    /**
     * False once the SIM's number differs from the number first recorded for this device
     * (SecurePrefs.setDevicePhoneNumber keeps that flag).
     */
    public static boolean isPhoneNumberMatching(Context context) {
        return !com.skt.thug.app.preference.CommonDataPreference.getPhoneNumberChanged(context);
    }

    /**
     * The runtime permissions the setup screens request together (notifications from Android 13).
     */
    public static String[] getRequiredPermissions() {
        java.util.List<String> permissions = new java.util.ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.GET_ACCOUNTS);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * True below Android 11, or when the app is exempt from having unused permissions revoked.
     */
    public static boolean isRestrictionDisabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || PermissionUtil.isAutoRevokeWhitelisted(context.getPackageManager());
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * The app's folder on external storage, made where it is missing (used up to Android 10).
     */
    public static void createExternalAppDirs(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Hides the soft keyboard shown for the view whose window token is given.
     */
    public static void hideKeyboard(Context context, android.os.IBinder windowToken) {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
