/*
 * Shows one month as a seven-column calendar grid in a RecyclerView and fills each date cell with
 * colored strips for the schedules stored for that date. newInstance packs a page position and a
 * ScheduleMonth into the arguments. onCreateView lays out an empty grid at once and starts a
 * loader thread. loadSchedulesAndNotify and its two twins run buildMonthWithSchedules, which
 * builds a fresh days list and swaps it in, then send message 0 to the main-looper handler, which
 * refreshes the adapter and tells the host activity. Tapping a date opens a daily viewer through
 * the result launcher. An OK result, or a matching position in the activity-scoped
 * ListStateViewModel, starts one of the reload runnables.
 */
package com.skt.thug.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.FilterDaoFactory;
import app.util.FontUtil;
import app.util.PermissionHelper;
import com.skt.thug.app.activity.ScheduleActivity;
import com.skt.thug.app.activity.ScheduleDailyViewerActivity;
import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.data.ScheduleMonth;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.GridLayoutManagerWrapper;
import com.skt.thug.app.viewmodel.ListStateViewModel;
import com.skt.thug.app.volley.parameter.model.Schedule;

import kr.co.calroza.sk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Reads its page position and month in onCreate and requires the host activity to implement
 * ScheduleMonthlyInterface. It keeps the grid in the days field, which the two grid builders
 * replace as a whole.
 */
public class ScheduleMonthlyFragment extends BaseFragment {
    /**
     * Fixed colors: red for the Sunday heading and for Sunday and holiday numbers, blue for
     * Saturday, dark gray for the other headings, black for ordinary numbers, gray for the
     * overflow strip, transparent for a cleared strip, and white for the background of days other
     * than today and for strip text.
     */
    private static final int COLOR_RED         = Color.parseColor("#cc6666");
    private static final int COLOR_GRAY_DARK   = Color.parseColor("#666666");
    private static final int COLOR_BLUE        = Color.parseColor("#0099cc");
    private static final int COLOR_BLACK       = Color.parseColor("#000000");
    private static final int COLOR_TRANSPARENT = Color.parseColor("#00000000");
    private static final int COLOR_GRAY        = Color.parseColor("#999999");
    private static final int COLOR_WHITE       = Color.parseColor("#ffffff");
    private static final int COLOR_WHITE_TEXT  = Color.parseColor("#ffffff");

    /**
     * Implemented by the host activity, as checked in onAttach; called on the main thread after
     * each time the handler has refreshed the grid.
     */
    public interface ScheduleMonthlyInterface {
        void onScheduleChanged();
    }

    /**
     * Implemented by the adapter; DayViewHolder passes it on so that a tap reaches onDayClick with
     * the tapped adapter position.
     */
    public interface OnDayClickListener {
        void onDayClick(int position);
    }

    /**
     * Bound to the main looper, so message 0, sent from whatever thread rebuilt days, refreshes
     * the adapter on the UI thread as RecyclerView requires. Returning false lets Handler fall
     * through to its default handleMessage, which does nothing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        // The whole list is notified because the builders replace the entire days
                        // list rather than changing single cells.
                        adapter.notifyDataSetChanged();

                        if (listener != null) {
                            // Runs after the adapter refresh, so the host is told only once the
                            // grid already shows the new data.
                            listener.onScheduleChanged();
                        }
                        break;
                }
            } catch (Exception e) {
            }

            return false;
        }
    });

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; every result goes to onScheduleResult.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onScheduleResult(this, result));

    /**
     * Index of this page, read from the arguments and compared with the ViewModel's count value in
     * refreshIfPositionMatches; it stays 0 when there are no arguments.
     */
    private int position;
    /**
     * Month shown by this page. Its month is 1-based, so the builders subtract 1 for Calendar.
     * When it is null, both builders fail inside their catch blocks and days keeps its previous
     * contents.
     */
    private ScheduleMonth scheduleMonth;

    /**
     * Today's date from ServerClock, taken once in onCreateView with a 1-based month so it
     * compares directly with ScheduleDay fields when choosing the today background.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    private RecyclerView                recyclerView;
    private ScheduleMonthlyAdapter      adapter;
    /**
     * Host activity, cast in onAttach; a failed cast throws, so after attach this holds the host.
     */
    private ScheduleMonthlyInterface    listener;
    /**
     * Heading labels in Sunday-first order, matching Calendar.SUNDAY through SATURDAY and the
     * seven heading positions.
     */
    private ArrayList<String>           weekNames;
    /**
     * Number of week rows in the shown month, from the actual maximum of WEEK_OF_MONTH.
     * DayViewHolder divides the free grid height by it, so it must be non-zero before the first
     * date holder is created.
     */
    private int weekRowCount;
    /**
     * Pixel sizes read from dimension resources in onCreateView; DayViewHolder uses them to size
     * each date cell and to decide how many schedule strips fit.
     */
    private int dayOfWeekHeight;
    private int dayHeight;
    private int scheduleHeight;
    private int scheduleItemHeight;
    private int scheduleMarginTop;
    private int scheduleTextSize;

