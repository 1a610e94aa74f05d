package cache;

import com.skt.thug.app.volley.parameter.model.AgreeContent;

import java.util.ArrayList;

/**
 * Process-wide hand-over between the set-up and settings screens: the versions of one agreement
 * text, newest first, that a screen puts here before opening TermsAndConditionsViewActivity (which
 * reads and clears them), and the flags the permission, accessibility, battery and overlay screens
 * set while they send the user to the system's settings.
 */
public final class AgreementCache {

    private AgreementCache() { }

    /** The agreement versions handed to the viewer; null when the viewer opens a url instead. */
    public static ArrayList<AgreeContent> cachedAgreements;

    public static volatile boolean permissionFlowActive;
    public static volatile boolean requestingPermissions;
    public static volatile boolean launchingAccessibilitySettings;
    public static volatile boolean accessibilityBlocking;
    public static volatile boolean permissionRequestPending;
    public static volatile boolean permissionGuideActive;
    public static volatile boolean overlayPending;
    public static volatile boolean guideShown;
    public static volatile boolean permissionGuideVisible;
    public static volatile boolean appPermissionBlocking;
    public static volatile boolean batteryRequestPending;
    public static volatile boolean batteryBlockVisible;
}
