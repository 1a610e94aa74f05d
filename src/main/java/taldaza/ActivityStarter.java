/*
 * Runnable holding a context and an intent; running it passes both to UrlBlocker.launch, which may
 * skip the start.
 */
package taldaza;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {

    public final Context context;

    public final Intent intent;

    public ActivityStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        UrlBlocker.launch(context, intent);
    }
}
