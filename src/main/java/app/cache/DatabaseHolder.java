/*
 * Shared base for table wrappers. It holds the open helper and the open database, and defines the
 * helper for "CleanMobileLib.db", which passes schema creation and upgrades to DefendDatabase.
 * Subclasses fill both fields, and close releases them.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

abstract class DatabaseHolder {
    
    SQLiteOpenHelper openHelper;
    SQLiteDatabase database;

    class DbOpenHelper extends SQLiteOpenHelper{
        
        private Context context;
        
        public DbOpenHelper(Context context) {
            // The version comes from DefendDatabase.getVersion, so raising it makes
            // SQLiteOpenHelper call onUpgrade the next time the database is opened.
            super(context, "CleanMobileLib.db", null, DefendDatabase.getVersion(context));
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // Any exception from createTables is caught and dropped here, and opening the database
            // carries on.
            try {
                DefendDatabase.createTables(context, sqLiteDatabase);
            } catch (Exception e) {
            }
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            try {
                DefendDatabase.upgradeTables(context, sqLiteDatabase, oldVersion, newVersion);
            } catch (Exception e) {
            }
        }
        
    }
    
    /**
     * Closes the database before the helper and sets each to null, so the next openDatabase builds
     * both again. A second call does nothing.
     */
    protected void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

}
