package app.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.skt.thug.api.param.Keyword;
import com.skt.thug.model.BadKeyword;

import me.dorvenia.tengine.android.db.AbstractDao;
import me.dorvenia.tengine.android.db.CursorHandler;

/**
 * Harmful keywords: the service's list (BAD_KEYWORD), the guardian's own (USER_DEFINED_BAD_KEYWORD)
 * and the allowed words (WHITE_KEYWORD).
 */
public class BadKeywordDao extends FilterBaseDao {

    public BadKeywordDao(ThugDatabaseHelper helper) {
        super(helper);
    }

    public static Object toBadKeyword(Cursor cursor) {
        return new BadKeyword(AbstractDao.getInt(cursor, BadKeyword.Column.KEYWORD_SEQ),
                AbstractDao.getString(cursor, BadKeyword.Column.KEYWORD_TEXT),
                AbstractDao.getInt(cursor, BadKeyword.Column.MESSAGE_USE_STATUS),
                AbstractDao.getInt(cursor, BadKeyword.Column.TROUBLE_USE_STATUS));
    }

    /**
     * An allowed word has only a number and a text; both use statuses stay 0.
     */
    public static Object toWhiteKeyword(Cursor cursor) {
        return new BadKeyword(AbstractDao.getInt(cursor, BadKeyword.Column.KEYWORD_SEQ),
                AbstractDao.getString(cursor, BadKeyword.Column.KEYWORD_TEXT), 0, 0);
    }

    public static CursorHandler badKeywordCursorHandler() {
        return new BadKeywordCursorHandler();
    }

    public void clearUserDefinedBadKeywords() {
        getDatabase().delete("USER_DEFINED_BAD_KEYWORD", null, null);
    }

    /**
     * The guardian's keywords count for messages and searches alike (the table's defaults).
     */
    public void insertUserDefinedBadKeyword(Keyword keyword) {
        ContentValues values = new ContentValues();
        values.put(BadKeyword.Column.KEYWORD_SEQ, keyword.keywordSeq);
        values.put(BadKeyword.Column.KEYWORD_TEXT, keyword.keyword);
        getDatabase().insert("USER_DEFINED_BAD_KEYWORD", null, values);
    }
}
