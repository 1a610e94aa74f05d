/*
 * Request body selecting, as an int statDate, the date for usage by category.
 */
package com.skt.thug.app.retroit;

public class GetAppUsageCategoryRequest {
    public int statDate;
}
