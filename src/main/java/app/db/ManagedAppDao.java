/*
 * Reads and writes MANAGED_APP rows through the database opened by FilterBaseDao. Each row pairs a
 * child's CHILD_SEQ with a package name and four status flags. Rows become ManagedApp objects
 * through fromCursor, which the cursor handler calls once per row while selectList walks the
 * result. save writes the same six columns back.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skt.thug.model.ManagedApp;

import java.util.List;

import me.dorvenia.tengine.android.db.AbstractDao;
import me.dorvenia.tengine.android.db.CursorHandler;

public class ManagedAppDao extends FilterBaseDao {

    public ManagedAppDao(ThugDatabaseHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Maps the cursor's current row by column name, so the column order of SELECT * does not
     * matter; the cursor must already be positioned on a row.
     */
    public static Object fromCursor(Cursor cursor) {
        ManagedApp app = new ManagedApp();
        app.setChildSeq(AbstractDao.getInt(cursor, "CHILD_SEQ"));
        app.setPackageName(AbstractDao.getString(cursor, "PACKAGE_NAME"));
        app.setDeleteStatus(AbstractDao.getInt(cursor, "DELETE_STATUS"));
        app.setAllowStatus(AbstractDao.getInt(cursor, "ALLOW_STATUS"));
        app.setSyncStatus(AbstractDao.getInt(cursor, "SYNC_STATUS"));
        app.setDefaultAppStatus(AbstractDao.getInt(cursor, "DEFAULT_APP_STATUS"));
        return app;
    }

    public static CursorHandler cursorHandler() {
        return new ManagedAppCursorHandler();
    }

    /**
     * Opens the database again (after FilterDaoFactory.close) so the next reads see what is
     * stored now.
     */
    public void refresh() {
        getDatabase();
    }

    public void deleteAll() {
        synchronized (this) {
            SQLiteDatabase db = getDatabase();
            db.delete("MANAGED_APP", null, null);
        }
    }

    /**
     * Matches on package name only, so the package's row is removed for every child at once.
     */
    public void deleteByPackageName(String pkgName) {
        SQLiteDatabase db = getDatabase();
        db.delete("MANAGED_APP", "PACKAGE_NAME = ?", new String[]{pkgName});
    }

    public List<ManagedApp> findActiveByChild(int childSeq) {
        // Active means not marked deleted and an allow status of 1, 2 or 3; rows with any other
        // allow status are left out.
        String query = "SELECT * FROM MANAGED_APP WHERE CHILD_SEQ = ? AND DELETE_STATUS = 0 AND ALLOW_STATUS IN (1, 2, 3)";
        return selectList(query, new String[]{String.valueOf(childSeq)}, cursorHandler());
    }

    public List<ManagedApp> findByChild(int childSeq) {
        // Unlike findActiveByChild, this returns every row for the child, including ones with a
        // nonzero DELETE_STATUS.
        String query = "SELECT * FROM MANAGED_APP WHERE CHILD_SEQ = ?";
        return selectList(query, new String[]{String.valueOf(childSeq)}, cursorHandler());
    }

    /**
     * Always adds a new row; an existing row for the same child and package is not updated.
     */
    public void save(ManagedApp app) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("CHILD_SEQ", app.getChildSeq());
        values.put("PACKAGE_NAME", app.getPackageName());
        values.put("DELETE_STATUS", app.getDeleteStatus());
        values.put("ALLOW_STATUS", app.getAllowStatus());
        values.put("SYNC_STATUS", app.getSyncStatus());
        values.put("DEFAULT_APP_STATUS", app.getDefaultAppStatus());
        db.insert("MANAGED_APP", null, values);
    }
}
