/*
 * Runs a background loop that reads the foreground package about once a second and shows a
 * full-screen block activity for packages judged harmful. Settings and exempt packages are
 * skipped. Verdicts are cached in a static HazardDatabase shared with the static helpers:
 * shouldBlock answers from the cache or asks ScanHelper and stores the result, recordApp drops one
 * entry, and run wipes the cache whenever the calendar day changes. The loop ends only when the
 * thread is interrupted.
 */
package com.skt.thug.hazard.blocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.AlarmClock;
import android.text.TextUtils;

import com.skt.thug.hazard.blocker.activity.BlockWebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.hazard.ForegroundAppDetector;
import app.hazard.HazardDatabase;
import app.hazard.ScanHelper;

public class AppWatcherThread extends Thread {

    private final Context context;
    private static HazardDatabase db;

    AppWatcherThread(Context ctx) {
        context = ctx;
        try {
            db = new HazardDatabase(ctx);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops the cached verdict for pkg so the next shouldBlock call scans it again. Errors,
     * including a database that cannot be opened, are swallowed.
     */
    static void recordApp(Context ctx, String pkg) {
        try {
            if (db == null) db = new HazardDatabase(ctx);
            db.removeApp(pkg);
        } catch (Exception ignored) {
        }
    }

    // Activities for home, messaging, dialing, calling and alarms, minus a few excluded packages
    private List<ResolveInfo> getSystemAppActivities(PackageManager pm) {
        // Matches reach out only after all five queries succeed, so an exception in any query
        // returns an empty list.
        List<ResolveInfo> out = new ArrayList<>();

        try {
            List<ResolveInfo> list = new ArrayList<>();
            list.addAll(pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                    PackageManager.MATCH_DEFAULT_ONLY
            ));
            list.addAll(pm.queryIntentActivities(
                    new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                    PackageManager.MATCH_DEFAULT_ONLY
            ));
            list.addAll(pm.queryIntentActivities(
                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0212345678")),
                    PackageManager.MATCH_DEFAULT_ONLY
            ));
            list.addAll(pm.queryIntentActivities(
                    new Intent(Intent.ACTION_CALL, Uri.parse("tel:0212345678")),
                    PackageManager.MATCH_DEFAULT_ONLY
            ));
            list.addAll(pm.queryIntentActivities(
                    new Intent(AlarmClock.ACTION_SET_ALARM),
                    PackageManager.MATCH_DEFAULT_ONLY
            ));

            for (ResolveInfo ri : list) {
                String pkg = ri.activityInfo.applicationInfo.packageName;
                // A package that equals the one fixed name or contains either substring is left
                // out, so it stays subject to blocking even when it answers one of these intents.
                if (!"com.skype.raider".equals(pkg)
                        && !pkg.contains("facebook")
                        && !pkg.contains("video")) {
                    out.add(ri);
                }
            }
        } catch (Exception ignored) {
        }

        return out;
    }

    /**
     * True when pkg owns one of those system activities, ends with either suffix, or appears in
     * BlockerConfig.blockedPackages. Null input or any failure gives false, so the package is then
     * checked like any other.
     */
    private boolean isExempt(String pkg) {
        if (pkg == null) return false;

        try {
            List<ResolveInfo> sys = getSystemAppActivities(context.getPackageManager());
            ArrayList<ResolveInfo> list = new ArrayList<>(sys);

            String[] safe = BlockerConfig.blockedPackages;
            return ForegroundAppDetector.containsPackage(list, pkg)
                    || pkg.endsWith("incallui")
                    || pkg.endsWith("dialer")
                    || ForegroundAppDetector.containsString(safe, pkg);
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * A cached -1 means unknown, 1 means block, and anything else means allow. On a miss, a scan
     * result of 1 is stored as blocked and returns true, while 0 and 2 are stored as allowed. Any
     * other result is not cached, so that package is scanned again on the next pass.
     */
    static boolean shouldBlock(Context ctx, String pkg) {
        try {
            if (db == null) db = new HazardDatabase(ctx);

            // -1 means no cached result for this package yet
            int s = db.getAppStatus(pkg);
            if (s != -1) return s == 1;

            int r = ScanHelper.checkPackage(ctx, pkg);

            if (r == 0) {
                db.addApp(pkg, false);
            } else if (r == 1) {
                db.addApp(pkg, true);
                return true;
            } else if (r == 2) {
                db.addApp(pkg, false);
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * pkg is non-null here because run checks for empty first. The last test runs the other way:
     * any substring of the literal matches, so a package named "android" counts as settings and is
     * never blocked.
     */
    private boolean isSettingsPackage(String pkg) {
        return "android.settings.SETTINGS".equals(pkg)
                || "com.android.settings".equals(pkg)
                || pkg.contains("android.settings")
                || "android.settings".contains(pkg);
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces a block screen that is already showing instead of stacking
     * another, and the no-history and recents flags keep it out of the back stack and recents.
     */
    private void showBlockScreen(String pkg) {
        try {
            Intent i = new Intent(context, BlockWebActivity.class);
            i.putExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME", pkg);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Because curDate starts empty, the first pass that gets past the skips clears the cache.
        String curDate = "";

        while (true) {
            try {
                String pkg = ForegroundAppDetector.getForegroundPackage(context);

                if (TextUtils.isEmpty(pkg)) continue;
                if (isSettingsPackage(pkg)) continue;
                if (isExempt(pkg)) continue;

                // Reset the cached results once per day
                try {
                    // The check comes after the skips, so while only settings or exempt apps are
                    // in front, the daily reset waits for some other app.
                    String date = sdf.format(new Date());
                    if (!date.equals(curDate)) {
                        if (db == null) db = new HazardDatabase(context);
                        db.clearAll();
                        curDate = date;
                    }
                } catch (Exception ignored) {
                }

                // The 2 s wait adds to the 1 s in finally, so a blocked app that stays in front is
                // blocked again roughly every 3 s.
                if (shouldBlock(context, pkg)) {
                    showBlockScreen(pkg);
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            } catch (Exception ignored) {
            } finally {
                try {
                    // Runs on every path, including continue, which caps the loop at one check per
                    // second. An interrupt (the service being stopped) ends the loop.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
