package app.util;

import android.content.pm.PackageManager;

public final class PermissionUtil {

    /**
     * 앱이 현재 자동 퍼미션 회수 대상인지 확인
     * @return false = 회수 대상 (신청 필요), true = 예외 대상 (신청 불필요)
     */
    public static boolean isAutoRevokeWhitelisted(PackageManager packageManager) {
        return packageManager.isAutoRevokeWhitelisted();
    }
}
