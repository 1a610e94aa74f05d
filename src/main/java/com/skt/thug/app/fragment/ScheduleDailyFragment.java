/*
 * Shows one day's schedules as 24 hour rows in a RecyclerView, each row split into a :00 slot and
 * a :30 slot. onCreate reads the position and day set by newInstance; onCreateView puts 24 empty
 * rows in hourSlots, attaches HourAdapter and starts a worker thread. loadSchedules queries the
 * DAO, places repeating schedules on this day and replaces hourSlots with the filled rows. The
 * static helpers then send message 0 to a main-looper handler, and handleRefreshMessage answers
 * message 0 with notifyDataSetChanged and, when arg1 is 1, a scroll to the current hour. Tapping
 * any row opens the day viewer, and a RESULT_OK return starts a refresh thread.
 */
package com.skt.thug.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.activity.ScheduleDailyViewerActivity;
import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.viewmodel.ListStateViewModel;
import com.skt.thug.app.volley.parameter.model.Schedule;

import app.db.FilterDaoFactory;
import model.HourSchedule;
import app.util.FontUtil;
import app.util.PermissionHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleDailyFragment extends BaseFragment {

    /**
     * Colour of lines that are not highlighted; set to #eaeaea in onCreateView before any row is
     * bound.
     */
    private int dividerColor;
    /**
     * Page index from the arguments; onPositionChanged compares the view model's index with it to
     * decide whether this page reloads.
     */
    int position;
    /**
     * Day to show; month is 1-based, because loadSchedules passes month - 1 to Calendar.
     */
    private ScheduleDay scheduleDay;
    /**
     * Taken from the activity's ViewModelProvider, so every page hosted by the same activity
     * shares one instance and one index LiveData.
     */
    private ListStateViewModel scheduleViewModel;
    HourAdapter adapter;
    /**
     * Line above the list; onBindViewHolder gives it the main colour only while the current hour
     * is 0, since no row sits above hour 0.
     */
    private View topLine;
    /**
     * Holds 24 rows whose index equals the hour; the shown code replaces the list as a whole and
     * never edits it in place, and the adapter only reads it.
     */
    private ArrayList<HourSchedule> hourSlots = new ArrayList();
    private LinearLayoutManager layoutManager;
    @SuppressLint({"NotifyDataSetChanged"})
    private final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    /**
     * Registered during construction, because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private final ActivityResultLauncher<Intent> scheduleEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchResultCallback(this));

    /**
     * Builds a fresh set of 24 rows for scheduleDay and assigns it to hourSlots only as its last
     * step, so any exception on the way leaves the previous rows in place.
     */
    void loadSchedules() {
        try {

            // Midnight today by the server clock; repeating schedules are later dropped when their
            // occurrence on scheduleDay starts before it, so they appear only on today and later
            // days.
            Calendar calendarOpDom = ServerClock.getInstance().getTime().getCalendar();
            calendarOpDom.set(Calendar.HOUR_OF_DAY, 0);
            calendarOpDom.set(Calendar.MINUTE, 0);
            calendarOpDom.set(Calendar.SECOND, 0);
            calendarOpDom.set(Calendar.MILLISECOND, 0);

            long myChildSeq = AppPrefs.getInstance(getActivity()).getChildSeq();
            Calendar start = ServerClock.getInstance().getTime().getCalendar();
            // Start of the query range, midnight of scheduleDay; month 3, for example, becomes
            // Calendar month index 2.
            start.set(scheduleDay.year, scheduleDay.month - 1, scheduleDay.day, 0, 0, 0);
            start.set(Calendar.MILLISECOND, 0);
            // Calendar numbers Sunday as 1 through Saturday as 7; the mask tests below use this
            // value.
            int selectedDayOfWeek = start.get(Calendar.DAY_OF_WEEK);

            Calendar end = ServerClock.getInstance().getTime().getCalendar();
            end.set(scheduleDay.year, scheduleDay.month - 1, scheduleDay.day, 0, 0, 0);
            end.set(Calendar.MILLISECOND, 0);
            // End of the range is the next midnight; add() carries over month and year ends, so
            // the last day of a month reaches the first of the next.
            end.add(Calendar.DAY_OF_MONTH, 1);
            
            ArrayList<Schedule> schedules = FilterDaoFactory.getInstance(requireContext()).getReportDao().getSchedulesInRange(myChildSeq, start.getTimeInMillis(), end.getTimeInMillis());
            ArrayList<Schedule> daySchedules = new ArrayList();

            for (Schedule schedule : schedules) {
                // Mode 0 schedules are copied unchanged; mode 1 is moved onto scheduleDay and
                // filtered by weekday; any other mode is dropped.
                if (schedule.mode == 0) {
                    daySchedules.add(new Schedule(schedule));
                } else if (schedule.mode == 1) {
                    // Copied before its date fields are overwritten, so the schedule returned by
                    // the DAO keeps its own date.
                    Schedule daySchedule = new Schedule(schedule);
                    daySchedule.year = scheduleDay.year;
                    daySchedule.month = scheduleDay.month;
                    daySchedule.day = scheduleDay.day;

                    // The moved copy keeps the schedule's time of day, so on today it is never
                    // earlier than midnight and passes, while on any earlier day it is skipped.
                    if (daySchedule.getStartCalendar().getTimeInMillis() < calendarOpDom.getTimeInMillis()) {
                        continue;
                    }

                    // dayOfWeek is a bit mask: bit (n - 1) stands for Calendar day n
                    if (selectedDayOfWeek == 1) {
                        if ((schedule.dayOfWeek & 1) == 1) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 2) {
                        if ((schedule.dayOfWeek & 2) == 2) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 3) {
                        if ((schedule.dayOfWeek & 4) == 4) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 4) {
                        // Worked case for Wednesday (4): a dayOfWeek of 10 has bits 2 and 8 set,
                        // Monday and Wednesday, and 10 & 8 == 8, so it is kept.
                        if ((schedule.dayOfWeek & 8) == 8) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 5) {
                        if ((schedule.dayOfWeek & 16) == 16) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 6) {
                        if ((schedule.dayOfWeek & 32) == 32) {
                            daySchedules.add(daySchedule);
                        }
                    } else if (selectedDayOfWeek == 7) {
                        if ((schedule.dayOfWeek & 64) == 64) {
                            daySchedules.add(daySchedule);
                        }
                    }
                }
            }

            // Always exactly 24 rows, even when no schedule matched, so the adapter's row count
            // stays at 24.
            ArrayList<HourSchedule> hourSchedules = new ArrayList();
            for (int h_index = 0; h_index < 24; h_index++) {
                HourSchedule hourSchedule = new HourSchedule();
                hourSchedule.hour = h_index;

                // With no schedules each row keeps its empty halfHours; the code below calls
                // halfHours.get(0) and get(1), so a new HourSchedule has to provide both lists.
                if (daySchedules.isEmpty()) {
                    hourSchedules.add(hourSchedule);
                    continue;
                }

                // Each hour is split into two 30-minute slots
                for (int min_index = 0; min_index < 60; min_index += 30) {
                    // chkMin is the slot start in minutes since midnight, and col_index 0 or 1
                    // selects the :00 or :30 list.
                    int chkMin = min_index + h_index * 60;
                    int col_index = min_index == 0 ? 0 : 1;
                    for (Schedule schedule : daySchedules) {
                        // Start is rounded down and end rounded up to whole half hours: 9:10–10:40
                        // gives seqMin 540 and eMin 660.
                        int cMin = schedule.startHour * 60 + schedule.startMinute;
                        int seqMin = cMin - (schedule.startMinute % 30);
                        int eMin = (schedule.endHour * 60) + schedule.endMinute + (schedule.endMinute % 30 > 0 ? (30 - schedule.endMinute % 30) : 0);
                        // A slot is taken only if it lies entirely within [seqMin, eMin]: for
                        // 9:10–10:40 that is 9:00, 9:30, 10:00 and 10:30 (630 + 30 = 660), not
                        // 11:00. A schedule whose end is not after its start fills no slot.
                        if (!(chkMin < seqMin)) {
                            if (!(chkMin + 30 > eMin)) {
                                hourSchedule.halfHours.get(col_index).add(schedule);
                            }
                        }
                    }
                }
                hourSchedules.add(hourSchedule);
            }

            // Sorted with Schedule.getComparator because onBindViewHolder draws each slot from its
            // last element.
            for (HourSchedule hourSchedule : hourSchedules) {
                for (int index = 0; index < hourSchedule.halfHours.size(); index++) {
                    hourSchedule.halfHours.get(index).sort(Schedule.getComparator());
                }
            }

            hourSlots = hourSchedules;

        } catch (Exception ignored) {
        }
    }

    /**
     * Puts 24 empty rows in place so the list can lay out before the first load finishes.
     */
    private void initHourSlots() {
        ArrayList<HourSchedule> hourSchedules = new ArrayList();
        for (int h_index = 0; h_index < 24; h_index++) {
            HourSchedule hourSchedule = new HourSchedule();
            hourSchedule.hour = h_index;
            hourSchedules.add(hourSchedule);
        }

        hourSlots = hourSchedules;
    }

    /**
     * Rows are indexed by hour, so the current hour is also its row position; the offset from the
     * item dimension places that row this many pixels below the list's top edge.
     */
    void scrollToCurrentHour() {
        try {
            int currentHour = ServerClock.getInstance().getTime().getCalendar().get(Calendar.HOUR_OF_DAY);
            int offsetPx = (int) getResources().getDimension(kr.co.calroza.sk.R.dimen.schedule_daily_item_minute_height);

            this.layoutManager.scrollToPositionWithOffset(currentHour, offsetPx);
        } catch (Exception ignored) {
        }
    }

    /**
     * The argument keys must match the ones read in onCreate.
     */
    public static ScheduleDailyFragment newInstance(int position, ScheduleDay scheduleDay) {
        ScheduleDailyFragment fragment = new ScheduleDailyFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("scheduleDay", scheduleDay);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The observer is bound to the view lifecycle, so it is removed when the view is destroyed and
     * added again by the next onViewCreated; nothing is observed while the view model is null.
     */
    void observeViewModel() {
        try {
            if (this.scheduleViewModel != null) {
                this.scheduleViewModel.getIndexLiveData().observe(this.getViewLifecycleOwner(), new SearchIntegerObserver(this));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Must come before observeViewModel, which skips observing while scheduleViewModel is
            // null.
            this.scheduleViewModel = new ViewModelProvider(this.requireActivity()).get(ListStateViewModel.class);
            observeViewModel();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle args = getArguments();
            if (args != null) {
                // Without arguments, position stays 0 and scheduleDay stays null, so loadSchedules
                // throws inside its own try and the rows stay empty.
                position = args.getInt("position");

                // From API 33 the typed getParcelable is used through BundleUtils; older releases
                // use the untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    scheduleDay = (ScheduleDay) BundleUtils.getParcelableCompat(args, "scheduleDay", ScheduleDay.class);
                } else {
                    scheduleDay = args.getParcelable("scheduleDay");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(kr.co.calroza.sk.R.layout.fragment_schedule_daily, container, false);

        try {
            // Filled before the adapter is attached so getItemCount already returns 24 on the
            // first layout.
            initHourSlots();

            dividerColor = Color.parseColor("#eaeaea");
            topLine = view.findViewById(kr.co.calroza.sk.R.id.v_list_top_line);

            RecyclerView rvSchedule = view.findViewById(kr.co.calroza.sk.R.id.rv_schedule_daily);
            // Items do not change the RecyclerView's own size, which lets it skip relayout of
            // itself on adapter changes.
            rvSchedule.setHasFixedSize(true);
            layoutManager = new LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL, false);
            rvSchedule.setLayoutManager(layoutManager);

            adapter = new HourAdapter();
            rvSchedule.setAdapter(adapter);

            // Work is moved to a worker thread; only the handler touches views afterwards.
            new Thread(new DailyScheduleLoadAndScrollRunnable(this)).start();
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Receives the adapter position of a tapped hour row.
     */
    interface OnHourClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter is its own row listener: every holder it creates gets the adapter as its
     * OnHourClickListener.
     */
    class HourAdapter extends RecyclerView.Adapter<HourAdapter.HourViewHolder> implements OnHourClickListener {

        class HourViewHolder extends RecyclerView.ViewHolder {

            LinearLayout contentLayout;
            View leftLine, rightLine, hourBottomLine, minuteBottomLine;
            TextView amPmLabel;
            TextView hourLabel;

            /**
             * Index 0 holds the :00 slot and index 1 the :30 slot, matching the indexes of
             * HourSchedule.halfHours.
             */
            ArrayList<LinearLayout> minuteLayouts = new ArrayList();
            ArrayList<TextView> minuteLabels = new ArrayList();

            HourViewHolder(View view, OnHourClickListener listener) {
                super(view);

                contentLayout = view.findViewById(kr.co.calroza.sk.R.id.ll_content);
                leftLine = view.findViewById(kr.co.calroza.sk.R.id.v_left_line);
                rightLine = view.findViewById(kr.co.calroza.sk.R.id.v_right_line);
                hourBottomLine = view.findViewById(kr.co.calroza.sk.R.id.v_hour_bottom_line);
                minuteBottomLine = view.findViewById(kr.co.calroza.sk.R.id.v_minute_bottom_line);
                amPmLabel = view.findViewById(kr.co.calroza.sk.R.id.tv_am_pm);
                hourLabel = view.findViewById(kr.co.calroza.sk.R.id.tv_hour);

                minuteLayouts.add(view.findViewById(kr.co.calroza.sk.R.id.ll_00_minute));
                minuteLabels.add(view.findViewById(kr.co.calroza.sk.R.id.tv_name00));
                minuteLayouts.add(view.findViewById(kr.co.calroza.sk.R.id.ll_30_minute));
                minuteLabels.add(view.findViewById(kr.co.calroza.sk.R.id.tv_name30));

                // HourClickListener calls onHourClicked, which reports getAdapterPosition; that
                // can be -1 while the row is being removed.
                view.setOnClickListener(new HourClickListener(this, listener));
            }

            public static void onHourClicked(HourViewHolder holder, OnHourClickListener listener, View view) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        }

        private HourAdapter() {
        }

        /**
         * Makes the slot transparent and blank; a col outside the two slots is ignored.
         */
        private void clearHourSlot(HourViewHolder holder, int col) {
            int color = Color.parseColor("#00000000");
            if (col >= 0 && col < holder.minuteLayouts.size()) {
                holder.minuteLayouts.get(col).setBackgroundColor(color);
                holder.minuteLabels.get(col).setText("");
            }
        }

        private void clearAllSlots(HourViewHolder holder) {
            int color = Color.parseColor("#00000000");
            for (int col = 0; col < holder.minuteLayouts.size(); col++) {
                holder.minuteLayouts.get(col).setBackgroundColor(color);
                holder.minuteLabels.get(col).setText("");
            }
        }

        /**
         * Joins names with ", ", cutting each to 10 characters and skipping empty names and any
         * schedule whose scheduleSeq is in filterSchedules. For "Swimming lessons" and "Art" with
         * no filter the result is "Swimming l, Art"; if every entry is skipped it returns "".
         */
        private String buildScheduleNames(ArrayList<Schedule> schedules, ArrayList<Schedule> filterSchedules) {
            if (schedules == null || schedules.isEmpty()) {
                return "";
            }
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < schedules.size(); i++) {
                Schedule schedule = schedules.get(i);
                if (TextUtils.isEmpty(schedule.name)) {
                    continue;
                }

                if (filterSchedules != null) {
                    boolean find = false;
                    for (int j = 0; j < filterSchedules.size(); j++) {
                        Schedule filterSchedule = filterSchedules.get(j);
                        if (schedule.scheduleSeq == filterSchedule.scheduleSeq) {
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        continue;
                    }
                }

                if (names.length() > 0) {
                    names.append(", ");
                }

                if (schedule.name.length() > 10) {
                    names.append(schedule.name.substring(0, 10));
                } else {
                    names.append(schedule.name);
                }
            }
            return names.toString();
        }

        @Override
        public void onBindViewHolder(HourViewHolder holder, int position) {
            // Position and hour are the same number, because hourSlots always holds rows 0 to 23
            // in order.
            HourSchedule hourSchedule = hourSlots.get(position);

            // Row 23 is the last, so its bottom lines are hidden.
            if (position < 23) {
                holder.hourBottomLine.setVisibility(View.VISIBLE);
                holder.minuteBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.hourBottomLine.setVisibility(View.GONE);
                holder.minuteBottomLine.setVisibility(View.GONE);
            }

            // 12-hour labels: hour 0 shows AM with "12", 1–11 show the number, 12 shows PM with
            // "12", and 13–23 show hour - 12, so 15 shows "3". The AM/PM label appears only on the
            // first row of each half, red for morning, blue for afternoon.
            if (hourSchedule.hour == 0) {
                holder.amPmLabel.setText(ScheduleDailyFragment.this.getString(kr.co.calroza.sk.R.string.am));
                holder.amPmLabel.setTextColor(Color.parseColor("#cc6666"));
                holder.amPmLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
                holder.amPmLabel.setVisibility(View.VISIBLE);
                holder.hourLabel.setText(String.valueOf(12));
                holder.hourLabel.setTextColor(Color.parseColor("#cc6666"));
                holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
            } else if (hourSchedule.hour <= 11) {
                holder.amPmLabel.setVisibility(View.GONE);
                holder.hourLabel.setText(String.valueOf(hourSchedule.hour));
                holder.hourLabel.setTextColor(Color.parseColor("#cc6666"));
                holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
            } else if (hourSchedule.hour == 12) {
                holder.amPmLabel.setText(ScheduleDailyFragment.this.getString(kr.co.calroza.sk.R.string.pm));
                holder.amPmLabel.setTextColor(Color.parseColor("#0099cc"));
                holder.amPmLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
                holder.amPmLabel.setVisibility(View.VISIBLE);
                holder.hourLabel.setText(String.valueOf(12));
                holder.hourLabel.setTextColor(Color.parseColor("#0099cc"));
                holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
            } else {
                holder.amPmLabel.setVisibility(View.GONE);
                holder.hourLabel.setText(String.valueOf(hourSchedule.hour - 12));
                holder.hourLabel.setTextColor(Color.parseColor("#0099cc"));
                holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
            }

            // The current hour is read again on every bind, so highlighting follows the clock when
            // rows are rebound.
            Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            if (curHour == position) {
                holder.contentLayout.setBackgroundColor(Color.parseColor("#EBE8FB"));
                if (curHour == 0) {
                    topLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                } else {
                    topLine.setBackgroundColor(dividerColor);
                }

                holder.leftLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                holder.rightLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                holder.hourBottomLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                holder.minuteBottomLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));

                holder.hourLabel.setTypeface(FontUtil.getBoldTypeface(ScheduleDailyFragment.this.getActivity()));
            } else {
                // Every other row resets its colours here, because a recycled holder may still
                // carry the highlight from an earlier bind.
                holder.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                if ((curHour - 1) == position) {
                    holder.hourBottomLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                    holder.minuteBottomLine.setBackgroundColor(ContextCompat.getColor(ScheduleDailyFragment.this.requireContext(), kr.co.calroza.sk.R.color.main_color));
                } else {
                    holder.hourBottomLine.setBackgroundColor(dividerColor);
                    holder.minuteBottomLine.setBackgroundColor(dividerColor);
                }

                holder.leftLine.setBackgroundColor(dividerColor);
                holder.rightLine.setBackgroundColor(dividerColor);
                holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(ScheduleDailyFragment.this.getActivity()));
            }

            // A row with no slot lists is cleared fully, as a recycled holder may still show
            // another row's content.
            if (hourSchedule.halfHours == null) {
                clearAllSlots(holder);
                return;
            }

            for (int minute = 0; minute < hourSchedule.halfHours.size(); minute++) {
                ArrayList<Schedule> schedules = hourSchedule.halfHours.get(minute);
                if (schedules == null || schedules.isEmpty()) {
                    clearHourSlot(holder, minute);
                    continue;
                }

                // Names are shown only in the slot where a schedule starts or where it differs from the previous slot
                boolean isShowColor = false;
                // After the sort in loadSchedules, the last schedule in a slot is the one whose
                // colour the slot shows.
                Schedule currentSchedule = schedules.get(schedules.size() - 1);

                // The slot where the top schedule starts always shows colour and name: a 9:40
                // start on hour 9 falls in slot 1, since 40 is within [30, 60).
                int chkMin = minute * 30;
                if (currentSchedule.startHour == hourSchedule.hour && (currentSchedule.startMinute >= chkMin && currentSchedule.startMinute < (chkMin + 30))) {
                    isShowColor = true;
                }

                // The previous slot is compared so that a new top schedule also shows its name;
                // for row 0 slot 0 nothing comes before, so filterSchedules stays null there.
                ArrayList<Schedule> filterSchedules = null;
                if (position == 0) {
                    if (minute > 0) {
                        filterSchedules = hourSchedule.halfHours.get(minute - 1);
                        if (filterSchedules != null && !filterSchedules.isEmpty()) {
                            Schedule filterSchedule = filterSchedules.get(filterSchedules.size() - 1);
                            if (filterSchedule.scheduleSeq != currentSchedule.scheduleSeq) {
                                isShowColor = true;
                            }
                        }
                    }
                } else {
                    if (minute == 0) {
                        // Slot 0 of any later row compares with slot 1 of the row above, so a
                        // schedule running across the hour is not treated as new.
                        HourSchedule preSchedule = hourSlots.get(position - 1);
                        filterSchedules = preSchedule.halfHours.get(1);
                    } else {
                        filterSchedules = hourSchedule.halfHours.get(minute - 1);
                    }

                    if (filterSchedules != null && !filterSchedules.isEmpty()) {
                        Schedule filterSchedule = filterSchedules.get(filterSchedules.size() - 1);
                        if (filterSchedule.scheduleSeq != currentSchedule.scheduleSeq) {
                            isShowColor = true;
                        }
                    }
                }

                // With several schedules in the slot, those also present in the previous slot are
                // left out of the label, so [A, B] after [A] shows only B's name.
                if (isShowColor) {
                    holder.minuteLayouts.get(minute).setBackgroundColor(currentSchedule.getColor());

                    if (currentSchedule.name == null) {
                        holder.minuteLabels.get(minute).setText("");
                    } else if (schedules.size() > 1) {
                        String names = buildScheduleNames(schedules, filterSchedules);
                        holder.minuteLabels.get(minute).setText(names);
                    } else {
                        String names = buildScheduleNames(schedules, null);
                        holder.minuteLabels.get(minute).setText(names);
                    }
                } else {
                    int cMin = hourSchedule.hour * 60 + chkMin;
                    int seqMin = (currentSchedule.startHour * 60) + currentSchedule.startMinute - (currentSchedule.startMinute % 30);
                    int eMin = (currentSchedule.endHour * 60) + currentSchedule.endMinute + (currentSchedule.endMinute % 30 > 0 ? (30 - currentSchedule.endMinute % 30) : 0);

                    if (cMin >= seqMin && cMin + 30 <= eMin) {
                        holder.minuteLayouts.get(minute).setBackgroundColor(currentSchedule.getColor());
                    } else {
                        holder.minuteLayouts.get(minute).setBackgroundColor(Color.parseColor("#00000000"));
                    }

                    holder.minuteLabels.get(minute).setText("");
                }

                // The current hour row and the row above keep their highlighted bottom lines;
                // elsewhere the :30 slot's bottom line takes the top schedule's colour when the
                // next row's :00 slot has schedules, so the colour runs on across the hour.
                if (!(position >= (curHour - 1) && position <= curHour)) {
                    if (minute == 1 && position < 23) {
                        // The position < 23 guard keeps position + 1 inside the 24 rows.
                        HourSchedule nextSchedule = hourSlots.get(position + 1);
                        if (nextSchedule.halfHours != null && !nextSchedule.halfHours.isEmpty()) {
                            ArrayList<Schedule> tmpSchedules = nextSchedule.halfHours.get(0);
                            if (tmpSchedules != null && !tmpSchedules.isEmpty()) {
                                holder.minuteBottomLine.setBackgroundColor(currentSchedule.getColor());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(kr.co.calroza.sk.R.layout.item_schedule_hour, parent, false);
            // Passes the adapter itself as the row listener.
            return new HourViewHolder(view, this);
        }

        @Override
        public void onItemClick(int position) {
            openDailyViewer();
        }

        @Override
        public int getItemCount() {
            // 24 after initHourSlots or any completed load.
            return hourSlots.size();
        }
    }

    /**
     * Opens the day viewer on this page's day; the result comes back to scheduleEditLauncher.
     */
    void openDailyViewer() {
        try {
            Intent intent = new Intent(getActivity(), ScheduleDailyViewerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("schedule", scheduleDay);
            PermissionHelper.prepareInternalIntent(getContext(), intent);
            scheduleEditLauncher.launch(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads on the calling thread and sends message 0 with arg1 set to the view model's selected
     * index, so the list also scrolls only when that index is 1. A null view model throws after
     * the load and no message is sent.
     */
    public static void reloadScheduleData(ScheduleDailyFragment fragment) {
        try {
            fragment.loadSchedules();

            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = fragment.scheduleViewModel.getSelectedIndex();
            fragment.handler.sendMessage(msg);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as reloadScheduleData but sends arg1 1, which always asks for the scroll to the current
     * hour.
     */
    public static void reloadScheduleAndScroll(ScheduleDailyFragment fragment) {
        try {
            fragment.loadSchedules();

            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 1;
            fragment.handler.sendMessage(msg);
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a new thread on each call; calls that overlap each run separately.
     */
    public static void loadSchedulesInBackground(ScheduleDailyFragment fragment) {
        Runnable runnable = new DailyScheduleReloadRunnable(fragment);
        new Thread(runnable).start();
    }

    /**
     * Message 0 redraws only while the fragment is added and its activity is non-null.
     */
    public static boolean handleRefreshMessage(ScheduleDailyFragment fragment, Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    Activity activity = fragment.getActivity();
                    // A message can arrive after the fragment is detached, when getActivity is
                    // null and the views are gone, so it is dropped then.
                    if (!fragment.isAdded() || activity == null) {
                        break;
                    }
                    fragment.adapter.notifyDataSetChanged();
                    // arg1 == 1 also scrolls to the current hour
                    if (msg.arg1 == 1) {
                        fragment.scrollToCurrentHour();
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
        // Returning false lets the Handler's own handleMessage run afterwards, which does nothing
        // for a plain Handler.
        return false;
    }

    /**
     * A null index is skipped, which also covers the null this method itself sets once this page
     * matches.
     */
    public static void onPositionChanged(ScheduleDailyFragment fragment, Integer position) {
        try {
            if (position != null) {
                if (position == fragment.position) {
                    // The reload is posted with a 200 ms delay on the main-looper handler instead
                    // of running at once.
                    fragment.handler.postDelayed(new DailyBackgroundReloadRunnable(fragment), 200L);
                    // Cleared only by the matching page, as the weekly and monthly pages do, so
                    // the pages notified before it still let the value reach it.
                    fragment.scheduleViewModel.getIndexLiveData().setValue(null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only RESULT_OK starts a refresh; a cancelled viewer leaves the current rows as they are.
     */
    public static void onScheduleEdited(ScheduleDailyFragment fragment, ActivityResult result) {
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                new Thread(new DailyScheduleRefreshRunnable(fragment)).start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs loadSchedules on the calling thread, then sends an empty message 0 whose arg1 is 0, so
     * the list redraws without scrolling.
     */
    public static void refreshSchedulesNow(ScheduleDailyFragment fragment) {
        try {
            fragment.loadSchedules();
            fragment.handler.sendEmptyMessage(0);
        } catch (Exception ignored) {
        }
    }

}
