/*
 * Stores per-app and per-website flags in a local SQLite database with two tables, each row
 * pairing a package name or URL with status 1 for blocked or 0 otherwise. The constructor opens
 * the writable database once, and every method reuses it, wrapping each write or lookup in its own
 * transaction. Lookups return the stored status, 0 for empty (or, for URLs, too-short) input, and
 * -1 when no row matches or an error occurs. Inserts do not check for existing rows, so repeated
 * adds create duplicate rows.
 */
package app.hazard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class HazardDatabase {
    private SQLiteDatabase database;

    /**
     * Creates both tables on first open and rebuilds them when the version changes; the schema
     * version is fixed at 1 in the constructor.
     */
    public class HazardOpenHelper extends SQLiteOpenHelper {

        private HazardOpenHelper(Context context) {
            super(context, "THAZARD_DATABASE", (SQLiteDatabase.CursorFactory) null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            try {
                database.execSQL("CREATE TABLE hazardWebs (url TEXT NOT NULL, status INTEGER)");
                database.execSQL("CREATE TABLE hazardApps (packageName TEXT NOT NULL, status INTEGER)");
            } catch (Exception e) {
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            try {
                // Dropping the tables discards every stored app and website entry before onCreate
                // recreates them empty.
                database.execSQL("DROP TABLE IF EXISTS hazardWebs");
                database.execSQL("DROP TABLE IF EXISTS hazardApps");
                onCreate(database);
            } catch (Exception e) {
            }
        }
    }

    public HazardDatabase(Context context) {
        try {
            // The helper is used only to open the database; the opened connection is kept for the
            // object's whole lifetime.
            this.database = new HazardOpenHelper(context).getWritableDatabase();
        } catch (Exception e) {
        }
    }

    public void removeApp(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            this.database.beginTransaction();
            // Deletes every row for the package, including duplicates left by repeated addApp
            // calls.
            this.database.execSQL("DELETE FROM hazardApps WHERE packageName=?", new Object[]{packageName});
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    public void addApp(String packageName, boolean blocked) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            this.database.beginTransaction();
            // Only the package name is bound as a parameter; the status is written into the SQL as
            // the literal 1 or 0, so addApp("pkg", true) stores the row (pkg, 1).
            this.database.execSQL("INSERT INTO hazardApps VALUES(?," + (blocked ? 1 : 0) + ")", new Object[]{packageName});
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    public void addWebsite(String url, boolean blocked) {
        try {
            // URLs shorter than three characters, such as "ab", are silently ignored, which
            // matches the length check in getWebsiteStatus.
            if (!TextUtils.isEmpty(url) && url.length() >= 3) {
                this.database.beginTransaction();
                this.database.execSQL("INSERT INTO hazardWebs VALUES(?," + (blocked ? 1 : 0) + ")", new Object[]{url});
                this.database.setTransactionSuccessful();
                this.database.endTransaction();
            }
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    @SuppressLint({"Range"})
    public int getAppStatus(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return 0;
            }
            String query = "SELECT * FROM hazardApps WHERE packageName=?";
            // This read also runs inside a transaction, which is marked successful and ended on
            // each return path below.
            this.database.beginTransaction();
            Cursor cursor = this.database.rawQuery(query, new String[]{packageName});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String storedName = cursor.getString(cursor.getColumnIndex("packageName"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // When one package has duplicate rows, the first row the cursor returns decides
                // the status.
                if (storedName.equals(packageName)) {
                    cursor.close();
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                    return status;
                }
                cursor.moveToNext();
            }
            cursor.close();
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
        // Reached when no row matched or an exception was caught; -1 is kept distinct from the 0
        // returned for empty input.
        return -1;
    }

    @SuppressLint({"Range"})
    public int getWebsiteStatus(String url) {
        try {
            // Too-short input returns 0 rather than -1, mirroring addWebsite, which never stores
            // such URLs.
            if (TextUtils.isEmpty(url) || url.length() < 3) {
                return 0;
            }
            String query = "SELECT * FROM hazardWebs WHERE url=?";
            this.database.beginTransaction();
            Cursor cursor = this.database.rawQuery(query, new String[]{url});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String storedUrl = cursor.getString(cursor.getColumnIndex("url"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // The query already filters on url=?, so rows read here equal url. The first one
                // decides the status.
                if (url.contains(storedUrl) || storedUrl.contains(url)) {
                    cursor.close();
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                    return status;
                }
                cursor.moveToNext();
            }
            cursor.close();
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
        return -1;
    }

    public void clearAll() {
        try {
            this.database.beginTransaction();
            this.database.execSQL("DELETE FROM hazardWebs");
            this.database.execSQL("DELETE FROM hazardApps");
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // Ending the transaction in finally closes it on both paths; if an exception skipped
            // setTransactionSuccessful, both deletes are rolled back together.
            this.database.endTransaction();
        }
    }
}
