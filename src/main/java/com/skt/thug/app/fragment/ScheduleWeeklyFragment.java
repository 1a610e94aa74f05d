/*
 * Shows one week of schedules as a grid with 24 hour rows and seven day columns, each row holding
 * a :00 and a :30 cell per day. loadWeekSchedules calls buildHourlySchedules once per day,
 * starting at scheduleWeek's first date, and turns the seven per-day hour lists into weekDays, one
 * DaySchedule per hour. ScheduleWeekAdapter binds each row from weekDays and also reads the rows
 * above and below to decide where a block starts and how its bottom lines are colored. Refreshes
 * rebuild weekDays and then post message 0 to refreshHandler, which rebinds the list, redraws the
 * day headers, may scroll to the current hour and tells the host activity. Tapping a day cell
 * opens the daily viewer for that date through scheduleLauncher, whose result starts a background
 * refresh. The host activity must implement ScheduleWeeklyFragmentInterface; onAttach throws
 * otherwise.
 */
package com.skt.thug.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.FilterDaoFactory;
import kr.co.calroza.sk.R;
import model.DaySchedule;
import model.HourSchedule;
import app.util.FontUtil;
import app.util.PermissionHelper;

import com.skt.thug.app.activity.ScheduleActivity;
import com.skt.thug.app.activity.ScheduleDailyViewerActivity;
import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.data.ScheduleWeek;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.viewmodel.ListStateViewModel;
import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleWeeklyFragment extends BaseFragment {

    /**
     * Rebuilds weekDays on the calling thread, then asks the main-thread handler to redraw. arg1
     * carries the view model's page index, and the handler scrolls to the current hour only when
     * that index is 1. If viewModel is still null, the exception is swallowed after weekDays has
     * been rebuilt, so no redraw message is sent.
     */
    public static void reloadScheduleData(ScheduleWeeklyFragment fragment) {
        try {
            fragment.loadWeekSchedules();
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = fragment.viewModel.getPageIndex();
            fragment.refreshHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Same rebuild as reloadScheduleData, but it sends an empty message 0. arg1 defaults to 0, so
     * the handler redraws without scrolling to the current hour.
     */
    public static void refreshScheduleView(ScheduleWeeklyFragment fragment) {
        try {
            fragment.loadWeekSchedules();
            fragment.refreshHandler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when the pending position equals this page. The Integer is unboxed, so values are
     * compared, not references. After queuing the delayed WeeklyBackgroundReloadRunnable, it
     * passes null to the selection LiveData.
     */
    public static void onPendingPositionChanged(ScheduleWeeklyFragment fragment, Integer pendingPosition) {
        if (pendingPosition != null) {
            try {
                if (pendingPosition == fragment.position) {
                    // The reload is posted to the main looper with a 200 ms delay rather than run
                    // at once. What WeeklyBackgroundReloadRunnable does is decided by that class.
                    fragment.refreshHandler.postDelayed(new WeeklyBackgroundReloadRunnable(fragment), 200);
                    // LiveData replays its last value to observers that attach later. Resetting it
                    // to null means a page whose view is created afterwards receives null, and the
                    // null check above ignores it.
                    fragment.viewModel.getSelectionLiveData().setValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each call starts a new thread. Nothing here joins, cancels or merges these threads, so
     * repeated calls can run at the same time.
     */
    public static void reloadInBackground(ScheduleWeeklyFragment fragment) {
        new Thread(new WeeklyScheduleReloadRunnable(fragment)).start();
    }

    /**
     * The ActivityResult is not inspected: any result code, including a cancel, starts the refresh
     * runnable on a new thread.
     */
    public static void onScheduleResult(ScheduleWeeklyFragment fragment, ActivityResult result) {
        try {
            new Thread(new WeeklyScheduleRefreshRunnable(fragment)).start();
        } catch (Exception e) {
        }
    }


    /**
     * Implemented by the host activity and cast in onAttach. onWeekUpdated is called once when the
     * view is created and again after each message 0 that the handler acts on.
     */
    public interface ScheduleWeeklyFragmentInterface {
        void onWeekUpdated();
    }

    /**
     * position is the hour row's adapter position, and dayIndex runs from 1 for the Sunday column
     * to 7 for Saturday, matching the column order used throughout the adapter.
     */
    public interface OnDayClickListener {
        void onDayClicked(int position, int dayIndex);
    }

    /**
     * Text color for headers whose date is found in ScheduleActivity.holidays. It is the same
     * value as the literal used for AM hour labels in onBindViewHolder.
     */
    private static final int RED_COLOR = Color.parseColor("#cc6666");

    /**
     * Fully transparent ARGB. It is set on a half-hour cell whenever no schedule should be painted
     * there, which also clears colors left on recycled holders.
     */
    private final int transparentColor = Color.parseColor("#00000000");
    /**
     * Background for the column whose date equals the server clock's current date, used both in
     * headers and in every hour row.
     */
    private final int todayBackgroundColor = Color.parseColor("#EBE8FB");
    
    /**
     * Resolved from resources in onAttach, so it is ready before any row is bound. It colors the
     * grid lines around today's column.
     */
    private int mainColor;
    /**
     * Page position read from the arguments in onCreate. onPendingPositionChanged compares it with
     * the view model's pending position.
     */
    private int position;
    /**
     * First date of the shown week. startMonth is 1-based, since every use subtracts 1 before
     * passing it to Calendar.
     */
    private ScheduleWeek scheduleWeek;
    private ScheduleWeeklyFragmentInterface weeklyListener;
    /**
     * Default color of a day's bottom line. It is assigned in onCreateView, before the adapter
     * exists, and restored by bindDayCells on empty slots.
     */
    private int gridLineColor;

    /**
     * Header and footer border lines of the grid, outside the RecyclerView. updateDayLabels
     * recolors the lines that surround today's column.
     */
    private View sundayLeftLine;
    private View sundayTopLine;
    private View mondayLeftLine;
    private View mondayTopLine;
    private View tuesdayLeftLine;
    private View tuesdayTopLine;
    private View wednesdayLeftLine;
    private View wednesdayTopLine;
    private View thursdayLeftLine;
    private View thursdayTopLine;
    private View fridayLeftLine;
    private View fridayTopLine;
    private View saturdayLeftLine;
    private View saturdayTopLine;
    private View saturdayRightLine;
    private View bottomSundayLeftLine;
    private View bottomSundayLine;
    private View bottomMondayLeftLine;
    private View bottomMondayLine;
    private View bottomTuesdayLeftLine;
    private View bottomTuesdayLine;
    private View bottomWednesdayLeftLine;
    private View bottomWednesdayLine;
    private View bottomThursdayLeftLine;
    private View bottomThursdayLine;
    private View bottomFridayLeftLine;
    private View bottomFridayLine;
    private View bottomSaturdayLeftLine;
    private View bottomSaturdayLine;
    private View bottomSaturdayRightLine;

    /**
     * Column headers, each showing day-of-month and weekday name, styled by updateDayLabels.
     */
    private TextView sundayLabel;
    private TextView mondayLabel;
    private TextView tuesdayLabel;
    private TextView wednesdayLabel;

    private TextView thursdayLabel;
    private TextView fridayLabel;
    private TextView saturdayLabel;
    private LinearLayoutManager layoutManager;
    private ScheduleWeekAdapter adapter;
    private ListStateViewModel viewModel;

    /**
     * Exactly 24 rows after a successful load, indexed by hour. loadWeekSchedules replaces the
     * list as a whole, and the adapter indexes it by row and by row ±1. It starts empty, so
     * getItemCount is 0 until the first load.
     */
    private ArrayList<DaySchedule> weekDays = new ArrayList<>();
    /**
     * Bound to the main looper, so UI work requested from any thread runs on the UI thread. Only
     * what == 0 is handled.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public boolean handleMessage(Message message) {
            try {
                if (message.what == 0) {
                    FragmentActivity activity = ScheduleWeeklyFragment.this.getActivity();
                    // A delayed or late message can arrive after the fragment is detached. The
                    // isAdded and activity checks skip the redraw in that case.
                    if (ScheduleWeeklyFragment.this.isAdded() && activity != null) {
                        ScheduleWeeklyFragment.this.adapter.notifyDataSetChanged();
                        ScheduleWeeklyFragment.this.updateDayLabels();
                        // Only reloadScheduleData can set arg1. A value of 1 scrolls the list so
                        // the current hour row is near the top.
                        if (message.arg1 == 1) {
                            ScheduleWeeklyFragment.this.scrollToCurrentHour();
                        }
                        if (ScheduleWeeklyFragment.this.weeklyListener != null) {
                            ScheduleWeeklyFragment.this.weeklyListener.onWeekUpdated();
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Returning false lets the Handler's own handleMessage run as well. The base Handler's
            // handleMessage does nothing.
            return false;
        }
    });
    /**
     * Registered in a field initializer, which runs during construction. The Activity Result API
     * requires registration before the fragment reaches CREATED, so it cannot move into a click
     * handler.
     */
    private final ActivityResultLauncher<Intent> scheduleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WeeklyResultCallback(this));

    /**
     * The argument keys "position" and "scheduleWeek" must match the keys read in onCreate.
     * ScheduleWeek travels as a Parcelable, so the fragment can be recreated from its arguments.
     */
    public static ScheduleWeeklyFragment newInstance(int position, ScheduleWeek week) {
        ScheduleWeeklyFragment fragment = new ScheduleWeeklyFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("scheduleWeek", week);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the view lifecycle owner, so the observer is removed when the view is destroyed and
     * re-added on the next onViewCreated. getViewLifecycleOwner throws before a view exists, and
     * that exception is swallowed here.
     */
    private void observeSchedules() {
        try {
            if (viewModel != null) {
                viewModel.getSelectionLiveData().observe(this.getViewLifecycleOwner(), new DetailIntegerObserver(this));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adapter with one item per hour row of weekDays. It also acts as the click listener it hands
     * to every holder, so taps reach onDayClicked with the row and the column.
     */
    class ScheduleWeekAdapter extends RecyclerView.Adapter<ScheduleWeekAdapter.HourViewHolder> implements OnDayClickListener {

        /**
         * Holds, for each of the seven days, a column layout, its left and bottom lines, and two
         * cell/label pairs. The day columns are wired to dayIndex 1 through 7 for clicks.
         */
        class HourViewHolder extends RecyclerView.ViewHolder {
            private final View hourBottomLine;
            private final LinearLayout sundayLayout;
            private final View sundayLeftLine;
            private final View sundayBottomLine;
            private final LinearLayout mondayLayout;
            private final View mondayLeftLine;
            private final View mondayBottomLine;
            private final LinearLayout tuesdayLayout;
            private final View tuesdayLeftLine;
            private final View tuesdayBottomLine;
            private final LinearLayout wednesdayLayout;
            private final View wednesdayLeftLine;
            private final View wednesdayBottomLine;
            private final LinearLayout thursdayLayout;
            private final View thursdayLeftLine;
            private final View thursdayBottomLine;
            private final LinearLayout fridayLayout;
            private final View fridayLeftLine;
            private final View fridayBottomLine;
            private final LinearLayout saturdayLayout;
            private final View saturdayLeftLine;
            private final View saturdayRightLine;
            private final View saturdayBottomLine;
            private final TextView amPmLabel;
            private final TextView hourLabel;
            ArrayList<FrameLayout> sundayMinuteCells = new ArrayList<>();
            ArrayList<TextView> sundayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> mondayMinuteCells = new ArrayList<>();
            ArrayList<TextView> mondayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> tuesdayMinuteCells = new ArrayList<>();
            ArrayList<TextView> tuesdayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> wednesdayMinuteCells = new ArrayList<>();
            ArrayList<TextView> wednesdayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> thursdayMinuteCells = new ArrayList<>();
            ArrayList<TextView> thursdayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> fridayMinuteCells = new ArrayList<>();
            ArrayList<TextView> fridayNameLabels = new ArrayList<>();
            ArrayList<FrameLayout> saturdayMinuteCells = new ArrayList<>();
            ArrayList<TextView> saturdayNameLabels = new ArrayList<>();
            HourViewHolder(View itemView, final OnDayClickListener listener) {
                super(itemView);

                hourBottomLine = itemView.findViewById(R.id.v_line_hour_bottom);

                sundayLayout = itemView.findViewById(R.id.ll_sunday);
                sundayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                            // the list is being laid out. onDayClicked never reads its hour
                            // argument, so the tap still opens the right date.
                            listener.onDayClicked(getAdapterPosition(), 1);
                        } catch (Exception ignored) {}
                    }
                });
                sundayLeftLine = itemView.findViewById(R.id.v_line_sunday_left);
                sundayBottomLine = itemView.findViewById(R.id.v_line_sunday_bottom);

                mondayLayout = itemView.findViewById(R.id.ll_monday);
                mondayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 2);
                        } catch (Exception ignored) {}
                    }
                });
                mondayLeftLine = itemView.findViewById(R.id.v_line_monday_left);
                mondayBottomLine = itemView.findViewById(R.id.v_line_monday_bottom);

                tuesdayLayout = itemView.findViewById(R.id.ll_tuesday);
                tuesdayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 3);
                        } catch (Exception ignored) {}
                    }
                });
                tuesdayLeftLine = itemView.findViewById(R.id.v_line_tuesday_left);
                tuesdayBottomLine = itemView.findViewById(R.id.v_line_tuesday_bottom);

                wednesdayLayout = itemView.findViewById(R.id.ll_wednesday);
                wednesdayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 4);
                        } catch (Exception ignored) {}
                    }
                });
                wednesdayLeftLine = itemView.findViewById(R.id.v_line_wednesday_left);
                wednesdayBottomLine = itemView.findViewById(R.id.v_line_wednesday_bottom);

                thursdayLayout = itemView.findViewById(R.id.ll_thursday);
                thursdayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 5);
                        } catch (Exception ignored) {}
                    }
                });
                thursdayLeftLine = itemView.findViewById(R.id.v_line_thursday_left);
                thursdayBottomLine = itemView.findViewById(R.id.v_line_thursday_bottom);

                fridayLayout = itemView.findViewById(R.id.ll_friday);
                fridayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 6);
                        } catch (Exception ignored) {}
                    }
                });
                fridayLeftLine = itemView.findViewById(R.id.v_line_friday_left);
                fridayBottomLine = itemView.findViewById(R.id.v_line_friday_bottom);

                saturdayLayout = itemView.findViewById(R.id.ll_saturday);
                saturdayLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDayClicked(getAdapterPosition(), 7);
                        } catch (Exception ignored) {}
                    }
                });
                saturdayLeftLine = itemView.findViewById(R.id.v_line_saturday_left);
                saturdayRightLine = itemView.findViewById(R.id.v_line_saturday_right);
                saturdayBottomLine = itemView.findViewById(R.id.v_line_saturday_bottom);

                amPmLabel = itemView.findViewById(R.id.tv_am_pm);
                hourLabel = itemView.findViewById(R.id.tv_hour);

                // Adding order defines the index used by bindDayCells: index 0 is the :00 slot and
                // index 1 is the :30 slot of this hour.
                sundayMinuteCells.add(itemView.findViewById(R.id.fl_sunday_minute_00));
                sundayNameLabels.add(itemView.findViewById(R.id.tv_sunday_name_00));
                sundayMinuteCells.add(itemView.findViewById(R.id.fl_sunday_minute_30));
                sundayNameLabels.add(itemView.findViewById(R.id.tv_sunday_name_30));

                mondayMinuteCells.add(itemView.findViewById(R.id.fl_monday_minute_00));
                mondayNameLabels.add(itemView.findViewById(R.id.tv_monday_name_00));
                mondayMinuteCells.add(itemView.findViewById(R.id.fl_monday_minute_30));
                mondayNameLabels.add(itemView.findViewById(R.id.tv_monday_name_30));

                tuesdayMinuteCells.add(itemView.findViewById(R.id.fl_tuesday_minute_00));
                tuesdayNameLabels.add(itemView.findViewById(R.id.tv_tuesday_name_00));
                tuesdayMinuteCells.add(itemView.findViewById(R.id.fl_tuesday_minute_30));
                tuesdayNameLabels.add(itemView.findViewById(R.id.tv_tuesday_name_30));

                wednesdayMinuteCells.add(itemView.findViewById(R.id.fl_wednesday_minute_00));
                wednesdayNameLabels.add(itemView.findViewById(R.id.tv_wednesday_name_00));
                wednesdayMinuteCells.add(itemView.findViewById(R.id.fl_wednesday_minute_30));
                wednesdayNameLabels.add(itemView.findViewById(R.id.tv_wednesday_name_30));

                thursdayMinuteCells.add(itemView.findViewById(R.id.fl_thursday_minute_00));
                thursdayNameLabels.add(itemView.findViewById(R.id.tv_thursday_name_00));
                thursdayMinuteCells.add(itemView.findViewById(R.id.fl_thursday_minute_30));
                thursdayNameLabels.add(itemView.findViewById(R.id.tv_thursday_name_30));

                fridayMinuteCells.add(itemView.findViewById(R.id.fl_friday_minute_00));
                fridayNameLabels.add(itemView.findViewById(R.id.tv_friday_name_00));
                fridayMinuteCells.add(itemView.findViewById(R.id.fl_friday_minute_30));
                fridayNameLabels.add(itemView.findViewById(R.id.tv_friday_name_30));

                saturdayMinuteCells.add(itemView.findViewById(R.id.fl_saturday_minute_00));
                saturdayNameLabels.add(itemView.findViewById(R.id.tv_saturday_name_00));
                saturdayMinuteCells.add(itemView.findViewById(R.id.fl_saturday_minute_30));
                saturdayNameLabels.add(itemView.findViewById(R.id.tv_saturday_name_30));
            }
        }

        // Joins the names (cut to 10 chars) of the schedules that are not already in excludeSchedules.
        private String joinScheduleNames(ArrayList<Schedule> schedules, ArrayList<Schedule> excludeSchedules) {
            try {
                if (schedules == null || schedules.isEmpty()) return "";
                StringBuilder merged = new StringBuilder();
                for (int i = 0; i < schedules.size(); i++) {
                    Schedule item = schedules.get(i);
                    if (TextUtils.isEmpty(item.name)) continue;
                    if (excludeSchedules != null) {
                        boolean excluded = false;
                        for (int j = 0; j < excludeSchedules.size(); j++) {
                            Schedule exclude = excludeSchedules.get(j);
                            // Matches on scheduleSeq, not object identity, because
                            // buildHourlySchedules adds copies. A schedule in the cell above is
                            // excluded even when it is a different object. For example, cell
                            // [A(seq 3), B(seq 7)] with exclude [A(seq 3)] yields "B".
                            if (item.scheduleSeq == exclude.scheduleSeq) {
                                excluded = true;
                                break;
                            }
                        }
                        if (excluded) continue;
                    }
                    if (merged.length() > 0) merged.append(", ");
                    // Long names keep only their first 10 characters; for example "Piano lesson"
                    // becomes "Piano less". Names are joined with ", ". If every name is empty or
                    // excluded, the result is "" and the label stays blank.
                    if (item.name.length() > 10) merged.append(item.name.substring(0, 10));
                    else merged.append(item.name);
                }
                return merged.toString();
            } catch (Exception ignored) {}
            return "";
        }

        /**
         * Paints one day column for one hour row, slot by slot. sc0, the last schedule in the slot
         * after sorting, decides the color. The label is written only where a block begins,
         * meaning sc0 starts in this slot or differs from the schedule shown just above. Other
         * slots are filled silently, so a block reads as one colored bar with its names at the
         * top.
         */
        private void bindDayCells(HourViewHolder holder, int hour, DaySchedule daySchedule, int dayIndex, ArrayList<FrameLayout> frames, ArrayList<TextView> labels) {
            try {
                for (int halfHour = 0; halfHour < 2; halfHour++) {
                    ArrayList<ArrayList<Schedule>> dayHours = null;
                    if (dayIndex == 1) dayHours = daySchedule.sunday;
                    else if (dayIndex == 2) dayHours = daySchedule.monday;
                    else if (dayIndex == 3) dayHours = daySchedule.tuesday;
                    else if (dayIndex == 4) dayHours = daySchedule.wednesday;
                    else if (dayIndex == 5) dayHours = daySchedule.thursday;
                    else if (dayIndex == 6) dayHours = daySchedule.friday;
                    else if (dayIndex == 7) dayHours = daySchedule.saturday;

                    // Without a day list there is nothing to draw. The current slot is blanked and
                    // the method returns at once.
                    if (dayHours == null) {
                        frames.get(halfHour).setBackgroundColor(transparentColor);
                        labels.get(halfHour).setText("");
                        return;
                    }

                    // buildHourlySchedules fills halfHours at indices 0 and 1 (minute / 30), so
                    // halfHour indexes directly into it.
                    ArrayList<Schedule> currentCell = dayHours.get(halfHour);
                    // An empty slot clears its color and text and puts the day's bottom line back
                    // to gridLineColor. This undoes a schedule color left on a recycled holder by
                    // the step at the end of the loop.
                    if (currentCell == null || currentCell.isEmpty()) {
                        frames.get(halfHour).setBackgroundColor(transparentColor);
                        labels.get(halfHour).setText("");
                        if (dayIndex == 1) holder.sundayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 2) holder.mondayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 3) holder.tuesdayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 4) holder.wednesdayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 5) holder.thursdayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 6) holder.fridayBottomLine.setBackgroundColor(gridLineColor);
                        else if (dayIndex == 7) holder.saturdayBottomLine.setBackgroundColor(gridLineColor);
                        continue;
                    }

                    // The lists are sorted with Schedule.getComparator in buildHourlySchedules, so
                    // the last element by that order is the one painted.
                    Schedule sc0 = currentCell.get(currentCell.size() - 1);
                    // The cell just above: the previous half hour, or the second half of the previous hour row.
                    ArrayList<Schedule> prevCell = null;
                    Schedule sc1 = null;
                    // Row 0's :00 slot has no cell above it. Row 0's :30 slot looks at its own :00
                    // slot.
                    if (hour == 0) {
                        if (halfHour > 0) {
                            prevCell = dayHours.get(halfHour - 1);
                            if (prevCell != null && !prevCell.isEmpty()) sc1 = prevCell.get(prevCell.size() - 1);
                        }
                    } else {
                        if (halfHour == 0) {
                            // weekDays is ordered by hour, so index hour - 1 is the row above. Its
                            // :30 slot (index 1) sits directly over this row's :00 slot.
                            DaySchedule prevDay = weekDays.get(hour - 1);
                            if (dayIndex == 1) prevCell = prevDay.sunday.get(1);
                            else if (dayIndex == 2) prevCell = prevDay.monday.get(1);
                            else if (dayIndex == 3) prevCell = prevDay.tuesday.get(1);
                            else if (dayIndex == 4) prevCell = prevDay.wednesday.get(1);
                            else if (dayIndex == 5) prevCell = prevDay.thursday.get(1);
                            else if (dayIndex == 6) prevCell = prevDay.friday.get(1);
                            else if (dayIndex == 7) prevCell = prevDay.saturday.get(1);
                        } else {
                            if (dayIndex == 1) prevCell = daySchedule.sunday.get(halfHour - 1);
                            else if (dayIndex == 2) prevCell = daySchedule.monday.get(halfHour - 1);
                            else if (dayIndex == 3) prevCell = daySchedule.tuesday.get(halfHour - 1);
                            else if (dayIndex == 4) prevCell = daySchedule.wednesday.get(halfHour - 1);
                            else if (dayIndex == 5) prevCell = daySchedule.thursday.get(halfHour - 1);
                            else if (dayIndex == 6) prevCell = daySchedule.friday.get(halfHour - 1);
                            else if (dayIndex == 7) prevCell = daySchedule.saturday.get(halfHour - 1);
                        }
                        if (prevCell != null && !prevCell.isEmpty()) sc1 = prevCell.get(prevCell.size() - 1);
                    }

                    // Start minute of this slot within the hour: 0 for halfHour 0 and 30 for
                    // halfHour 1, giving the window 30..59 for the second slot.
                    int currentMinuteStart = halfHour * 30;
                    boolean isNewSchedule = false;
                    // A block begins here if sc0 starts inside this slot. For example, sc0
                    // starting at 14:45 in row 14 falls in slot 1 (30 ≤ 45 < 60).
                    if (sc0.startHour == daySchedule.hour && sc0.startMinute >= currentMinuteStart && sc0.startMinute < currentMinuteStart + 30) {
                        isNewSchedule = true;
                    }
                    // A block also begins when the schedule painted above is a different one. For
                    // example, A fills 9:00–9:30 and B takes over at 9:30, so B's name is shown at
                    // the 9:30 slot even if B started earlier and was hidden under A.
                    if (sc1 != null && sc1.scheduleSeq != sc0.scheduleSeq) isNewSchedule = true;

                    if (isNewSchedule) {
                        frames.get(halfHour).setBackgroundColor(sc0.getColor());
                        if (sc0.name == null) {
                            labels.get(halfHour).setText("");
                        } else if (currentCell.size() > 1) {
                            labels.get(halfHour).setText(joinScheduleNames(currentCell, prevCell));
                        } else {
                            labels.get(halfHour).setText(joinScheduleNames(currentCell, null));
                        }

                        // Schedule.month is 1-based while Calendar.MONTH is 0-based, hence the +
                        // 1. Labels of blocks dated today are drawn bold.
                        Calendar today = Calendar.getInstance();
                        if (today.get(Calendar.DATE) == sc0.day && today.get(Calendar.MONTH) + 1 == sc0.month && today.get(Calendar.YEAR) == sc0.year) {
                            labels.get(halfHour).setTypeface(FontUtil.getBoldTypeface(getActivity()));
                        } else {
                            labels.get(halfHour).setTypeface(FontUtil.getRegularTypeface(getActivity()));
                        }
                    } else {
                        // Continuation slot. It is filled only if it lies fully inside sc0's span
                        // rounded outward to half hours. For sc0 from 9:10 to 10:20: start is 550
                        // - 10 = 540, end is 620 + 10 = 630. Row 10 slot 0 (600..630) is filled,
                        // and row 10 slot 1 (630..660) is not.
                        int minuteTotal = daySchedule.hour * 60 + halfHour * 30;
                        int minuteTotalNext = minuteTotal + 30;
                        int scheduleStart = sc0.startHour * 60 + sc0.startMinute;
                        scheduleStart -= sc0.startMinute % 30;
                        int scheduleEnd = sc0.endHour * 60 + sc0.endMinute;
                        if (sc0.endMinute % 30 > 0) scheduleEnd += 30 - sc0.endMinute % 30;

                        if (minuteTotal >= scheduleStart && minuteTotalNext <= scheduleEnd) {
                            frames.get(halfHour).setBackgroundColor(sc0.getColor());
                        } else {
                            frames.get(halfHour).setBackgroundColor(transparentColor);
                        }
                        // Continuation slots never carry text, and their typeface is reset so a
                        // recycled bold label does not stay bold.
                        labels.get(halfHour).setText("");
                        labels.get(halfHour).setTypeface(FontUtil.getRegularTypeface(getActivity()));
                    }

                    // For the :30 slot of rows 0–22, looks at the next row's :00 slot. If that
                    // slot is occupied, the bottom line between the rows takes sc0's color so the
                    // block is not cut by a grid line. Row 23 has no next row.
                    if (halfHour == 1 && hour < 23) {
                        DaySchedule nextDay = weekDays.get(hour + 1);
                        if (nextDay != null) {
                            ArrayList<ArrayList<Schedule>> nextHours = null;
                            if (dayIndex == 1) nextHours = nextDay.sunday;
                            else if (dayIndex == 2) nextHours = nextDay.monday;
                            else if (dayIndex == 3) nextHours = nextDay.tuesday;
                            else if (dayIndex == 4) nextHours = nextDay.wednesday;
                            else if (dayIndex == 5) nextHours = nextDay.thursday;
                            else if (dayIndex == 6) nextHours = nextDay.friday;
                            else if (dayIndex == 7) nextHours = nextDay.saturday;

                            if (nextHours != null) {
                                ArrayList<Schedule> nextCell = nextHours.get(0);
                                if (nextCell != null && !nextCell.isEmpty()) {
                                    if (dayIndex == 1) holder.sundayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 2) holder.mondayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 3) holder.tuesdayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 4) holder.wednesdayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 5) holder.thursdayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 6) holder.fridayBottomLine.setBackgroundColor(sc0.getColor());
                                    else if (dayIndex == 7) holder.saturdayBottomLine.setBackgroundColor(sc0.getColor());
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {}
        }

        /**
         * Private constructor, so only this fragment creates the adapter, in onCreateView.
         */
        private ScheduleWeekAdapter() {
        }

        @Override
        public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_schedule_weekly_hour, parent, false);
            // Passes the adapter as the listener, so each column's click goes to onDayClicked
            // below.
            return new HourViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(HourViewHolder holder, int position) {
            try {
                // position is the hour row. It is also passed as the hour to bindDayCells, which
                // relies on weekDays being in hour order.
                DaySchedule daySchedule = weekDays.get(position);

                // Rows 0–22 show their bottom lines and the last row hides them. Visibility is set
                // in both branches because holders are recycled between rows.
                if (position < 23) {
                    holder.hourBottomLine.setVisibility(View.VISIBLE);
                    holder.sundayBottomLine.setVisibility(View.VISIBLE);
                    holder.mondayBottomLine.setVisibility(View.VISIBLE);
                    holder.tuesdayBottomLine.setVisibility(View.VISIBLE);
                    holder.wednesdayBottomLine.setVisibility(View.VISIBLE);
                    holder.thursdayBottomLine.setVisibility(View.VISIBLE);
                    holder.fridayBottomLine.setVisibility(View.VISIBLE);
                    holder.saturdayBottomLine.setVisibility(View.VISIBLE);
                } else {
                    holder.hourBottomLine.setVisibility(View.INVISIBLE);
                    holder.sundayBottomLine.setVisibility(View.INVISIBLE);
                    holder.mondayBottomLine.setVisibility(View.INVISIBLE);
                    holder.tuesdayBottomLine.setVisibility(View.INVISIBLE);
                    holder.wednesdayBottomLine.setVisibility(View.INVISIBLE);
                    holder.thursdayBottomLine.setVisibility(View.INVISIBLE);
                    holder.fridayBottomLine.setVisibility(View.INVISIBLE);
                    holder.saturdayBottomLine.setVisibility(View.INVISIBLE);
                }

                // Hours are shown on a 12-hour face: hour 0 shows "12" with the AM marker, 1–11
                // show as is, 12 shows "12" with the PM marker, and 13–23 show hour - 12 (15
                // becomes "3"). The marker appears only on the first row of each half, and morning
                // rows use the red tone while afternoon rows use the blue one.
                if (daySchedule.hour == 0) {
                    holder.amPmLabel.setText(getString(R.string.am));
                    holder.amPmLabel.setTextColor(Color.parseColor("#cc6666"));
                    holder.amPmLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                    holder.amPmLabel.setVisibility(View.VISIBLE);
                    holder.hourLabel.setText(String.valueOf(12));
                    holder.hourLabel.setTextColor(Color.parseColor("#cc6666"));
                    holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                } else if (daySchedule.hour <= 11) {
                    holder.amPmLabel.setVisibility(View.GONE);
                    holder.hourLabel.setText(String.valueOf(daySchedule.hour));
                    holder.hourLabel.setTextColor(Color.parseColor("#cc6666"));
                    holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                } else {
                    if (daySchedule.hour == 12) {
                        holder.amPmLabel.setText(getString(R.string.pm));
                        holder.amPmLabel.setTextColor(Color.parseColor("#0099cc"));
                        holder.amPmLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                        holder.amPmLabel.setVisibility(View.VISIBLE);
                        holder.hourLabel.setText(String.valueOf(12));
                        holder.hourLabel.setTextColor(Color.parseColor("#0099cc"));
                        holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                    } else {
                        holder.amPmLabel.setVisibility(View.GONE);
                        holder.hourLabel.setText(String.valueOf(daySchedule.hour - 12));
                        holder.hourLabel.setTextColor(Color.parseColor("#0099cc"));
                        holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                    }
                }

                // The current date is taken from the server clock, not the device clock. It is
                // used below to find today's column.
                Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DATE);

                // The row for the server clock's current hour is shown in bold.
                if (calendar.get(Calendar.HOUR_OF_DAY) == position) {
                    // Compares HOUR_OF_DAY with the adapter position. These agree with
                    // daySchedule.hour because weekDays is built in hour order.
                    holder.hourLabel.setTypeface(FontUtil.getBoldTypeface(getContext()));
                } else {
                    holder.hourLabel.setTypeface(FontUtil.getRegularTypeface(getContext()));
                }

                // scheduleWeek.startMonth is 1-based, hence - 1. Milliseconds are cleared separately
                // because set(y, m, d, h, m, s) leaves them.
                calendar = ServerClock.getInstance().getTime().getCalendar();
                calendar.set(scheduleWeek.startYear, scheduleWeek.startMonth - 1, scheduleWeek.startDay, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // When the week's first date is today, the Sunday column gets the today
                // background. Its left line and the next column's left line take mainColor,
                // framing the column, and the last row also colors its bottom line to close the
                // frame.
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.sundayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.sundayLeftLine.setBackgroundColor(mainColor);
                    holder.mondayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.sundayBottomLine.setBackgroundColor(mainColor);
                }

                // Each column advances the calendar by one day. Calendar.add carries into the next
                // month or year, so a week that crosses a month end still matches the correct
                // date.
                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.mondayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.mondayLeftLine.setBackgroundColor(mainColor);
                    holder.tuesdayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.mondayBottomLine.setBackgroundColor(mainColor);
                }

                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.tuesdayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.tuesdayLeftLine.setBackgroundColor(mainColor);
                    holder.wednesdayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.tuesdayBottomLine.setBackgroundColor(mainColor);
                }

                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.wednesdayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.wednesdayLeftLine.setBackgroundColor(mainColor);
                    holder.thursdayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.wednesdayBottomLine.setBackgroundColor(mainColor);
                }

                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.thursdayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.thursdayLeftLine.setBackgroundColor(mainColor);
                    holder.fridayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.thursdayBottomLine.setBackgroundColor(mainColor);
                }

                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.fridayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.fridayLeftLine.setBackgroundColor(mainColor);
                    holder.saturdayLeftLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.fridayBottomLine.setBackgroundColor(mainColor);
                }

                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.DATE) == day && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    holder.saturdayLayout.setBackgroundColor(todayBackgroundColor);
                    holder.saturdayLeftLine.setBackgroundColor(mainColor);
                    holder.saturdayRightLine.setBackgroundColor(mainColor);
                    if (position == 23) holder.saturdayBottomLine.setBackgroundColor(mainColor);
                }

                // Each day column is bound on its own. All seven read the same daySchedule and,
                // inside bindDayCells, the neighboring rows of weekDays.
                bindDayCells(holder, position, daySchedule, 1, holder.sundayMinuteCells, holder.sundayNameLabels);
                bindDayCells(holder, position, daySchedule, 2, holder.mondayMinuteCells, holder.mondayNameLabels);
                bindDayCells(holder, position, daySchedule, 3, holder.tuesdayMinuteCells, holder.tuesdayNameLabels);
                bindDayCells(holder, position, daySchedule, 4, holder.wednesdayMinuteCells, holder.wednesdayNameLabels);
                bindDayCells(holder, position, daySchedule, 5, holder.thursdayMinuteCells, holder.thursdayNameLabels);
                bindDayCells(holder, position, daySchedule, 6, holder.fridayMinuteCells, holder.fridayNameLabels);
                bindDayCells(holder, position, daySchedule, 7, holder.saturdayMinuteCells, holder.saturdayNameLabels);

            } catch (Exception ignored) {}
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the list shows nothing until
            // loadWeekSchedules has produced its 24 rows.
            return weekDays == null ? 0 : weekDays.size();
        }

        @Override
        public void onDayClicked(int hour, int dayIndex) {
            try {
                Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
                calendar.set(scheduleWeek.startYear, scheduleWeek.startMonth - 1, scheduleWeek.startDay, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                ScheduleDay schedule = new ScheduleDay();
                if (dayIndex == 1) {
                    schedule.year = scheduleWeek.startYear;
                    schedule.month = scheduleWeek.startMonth;
                    schedule.day = scheduleWeek.startDay;
                } else {
                    if (dayIndex == 2) calendar.add(Calendar.DATE, 1);
                    else if (dayIndex == 3) calendar.add(Calendar.DATE, 2);
                    else if (dayIndex == 4) calendar.add(Calendar.DATE, 3);
                    else if (dayIndex == 5) calendar.add(Calendar.DATE, 4);
                    else if (dayIndex == 6) calendar.add(Calendar.DATE, 5);
                    else if (dayIndex == 7) calendar.add(Calendar.DATE, 6);
                    schedule.year = calendar.get(Calendar.YEAR);
                    schedule.month = calendar.get(Calendar.MONTH) + 1;
                    schedule.day = calendar.get(Calendar.DATE);
                }
                // Launched through scheduleLauncher rather than startActivity, so the viewer's
                // return reaches the callback registered with that launcher, which leads to a
                // refresh.
                Intent intent = new Intent(getActivity(), ScheduleDailyViewerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("schedule", schedule);
                PermissionHelper.prepareInternalIntent(getContext(), intent);
                scheduleLauncher.launch(intent);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Scoped to the activity, so every fragment of the same activity that asks for
            // ListStateViewModel gets the same instance and the same selection LiveData.
            viewModel = new ViewModelProvider(requireActivity()).get(ListStateViewModel.class);
            // Must run after viewModel is assigned, because observeSchedules skips observation
            // while it is null.
            observeSchedules();
        } catch (Exception ignored) {}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast when the host does not implement the interface, rethrowing with a
            // readable message. mainColor is read only after the cast succeeds.
            weeklyListener = (ScheduleWeeklyFragmentInterface) context;
            mainColor = ContextCompat.getColor(context, R.color.main_color);
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ScheduleWeeklyFragmentInterface");
        }
    }

    /**
     * Rebuilds the week from the data source. It collects into a local list and assigns weekDays
     * only at the end, so if any step throws, the previous grid stays and the adapter never sees a
     * partial week. scheduleWeek must already be set by onCreate.
     */
    private void loadWeekSchedules() {
        try {
            ArrayList<DaySchedule> days = new ArrayList<>();
            Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
            calendar.set(scheduleWeek.startYear, scheduleWeek.startMonth - 1, scheduleWeek.startDay, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // buildHourlySchedules only reads the calendar's date fields, so the same Calendar can
            // be advanced one day at a time for the seven columns.
            ArrayList<HourSchedule> sunHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> monHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> tueHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> wedHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> thuHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> friHours = buildHourlySchedules(calendar);
            calendar.add(Calendar.DATE, 1);
            ArrayList<HourSchedule> satHours = buildHourlySchedules(calendar);

            // Turns seven per-day lists of 24 hours into 24 per-hour rows of seven days. If a day
            // returned fewer than 24 hours after an internal failure, get(hour) throws here and
            // weekDays keeps its old value.
            for (int hour = 0; hour < 24; hour++) {
                DaySchedule daySchedule = new DaySchedule();
                daySchedule.hour = hour;
                daySchedule.sunday = sunHours.get(hour).halfHours;
                daySchedule.monday = monHours.get(hour).halfHours;
                daySchedule.tuesday = tueHours.get(hour).halfHours;
                daySchedule.wednesday = wedHours.get(hour).halfHours;
                daySchedule.thursday = thuHours.get(hour).halfHours;
                daySchedule.friday = friHours.get(hour).halfHours;
                daySchedule.saturday = satHours.get(hour).halfHours;
                days.add(daySchedule);
            }
            weekDays = days;
        } catch (Exception ignored) {}
    }

    /**
     * For one date, returns 24 HourSchedule entries. Each holds two slot lists of the schedules
     * covering that half hour, built from the data source's rows for that day. Any exception is
     * swallowed, and whatever hours were added by then are returned.
     */
    private ArrayList<HourSchedule> buildHourlySchedules(Calendar date) {
        ArrayList<HourSchedule> hours = new ArrayList<>();
        try {
            // This is today at midnight by the server clock. A repeating schedule whose occurrence
            // on the target date starts before it is dropped, so repeats appear only from today
            // onward.
            Calendar today = ServerClock.getInstance().getTime().getCalendar();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            // targetMonth is 1-based to match the Schedule date fields it is copied into below.
            final int targetYear = date.get(Calendar.YEAR);
            final int targetMonth = date.get(Calendar.MONTH) + 1;
            final int targetDay = date.get(Calendar.DATE);
            // The child id from preferences is passed to the query.
            final long childId = AppPrefs.getInstance(getActivity()).getChildSeq();

            // dayStart and dayEnd span from midnight of the target date to the following midnight,
            // given in epoch milliseconds to the DAO.
            Calendar dayStart = ServerClock.getInstance().getTime().getCalendar();
            dayStart.set(targetYear, targetMonth - 1, targetDay, 0, 0, 0);
            dayStart.set(Calendar.MILLISECOND, 0);
            // Calendar numbers Sunday as 1 through Saturday as 7. This lines up with the bit tests
            // below, where day n uses bit 1 << (n - 1).
            final int targetDayOfWeek = dayStart.get(Calendar.DAY_OF_WEEK);

            Calendar dayEnd = ServerClock.getInstance().getTime().getCalendar();
            dayEnd.set(targetYear, targetMonth - 1, targetDay, 0, 0, 0);
            dayEnd.set(Calendar.MILLISECOND, 0);
            dayEnd.add(Calendar.DATE, 1);

            ArrayList<Schedule> rawSchedules = FilterDaoFactory.getInstance(requireContext()).getReportDao().getSchedulesInRange(
                    childId,
                    dayStart.getTimeInMillis(),
                    dayEnd.getTimeInMillis()
            );

            ArrayList<Schedule> matchedSchedules = new ArrayList<>();
            for (Schedule schedule : rawSchedules) {
                // Mode 0 rows are copied and kept as returned. Rows with a mode other than 0 or 1
                // are dropped.
                if (schedule.mode == 0) {
                    matchedSchedules.add(new Schedule(schedule));
                    continue;
                }
                // Repeating schedule: dayOfWeek is a bit mask, Sunday = 1 ... Saturday = 64.
                if (schedule.mode == 1) {
                    // The copy is re-dated to the target date, so both the start-time check below
                    // and the bold-today test in bindDayCells see this occurrence, not the stored
                    // date.
                    Schedule copied = new Schedule(schedule);
                    copied.year = targetYear;
                    copied.month = targetMonth;
                    copied.day = targetDay;
                    if (copied.getStartCalendar().getTimeInMillis() < today.getTimeInMillis()) continue;

                    // For example, a dayOfWeek value of 34 (2 + 32) repeats on Monday and Friday:
                    // a Friday target (6) tests bit 32 and matches, while a Tuesday target (3)
                    // tests bit 4 and does not.
                    if (targetDayOfWeek == 1 && (schedule.dayOfWeek & 1) == 1) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 2 && (schedule.dayOfWeek & 2) == 2) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 3 && (schedule.dayOfWeek & 4) == 4) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 4 && (schedule.dayOfWeek & 8) == 8) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 5 && (schedule.dayOfWeek & 16) == 16) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 6 && (schedule.dayOfWeek & 32) == 32) matchedSchedules.add(copied);
                    else if (targetDayOfWeek == 7 && (schedule.dayOfWeek & 64) == 64) matchedSchedules.add(copied);
                }
            }

            for (int hour = 0; hour < 24; hour++) {
                HourSchedule hourSchedule = new HourSchedule();
                hourSchedule.hour = hour;
                // With nothing matched, every hour gets its empty slot lists, keeping the 24-entry
                // shape that loadWeekSchedules relies on.
                if (matchedSchedules.isEmpty()) {
                    hours.add(hourSchedule);
                    continue;
                }

                // Schedule start is rounded down and end rounded up to half-hour slots.
                for (int minute = 0; minute < 60; minute += 30) {
                    // Slot window in minutes of the day. For example, hour 9 with minute 30 covers
                    // 570..600.
                    final int currentMinuteStart = hour * 60 + minute;
                    final int currentMinuteEnd = currentMinuteStart + 30;

                    for (Schedule schedule : matchedSchedules) {
                        // For example, 9:10–9:40 gives start 550 - 10 = 540 and end 580 + 20 =
                        // 600, so it fills both 9:00 and 9:30. An end exactly on a boundary such
                        // as 10:00 (600) is not extended, so the 10:00 slot stays free.
                        int start = schedule.startHour * 60 + schedule.startMinute;
                        start -= schedule.startMinute % 30;
                        int end = schedule.endHour * 60 + schedule.endMinute;
                        if (schedule.endMinute % 30 > 0) end += 30 - schedule.endMinute % 30;
                        if (currentMinuteStart >= start && currentMinuteEnd <= end) {
                            // The same Schedule object can be added to many slots. bindDayCells
                            // tells blocks apart by scheduleSeq, not by which slot holds the
                            // object.
                            hourSchedule.halfHours.get(minute / 30).add(schedule);
                        }
                    }
                }
                hours.add(hourSchedule);
            }

            // Sorting each slot fixes which schedule is last. bindDayCells paints that last one
            // and bases its block-start test on it.
            for (HourSchedule item : hours) {
                for (int i = 0; i < item.halfHours.size(); i++) {
                    item.halfHours.get(i).sort(Schedule.getComparator());
                }
            }
        } catch (Exception ignored) {}
        return hours;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle args = getArguments();
            if (args != null) {
                // getInt returns 0 when the key is missing.
                position = args.getInt("position");
                // API 33 added the typed Bundle.getParcelable(String, Class). Older versions go
                // through the untyped overload, which API 33 deprecated.
                if (Build.VERSION.SDK_INT >= 33) {
                    scheduleWeek = (ScheduleWeek) BundleUtils.getParcelableCompat(args, "scheduleWeek", ScheduleWeek.class);
                } else {
                    scheduleWeek = args.getParcelable("scheduleWeek");
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens outside the try, so a view is always returned even if the setup below
        // fails partway.
        View root = inflater.inflate(R.layout.fragment_schedule_weekly, container, false);
        try {
            // weekDays is built before the adapter is created, so the first layout already has 24
            // rows. This needs scheduleWeek from onCreate.
            loadWeekSchedules();
            // Set before any row is bound, because bindDayCells uses it for every empty slot.
            gridLineColor = Color.parseColor("#eaeaea");

            sundayLeftLine = root.findViewById(R.id.v_line_sunday_left);
            sundayTopLine = root.findViewById(R.id.v_line_sunday_top);
            mondayLeftLine = root.findViewById(R.id.v_line_monday_left);
            mondayTopLine = root.findViewById(R.id.v_line_monday_top);
            tuesdayLeftLine = root.findViewById(R.id.v_line_tuesday_left);
            tuesdayTopLine = root.findViewById(R.id.v_line_tuesday_top);
            wednesdayLeftLine = root.findViewById(R.id.v_line_wednesday_left);
            wednesdayTopLine = root.findViewById(R.id.v_line_wednesday_top);
            thursdayLeftLine = root.findViewById(R.id.v_line_thursday_left);
            thursdayTopLine = root.findViewById(R.id.v_line_thursday_top);
            fridayLeftLine = root.findViewById(R.id.v_line_friday_left);
            fridayTopLine = root.findViewById(R.id.v_line_friday_top);
            saturdayLeftLine = root.findViewById(R.id.v_line_saturday_left);
            saturdayTopLine = root.findViewById(R.id.v_line_saturday_top);
            saturdayRightLine = root.findViewById(R.id.v_line_saturday_right);
            bottomSundayLeftLine = root.findViewById(R.id.v_bottom_sunday_left);
            bottomSundayLine = root.findViewById(R.id.v_bottom_sunday);
            bottomMondayLeftLine = root.findViewById(R.id.v_bottom_monday_left);
            bottomMondayLine = root.findViewById(R.id.v_bottom_monday);
            bottomTuesdayLeftLine = root.findViewById(R.id.v_bottom_tuesday_left);
            bottomTuesdayLine = root.findViewById(R.id.v_bottom_tuesday);
            bottomWednesdayLeftLine = root.findViewById(R.id.v_bottom_wednesday_left);
            bottomWednesdayLine = root.findViewById(R.id.v_bottom_wednesday);
            bottomThursdayLeftLine = root.findViewById(R.id.v_bottom_thursday_left);
            bottomThursdayLine = root.findViewById(R.id.v_bottom_thursday);
            bottomFridayLeftLine = root.findViewById(R.id.v_bottom_friday_left);
            bottomFridayLine = root.findViewById(R.id.v_bottom_friday);
            bottomSaturdayLeftLine = root.findViewById(R.id.v_bottom_saturday_left);
            bottomSaturdayLine = root.findViewById(R.id.v_bottom_saturday);
            bottomSaturdayRightLine = root.findViewById(R.id.v_bottom_saturday_right);

            sundayLabel = root.findViewById(R.id.tv_sunday);
            mondayLabel = root.findViewById(R.id.tv_monday);
            tuesdayLabel = root.findViewById(R.id.tv_tuesday);
            wednesdayLabel = root.findViewById(R.id.tv_wednesday);
            thursdayLabel = root.findViewById(R.id.tv_thursday);
            fridayLabel = root.findViewById(R.id.tv_friday);
            saturdayLabel = root.findViewById(R.id.tv_saturday);

            RecyclerView recyclerView = root.findViewById(R.id.rv_weekly);
            recyclerView.setHasFixedSize(true);
            // Orientation 1 is RecyclerView.VERTICAL and the layout is not reversed. The field is
            // kept so scrollToCurrentHour can position rows later.
            layoutManager = new LinearLayoutManagerWrapper(requireContext(), 1, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ScheduleWeekAdapter();
            recyclerView.setAdapter(adapter);

            // Draws the headers and jumps to the current hour on first creation.
            // LinearLayoutManager stores a pending scroll position and applies it on the next
            // layout, so scrolling before layout still works.
            updateDayLabels();
            scrollToCurrentHour();
            if (weeklyListener != null) {
                weeklyListener.onWeekUpdated();
            }
        } catch (Exception ignored) {}
        return root;
    }

    /**
     * Writes each column header as day-of-month followed by the weekday name in parentheses.
     * Today's header gets the highlight background and bold text, and the lines around that column
     * take mainColor from header to footer. From the Monday column onward, each date is looked up
     * in ScheduleActivity.holidays and shown in RED_COLOR when found.
     */
    private void updateDayLabels() {
        try {
            Calendar today = ServerClock.getInstance().getTime().getCalendar();
            final int currentYear = today.get(Calendar.YEAR);
            final int currentMonth = today.get(Calendar.MONTH);
            final int currentDay = today.get(Calendar.DATE);

            Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
            // The three-argument set changes only the date and keeps the server clock's time of
            // day. Only date fields are compared below, so the time does not matter.
            calendar.set(scheduleWeek.startYear, scheduleWeek.startMonth - 1, scheduleWeek.startDay);

            String label = calendar.get(Calendar.DATE) + "(" + getString(R.string.sunday) + ")";
            sundayLabel.setText(label);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // Today's column is framed on all sides: top line, own left line, next column's left
            // line, and the footer segments below them.
            if (day == currentDay && month == currentMonth && year == currentYear) {
                sundayLabel.setBackgroundColor(todayBackgroundColor);
                sundayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                sundayLeftLine.setBackgroundColor(mainColor);
                sundayTopLine.setBackgroundColor(mainColor);
                mondayLeftLine.setBackgroundColor(mainColor);
                bottomSundayLeftLine.setBackgroundColor(mainColor);
                bottomSundayLine.setBackgroundColor(mainColor);
                bottomMondayLeftLine.setBackgroundColor(mainColor);
            }

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.monday) + ")";
            mondayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                mondayLabel.setBackgroundColor(todayBackgroundColor);
                mondayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                mondayLeftLine.setBackgroundColor(mainColor);
                mondayTopLine.setBackgroundColor(mainColor);
                tuesdayLeftLine.setBackgroundColor(mainColor);
                bottomMondayLeftLine.setBackgroundColor(mainColor);
                bottomMondayLine.setBackgroundColor(mainColor);
                bottomTuesdayLeftLine.setBackgroundColor(mainColor);
            }
            // Holidays are keyed as yyyyMMdd.
            int holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) mondayLabel.setTextColor(RED_COLOR);

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.tuesday) + ")";
            tuesdayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                tuesdayLabel.setBackgroundColor(todayBackgroundColor);
                tuesdayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                tuesdayLeftLine.setBackgroundColor(mainColor);
                tuesdayTopLine.setBackgroundColor(mainColor);
                wednesdayLeftLine.setBackgroundColor(mainColor);
                bottomTuesdayLeftLine.setBackgroundColor(mainColor);
                bottomTuesdayLine.setBackgroundColor(mainColor);
                bottomWednesdayLeftLine.setBackgroundColor(mainColor);
            }
            holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) tuesdayLabel.setTextColor(RED_COLOR);

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.wednesday) + ")";
            wednesdayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                wednesdayLabel.setBackgroundColor(todayBackgroundColor);
                wednesdayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                wednesdayLeftLine.setBackgroundColor(mainColor);
                wednesdayTopLine.setBackgroundColor(mainColor);
                thursdayLeftLine.setBackgroundColor(mainColor);
                bottomWednesdayLeftLine.setBackgroundColor(mainColor);
                bottomWednesdayLine.setBackgroundColor(mainColor);
                bottomThursdayLeftLine.setBackgroundColor(mainColor);
            }
            holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) wednesdayLabel.setTextColor(RED_COLOR);

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.thursday) + ")";
            thursdayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                thursdayLabel.setBackgroundColor(todayBackgroundColor);
                thursdayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                thursdayLeftLine.setBackgroundColor(mainColor);
                thursdayTopLine.setBackgroundColor(mainColor);
                fridayLeftLine.setBackgroundColor(mainColor);
                bottomThursdayLeftLine.setBackgroundColor(mainColor);
                bottomThursdayLine.setBackgroundColor(mainColor);
                bottomFridayLeftLine.setBackgroundColor(mainColor);
            }
            holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) thursdayLabel.setTextColor(RED_COLOR);

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.friday) + ")";
            fridayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                fridayLabel.setBackgroundColor(todayBackgroundColor);
                fridayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                fridayLeftLine.setBackgroundColor(mainColor);
                fridayTopLine.setBackgroundColor(mainColor);
                saturdayLeftLine.setBackgroundColor(mainColor);
                bottomFridayLeftLine.setBackgroundColor(mainColor);
                bottomFridayLine.setBackgroundColor(mainColor);
                bottomSaturdayLeftLine.setBackgroundColor(mainColor);
            }
            holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) fridayLabel.setTextColor(RED_COLOR);

            calendar.add(Calendar.DATE, 1);
            label = calendar.get(Calendar.DATE) + "(" + getString(R.string.saturday) + ")";
            saturdayLabel.setText(label);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            if (day == currentDay && month == currentMonth && year == currentYear) {
                saturdayLabel.setBackgroundColor(todayBackgroundColor);
                saturdayLabel.setTypeface(FontUtil.getBoldTypeface(getActivity()));
                saturdayLeftLine.setBackgroundColor(mainColor);
                saturdayTopLine.setBackgroundColor(mainColor);
                saturdayRightLine.setBackgroundColor(mainColor);
                bottomSaturdayLeftLine.setBackgroundColor(mainColor);
                bottomSaturdayLine.setBackgroundColor(mainColor);
                bottomSaturdayRightLine.setBackgroundColor(mainColor);
            }
            holidayKey = year * 10000 + (month + 1) * 100 + day;
            if (ScheduleActivity.holidays.get(holidayKey)) saturdayLabel.setTextColor(RED_COLOR);
        } catch (Exception ignored) {}
    }

    /**
     * Scrolls so the server clock's current hour row sits at the top, shifted down by one
     * minute-height. A strip of the row above stays visible. getDimension returns pixels as a
     * float, and the cast drops the fraction.
     */
    private void scrollToCurrentHour() {
        try {
            int hour = ServerClock.getInstance().getTime().getCalendar().get(Calendar.HOUR_OF_DAY);
            int minuteHeight = (int) getResources().getDimension(R.dimen.schedule_weekly_item_minute_height);
            layoutManager.scrollToPositionWithOffset(hour, minuteHeight);
        } catch (Exception ignored) {}
    }
}
