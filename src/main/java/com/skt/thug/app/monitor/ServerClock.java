/*
 * Keeps a server-synced clock. A singleton posts to a time endpoint every 10 seconds until one
 * reply parses, then anchors that server time to the monotonic elapsed-realtime counter. Readers
 * get the server time plus the time elapsed since the sync, or the device wall clock until the
 * first sync succeeds. Both results are tagged with the Asia/Seoul zone.
 */
package com.skt.thug.app.monitor;

import android.os.SystemClock;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.dorvenia.tengine.model.ClockInfo;

import app.api.ServerAddress;
import app.util.StringSanitizer;

public class ServerClock {
    private static final String TAG = "ServerClock";

    private static ServerClock mInstance = null;

    private ScheduledExecutorService mExecutorService;

    private long mStartTime;
    private long mServerTime;
    private String mUrl;
    private boolean mInitialized = false;
    private final AtomicBoolean mSynced = new AtomicBoolean(false);

    public static synchronized ServerClock getInstance() {
        if (mInstance == null) {
            mInstance = new ServerClock();
            mInstance.init(ServerAddress.rewrite("https://clock.example/api/v4/syncClock"));
        }
        return mInstance;
    }

    public Calendar getCalendar() {
        ClockInfo clockInfo = getTime();
        Calendar calendar = Calendar.getInstance(clockInfo.getTimeZone());
        calendar.setTimeInMillis(clockInfo.getTime());
        return calendar;
    }

    public ClockInfo getTime() {
        return getTime(ClockInfo.TimeBase.Server);
    }

    public ClockInfo getTime(ClockInfo.TimeBase timeBase) {
        if (mSynced.get() && timeBase == ClockInfo.TimeBase.Server) {
            // For example, server time 1,000,000 recorded at elapsed 5,000 and read at elapsed
            // 8,000 gives 1,003,000. Elapsed realtime does not move when the device clock is
            // changed.
            return new ClockInfo(ClockInfo.TimeBase.Server, TimeZone.getTimeZone("Asia/Seoul"), mServerTime + (SystemClock.elapsedRealtime() - mStartTime));
        }
        return new ClockInfo(ClockInfo.TimeBase.System, TimeZone.getTimeZone("Asia/Seoul"), System.currentTimeMillis());
    }

    public long getTimeInMillis() {
        ClockInfo clockInfo = getTime();
        Calendar calendar = Calendar.getInstance(clockInfo.getTimeZone());
        calendar.setTimeInMillis(clockInfo.getTime());
        // Setting millis on a Calendar and reading them back returns the same instant, so this
        // equals clockInfo.getTime().
        return calendar.getTimeInMillis();
    }

    public void init(String url) {
        // Repeated init calls do nothing, so only the first URL and executor are kept.
        if (mInitialized) {
            return;
        }
        mSynced.set(false);
        mUrl = url;
        SyncClockJob job = new SyncClockJob();
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first attempt runs at once, and each retry starts 10 seconds after the previous
        // attempt finishes, so slow calls never overlap.
        mExecutorService.scheduleWithFixedDelay(job, 0, 10, TimeUnit.SECONDS);
        mInitialized = true;
    }

    // Polls the server clock until the first successful sync, then stops.
    private class SyncClockJob implements Runnable {

        @Override
        public void run() {
            try {
                OkHttpClient okClient =
                        new OkHttpClient.Builder()
                                .connectTimeout(3, TimeUnit.SECONDS)
                                .build();

                FormBody request = new FormBody.Builder().build();

                Response response =
                        okClient.newCall(new Request.Builder().url(mUrl).post(request).build()).execute();

                try (Response resp = response) {
                    ResponseBody body = resp.body();
                    if (resp.isSuccessful() && body != null) {
                        // Every non-digit is stripped before parsing. A body with no digits makes
                        // parseLong throw, which is caught and leaves the clock unsynced until the
                        // next retry.
                        String str = StringSanitizer.nullToEmpty(body.string().replaceAll("\\D+", ""));
                        mServerTime = Long.parseLong(str);
                        mStartTime = SystemClock.elapsedRealtime();
                        // Set after both time fields, so a reader that sees true also sees the
                        // finished sync values.
                        mSynced.set(true);
                        mExecutorService.shutdownNow();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
