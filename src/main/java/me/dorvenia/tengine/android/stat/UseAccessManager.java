package me.dorvenia.tengine.android.stat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the app may read usage statistics (the usage access setting).
 */
public class UseAccessManager {

    private final Context context;

    public UseAccessManager(Context context) {
        this.context = context;
    }

    public boolean isUseAccessEnabled() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
