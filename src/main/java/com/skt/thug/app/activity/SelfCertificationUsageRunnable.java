/*
 * Runnable that captures an activity, a GetAppUsageCategoryResponse and a job number at
 * construction. When run, it calls SelfCertificationActivity.saveAppUsageLogs with all three.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.retroit.GetAppUsageCategoryResponse;

public final class SelfCertificationUsageRunnable implements Runnable {

    public final SelfCertificationActivity activity;
    public final GetAppUsageCategoryResponse response;
    /**
     * Final like the other fields, so the number fixed when the runnable is created is the one
     * passed to saveAppUsageLogs, whenever it runs.
     */
    public final int jobNumber;

    public SelfCertificationUsageRunnable(SelfCertificationActivity activity,
                                          GetAppUsageCategoryResponse response,
                                          int jobNumber) {
        this.activity = activity;
        this.response = response;
        this.jobNumber = jobNumber;
    }

    @Override
    public void run() {
        SelfCertificationActivity.saveAppUsageLogs(activity, response, jobNumber);
    }
}
