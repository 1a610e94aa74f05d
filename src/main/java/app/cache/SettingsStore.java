package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Verdicts of the scan server on packages ("P") and URLs ("Q"), kept in tbl_cache_defend_list.
 * A target not yet there is sent to the server by a NetworkCheckTask and answered 12 ("ask again
 * shortly"); once stored, C answers 0 (clean), D 1 (harmful), G 2 (allowed) and U 10 (no verdict).
 * The server's address is the setting sk.scan ("host:port").
 */
public class SettingsStore {

    public static final String PROPERTY = "sk.scan";

    private final Set<String> asking = Collections.synchronizedSet(new HashSet<>());

    public int query(Context context, String type, String target) {
        String flag = storedFlag(context, target);
        if (flag == null) {
            if (asking.add(target)) {
                String[] address = System.getProperty(PROPERTY, ":").split(":", 2);
                // doInBackground reads its arguments as a String[], so the array is handed over whole.
                new NetworkCheckTask(context, address[0], address.length > 1 ? address[1] : "") {
                    @Override
                    protected void onPostExecute(Object result) {
                        asking.remove(target);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new String[]{
                        "P".equals(type) ? "1" : "2", String.valueOf(DefendDatabase.getVersion(context)), target});
            }
            return 12;
        }
        switch (flag.charAt(0)) {
            case 'C':
                return 0;
            case 'D':
                return 1;
            case 'G':
                return 2;
            default:
                return 10;
        }
    }

    private static String storedFlag(Context context, String target) {
        CacheTable table = new CacheTable();
        try {
            SQLiteDatabase db = table.openTable(context, 1, "tbl_cache_defend_list");
            try (Cursor cursor = db.query("tbl_cache_defend_list", new String[]{"s_flag"}, "_name = ?",
                    new String[]{target}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        } finally {
            table.close();
        }
    }
}
