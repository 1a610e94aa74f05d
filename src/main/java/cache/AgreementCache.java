package cache;

import com.skt.thug.app.volley.parameter.model.AgreeContent;

import java.util.ArrayList;

/**
 * State the setup screens share while one of them sends the user to a system screen: which
 * block or guide is up and which request is pending.
 */
public final class AgreementCache {

    private AgreementCache() { }

    public static volatile boolean accessibilityBlocking;
    public static volatile boolean launchingAccessibilitySettings;
    public static volatile boolean requestingPermissions;
    public static volatile boolean appPermissionBlocking;
    public static volatile boolean permissionFlowActive;
    public static volatile boolean permissionGuideVisible;
    public static volatile boolean permissionGuideActive;
    public static volatile boolean permissionRequestPending;
    public static volatile boolean batteryBlockVisible;
    public static volatile boolean batteryRequestPending;
    public static volatile boolean guideShown;
    public static volatile boolean overlayPending;

    /**
     * The versions of one agreement, newest first, handed to TermsAndConditionsViewActivity.
     */
    public static ArrayList<AgreeContent> cachedAgreements = new ArrayList<>();
}
