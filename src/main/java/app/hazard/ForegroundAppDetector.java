/*
 * Finds which app package is in the foreground and offers small lookup helpers.
 * getForegroundPackage first scans usage-stats events backwards through time via
 * queryRecentForegroundApp. Only when that yields nothing does it fall back to
 * UrlBlocker.currentPackage, and only if isAccessibilityServiceEnabled finds a matching service.
 * Every method catches its exceptions and returns an empty string or false, so callers never see
 * failures from missing permissions or settings.
 */
package app.hazard;

import android.annotation.SuppressLint;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

import taldaza.UrlBlocker;

public class ForegroundAppDetector {
    public static String getForegroundPackage(Context context) {
        String packageName = "";
        try {
            // Any exception here leaves packageName empty, and an empty result is what selects the
            // fallback below.
            packageName = queryRecentForegroundApp(context);
        } catch (Exception e) {
        }
        // The fallback is used only when the usage-stats result is empty and the accessibility
        // check passes; otherwise the usage-stats result is returned as is, even if empty.
        return TextUtils.isEmpty(packageName) && isAccessibilityServiceEnabled(context) ? UrlBlocker.currentPackage : packageName;
    }

    // Steps back one hour at a time, over at most 24 hours, until a foreground event is found.
    @SuppressLint({"InlinedApi"})
    private static String queryRecentForegroundApp(Context context) {
        String packageName = "";
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager == null) {
                return "";
            }
            long windowEnd = System.currentTimeMillis();
            // 3600000 ms is one hour, so the first window is [now - 1h, now]; each later pass
            // moves both ends back one hour, so windows never overlap.
            long windowStart = windowEnd - 3600000;
            int hoursBack = 0;
            // The loop stops after the first window that holds a foreground event. Example: with
            // nothing in the last hour but a resume 90 minutes ago, the event is found on the
            // second pass (hoursBack 1).
            while (hoursBack < 24 && packageName.isEmpty()) {
                UsageEvents events = usageStatsManager.queryEvents(windowStart, windowEnd);
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    // Event type 1 is the usage-events foreground (activity resumed) type; each
                    // match overwrites packageName, so the last such event read in the window
                    // wins.
                    if (event.getEventType() == 1) {
                        packageName = event.getPackageName();
                    }
                }
                hoursBack++;
                windowEnd = windowStart;
                windowStart = windowEnd - 3600000;
            }
            return packageName;
        } catch (Exception e) {
            // Returns whatever was found before the failure, which may be the empty string.
            return packageName;
        }
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        try {
            TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
            // getInt without a default throws when the setting is absent; the catch below turns
            // that into false.
            if (Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled") == 1) {
                String enabledServices = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
                if (enabledServices != null) {
                    simpleStringSplitter.setString(enabledServices);
                    while (simpleStringSplitter.hasNext()) {
                        // Entries are colon-separated service component names; any entry
                        // containing the app's own package string as a substring counts as a
                        // match.
                        if (simpleStringSplitter.next().contains("kr.co.calroza.sk")) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean containsPackage(List<ResolveInfo> list, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // A null list, or an entry whose activityInfo is null, throws here and is reported as
            // false.
            for (ResolveInfo resolveInfo : list) {
                if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean containsString(String[] values, String value) {
        if (value == null) {
            return false;
        }
        try {
            // value is non-null here, so null array elements just fail equals; a null array throws
            // and yields false.
            for (String element : values) {
                if (value.equals(element)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
