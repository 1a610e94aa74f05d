/*
 * Keeps phone numbers and a few other sensitive strings in an encrypted preferences file, moving
 * any plaintext copy it finds in AppPrefs into it. The device, owner and guardian getters first
 * read the plaintext AppPrefs key. If that key has a value, they copy it into encrypted storage,
 * delete the plaintext key only when that write commits, and return the plaintext value. Otherwise
 * they return the encrypted value. Every encrypted read or write reopens the file through
 * openEncryptedPrefs and yields "" or false when it cannot be opened.
 */
package com.skt.thug.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.worker.PhoneNumberChangedWorker;

public final class SecurePrefs {
    /**
     * Serializes the device-number getter and setter, so one thread's migration and comparison
     * cannot interleave with another's.
     */
    private static final Object lock = new Object();

    @SuppressLint("ApplySharedPref")
    public static void setDevicePhoneNumber(Context context, String phoneNumber) {
        synchronized (lock) {
            // An empty or null number returns at once, leaving storage and the changed flag
            // untouched.
            if (TextUtils.isEmpty(phoneNumber))
                return;

            String devicePhoneNumber = "";
            try {
                // 기존 디바이스번호 얻어옴
                devicePhoneNumber = AppPrefs.getInstance(context).getDevicePhoneNumber();
                // After this branch, devicePhoneNumber holds the previously known number, taken
                // from plaintext or from encrypted storage, for the comparison below.
                if (!TextUtils.isEmpty(devicePhoneNumber)) {
                    if (putEncryptedValue(context, "devicePhoneNumber", devicePhoneNumber)) {
                        AppPrefs.getInstance(context).removeDevicePhoneNumber();
                    }
                } else {
                    devicePhoneNumber = getEncryptedValue(context, "devicePhoneNumber");
                    // Nothing is stored anywhere, so this is the first number seen: it is saved
                    // and the method returns without raising the changed flag.
                    if (TextUtils.isEmpty(devicePhoneNumber)) {
                        putEncryptedValue(context, "devicePhoneNumber", phoneNumber);
                        return;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }

            try {
                // The flag and the follow-up calls fire only on a transition. For example, with
                // "A" stored and the flag false, passing "B" sets the flag true and enqueues true.
                // Passing "B" again does nothing, because the stored number stays "A". Passing "A"
                // then clears the flag and enqueues false.
                boolean changed = CommonDataPreference.getPhoneNumberChanged(context);
                if (devicePhoneNumber.equals(phoneNumber)) {
                    // 동일하면 false로 설정되어 있어야 함.
                    if (changed) {
                        CommonDataPreference.setPhoneNumberChanged(context, false);
                        PhoneNumberChangedWorker.enqueuer.enqueue(context, false);
                        CaptureService.scheduleIgnoreReset();
                    }
                } else {
                    if (!changed) {
                        CommonDataPreference.setPhoneNumberChanged(context, true);
                        PhoneNumberChangedWorker.enqueuer.enqueue(context, true);
                        CaptureService.scheduleIgnoreReset();
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public static String getDevicePhoneNumber(Context context) {
        synchronized (lock) {
            try {
                String devicePhoneNumber = AppPrefs.getInstance(context).getDevicePhoneNumber();
                if (!TextUtils.isEmpty(devicePhoneNumber)) {
                    if (putEncryptedValue(context, "devicePhoneNumber", devicePhoneNumber)) {
                        AppPrefs.getInstance(context).removeDevicePhoneNumber();
                    }
                    // The plaintext value is returned even if the encrypted write failed; in that
                    // case the plaintext key is kept for a later attempt.
                    return devicePhoneNumber;
                } else {
                    return getEncryptedValue(context, "devicePhoneNumber");
                }
            } catch (Exception e) {
                // Any failure reads as no number, the same result as an empty store.
                return "";
            }
        }
    }

    /**
     * Stored only in encrypted form; unlike the other numbers, it has no plaintext fallback.
     */
    public static void setGoogleTesterPhoneNumber(Context context, String phoneNumber) {
        putEncryptedValue(context, "googleTesterPhoneNumber", phoneNumber);
    }

    public static String getGoogleTesterPhoneNumber(Context context) {
        return getEncryptedValue(context, "googleTesterPhoneNumber");
    }

    @SuppressLint("ApplySharedPref")
    public static void setOwnerPhoneNumber(Context context, String phoneNumber) {
        // The plaintext copy is removed before the encrypted write and regardless of its result,
        // so a failed write leaves neither copy. This method does not take the lock.
        try {
            String ownerPhoneNumber = AppPrefs.getInstance(context).getOwnerPhoneNumber();
            if (!TextUtils.isEmpty(ownerPhoneNumber))
                AppPrefs.getInstance(context).removeOwnerPhoneNumber();
        } catch (Exception e) {
            // do nothing
        }
        try {
            putEncryptedValue(context, "ownerPhoneNumber", phoneNumber);
        } catch (Exception e) {
            // do nothing
        }
    }

    @SuppressLint("ApplySharedPref")
    public static String getOwnerPhoneNumber(Context context) {
        try {
            String ownerPhoneNumber = AppPrefs.getInstance(context).getOwnerPhoneNumber();
            // With no plaintext value, the encrypted copy is the only source.
            if (TextUtils.isEmpty(ownerPhoneNumber)) {
                return getEncryptedValue(context, "ownerPhoneNumber");
            }
            if (putEncryptedValue(context, "ownerPhoneNumber", ownerPhoneNumber)) {
                AppPrefs.getInstance(context).removeOwnerPhoneNumber();
            }
            return ownerPhoneNumber;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void setGuardianPhoneNumber(Context context, String phoneNumber) {
        // Same order as setOwnerPhoneNumber: the plaintext key is removed first, then the
        // encrypted value is written.
        try {
            String guardianPhoneNumber = AppPrefs.getInstance(context).getGuardianPhoneNumber();
            if (!TextUtils.isEmpty(guardianPhoneNumber))
                AppPrefs.getInstance(context).removeGuardianPhoneNumber();
        } catch (Exception e) {
            // do nothing
        }
        try {
            putEncryptedValue(context, "guardianPhoneNumber", phoneNumber);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static String getGuardianPhoneNumber(Context context) {
        try {
            String guardianPhoneNumber = AppPrefs.getInstance(context).getGuardianPhoneNumber();
            if (TextUtils.isEmpty(guardianPhoneNumber)) {
                return getEncryptedValue(context, "guardianPhoneNumber");
            }
            if (putEncryptedValue(context, "guardianPhoneNumber", guardianPhoneNumber)) {
                AppPrefs.getInstance(context).removeGuardianPhoneNumber();
            }
            return guardianPhoneNumber;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setAppDeleteCode(Context context, String appDeleteCode) {
        putEncryptedValue(context, "appDeleteCode", appDeleteCode);
    }

    public static String getAppDeleteCode(Context context) {
        return getEncryptedValue(context, "appDeleteCode");
    }

    /**
     * True only when the value was written; false when the encrypted file cannot be opened.
     */
    @SuppressLint("ApplySharedPref")
    private static boolean putEncryptedValue(Context context, String key, String value) {
        try {
            SharedPreferences sharedPreferences = openEncryptedPrefs(context);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                // Returns the commit result, so callers delete plaintext only after the encrypted
                // value is on disk.
                return editor.commit();
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    private static String getEncryptedValue(Context context, String key) {
        try {
            SharedPreferences sharedPreferences = openEncryptedPrefs(context);
            if (sharedPreferences != null) {
                // A missing key and an unopenable file both give "", so callers cannot tell them
                // apart.
                return sharedPreferences.getString(key, "");
            }
        } catch (Exception e) {
            // do nothing
        }
        return "";
    }

    private static SharedPreferences openEncryptedPrefs(Context context) {
        try {
            MasterKey masterKey;
            // purpose 3 = PURPOSE_ENCRYPT | PURPOSE_DECRYPT
            KeyGenParameterSpec keyGenParameterSpec =
                    new KeyGenParameterSpec.Builder(
                            "_androidx_security_master_key_",
                            3)
                            .setBlockModes(("GCM"))
                            .setEncryptionPaddings("NoPadding")
                            .setKeySize(256)
                            .build();
            masterKey =
                    new MasterKey.Builder(context)
                            .setKeyGenParameterSpec(keyGenParameterSpec).build();

            // Key names use deterministic AES256_SIV, so the same name always maps to the same
            // stored entry; values use AES256_GCM.
            return EncryptedSharedPreferences.create(
                    context,
                    "secret_shared_prefs",
                    masterKey,
                    (EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV),
                    (EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM));
        } catch (Exception ex) {
            // Any keystore or file error yields null, which both helpers treat as storage being
            // unavailable.
            return null;
        }
    }
}
