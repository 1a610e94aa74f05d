/*
 * Passes a subscription id to SubscriptionManager.getPhoneNumber and returns its result unchanged.
 */
package app.util;

import android.telephony.SubscriptionManager;

public final class SimUtil {

    public static String getSimPhoneNumber(SubscriptionManager s, int subscriptionId) {
        return s.getPhoneNumber(subscriptionId);
    }
}
