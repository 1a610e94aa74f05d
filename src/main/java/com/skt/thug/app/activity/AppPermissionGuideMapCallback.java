package com.skt.thug.app.activity;

import java.util.Map;
import result.ResultCallback;

public final class AppPermissionGuideMapCallback implements ResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideMapCallback(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Raw Map cast: only the Map type is checked here, not its key or value types; null passes
        // through.
        AppPermissionGuideActivity.onPermissionsResult(activity, (Map) result);
    }
}
