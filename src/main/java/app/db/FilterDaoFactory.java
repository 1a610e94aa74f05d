package app.db;

import android.content.Context;

/**
 * The one ThugDatabaseHelper of the process and the DAOs over it.
 */
public final class FilterDaoFactory {

    private static FilterDaoFactory instance;

    private final ThugDatabaseHelper helper;
    private final ManagedAppDao managedAppDao;
    private final UsageLogDao usageLogDao;
    private final ScheduleDao scheduleDao;
    private final BadKeywordDao badKeywordDao;
    private final TroubleDao troubleDao;

    private FilterDaoFactory(Context context) {
        helper = new ThugDatabaseHelper(context.getApplicationContext());
        managedAppDao = new ManagedAppDao(helper);
        usageLogDao = new UsageLogDao(helper);
        scheduleDao = new ScheduleDao(helper);
        badKeywordDao = new BadKeywordDao(helper);
        troubleDao = new TroubleDao(helper);
    }

    public static synchronized FilterDaoFactory getInstance(Context context) {
        if (instance == null) {
            instance = new FilterDaoFactory(context);
        }
        return instance;
    }

    public ManagedAppDao getSettingsDao() {
        return managedAppDao;
    }

    public UsageLogDao getBlockDao(Context context) {
        return usageLogDao;
    }

    public ScheduleDao getReportDao() {
        return scheduleDao;
    }

    public BadKeywordDao getBadKeywordDao() {
        return badKeywordDao;
    }

    public TroubleDao getTroubleDao() {
        return troubleDao;
    }

    public void beginTransaction2() {
        helper.openDatabase().beginTransaction();
    }

    public void markTransactionSuccessful() {
        helper.openDatabase().setTransactionSuccessful();
    }

    public void endTransaction2() {
        helper.openDatabase().endTransaction();
    }

    /**
     * Closes the database file; the next DAO call opens it again.
     */
    public void close() {
        helper.close();
    }
}
