/*
 * Background task that sends one check request over UDP and records the one-letter answer.
 * doInBackground turns its parameters into strings and runs runCheck. runCheck fills a
 * CheckRequest, sends it through UdpClient with appKey and appSecret, and keeps a "C", "D" or "G"
 * answer, turning any other into "U". It then stores the target with that result through
 * DefendDatabase.saveRecord. onPreExecute builds a fresh request before each run.
 */
package app.cache;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Arrays;

import app.timing.TimeSource;

public class NetworkCheckTask extends AsyncTask {
    
    private Context context = null;
    private String appKey;
    private String appSecret;
    private final String TAG = getClass().getSimpleName();
    private CheckRequest request = null;
    private String result = "U";
    private boolean started = false;
    protected boolean cancelled = false;
    
    public NetworkCheckTask(Context context, String appKey, String appSecret){
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * Expects three or five strings: the type as an integer, the version and the target; a fourth
     * or fifth string is not read. Any other count, or any exception, leaves result at its
     * previous value, which starts as "U". A type that is not a number throws
     * NumberFormatException, which is caught before anything is sent.
     */
    protected String runCheck(String... strings) {
        if (strings != null) {
            if (strings.length == 3 || strings.length == 5) {
                try {
                    String dataStr = "REPLACE_WITH_KEY";
                    if (this.request == null) {
                        this.request = new CheckRequest();
                        this.request.init();
                    }
                    this.request.setTimestamp(TimeSource.now());
                    this.request.setType(Integer.parseInt(strings[0]));
                    this.request.setVersion(strings[1]);
                    this.request.addParam("000000000020", dataStr);
                    this.request.setTarget(strings[2], dataStr);
                    this.result = UdpClient.sendAndReadByte(appKey, appSecret, this.request.build());
                    // "E" from UdpClient and any letter other than these three become "U".
                    if (!this.result.startsWith("C")) {
                        if (!this.result.startsWith("D")) {
                            if (!this.result.startsWith("G")) {
                                this.result = "U";
                            }
                        }
                    }
                    // The version string strings[1] is stored in the record's _type column.
                    DefendDatabase.saveRecord(this.context,
                            strings[2], this.result, strings[1]);
                } catch (Exception e) {
                }
            }
        }
        return this.result;
    }

    
    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf with String[].class throws ArrayStoreException if any parameter is not a
        // String.
        return runCheck(params == null ? null : Arrays.copyOf(params, params.length, String[].class));
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.request = new CheckRequest();
        this.request.init();
    }
}
