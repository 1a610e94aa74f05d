/*
 * Holds one consent message entry and classifies it by the prefix of its messageId.
 */
package com.skt.thug.app.volley.parameter.model;

public class Agree {
    public static final String LOCATION_COLLECT_MESSAGE_PREFIX = "LOCATION_COLLECT_MESSAGE";
    public static final String PERSONAL_INFORMATION_MESSAGE_PREFIX = "PERSONAL_INFORMATION_MESSAGE";
    public int idx;
    public int messageClass;
    public int messageGubun;
    public String messageId;
    public int messageOrder;
    public String messageTitle;
    public int required;
    public String url;

    /**
     * True only when messageId starts with the location prefix; null gives false instead of
     * throwing.
     */
    public boolean isLocationCollect() {
        if (messageId != null) {
            return messageId.startsWith(Agree.LOCATION_COLLECT_MESSAGE_PREFIX);
        } else {
            return false;
        }
    }

    /**
     * Same check against the personal-information prefix; null also gives false.
     */
    public boolean isPersonalInformation() {
        if (messageId != null) {
            return messageId.startsWith(Agree.PERSONAL_INFORMATION_MESSAGE_PREFIX);
        } else {
            return false;
        }
    }
}
