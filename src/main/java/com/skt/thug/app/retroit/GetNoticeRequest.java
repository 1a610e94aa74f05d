/*
 * Notice list request defaulting to page 1 of 1000 rows; versionCode stays 0 unless set.
 */
package com.skt.thug.app.retroit;

public class GetNoticeRequest {
    public int page = 1;
    public int size = 1000;
    public String searchCategory = "ansimpack_child";
    public int searchEnabled = 1;
    public int versionCode;
}
