package locale;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Puts the activity's resources in the device's current locale before its layout is built. The
 * app stores no locale of its own, so the system's stands.
 */
public final class LocaleHelper {

    private LocaleHelper() { }

    @SuppressWarnings("deprecation")
    public static void apply(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(Resources.getSystem().getConfiguration().getLocales());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
