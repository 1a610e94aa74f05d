/*
 * Stores troubles in the TROUBLE table and links each one to its bad keywords through
 * TROUBLE_KEYWORD. Each trouble is a child's search record with its engine, keyword, URL and send
 * and read status. A parallel set of USER_DEFINED tables is read and purged the same way. Finder
 * methods first load the matching troubles through selectList and the cursor handler, then attach
 * each trouble's keyword list with a second query. insertTrouble and update write rows back, and
 * update also adds keyword links.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.skt.thug.model.BadKeyword;
import com.skt.thug.model.Trouble;

import java.util.List;

import me.dorvenia.tengine.android.db.AbstractDao;
import me.dorvenia.tengine.android.db.CursorHandler;

public class TroubleDao extends FilterBaseDao {

    TroubleDao(ThugDatabaseHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Reads columns by the names in Trouble.Column; OWNER is not copied onto the object.
     */
    public static Object fromCursor(Cursor cursor) {
        Trouble trouble = new Trouble();
        trouble.setTroubleSeq(AbstractDao.getInt(cursor, Trouble.Column.TROUBLE_SEQ));
        trouble.setChildSeq(AbstractDao.getInt(cursor, Trouble.Column.CHILD_SEQ));
        trouble.setBadKeywordVersion(AbstractDao.getInt(cursor, Trouble.Column.BAD_KEYWORD_VERSION));
        trouble.setMetaKeywordVersion(AbstractDao.getInt(cursor, Trouble.Column.META_KEYWORD_VERSION));
        trouble.setSearchEngineId(AbstractDao.getString(cursor, Trouble.Column.SEARCH_ENGINE_ID));
        trouble.setUrl(AbstractDao.getString(cursor, Trouble.Column.URL));
        trouble.setKeywordSummary(AbstractDao.getString(cursor, Trouble.Column.KEYWORD_SUMMARY));
        trouble.setSearchKeyword(AbstractDao.getString(cursor, Trouble.Column.SEARCH_KEYWORD));
        trouble.setReadStatus(AbstractDao.getInt(cursor, Trouble.Column.READ_STATUS));
        trouble.setSendStatus(AbstractDao.getInt(cursor, Trouble.Column.SEND_STATUS));
        trouble.setReceiveTimestamp(AbstractDao.getLong(cursor, Trouble.Column.RECEIVE_TIMESTAMP));
        return trouble;
    }

    private static CursorHandler cursorHandler() {
        return new TroubleCursorHandler();
    }

    /**
     * Joins through the link table so only keywords linked to this trouble come back, mapped with
     * BadKeywordDao's keyword handler.
     */
    private List<BadKeyword> findBadKeywords(int troubleSeq) {
        String query = "SELECT BK.* FROM TROUBLE_KEYWORD TK JOIN BAD_KEYWORD BK ON TK.KEYWORD_SEQ = BK.KEYWORD_SEQ WHERE TK.TROUBLE_SEQ = ?";
        return selectList(query, new String[]{String.valueOf(troubleSeq)}, BadKeywordDao.badKeywordCursorHandler());
    }

    /**
     * Same join over the user-defined link and keyword tables, with the same keyword handler.
     */
    private List<BadKeyword> findUserDefinedBadKeywords(int troubleSeq) {
        String query = "SELECT BK.* FROM USER_DEFINED_TROUBLE_KEYWORD TK JOIN USER_DEFINED_BAD_KEYWORD BK ON TK.KEYWORD_SEQ = BK.KEYWORD_SEQ WHERE TK.TROUBLE_SEQ = ?";
        return selectList(query, new String[]{String.valueOf(troubleSeq)}, BadKeywordDao.badKeywordCursorHandler());
    }

    /**
     * Writes one link row pairing the trouble with a keyword, using the column names from
     * Trouble.Column and BadKeyword.Column.
     */
    private void insertKeywordLink(int troubleSeq, int keywordSeq) {
        ContentValues values = new ContentValues();
        values.put(Trouble.Column.TROUBLE_SEQ, troubleSeq);
        values.put(BadKeyword.Column.KEYWORD_SEQ, keywordSeq);
        getDatabase().insert("TROUBLE_KEYWORD", null, values);
    }

    /**
     * Link rows for the same sequence are removed as well, so no link is left pointing at the
     * deleted trouble.
     */
    public void deleteByTroubleSeq(int troubleSeq) {
        getDatabase().delete("TROUBLE", "TROUBLE_SEQ = ?", new String[]{String.valueOf(troubleSeq)});
        getDatabase().delete("TROUBLE_KEYWORD", "TROUBLE_SEQ = ?", new String[]{String.valueOf(troubleSeq)});
    }

    /**
     * Removes troubles whose RECEIVE_TIMESTAMP is at or before the cutoff, so a trouble received
     * exactly at the timestamp goes too; link rows are not touched here.
     */
    public void deleteReceivedBefore(long timestamp) {
        SQLiteDatabase db = getDatabase();
        String cutoff = String.valueOf(timestamp);
        String query = "DELETE FROM TROUBLE WHERE TROUBLE_SEQ IN (SELECT TROUBLE_SEQ FROM TROUBLE WHERE RECEIVE_TIMESTAMP <= ?);";
        db.rawQuery(query, new String[]{cutoff}).close();
        db.delete("TROUBLE", "RECEIVE_TIMESTAMP <= ?", new String[]{cutoff});
    }

    /**
     * Same inclusive cutoff, applied to USER_DEFINED_TROUBLE.
     */
    public void deleteUserDefinedReceivedBefore(long timestamp) {
        SQLiteDatabase db = getDatabase();
        String cutoff = String.valueOf(timestamp);
        String query = "DELETE FROM USER_DEFINED_TROUBLE WHERE TROUBLE_SEQ IN (SELECT TROUBLE_SEQ FROM USER_DEFINED_TROUBLE WHERE RECEIVE_TIMESTAMP <= ?);";
        db.rawQuery(query, new String[]{cutoff}).close();
        db.delete("USER_DEFINED_TROUBLE", "RECEIVE_TIMESTAMP <= ?", new String[]{cutoff});
    }

    /**
     * Returns this child's troubles with OWNER 1 and SEND_STATUS 1, each filled with its linked
     * keywords; one extra query runs per trouble, so ten troubles mean eleven queries.
     */
    public List<Trouble> findSentByChild(int childSeq) {
        String query = "SELECT * FROM TROUBLE WHERE OWNER = 1 AND CHILD_SEQ = ? AND SEND_STATUS = 1";
        List<Trouble> troubles = selectList(query, new String[]{String.valueOf(childSeq)}, cursorHandler());
        for (Trouble trouble : troubles) {
            trouble.setBadKeywordList(findBadKeywords(trouble.getTroubleSeq()));
        }
        return troubles;
    }

    /**
     * Like findSentByChild, but over USER_DEFINED_TROUBLE, with keywords taken from the
     * user-defined link and keyword tables.
     */
    public List<Trouble> findSentUserDefinedByChild(int childSeq) {
        String query = "SELECT * FROM USER_DEFINED_TROUBLE WHERE OWNER = 1 AND CHILD_SEQ = ? AND SEND_STATUS = 1";
        List<Trouble> troubles = selectList(query, new String[]{String.valueOf(childSeq)}, cursorHandler());
        for (Trouble trouble : troubles) {
            trouble.setBadKeywordList(findUserDefinedBadKeywords(trouble.getTroubleSeq()));
        }
        return troubles;
    }

    /**
     * Same as findSentByChild, but selecting SEND_STATUS 0.
     */
    public List<Trouble> findUnsentByChild(int childSeq) {
        String query = "SELECT * FROM TROUBLE WHERE OWNER = 1 AND CHILD_SEQ = ? AND SEND_STATUS = 0";
        List<Trouble> troubles = selectList(query, new String[]{String.valueOf(childSeq)}, cursorHandler());
        for (Trouble trouble : troubles) {
            trouble.setBadKeywordList(findBadKeywords(trouble.getTroubleSeq()));
        }
        return troubles;
    }

    /**
     * READ_STATUS and keyword links are not written here. The row id returned by insert becomes
     * the trouble's sequence, narrowed to int; SQLiteDatabase.insert returns -1 on failure, and
     * that value then becomes the sequence.
     */
    public void insertTrouble(Trouble trouble) {
        ContentValues values = new ContentValues();
        values.put(Trouble.Column.OWNER, trouble.getOwner());
        values.put(Trouble.Column.CHILD_SEQ, trouble.getChildSeq());
        values.put(Trouble.Column.BAD_KEYWORD_VERSION, trouble.getBadKeywordVersion());
        values.put(Trouble.Column.META_KEYWORD_VERSION, trouble.getMetaKeywordVersion());
        values.put(Trouble.Column.SEARCH_ENGINE_ID, trouble.getSearchEngineId());
        values.put(Trouble.Column.SEARCH_KEYWORD, trouble.getSearchKeyword());
        values.put(Trouble.Column.KEYWORD_SUMMARY, trouble.getKeywordSummary());
        values.put(Trouble.Column.URL, trouble.getUrl());
        values.put(Trouble.Column.SEND_STATUS, trouble.getSendStatus());
        values.put(Trouble.Column.RECEIVE_TIMESTAMP, Long.valueOf(trouble.getReceiveTimestamp()));
        trouble.setTroubleSeq((int) getDatabase().insert("TROUBLE", null, values));
    }

    /**
     * Rewrites only the two status columns and the two keyword versions, matched by TROUBLE_SEQ,
     * then adds one link row per keyword in the list while leaving links already stored in place.
     * Being synchronized, two updates on the same DAO instance do not interleave.
     */
    public synchronized void update(Trouble trouble) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put(Trouble.Column.SEND_STATUS, trouble.getSendStatus());
        values.put(Trouble.Column.READ_STATUS, trouble.getReadStatus());
        values.put(Trouble.Column.BAD_KEYWORD_VERSION, trouble.getBadKeywordVersion());
        values.put(Trouble.Column.META_KEYWORD_VERSION, trouble.getMetaKeywordVersion());
        db.update("TROUBLE", values, "TROUBLE_SEQ = ?", new String[]{String.valueOf(trouble.getTroubleSeq())});
        for (BadKeyword badKeyword : trouble.getBadKeywordList()) {
            insertKeywordLink(trouble.getTroubleSeq(), badKeyword.getKeywordSeq());
        }
    }
}
