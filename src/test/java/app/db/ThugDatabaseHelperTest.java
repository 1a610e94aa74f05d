package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.Holiday;
import com.skt.thug.model.AppUsageLog;
import com.skt.thug.model.ManagedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import app.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class ThugDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newInstallCreatesSchemaAndDaosReadBackWhatTheyWrite() {
        FilterDaoFactory factory = FilterDaoFactory.getInstance(context);

        Holiday holiday = new Holiday();
        holiday.date = 20261225;
        holiday.name = "성탄절";
        factory.getReportDao().saveHolidays(Arrays.asList(holiday));
        holiday.name = "크리스마스";
        factory.getReportDao().saveHolidays(Arrays.asList(holiday));
        assertEquals(1, factory.getReportDao().getHolidayDates().size());
        assertTrue(factory.getReportDao().getHolidayDates().get(20261225));

        AppPrefs.getInstance(context).setChildSeq(7);
        int today = DateUtil.toYmdInt(ServerClock.getInstance().getTimeInMillis());
        factory.getBlockDao(context).insertLog(new AppUsageLog(7, "com.example.game", today, new Date(), 600, 0));
        factory.getBlockDao(context).insertLog(new AppUsageLog(7, "com.example.chat", today, new Date(), 300, 0));
        factory.getBlockDao(context).insertLog(new AppUsageLog(8, "com.example.chat", today, new Date(), 900, 0));
        assertEquals(900, UsageLogDao.getUsageTime(context));

        ManagedApp app = new ManagedApp();
        app.setChildSeq(7);
        app.setPackageName("com.example.game");
        app.setAllowStatus(1);
        factory.getSettingsDao().save(app);
        assertEquals("com.example.game", factory.getSettingsDao().findActiveByChild(7).get(0).getPackageName());
    }

    @Test
    public void upgradeFromVersionFiveMovesSchedulesAndExcludedApps() {
        File file = context.getDatabasePath("THug.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE APP_LOCK_SCHEDULE (SCHEDULE_SEQ INTEGER PRIMARY KEY, CHILD_SEQ INTEGER, OWNER INTEGER, DAY_OF_WEEK INTEGER, START_TIME INTEGER, END_TIME INTEGER, NAME TEXT, USE_STATUS INTEGER)");
        ContentValues row = new ContentValues();
        row.put("SCHEDULE_SEQ", 3);
        row.put("CHILD_SEQ", 7);
        row.put("OWNER", 1);
        row.put("DAY_OF_WEEK", 62);
        row.put("START_TIME", 540);
        row.put("END_TIME", 1350);
        row.put("NAME", "학원");
        row.put("USE_STATUS", 1);
        old.insert("APP_LOCK_SCHEDULE", null, row);
        old.setVersion(5);
        old.close();
        AppPrefs.getInstance(context).setExcludedAppList("[\"com.example.browser\"]");

        SQLiteDatabase db = new ThugDatabaseHelper(context).openDatabase();

        assertEquals(7, db.getVersion());
        Cursor c = db.rawQuery("SELECT START_HOUR, START_MINUTE, END_HOUR, END_MINUTE, MODE, NAME FROM APP_LOCK_SCHEDULE_V4 WHERE SCHEDULE_SEQ = 3", null);
        assertTrue(c.moveToFirst());
        assertEquals(9, c.getInt(0));
        assertEquals(0, c.getInt(1));
        assertEquals(22, c.getInt(2));
        assertEquals(30, c.getInt(3));
        assertEquals(1, c.getInt(4));
        assertEquals("학원", c.getString(5));
        c.close();
        Cursor excluded = db.rawQuery("SELECT PACKAGE_NAME FROM EXCLUDED_APP", null);
        assertTrue(excluded.moveToFirst());
        assertEquals("com.example.browser", excluded.getString(0));
        excluded.close();
        db.close();
    }

    @Test
    public void anUpgradeWhoseScriptFailsKeepsTheOldVersionToRunAgain() {
        File file = context.getDatabasePath("THug.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE EXCLUDED_APP (PACKAGE_NAME TEXT UNIQUE)");
        old.setVersion(6);
        old.close();

        try {
            new ThugDatabaseHelper(context).openDatabase();
            fail("script 7's CREATE TABLE fails on the table that is already there");
        } catch (SQLException expected) {
        }

        SQLiteDatabase reopened = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(6, reopened.getVersion());
        reopened.close();
    }
}
