package com.skt.thug.model;

import java.io.Serializable;

/**
 * The guardian's switches as the sync answer carries them (SyncResponse reads each field; 1 = on).
 */
public class UseSettings implements Serializable {
    public int keywordMode;
    public int safeWalk;
    public int hazard;
    public int lastLocation;
    public int lockScreen;
    public int trouble;
    public int usage;
    public int badMessage;
    public int userDefinedBadMessage;
    public int userDefinedTrouble;
    public int blockWithoutSIM;
    public int blockPayment;
    public int blockDelete;
    public int blockInAppBrowser;
    public int blockMultitasking;
    public int blockRecentApps;
    public int blockFaceBookChatHead;
}
