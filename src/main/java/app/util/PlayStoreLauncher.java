/*
 * Keeps one shared instance whose openPlayStore starts the launch activity of the package named in
 * the call; it does nothing when no launch intent exists or the start throws.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Play Store 열기 유틸리티
 * Singleton 패턴으로 구현
 */
public final class PlayStoreLauncher {

    public static final PlayStoreLauncher INSTANCE = new PlayStoreLauncher();

    private PlayStoreLauncher() {
    }

    public void openPlayStore(Context context) {
        try {
            // Play Store가 설치되어 있는지 확인
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage("com.android.vending");
            if (launchIntent != null) {
                // NEW_TASK lets a non-Activity context start it, and CLEAR_TASK clears that
                // package's existing task first.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
        }
    }
}
