/*
 * Static accessors read and write a fixed set of app-wide settings in one private
 * SharedPreferences file. Each getter returns a hard-coded default when its key is absent. Every
 * method reaches the file through getSharedPreferences, so all keys share the "CommonDataManager"
 * file and the class holds no instance state. Each setter opens a fresh editor, puts one key and
 * commits synchronously, so a later getter in the same process sees the value at once. Only the
 * last-sync timestamp is guarded by a lock, and setBlockWithoutSim is the only setter that also
 * changes state outside the file, a static flag on SimStateChangedReceiver.
 */
package com.skt.thug.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.skt.thug.app.device.SimStateChangedReceiver;

import kr.co.calroza.sk.R;

public final class CommonDataPreference {
    /**
     * Guards only the lastSyncMillis getter and setter, so a read of that key cannot run while
     * another thread is inside the matching put-and-commit; no other key takes this lock.
     */
    private final static Object syncLock = new Object();

    /**
     * All three boolean flags default to false, so a fresh install reads as not certified, no
     * number change and guide not yet shown.
     */
    public static boolean getSelfCertification(Context context) {
        return getSharedPreferences(context).getBoolean("selfCertification", false);
    }

    public static boolean getPhoneNumberChanged(Context context) {
        return getSharedPreferences(context).getBoolean("phoneNumberChanged", false);
    }

    public static boolean getInstalledGuideShown(Context context) {
        return getSharedPreferences(context).getBoolean("installedGuideShown", false);
    }

    /**
     * Defaults to 1, as does blockWithoutSIM; the other int flags in this class default to 0, so a
     * missing key here reads as blocking on.
     */
    public static int getBlockMultitasking(Context context) {
        return getSharedPreferences(context).getInt("blockMultitasking", 1);
    }

    public static int getBlockFaceBookChatHead(Context context) {
        return getSharedPreferences(context).getInt("blockFaceBookChatHead", 0);
    }

    /**
     * The stored key is spelled "blockWithoutSIM" with a capitalised suffix, and
     * setBlockWithoutSim writes the same spelling, so the two stay paired even though the method
     * name differs in case.
     */
    public static int getBlockWithoutSim(Context context) {
        return getSharedPreferences(context).getInt("blockWithoutSIM", 1);
    }

    public static int getLockScreenEnabled(Context context) {
        return getSharedPreferences(context).getInt("lockScreenEnabled", 0);
    }

    /**
     * Zero is returned both when no sync time has been stored and when 0 was written, so the two
     * cases cannot be told apart from this value alone.
     */
    public static long getLastSyncMillis(Context context) {
        synchronized (syncLock) {
            return getSharedPreferences(context).getLong("lastSyncMillis", 0);
        }
    }

    public static long getLastAppSetupDttm(Context context) {
        return getSharedPreferences(context).getLong("lastAppSetupDttm", 0);
    }

    public static int getSelfCertificationAppInstalled(Context context) {
        return getSharedPreferences(context).getInt("selfCertificationAppInstalled", 0);
    }

    /**
     * Returns the whole stored string; the default "1||1||30" is three parts joined by "||", and
     * no splitting happens in this class. It is paired with the version number under
     * safeWalkParameterVersionV2.
     */
    public static String getSafeWalkParameter(Context context) {
        return getSharedPreferences(context).getString("safeWalkParameterV2", "1||1||30");
    }

    public static String getLauncherIntentPackage(Context context) {
        // The fallback is six package entries joined by "||", the first carrying a ":"-separated
        // suffix; it is returned only while launcherIntentPackage has never been stored and is
        // never written back.
        String _default = "com.google.android.googlequicksearchbox:search||" +
                "flipboard.boxer.app||com.samsung.android.app.spage||" +
                "com.lge.videoplayer||com.samsung.android.video||com.sec.android.app.videoplayer";

        return getSharedPreferences(context).getString("launcherIntentPackage", _default);
    }

    /**
     * Version keys default to 0, so a stored version of 0 and an absent one look the same to
     * callers.
     */
    public static int getLauncherIntentPackageVersion(Context context) {
        return getSharedPreferences(context).getInt("launcherIntentPackageVersion", 0);
    }

    public static int getSafeWalkParameterVersion(Context context) {
        return getSharedPreferences(context).getInt("safeWalkParameterVersionV2", 0);
    }

    /**
     * An empty string is the absent-value result here and in the bypass, URL, message and school
     * getters below.
     */
    public static String getAccessibilityByPass(Context context) {
        return getSharedPreferences(context).getString("saveAccessibilityByPass", "");
    }

