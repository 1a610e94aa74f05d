/*
 * Keeps per-notice "already shown" flags in the private "com.skt_thug.pref" file, one boolean key
 * per notice id under two prefixes, "NOTICE_" and "NOTICE_LIST_SEQ_".
 */
package com.skt.thug.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class NoticePreference {
    /**
     * Mode 0 equals Context.MODE_PRIVATE; an id never marked returns false.
     */
    public static boolean isNoticeShown(Context context, String noticeId) {
        return context.getSharedPreferences("com.skt_thug.pref", 0).getBoolean("NOTICE_" + noticeId, false);
    }

    public static boolean isNoticeListSeqShown(Context context, String noticeId) {
        return context.getSharedPreferences("com.skt_thug.pref", 0).getBoolean("NOTICE_LIST_SEQ_" + noticeId, false);
    }

    @SuppressLint("ApplySharedPref")
    public static void setNoticeShown(Context context, String noticeId) {
        // Flags are only ever set to true and committed synchronously; nothing here resets them,
        // and a null id is stored under the literal suffix "null".
        SharedPreferences.Editor editor = context.getSharedPreferences("com.skt_thug.pref", 0).edit();
        editor.putBoolean("NOTICE_" + noticeId, true);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setNoticeListSeqShown(Context context, String noticeId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.skt_thug.pref", 0).edit();
        editor.putBoolean("NOTICE_LIST_SEQ_" + noticeId, true);
        editor.commit();
    }
}
