package app.db;

import android.database.sqlite.SQLiteDatabase;

import me.dorvenia.tengine.android.db.AbstractDao;

/**
 * Base of the app's DAOs: every one of them works on the database of one ThugDatabaseHelper.
 */
public abstract class FilterBaseDao extends AbstractDao {

    private final ThugDatabaseHelper helper;

    protected FilterBaseDao(ThugDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return helper.openDatabase();
    }
}
