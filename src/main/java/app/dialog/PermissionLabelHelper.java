/*
 * Returns the system's user-facing label for the background permission option.
 */
package app.dialog;

import android.content.pm.PackageManager;

public final class PermissionLabelHelper {
    public static CharSequence getBackgroundPermissionLabel(PackageManager pm) {
        return pm.getBackgroundPermissionOptionLabel();
    }
}
