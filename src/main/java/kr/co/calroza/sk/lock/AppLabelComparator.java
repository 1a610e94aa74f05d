/*
 * Comparator that casts both arguments to ApplicationInfo and delegates to
 * AppLockManager.compareByLabel, ordering apps by label through the held PackageManager; other
 * argument types throw ClassCastException.
 */
package kr.co.calroza.sk.lock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    public final PackageManager packageManager;

    public AppLabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return AppLockManager.compareByLabel(this.packageManager, (ApplicationInfo) obj, (ApplicationInfo) obj2);
    }
}
