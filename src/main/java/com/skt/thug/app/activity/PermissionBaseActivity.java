package com.skt.thug.app.activity;

/**
 * Base of the setup screens of the launch chain (permissions, terms, certification, guardian
 * registration). Each screen records which setup step it is.
 */
public class PermissionBaseActivity extends BaseActivity2 {

    /**
     * The setup steps that have a screen of their own.
     */
    public enum ActivityType {
        ACCESSIBILITY,
        APP_PERMISSION,
        PARENT_CERTIFICATION,
        SELF_CERTIFICATION,
        TERMS_AND_AGREE,
        DRAW_OVER_OTHER_APPS,
        NOTIFICATION_LISTENER
    }

    protected ActivityType activityType;

    protected void setActivityType(ActivityType type) {
        this.activityType = type;
    }
}