    public static String getSafeWalkByPassPackage(Context context) {
        return getSharedPreferences(context).getString("saveSafeWalkByPassPackage", "");
    }

    /**
     * The interval is kept as text with default "30", not as a number; turning it into a number is
     * left to the caller.
     */
    public static String getSafeWalkIntervalTime(Context context) {
        return getSharedPreferences(context).getString("saveSafeWalkIntervalTime", "30");
    }

    public static String getLegalRepresentativeUrl(Context context) {
        return getSharedPreferences(context).getString("saveLegalRepresentativeUrl", "");
    }

    public static String getLegalRepresentativeTitle(Context context) {
        // The default title comes from a string resource resolved through the context on every
        // call, even when the key exists, because Java evaluates the argument before getString
        // runs; it follows the device locale at the moment of reading.
        return getSharedPreferences(context).getString("saveLegalRepresentativeTitle", context.getString(R.string.guardian_auth_legal_representative));
    }

    public static String getLegalRepresentativeMessage(Context context) {
        return getSharedPreferences(context).getString("saveLegalRepresentativeMessage", "");
    }

    public static String getTodayMealEducationOfficeCode(Context context) {
        return getSharedPreferences(context).getString("todayMealEducationOfficeCode", "");
    }

    public static String getTodayMealStandardSchoolCode(Context context) {
        return getSharedPreferences(context).getString("todayMealStandardSchoolCode", "");
    }

    public static String getTodayMealSchoolName(Context context) {
        return getSharedPreferences(context).getString("todayMealSchoolName", "");
    }

    /**
     * The lint suppression covers using commit instead of apply, as every setter below does;
     * commit writes to disk on the calling thread before it returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void setSelfCertification(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean("selfCertification", value);
        // The boolean result of commit is ignored here and in every setter, so a failed write goes
        // unnoticed by the caller.
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setPhoneNumberChanged(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean("phoneNumberChanged", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setInstalledGuideShown(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean("installedGuideShown", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setBlockMultitasking(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("blockMultitasking", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setBlockFaceBookChatHead(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("blockFaceBookChatHead", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setBlockWithoutSim(Context context, int value) {
        // Value 1 sets the static flag true and any other value sets it false, and this happens
        // before the write, so the receiver's flag changes even if the commit that follows fails.
        SimStateChangedReceiver.simReady = value == 1;
        // This update runs before the preference write, so if the receiver reads blockWithoutSIM
        // from this file during it, it still sees the previous value.
        SimStateChangedReceiver.updateFlags();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("blockWithoutSIM", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLockScreenEnabled(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("lockScreenEnabled", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLastSyncMillis(Context context, long value) {
        // The put and commit happen inside the same lock as getLastSyncMillis, so a concurrent
        // read waits until this commit has returned.
        synchronized (syncLock) {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putLong("lastSyncMillis", value);
            editor.commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void setLastAppSetupDttm(Context context, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong("lastAppSetupDttm", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSelfCertificationAppInstalled(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("selfCertificationAppInstalled", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSafeWalkParameter(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("safeWalkParameterV2", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLauncherIntentPackage(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("launcherIntentPackage", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLauncherIntentPackageVersion(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("launcherIntentPackageVersion", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSafeWalkParameterVersion(Context context, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt("safeWalkParameterVersionV2", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setAccessibilityByPass(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveAccessibilityByPass", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSafeWalkByPassPackage(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveSafeWalkByPassPackage", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSafeWalkIntervalTime(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveSafeWalkIntervalTime", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLegalRepresentativeUrl(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveLegalRepresentativeUrl", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLegalRepresentativeTitle(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveLegalRepresentativeTitle", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setLegalRepresentativeMessage(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("saveLegalRepresentativeMessage", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setTodayMealEducationOfficeCode(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("todayMealEducationOfficeCode", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setTodayMealStandardSchoolCode(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("todayMealStandardSchoolCode", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setTodayMealSchoolName(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("todayMealSchoolName", value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setBlockAccessibilityGuide(Context context, boolean value) {
        // Any exception from opening the file or committing is swallowed, so this setter never
        // throws and the caller gets no sign of failure.
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putBoolean("blockAccessibilityGuide", value);
            editor.commit();
        } catch (Exception e) {}
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Every accessor funnels through this method, so changing the file name or mode here moves
        // all keys together; the platform returns the same cached SharedPreferences object for a
        // given name within a process.
        return context.getSharedPreferences("CommonDataManager", Context.MODE_PRIVATE);
    }
}