    /**
     * Stores the position and month in the arguments so they survive re-creation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static ScheduleMonthlyFragment newInstance(int position, ScheduleMonth scheduleMonth) {
        ScheduleMonthlyFragment fragment = new ScheduleMonthlyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("scheduleMonth", scheduleMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the other fragments of
     * the same activity; its count value selects which page should reload.
     */
    private ListStateViewModel viewModel;


    /**
     * Grid data read by the adapter. Positions 0 to 6 are the weekday heading row; the rest are
     * date cells in row order, with blanks before the 1st and after the last day. It starts empty,
     * so getItemCount is 0 until a builder runs.
     */
    private ArrayList<ScheduleDay> days = new ArrayList<>();

    public static void refreshIfPositionMatches(ScheduleMonthlyFragment self, Integer countLiveDataValue) {
        try {
            // A null value never matches. That is why the value is reset to null after use: the
            // reset notifies the observers again, and every page ignores it.
            if (countLiveDataValue != null && countLiveDataValue == self.position) {
                // Posts MonthlyBackgroundReloadRunnable on the main looper 200 ms later instead of
                // running it at once.
                self.handler.postDelayed(new MonthlyBackgroundReloadRunnable(self), 200L);
                // setValue must run on the main thread, where LiveData observers are called.
                // Clearing the value also keeps an observer that subscribes later from receiving
                // the same request again.
                self.viewModel.getCountLiveData().setValue(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call starts its own thread running MonthlyScheduleReloadRunnable, so repeated calls run
     * side by side.
     */
    public static void reloadSchedulesInBackground(ScheduleMonthlyFragment self) {
        new Thread(new MonthlyScheduleReloadRunnable(self)).start();
    }

    /**
     * Only RESULT_OK starts MonthlyScheduleRefreshRunnable on a new thread; other result codes
     * leave the grid as it is.
     */
    public static void onScheduleResult(ScheduleMonthlyFragment self, ActivityResult result) {
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                new Thread(new MonthlyScheduleRefreshRunnable(self)).start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds days on the calling thread, then sends message 0, so the adapter refresh and host
     * callback run on the main looper whatever thread called this. buildMonthWithSchedules catches
     * its own failures and keeps the old list, so message 0 is still sent.
     */
    public static void loadSchedulesAndNotify(ScheduleMonthlyFragment self) {
        try {
            self.buildMonthWithSchedules();
            self.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as loadSchedulesAndNotify: rebuild days, then send message 0.
     */
    public static void reloadSchedulesAndNotify(ScheduleMonthlyFragment self) {
        try {
            self.buildMonthWithSchedules();
            self.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as loadSchedulesAndNotify.
     */
    public static void refreshSchedulesAndNotify(ScheduleMonthlyFragment self) {
        try {
            self.buildMonthWithSchedules();
            self.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the view lifecycle owner, so the observer is removed when the view is destroyed and is
     * not doubled when the view is re-created. getViewLifecycleOwner throws before the view
     * exists, which is why this is called from onViewCreated.
     */
    private void observeSelectedMonth() {
        try {
            if (viewModel != null) {
                viewModel.getCountLiveData().observe(
                        getViewLifecycleOwner(), new FragmentIntegerObserver(this));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The activity scope makes every page of the same activity share one ViewModel
            // instance.
            viewModel = new ViewModelProvider(requireActivity()).get(ListStateViewModel.class);
            observeSelectedMonth();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // A host without the interface is a programming error, so the cast failure is rethrown
            // with the context in the message rather than swallowed.
            listener = (ScheduleMonthlyInterface) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ScheduleMonthlyInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Without arguments, position stays 0 and scheduleMonth stays null.
            Bundle bundle = getArguments();
            if (bundle != null) {
                position = bundle.getInt("position");

                // From Android 13 the typed getParcelable form is used through BundleUtils; older
                // releases use the untyped, deprecated call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    scheduleMonth = (ScheduleMonth) BundleUtils.getParcelableCompat(bundle, "scheduleMonth", ScheduleMonth.class);
                } else {
                    scheduleMonth = bundle.getParcelable("scheduleMonth");
                }
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_monthly, container, false);

        try {
            // Keep Sunday first: onBindViewHolder colors position 0 red and position 6 blue.
            weekNames = new ArrayList<>(Arrays.asList(
            getString(R.string.sunday), getString(R.string.monday), getString(R.string.tuesday), getString(R.string.wednesday), getString(R.string.thursday), getString(R.string.friday), getString(R.string.saturday)
            ));

            // getDimension returns pixels as a float and the casts truncate, so 40.5 becomes 40.
            dayOfWeekHeight = (int) getResources().getDimension(R.dimen.schedule_monthly_item_day_of_week_height);
            dayHeight = (int) getResources().getDimension(R.dimen.schedule_monthly_item_day_height);
            scheduleHeight = (int) getResources().getDimension(R.dimen.schedule_monthly_item_schedule_height);
            // Reads the same resource as scheduleHeight. scheduleHeight decides how many strips
            // fit; scheduleItemHeight is the layout height of each strip.
            scheduleItemHeight = (int) getResources().getDimension(R.dimen.schedule_monthly_item_schedule_height);
            scheduleMarginTop = (int) getResources().getDimension(R.dimen.schedule_monthly_item_schedule_margin_top);
            scheduleTextSize = (int) getResources().getDimension(R.dimen.schedule_monthly_item_schedule_text_size);
            // Builds the grid without schedules before the adapter is attached, so the calendar
            // appears at once and weekRowCount is set before any date holder is sized.
            buildEmptyMonthGrid();

            Calendar cal = ServerClock.getInstance().getTime().getCalendar();
            todayYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based; adding 1 matches ScheduleDay.month.
            todayMonth = cal.get(Calendar.MONTH) + 1;
            todayDay = cal.get(Calendar.DAY_OF_MONTH);

            recyclerView = view.findViewById(R.id.rv_monthly);
            recyclerView.setHasFixedSize(true);
            // Seven spans give one column per weekday; with reverse layout off, positions run left
            // to right and top to bottom.
            LinearLayoutManager layoutManager = new GridLayoutManagerWrapper(getActivity(), 7);
            layoutManager.setReverseLayout(false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ScheduleMonthlyAdapter();
            recyclerView.setAdapter(adapter);

            // Starts MonthlyScheduleLoadRunnable on a new thread only after the adapter has been
            // set on the RecyclerView.
            new Thread(new MonthlyScheduleLoadRunnable(this)).start();
        }
        catch (Exception e) {
        }

        return view;
    }

    /**
     * Builds the full grid as buildEmptyMonthGrid does, then attaches to each date the schedules
     * the report DAO returns for that day. For a 30-day month whose 1st is a Wednesday in a
     * Sunday-first calendar: 7 headings, 3 leading blanks, 30 dates at indexes 10 to 39, then 2
     * trailing blanks because the 30th is a Thursday. That is 42 entries, or 6 rows of 7. Any
     * exception leaves the previous days list in place.
     */
    private void buildMonthWithSchedules() {
        try {
            // Midnight of today; repeating occurrences that start before it are skipped below.
            Calendar todayCalendar = ServerClock.getInstance().getTime().getCalendar();
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            todayCalendar.set(Calendar.MINUTE, 0);
            todayCalendar.set(Calendar.SECOND, 0);
            todayCalendar.set(Calendar.MILLISECOND, 0);

            // Starts from the clock's current time and moves to the 1st of the shown month; only
            // date fields are read afterwards.
            Calendar query = ServerClock.getInstance().getTime().getCalendar();
            query.set(scheduleMonth.year, scheduleMonth.month - 1, 1);
            // Depends on the calendar's first day of week. For the example month it is 5, one per
            // date row of the grid.
            weekRowCount = query.getActualMaximum(Calendar.WEEK_OF_MONTH);

            // Seven placeholder entries for the heading row; the adapter shows weekNames at these
            // positions and ignores their contents.
            ArrayList<ScheduleDay> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            // 이달 1일 위치
            int startDayOfWeek = query.get(Calendar.DAY_OF_WEEK) - 1;
            // DAY_OF_WEEK is 1 for Sunday, so a 1st on a Wednesday (4) gives 3 leading blanks and
            // a 1st on a Sunday gives none.
            for (int i = 0; i < startDayOfWeek; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            // 이달 일수
            int daysInMonth = days.size();
            // daysInMonth holds the list index of day 1 (10 in the example), not a day count; day
            // i lives at index daysInMonth + i - 1.
            int lastDayOfMonth = query.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < lastDayOfMonth; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                scheduleDay.year = scheduleMonth.year;
                scheduleDay.month = scheduleMonth.month;
                scheduleDay.day = i + 1;
                days.add(scheduleDay);
            }

            // 이번주 마지막 날부터 다음달
            ScheduleDay lastDay = days.get(days.size() - 1);
            // Trailing blanks fill the last row up to Saturday: SATURDAY (7) minus the last day's
            // weekday. A Thursday (5) gives 7 - 5 = 2; a month ending on Saturday gives 0.
            Calendar query2 = ServerClock.getInstance().getTime().getCalendar();
            query2.set(lastDay.year, lastDay.month - 1, lastDay.day);
            int nextMonthDay = Calendar.SATURDAY - query2.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i < nextMonthDay; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            AppPrefs appPrefs = AppPrefs.getInstance(getActivity());
            // Schedules are looked up for the child_seq stored in the app preferences.
            long child_seq = appPrefs.getChildSeq();

            for (int i = 1; i <= lastDayOfMonth; i++) {
                // Each day's query window runs from that day's midnight to the next midnight;
                // add(DATE, 1) rolls over the month end, so the window for the 31st ends at the
                // 1st of the next month.
                Calendar query3 = ServerClock.getInstance().getTime().getCalendar();
                query3.set(scheduleMonth.year, scheduleMonth.month - 1, i, 0, 0, 0);
                query3.set(Calendar.MILLISECOND, 0);
                int dayOfWeek = query3.get(Calendar.DAY_OF_WEEK);

                Calendar query4 = ServerClock.getInstance().getTime().getCalendar();
                query4.set(scheduleMonth.year, scheduleMonth.month - 1, i, 0, 0, 0);
                query4.set(Calendar.MILLISECOND, 0);
                query4.add(Calendar.DATE, 1);

                // One DAO query per date, so a 31-day month makes 31 queries.
                ArrayList<Schedule> scheduleList = FilterDaoFactory.getInstance(requireContext()).getReportDao().getSchedulesInRange(
                        child_seq, query3.getTimeInMillis(), query4.getTimeInMillis());
                for (Schedule schedule : scheduleList) {
                    // Mode 0 entries are copied into the day's cell unchanged. Mode 1 entries are
                    // copied and re-dated to this day. Entries with any other mode are dropped.
                    if (schedule.mode == 0) {
                        days.get(daysInMonth + i - 1).schedules.add(new Schedule(schedule));
                    }
                    else if (schedule.mode == 1) {
                        // The copy carries this day's date, so one repeating schedule yields a
                        // separate entry on every matching day.
                        Schedule newSchedule = new Schedule(schedule);
                        newSchedule.year = scheduleMonth.year;
                        newSchedule.month = scheduleMonth.month;
                        newSchedule.day = i;

                        // Occurrences whose start, computed by getStartCalendar from the new date,
                        // falls before today's midnight are not added.
                        if (newSchedule.getStartCalendar().getTimeInMillis() < todayCalendar.getTimeInMillis()) {
                            continue;
                        }

                        // 요일 비트: 일=1, 월=2, 화=4, 수=8, 목=0x10, 금=0x20, 토=0x40
                        if (dayOfWeek == Calendar.SUNDAY) {
                            // Each branch tests bit 1 << (dayOfWeek - 1): Sunday (1) tests 1,
                            // Thursday (5) tests 0x10 and Saturday (7) tests 0x40. A schedule
                            // whose mask lacks the day's bit is not added.
                            if ((schedule.dayOfWeek & 1) == 1) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.MONDAY) {
                            if ((schedule.dayOfWeek & 2) == 2) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.TUESDAY) {
                            if ((schedule.dayOfWeek & 4) == 4) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.WEDNESDAY) {
                            if ((schedule.dayOfWeek & 8) == 8) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.THURSDAY) {
                            if ((schedule.dayOfWeek & 0x10) == 16) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.FRIDAY) {
                            if ((schedule.dayOfWeek & 0x20) == 32) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                        else if (dayOfWeek == Calendar.SATURDAY) {
                            if ((schedule.dayOfWeek & 0x40) == 64) {
                                days.get(daysInMonth + i - 1).schedules.add(newSchedule);
                            }
                        }
                    }
                }
            }

            // 정렬
            for (ScheduleDay scheduleDay : days) {
                // Only lists with two or more entries are sorted by Schedule.getComparator. That
                // order also decides which schedule colors which strip.
                if (scheduleDay.schedules != null && scheduleDay.schedules.size() > 1) {
                    scheduleDay.schedules.sort(Schedule.getComparator());
                }
            }

            // The new list replaces the old one in a single assignment; until then the adapter
            // keeps reading the previous list.
            this.days = days;
        }
        catch (Exception e) {
        }
    }

    /**
     * Same grid layout as buildMonthWithSchedules but with no schedules, so the calendar can be
     * drawn before the database is read; it also sets weekRowCount.
     */
    private void buildEmptyMonthGrid() {
        try {
            Calendar query = ServerClock.getInstance().getTime().getCalendar();
            query.set(scheduleMonth.year, scheduleMonth.month - 1, 1);
            weekRowCount = query.getActualMaximum(Calendar.WEEK_OF_MONTH);

            ArrayList<ScheduleDay> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            // 이달 1일 위치
            int startDayOfWeek = query.get(Calendar.DAY_OF_WEEK) - 1;
            for (int i = 0; i < startDayOfWeek; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            // 이달 일수
            int lastDay = query.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < lastDay; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                scheduleDay.year = scheduleMonth.year;
                scheduleDay.month = scheduleMonth.month;
                scheduleDay.day = i + 1;
                days.add(scheduleDay);
            }

            // 다음달
            ScheduleDay currentLastDay = days.get(days.size() - 1);
            Calendar query2 = ServerClock.getInstance().getTime().getCalendar();
            query2.set(currentLastDay.year, currentLastDay.month - 1, currentLastDay.day);
            // Same trailing-blank count as in buildMonthWithSchedules: 7 minus the last day's
            // DAY_OF_WEEK.
            int nextMonthDay = Calendar.SATURDAY - query2.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i < nextMonthDay; i++) {
                ScheduleDay scheduleDay = new ScheduleDay();
                days.add(scheduleDay);
            }

            this.days = days;
        }
        catch (Exception e) {
        }
    }

    /**
     * Binds days to the grid: heading holders for the first row and date holders for the rest. A
     * tap on a date launches the daily viewer.
     */
    class ScheduleMonthlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnDayClickListener {
        private ScheduleMonthlyAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType 0 comes from getItemViewType for positions 0 to 6.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_monthly_day_of_week, parent, false);
                return new DayOfWeekViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_monthly_day, parent, false);
                // The adapter itself is passed as the click target.
                return new DayViewHolder(view, this);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Heading row: the text comes from weekNames by position, and only the first
                // column draws a left border, so adjacent cells never draw a double line.
                if (holder instanceof ScheduleMonthlyAdapter.DayOfWeekViewHolder) {
                    ScheduleMonthlyAdapter.DayOfWeekViewHolder dayOfWeekViewHolder = (ScheduleMonthlyAdapter.DayOfWeekViewHolder) holder;
                    String week = weekNames.get(position);
                    dayOfWeekViewHolder.dayOfWeekText.setText(week);
                    if (position == 0) {

                        dayOfWeekViewHolder.dayOfWeekText.setTextColor(COLOR_RED);
                        dayOfWeekViewHolder.leftLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.topLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.rightLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    else if (position < 6) {
                        dayOfWeekViewHolder.dayOfWeekText.setTextColor(COLOR_GRAY_DARK);
                        dayOfWeekViewHolder.leftLine.setVisibility(View.GONE);
                        dayOfWeekViewHolder.topLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.rightLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.bottomLine.setVisibility(View.VISIBLE);
                    }
                    else {
                        dayOfWeekViewHolder.dayOfWeekText.setTextColor(COLOR_BLUE);
                        dayOfWeekViewHolder.leftLine.setVisibility(View.GONE);
                        dayOfWeekViewHolder.topLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.rightLine.setVisibility(View.VISIBLE);
                        dayOfWeekViewHolder.bottomLine.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Date cell: every cell draws its right and bottom borders, and only column 0
                    // (position % 7 == 0) draws its left one.
                    DayViewHolder dayViewHolder = (DayViewHolder) holder;
                    ScheduleDay scheduleDay = days.get(position);

                    // 달력 테두리 디자인
                    if (position % 7 == 0) {
                        dayViewHolder.leftLine.setVisibility(View.VISIBLE);
                    }
                    else {
                        dayViewHolder.leftLine.setVisibility(View.GONE);
                    }
                    dayViewHolder.rightLine.setVisibility(View.VISIBLE);
                    dayViewHolder.bottomLine.setVisibility(View.VISIBLE);

                    // 달력 내부 날짜
                    String date;
                    // Blank cells show no number; a positive day marks a real date.
                    if (scheduleDay.day > 0) {
                        date = String.valueOf(scheduleDay.day);
                    }
                    else {
                        date = "";
                    }
                    dayViewHolder.dayText.setText(date);

                    // 달력 셀 색
                    if (scheduleDay.day > 0 && scheduleDay.schedules != null) {
                        // Strip rules for a holder with limit L and c schedules: c == 0 clears
                        // every strip; c <= L colors the first c strips and clears the rest; c > L
                        // colors the first L - 1 and paints strip L - 1 gray as an overflow mark.
                        // For L = 3 and c = 5, strips 0 and 1 take the first two schedules' colors
                        // and strip 2 turns gray. The clearing matters because holders are
                        // recycled and would otherwise keep another day's colors.
                        int scheduleCount = scheduleDay.schedules.size();
                        // A limit of 0 means the cell is too short for any strip, so cellViews is
                        // empty and clearing returns at once.
                        if (dayViewHolder.scheduleLimit == 0) {
                            clearCellsFrom(dayViewHolder, 0);
                        } else if (dayViewHolder.scheduleLimit == 1) {
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0); // 모두 초기화
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else {
                                highlightCell(dayViewHolder, 0);
                            }
                        } else if (dayViewHolder.scheduleLimit == 2) {
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0);
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else if (scheduleCount == 2) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2);
                                clearCellsFrom(dayViewHolder, 2);
                            } else {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1); // 앞 1개만
                                highlightCell(dayViewHolder, 1);           // 2번째 셀
                            }
                        } else if (dayViewHolder.scheduleLimit == 3) {
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0);
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else if (scheduleCount == 2) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2);
                                clearCellsFrom(dayViewHolder, 2);
                            } else if (scheduleCount == 3) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 3);
                                clearCellsFrom(dayViewHolder, 3);
                            } else {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2); // 앞 2개만
                                highlightCell(dayViewHolder, 2);           // 3번째 셀
                            }
                        } else if (dayViewHolder.scheduleLimit == 4) {
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0);
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else if (scheduleCount == 2) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2);
                                clearCellsFrom(dayViewHolder, 2);
                            } else if (scheduleCount == 3) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 3);
                                clearCellsFrom(dayViewHolder, 3);
                            } else if (scheduleCount == 4) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 4);
                                clearCellsFrom(dayViewHolder, 4);
                            } else {
                                colorScheduleCells(dayViewHolder, scheduleDay, 3);
                                highlightCell(dayViewHolder, 3);
                            }
                        } else if (dayViewHolder.scheduleLimit == 5) {
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0);
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else if (scheduleCount == 2) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2);
                                clearCellsFrom(dayViewHolder, 2);
                            } else if (scheduleCount == 3) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 3);
                                clearCellsFrom(dayViewHolder, 3);
                            } else if (scheduleCount == 4) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 4);
                                clearCellsFrom(dayViewHolder, 4);
                            } else if (scheduleCount == 5) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 5);
                                clearCellsFrom(dayViewHolder, 5);
                            } else {
                                colorScheduleCells(dayViewHolder, scheduleDay, 4);
                                highlightCell(dayViewHolder, 4);
                            }
                        } else {
                            // Holders reaching here have a limit of 6, the cap, or another value
                            // outside 0 to 5. With exactly 6 schedules all six strips are colored,
                            // and none are left to clear.
                            if (scheduleCount == 0) {
                                clearCellsFrom(dayViewHolder, 0);
                            } else if (scheduleCount == 1) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 1);
                                clearCellsFrom(dayViewHolder, 1);
                            } else if (scheduleCount == 2) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 2);
                                clearCellsFrom(dayViewHolder, 2);
                            } else if (scheduleCount == 3) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 3);
                                clearCellsFrom(dayViewHolder, 3);
                            } else if (scheduleCount == 4) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 4);
                                clearCellsFrom(dayViewHolder, 4);
                            } else if (scheduleCount == 5) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 5);
                                clearCellsFrom(dayViewHolder, 5);
                            } else if (scheduleCount == 6) {
                                colorScheduleCells(dayViewHolder, scheduleDay, 6);
                            } else {
                                colorScheduleCells(dayViewHolder, scheduleDay, 5); // 앞 5개만
                                highlightCell(dayViewHolder, 5);           // 6번째
                            }
                        }
                    } else {
                        // Blank cells, and dates without a schedules list, get every strip
                        // cleared.
                        clearCellsFrom(dayViewHolder, 0);
                    }

                    // 달력 배경 색
                    if (todayDay == scheduleDay.day && todayMonth == scheduleDay.month && todayYear == scheduleDay.year) {
                        // Today's cell gets the today background and bold text; every other cell
                        // gets a white background and regular text.
                        dayViewHolder.background.setBackgroundResource(R.drawable.schedule_monthly_today_bg);
                        if (position % 7 == 0) {
                            dayViewHolder.dayText.setTextColor(COLOR_RED);
                        }
                        else {
                            // Holiday key built from year, month and day digits: month 3, day 7 of
                            // year Y gives Y * 10000 + 307.
                            int key = scheduleDay.year * 10000 + scheduleDay.month * 100 + scheduleDay.day;
                            // Column 0 was already made red above. Otherwise a holiday is red,
                            // column 6 is blue and any other day is black.
                            if (ScheduleActivity.holidays.get(key)) {
                                dayViewHolder.dayText.setTextColor(COLOR_RED);
                            }
                            else if (position % 7 == 6) {
                                dayViewHolder.dayText.setTextColor(COLOR_BLUE);
                            }
                            else {
                                dayViewHolder.dayText.setTextColor(COLOR_BLACK);
                            }
                        }

                        dayViewHolder.dayText.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                        applyTypeface(dayViewHolder, FontUtil.getBoldTypeface(getActivity()));
                    }
                    else {
                        // Same text color rules as for today's cell.
                        dayViewHolder.background.setBackgroundColor(COLOR_WHITE);
                        if (position % 7 == 0) {
                            dayViewHolder.dayText.setTextColor(COLOR_RED);
                        }
                        else {
                            int key = scheduleDay.year * 10000 + scheduleDay.month * 100 + scheduleDay.day;
                            if (ScheduleActivity.holidays.get(key)) {
                                dayViewHolder.dayText.setTextColor(COLOR_RED);
                            }
                            else if (position % 7 == 6) {
                                dayViewHolder.dayText.setTextColor(COLOR_BLUE);
                            }
                            else {
                                dayViewHolder.dayText.setTextColor(COLOR_BLACK);
                            }
                        }

                        dayViewHolder.dayText.setTypeface(FontUtil.getRegularTypeface(getActivity()));
                        applyTypeface(dayViewHolder, FontUtil.getRegularTypeface(getActivity()));
                    }
                }
            } catch (Exception e) {
            }
        }
        /**
         * Resets the strips from startIndex to the end to empty text and a transparent background.
         * An index at or past the strip count, such as 2 on a two-strip holder, does nothing.
         */
        private void clearCellsFrom(DayViewHolder holder, int startIndex) {
            try {
                if (startIndex < 0 || startIndex >= holder.cellViews.size()) {
                    return;
                }
                for (int i = startIndex, size = holder.cellViews.size(); i < size; i++) {
                    TextView cell = holder.cellViews.get(i);
                    cell.setText("");
                    cell.setBackgroundColor(COLOR_TRANSPARENT);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Paints one strip gray as the overflow mark; an index out of range is ignored.
         */
        private void highlightCell(DayViewHolder holder, int index) {
            try {
                if (index >= 0 && index < holder.cellViews.size()) {
                    holder.cellViews.get(index).setBackgroundColor(COLOR_GRAY); // gray highlight
                }
            } catch (Exception e) {
            }
        }

        /**
         * Gives the first count strips the colors of the first count schedules, in list order.
         * count must not exceed either list; if it does, the exception stops the loop and strips
         * already colored keep their new color.
         */
        private void colorScheduleCells(DayViewHolder holder, ScheduleDay scheduleDay, int count) {
            try {
                for (int i = 0; i < count; i++) {
                    TextView cell = holder.cellViews.get(i);
                    cell.setBackgroundColor(scheduleDay.schedules.get(i).getColor());
                }
            } catch (Exception e) {
            }
        }

        /**
         * Gives every strip the same font weight as the date number.
         */
        private void applyTypeface(DayViewHolder holder, Typeface typeface) {
            try {
                for (TextView cell : holder.cellViews) {
                    cell.setTypeface(typeface);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Positions 0 to 6 are headings, matching the seven heading entries at the start of days.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < 7) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // A null days list shows nothing instead of failing.
            return days == null ? 0 : days.size();
        }

        /**
         * Opens the daily viewer for a real date, passing its ScheduleDay in the intent; cells
         * whose day is not positive are skipped. The result comes back to onScheduleResult through
         * launcher.
         */
        @Override
        public void onDayClick(int position) {
            try {
                ScheduleDay scheduleDay = days.get(position);
                if (scheduleDay.day > 0) {
                    Intent intent = new Intent(getActivity(), ScheduleDailyViewerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("schedule", scheduleDay);
                    PermissionHelper.prepareInternalIntent(getContext(), intent);
                    launcher.launch(intent);
                }
            }
            catch (Exception e) {
            }
        }

        /**
         * Holds the four border views and the label of one heading cell.
         */
        class DayOfWeekViewHolder extends RecyclerView.ViewHolder {
            View leftLine;
            View topLine;
            View rightLine;
            View bottomLine;
            TextView dayOfWeekText;

            DayOfWeekViewHolder(View itemView) {
                super(itemView);

                leftLine = itemView.findViewById(R.id.v_left_line);
                topLine = itemView.findViewById(R.id.v_top_line);
                rightLine = itemView.findViewById(R.id.v_right_line);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
                dayOfWeekText = itemView.findViewById(R.id.tv_day_of_week);
            }
        }

        /**
         * Date cell whose height and strip count are fixed once, when the holder is created, from
         * the RecyclerView's height at that moment.
         */
        class DayViewHolder extends RecyclerView.ViewHolder {
            View leftLine;
            View rightLine;
            View bottomLine;
            LinearLayout background;
            TextView dayText;
            LinearLayout scheduleContainer;
            /**
             * Number of strips this holder was sized for, at most 6; onBindViewHolder chooses its
             * strip rules by this value.
             */
            int scheduleLimit;
            /**
             * Strip views created in the constructor, in top-to-bottom order inside
             * scheduleContainer.
             */
            ArrayList<TextView> cellViews;

            DayViewHolder(View itemView, OnDayClickListener listener) {
                super(itemView);

                // A 1000 px RecyclerView with a 100 px heading row and 5 week rows gives (1000 -
                // 100) / 5 = 180 px per cell. The RecyclerView must already be laid out and
                // weekRowCount must be non-zero; a zero weekRowCount throws here, outside the try
                // block.
                int height = recyclerView.getHeight() - dayOfWeekHeight;
                int itemHeight = height / weekRowCount;
                itemView.getLayoutParams().height = itemHeight;

                leftLine = itemView.findViewById(R.id.v_left_line);
                rightLine = itemView.findViewById(R.id.v_right_line);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
                background = itemView.findViewById(R.id.ll_background);
                dayText = itemView.findViewById(R.id.tv_day);
                scheduleContainer = itemView.findViewById(R.id.ll_schedule);
                // FragmentItemClickListener is given this holder and the adapter as its listener.
                itemView.setOnClickListener(new FragmentItemClickListener(this, listener));

                try {
                    int cap = 6;
                    // Continuing the example with a 40 px day label and 25 px strips: (180 - 40) /
                    // 25 = 5 strips, under the cap of 6. A cell shorter than the label gives 0 or
                    // a negative count, and then no strips are created.
                    int dynamicLimit = (itemHeight - dayHeight) / scheduleHeight;
                    scheduleLimit = Math.min(dynamicLimit, cap);


                    cellViews = new ArrayList<>();
                    for (int i = 0; i < scheduleLimit; i++) { // 날짜 공간을 뺀 높이만큼 생성 (최대 6줄)
                        TextView scheduleText = new TextView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                scheduleItemHeight);

                        params.topMargin = scheduleMarginTop;
                        scheduleText.setLayoutParams(params);
                        // The adapter only ever clears the strip text, so each strip shows just
                        // its color.
                        scheduleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        scheduleText.setSingleLine(true);
                        scheduleText.setGravity(Gravity.CENTER);
                        scheduleText.setTextColor(COLOR_WHITE_TEXT);
                        // The size is given in pixels because getDimension already converted the
                        // resource to pixels.
                        scheduleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scheduleTextSize);
                        cellViews.add(scheduleText);
                        scheduleContainer.addView(scheduleText);
                    }
                }
                catch (Exception e) {
                }
            }

            /**
             * Does nothing without a listener; otherwise the listener receives the adapter position.
             */
            public static void onItemClick(DayViewHolder holder, OnDayClickListener listener, View view) {
                // The position is read at click time, so it reflects any moves since binding. For
                // a detached holder it is RecyclerView.NO_POSITION (-1); days.get(-1) then throws
                // inside onDayClick's catch block.
                if (listener != null) {
                    try {
                        listener.onDayClick(holder.getAdapterPosition());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

}
