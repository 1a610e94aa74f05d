package loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;

import app.db.FilterDaoFactory;
import app.db.ScheduleDao;

/**
 * Stores the schedules the server sent, off the main thread: the child's stored rows are replaced
 * by the list in one transaction, so they stay if the save fails. The listener then runs on the
 * main thread.
 */
public class DialogCallbacks {

    public interface DialogConfirmListener {
        void onConfirm();
    }

    private final Context context;
    private final ArrayList<Schedule> schedules;
    private final DialogConfirmListener listener;

    public DialogCallbacks(Activity activity, ArrayList<Schedule> schedules, DialogConfirmListener listener) {
        this.context = activity.getApplicationContext();
        this.schedules = schedules;
        this.listener = listener;
    }

    public void execute(Object params) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                FilterDaoFactory factory = FilterDaoFactory.getInstance(context);
                ScheduleDao dao = factory.getReportDao();
                // One transaction: a save that fails rolls the delete back with it.
                factory.beginTransaction2();
                try {
                    dao.deleteByChildSeq(AppPrefs.getInstance(context).getChildSeq());
                    dao.saveSchedules(schedules);
                    factory.markTransactionSuccessful();
                } finally {
                    factory.endTransaction2();
                }
            } catch (Exception ignored) {
            }
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        }).start();
    }
}
