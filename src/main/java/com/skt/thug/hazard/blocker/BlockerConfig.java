/*
 * Process-wide settings: the enabled flag that BlockerController writes, and the package list that
 * AppWatcherThread.isExempt never blocks.
 */
package com.skt.thug.hazard.blocker;

public class BlockerConfig {

    public static boolean enabled = true;

    static void setEnabled(boolean enabled) {
        BlockerConfig.enabled = enabled;
    }

    static String[] blockedPackages = {
            "mguardian.co.kr.thazard",
            "kr.co.calroza.sk",
            "com.skt.thug.hazard",
            "com.android.incallui",
            "com.samsung.android.incallui",
            "com.android.dialer",
            "com.google.android.dialer",
            "com.lge.signboard"
    };
}
