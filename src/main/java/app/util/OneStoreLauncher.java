package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the ONE store, the store the app is updated from: in the store app
 * when it is installed, else in the browser.
 */
public final class OneStoreLauncher {

    private OneStoreLauncher() {
    }

    public static void openOneStore(Context context, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/" + appId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.onestore.co.kr/mobilepoc/apps/appsDetail.omp?prodId=" + appId));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
