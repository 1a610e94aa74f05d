/*
 * On a time or date broadcast, sets the shared MonitorContext flags so the managed-app list and
 * schedule are reloaded, then takes a date-change wake lock.
 */
package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.monitor.MonitorContext;

import app.util.PowerHelper;

public class DateTimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 시간이 변경되면 관리 앱과 스케줄을 다시 반영

        MonitorContext.isManagedAppChanged.set(true);
        MonitorContext.isScheduleChanged.set(true);

        intent.getAction();

        PowerHelper.acquireDateChangeWakeLock(context);
    }
}
