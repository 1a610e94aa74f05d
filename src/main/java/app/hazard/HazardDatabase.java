package app.hazard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * Local store of app package names and website urls, each with an integer status.
 */
public class HazardDatabase {
    private SQLiteDatabase database;

    public class HazardOpenHelper extends SQLiteOpenHelper {

        private HazardOpenHelper(Context context) {
            // Version 1. Raising it runs onUpgrade, which drops both tables and every stored
            // entry.
            super(context, "THAZARD_DATABASE", (SQLiteDatabase.CursorFactory) null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            try {
                // Neither table has a key or unique constraint, so the same name can be inserted
                // several times.
                database.execSQL("CREATE TABLE hazardWebs (url TEXT NOT NULL, status INTEGER)");
                database.execSQL("CREATE TABLE hazardApps (packageName TEXT NOT NULL, status INTEGER)");
            } catch (Exception e) {
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int i, int i2) {
            try {
                database.execSQL("DROP TABLE IF EXISTS hazardWebs");
                database.execSQL("DROP TABLE IF EXISTS hazardApps");
                onCreate(database);
            } catch (Exception e) {
            }
        }
    }

    public HazardDatabase(Context context) {
        try {
            this.database = new HazardOpenHelper(context).getWritableDatabase();
        } catch (Exception e) {
        }
    }

    public void removeApp(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            this.database.beginTransaction();
            this.database.execSQL("DELETE FROM hazardApps WHERE packageName=?", new Object[]{str});
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    public void addApp(String str, boolean z) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            this.database.beginTransaction();
            // The flag is stored as status 1 or 0, while the name goes in as a bound argument.
            this.database.execSQL("INSERT INTO hazardApps VALUES(?," + (z ? 1 : 0) + ")", new Object[]{str});
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    public void addWebsite(String str, boolean z) {
        try {
            // Websites that are empty or shorter than three characters are ignored without any
            // error.
            if (!TextUtils.isEmpty(str) && str.length() >= 3) {
                this.database.beginTransaction();
                this.database.execSQL("INSERT INTO hazardWebs VALUES(?," + (z ? 1 : 0) + ")", new Object[]{str});
                this.database.setTransactionSuccessful();
                this.database.endTransaction();
            }
        } catch (Exception e) {
            this.database.endTransaction();
        }
    }

    @SuppressLint({"Range"})
    public int getAppStatus(String str) {
        try {
            // An empty name returns 0. This is distinct from -1, which means no row matched.
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            String str2 = "SELECT * FROM hazardApps WHERE packageName=?";
            this.database.beginTransaction();
            Cursor rawQuery = this.database.rawQuery(str2, new String[]{str});
            rawQuery.moveToFirst();
            while (!rawQuery.isAfterLast()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("packageName"));
                int i = rawQuery.getInt(rawQuery.getColumnIndex("status"));
                // With duplicate rows, the first row the cursor returns decides the status.
                if (string.equals(str)) {
                    rawQuery.close();
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                    return i;
                }
                rawQuery.moveToNext();
            }
            rawQuery.close();
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
        return -1;
    }

    @SuppressLint({"Range"})
    public int getWebsiteStatus(String str) {
        try {
            // Empty or shorter than three characters returns 0, the same inputs addWebsite refuses
            // to store.
            if (TextUtils.isEmpty(str) || str.length() < 3) {
                return 0;
            }
            String str2 = "SELECT * FROM hazardWebs WHERE url=?";
            this.database.beginTransaction();
            Cursor rawQuery = this.database.rawQuery(str2, new String[]{str});
            rawQuery.moveToFirst();
            while (!rawQuery.isAfterLast()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("url"));
                int i = rawQuery.getInt(rawQuery.getColumnIndex("status"));
                // The query already filters on url=?, so rows read here equal str. The first one
                // decides the status.
                if (str.contains(string) || string.contains(str)) {
                    rawQuery.close();
                    this.database.setTransactionSuccessful();
                    this.database.endTransaction();
                    return i;
                }
                rawQuery.moveToNext();
            }
            rawQuery.close();
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
        } catch (Exception e) {
            this.database.endTransaction();
        }
        return -1;
    }

    /**
     * Both deletes commit together, and the finally always closes the transaction.
     */
    public void clearAll() {
        try {
            this.database.beginTransaction();
            this.database.execSQL("DELETE FROM hazardWebs");
            this.database.execSQL("DELETE FROM hazardApps");
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            this.database.endTransaction();
        }
    }
}
