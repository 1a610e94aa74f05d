/*
 * Shows a child's schedule in four tabs (month, week and day pagers, plus a time-line list) and
 * keeps them in step with the server. onCreate binds the views and builds the month and week lists
 * from the server clock up to the end calendar from loader.CalendarRange. It then sends message 0
 * to the main-thread handler, and handleMessage2 turns message 0 into the schedule request, whose
 * success callback is a RefreshCallback that reloads the current tab. Each pager reports its
 * selected page into ListStateViewModel, and fragments are created per page from the months, weeks
 * and days lists. The time line is loaded through loader.CalendarPicker and filled by
 * applyScheduleList or applyScheduleListQuietly. The weeks, holidays and schedules lists are
 * public static, so they belong to the class rather than to one instance.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.data.ScheduleMonth;
import com.skt.thug.app.data.ScheduleWeek;
import app.db.FilterDaoFactory;
import com.skt.thug.app.fragment.ScheduleDailyFragment;
import com.skt.thug.app.fragment.ScheduleMonthlyFragment;
import com.skt.thug.app.fragment.ScheduleWeeklyFragment;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import app.util.FontUtil;
import com.skt.thug.app.viewmodel.ListStateViewModel;
import com.skt.thug.app.retroit.GetScheduleRequest;
import com.skt.thug.app.retroit.GetScheduleResponse;
import com.skt.thug.app.volley.parameter.model.Schedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.calroza.sk.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ScheduleActivity extends BaseActivity2 implements View.OnClickListener,
        ScheduleMonthlyFragment.ScheduleMonthlyInterface,
        ScheduleWeeklyFragment.ScheduleWeeklyFragmentInterface {
    /**
     * Text colors for the time-line date label: Sunday and holidays, other weekdays, Saturday, and
     * today's date (which is also drawn bold).
     */
    private static final int SUNDAY_COLOR = Color.parseColor("#cc6666");
    private static final int WEEKDAY_COLOR = Color.parseColor("#666666");
    private static final int SATURDAY_COLOR = Color.parseColor("#0099cc");
    private static final int TODAY_COLOR = Color.parseColor("#000000");
    /**
     * Tab shown now, set by selectTab: 0 month, 1 week, 2 day, 3 time line; refreshCurrentTab
     * switches on this value.
     */
    private int currentTab;
    private LinearLayout loadingLayout;
    private TextView lockMonthlyButton;
    private View monthlyIndicator;
    private LinearLayout monthlyLayout;
    private TextView monthlyPrevButton;
    private TextView monthlyDateText;
    private TextView monthlyNextButton;
    private TextView lockWeeklyButton;
    private View weeklyIndicator;
    private TextView lockDailyButton;
    private View dailyIndicator;
    private TextView lockTimeLineButton;
    private View timeLineIndicator;
    private LinearLayout weeklyLayout;
    private TextView weeklyPrevButton;
    private TextView weeklyDateText;
    private TextView weeklyNextButton;
    private LinearLayout dailyLayout;
    private TextView dailyPrevButton;
    private TextView dailyDateText;
    private TextView dailyNextButton;
    private RelativeLayout timeLineLayout;
    /**
     * Formats the day and week headers as year.month.day followed by the short weekday name in
     * brackets, using the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault());
    /**
     * Month pages from the current month up to the end calendar. buildMonths assigns a new list,
     * and MonthPagerAdapter reads this field on every call, so the adapter must be notified after
     * each rebuild.
     */
    private ArrayList<ScheduleMonth> months = new ArrayList<>();
    /**
     * Index of the current month inside months, or -1 when buildMonths added no months.
     */
    private int currentMonthIndex = -1;
    /**
     * Page the monthly pager last reported through onPageSelected; the arrows page relative to it
     * and refreshCurrentTab republishes it.
     */
    private int monthPosition = 0;
    private MonthPagerAdapter monthlyAdapter;
    private ViewPager2 monthlyPager;
    private int weekPosition = 0;
    /**
     * True until the weekly tab is first selected; selectTab clears it and, that one time, posts a
     * runnable instead of showing the weekly layout at once.
     */
    private boolean firstLoad = true;
    private int currentWeekIndex = -1;
    private ViewPager2 weeklyPager;
    private WeekPagerAdapter weeklyAdapter;
    private int dayPosition = 0;
    private int currentDayIndex = -1;
    private ArrayList<ScheduleDay> days = new ArrayList<>();
    private ViewPager2 dailyPager;
    private DayPagerAdapter dailyAdapter;
    private TimeLineAdapter timeLineAdapter;
    private RecyclerView timeLineRecycler;
    private LinearLayoutManager timeLineLayoutManager;
    private TextView emptyText;
    /**
     * When true, the next visit to the time-line tab reloads its list instead of only scrolling;
     * initTimeLine sets it, and refreshCurrentTab sets it for tabs 0 to 2.
     */
    private boolean loadingPending = false;
    /**
     * Rows of the time-line list, read by TimeLineAdapter on every call; applyScheduleList,
     * applyScheduleListQuietly and handleScheduleResponse replace the whole list rather than
     * editing it.
     */
    private ArrayList<Schedule> scheduleList = new ArrayList<>();
    /**
     * Schedule list taken from the last server response in handleScheduleResponse, or a new empty
     * list when the response had none.
     */
    public static ArrayList<Schedule> schedules;
    /**
     * Row the time line scrolls to, computed by findTodayIndex.
     */
    private int todayIndex = -1;
    private ListStateViewModel viewModel;
    /**
     * Holiday flags keyed by year*10000 + month*100 + day. loadHolidays fills the map from the
     * report DAO only while it is null, so one successful load is reused by later calls and
     * instances.
     */
    public static SparseBooleanArray holidays;
    /**
     * Handler on the main looper. Its callback is built with this activity, and onCreate sends
     * message 0 to it after a 100 ms delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new ScheduleMessageCallback(this));
    /**
     * Week pages. The list is static because the static WeekPagerAdapter reads it; buildWeeks
     * assigns a new list on each rebuild.
     */
    public static ArrayList<ScheduleWeek> weeks = new ArrayList<>();

    /**
     * Highlights the chosen tab button (selected, medium typeface, indicator visible) and resets
     * the other three (regular typeface, indicator invisible). It then shows only that tab's
     * layout. A mode outside 0 to 3 changes currentTab and nothing else. It needs the views bound
     * by bindMonthlyViews; before that, the first null view throws into the empty catch.
     */
    private void selectTab(int mode) {
        try {
            currentTab = mode;
            if (mode == 0) {
                lockMonthlyButton.setSelected(true);
                lockMonthlyButton.setTypeface(FontUtil.getMediumTypeface(ScheduleActivity.this));
                monthlyIndicator.setVisibility(View.VISIBLE);

                lockWeeklyButton.setSelected(false);
                lockWeeklyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                weeklyIndicator.setVisibility(View.INVISIBLE);

                lockDailyButton.setSelected(false);
                lockDailyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                dailyIndicator.setVisibility(View.INVISIBLE);

                lockTimeLineButton.setSelected(false);
                lockTimeLineButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                timeLineIndicator.setVisibility(View.INVISIBLE);

                monthlyLayout.setVisibility(View.VISIBLE);
                weeklyLayout.setVisibility(View.GONE);
                dailyLayout.setVisibility(View.GONE);
                timeLineLayout.setVisibility(View.GONE);
            } else if (mode == 1) {
                lockMonthlyButton.setSelected(false);
                lockMonthlyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                monthlyIndicator.setVisibility(View.INVISIBLE);

                lockWeeklyButton.setSelected(true);
                lockWeeklyButton.setTypeface(FontUtil.getMediumTypeface(ScheduleActivity.this));
                weeklyIndicator.setVisibility(View.VISIBLE);

                lockDailyButton.setSelected(false);
                lockDailyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                dailyIndicator.setVisibility(View.INVISIBLE);

                lockTimeLineButton.setSelected(false);
                lockTimeLineButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                timeLineIndicator.setVisibility(View.INVISIBLE);

                monthlyLayout.setVisibility(View.GONE);
                // The weekly layout is shown with a short delay the first time
                if (firstLoad) {
                    firstLoad = false;
                    // On the first weekly selection the layout is left as it was, and a runnable
                    // holding this activity is posted 1 ms later on the main looper. Every later
                    // selection sets the layout visible directly.
                    handler.postDelayed(new ScheduleRunnable(this), 1L);
                } else {
                    weeklyLayout.setVisibility(View.VISIBLE);
                }
                dailyLayout.setVisibility(View.GONE);
                timeLineLayout.setVisibility(View.GONE);
            } else if (mode == 2) {
                lockMonthlyButton.setSelected(false);
                lockMonthlyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                monthlyIndicator.setVisibility(View.INVISIBLE);

                lockWeeklyButton.setSelected(false);
                lockWeeklyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                weeklyIndicator.setVisibility(View.INVISIBLE);

                lockDailyButton.setSelected(true);
                lockDailyButton.setTypeface(FontUtil.getMediumTypeface(ScheduleActivity.this));
                dailyIndicator.setVisibility(View.VISIBLE);

                lockTimeLineButton.setSelected(false);
                lockTimeLineButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                timeLineIndicator.setVisibility(View.INVISIBLE);

                monthlyLayout.setVisibility(View.GONE);
                weeklyLayout.setVisibility(View.GONE);
                dailyLayout.setVisibility(View.VISIBLE);
                timeLineLayout.setVisibility(View.GONE);
            } else if (mode == 3) {
                lockMonthlyButton.setSelected(false);
                lockMonthlyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                monthlyIndicator.setVisibility(View.INVISIBLE);

                lockWeeklyButton.setSelected(false);
                lockWeeklyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                weeklyIndicator.setVisibility(View.INVISIBLE);

                lockDailyButton.setSelected(false);
                lockDailyButton.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                dailyIndicator.setVisibility(View.INVISIBLE);

                lockTimeLineButton.setSelected(true);
                lockTimeLineButton.setTypeface(FontUtil.getMediumTypeface(ScheduleActivity.this));
                timeLineIndicator.setVisibility(View.VISIBLE);

                monthlyLayout.setVisibility(View.GONE);
                weeklyLayout.setVisibility(View.GONE);
                dailyLayout.setVisibility(View.GONE);
                timeLineLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Switches to the month tab and rebuilds months from the server clock, so the list follows a
     * changed date, then tells the adapter. If the pager is not on the current month it jumps
     * there, and onPageSelected publishes the new position. Otherwise the page would not change,
     * so the current month index is pushed to the view model's count directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showMonthly() {
        try {
            selectTab(0);
            buildMonths();
            monthlyAdapter.notifyDataSetChanged();
            loadHolidays();
            if (this.monthPosition != this.currentMonthIndex) {
                monthlyPager.setCurrentItem(this.currentMonthIndex, false);
                return;
            }
            ListStateViewModel listStateViewModel = this.viewModel;
            if (listStateViewModel != null) {
                listStateViewModel.getCountLiveData().setValue(this.currentMonthIndex);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading layout, selects the week tab, rebuilds weeks and notifies the adapter.
     * When the current week was found, the pager jumps to it, or, if it is already there, page
     * index 1 and the week position go to the view model. Within this method, only the catch hides
     * the loading layout again. onWeekUpdated and onScheduleChanged also hide it. When no week
     * holds today (index -1), nothing follows the rebuild.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showWeekly() {
        try {
            setLoading(true);
            selectTab(1);
            buildWeeks();
            this.weeklyAdapter.notifyDataSetChanged();
            loadHolidays();
            if (this.currentWeekIndex != -1) {
                if (this.currentWeekIndex != this.weekPosition) {
                    this.weeklyPager.setCurrentItem(this.currentWeekIndex, false);
                    return;
                }
                ListStateViewModel listStateViewModel = this.viewModel;
                if (listStateViewModel != null) {
                    listStateViewModel.setPageIndex(1);
                    this.viewModel.getSelectionLiveData().setValue(this.weekPosition);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            setLoading(false);
        }
    }

    /**
     * Selects the day tab, rebuilds days (the only place outside onCreate-time defaults where days
     * gets its pages), and notifies the adapter. If today's page is found and not selected, the
     * pager jumps there. If it is already selected, selected index 1 and the day index go straight
     * to the view model. With no day found, only the rebuild happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showDaily() {
        try {
            selectTab(2);
            buildDays();
            dailyAdapter.notifyDataSetChanged();
            loadHolidays();
            if (this.currentDayIndex != -1) {
                if (this.currentDayIndex != this.dayPosition) {
                    dailyPager.setCurrentItem(this.currentDayIndex, false);
                    return;
                }
                ListStateViewModel listStateViewModel = this.viewModel;
                if (listStateViewModel != null) {
                    listStateViewModel.setSelectedIndex(1);
                    this.viewModel.getIndexLiveData().setValue(this.currentDayIndex);
                    return;
                }
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the list, then takes one of two paths. When loadingPending is set (first visit, or
     * after a refresh on another tab), it clears the flag and starts a fresh load, returning
     * without scrolling. Otherwise it scrolls the existing list so the first schedule on or after
     * today is at the top, and shows the empty text if there are no rows.
     */
    private void showTimeLine() {
        try {
            selectTab(3);
            timeLineRecycler.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            loadHolidays();
            if (this.loadingPending) {
                this.loadingPending = false;
                loadTimeLineSchedules();
                return;
            }
            findTodayIndex();
            if (this.todayIndex != -1) {
                timeLineLayoutManager.scrollToPositionWithOffset(this.todayIndex, 0);
            }
            updateEmptyState();
        } catch (Exception e) {
        }
    }

    /**
     * Steps the daily pager back one page without animation; on page 0 nothing moves. dayPosition
     * itself changes only in onPageSelected.
     */
    private void moveToPreviousDay() {
        try {
            if (this.dayPosition > 0) {
                dailyPager.setCurrentItem(this.dayPosition - 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Advances one day unless on the last page. With an empty days list, size minus one is -1, so
     * the test fails and nothing moves.
     */
    private void moveToNextDay() {
        try {
            if (this.dayPosition < this.days.size() - 1) {
                dailyPager.setCurrentItem(this.dayPosition + 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Steps the weekly pager back one page without animation; nothing happens on the first page.
     */
    private void moveToPreviousWeek() {
        try {
            if (this.weekPosition > 0) {
                weeklyPager.setCurrentItem(this.weekPosition - 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Advances one week unless weekPosition is already the last index of the static weeks list.
     */
    private void moveToNextWeek() {
        try {
            if (this.weekPosition < weeks.size() - 1) {
                weeklyPager.setCurrentItem(this.weekPosition + 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Steps the monthly pager back one page without animation; nothing happens on page 0.
     */
    private void moveToPreviousMonth() {
        try {
            if (this.monthPosition > 0) {
                monthlyPager.setCurrentItem(this.monthPosition - 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Advances one month unless monthPosition is already the last index of months.
     */
    private void moveToNextMonth() {
        try {
            if (this.monthPosition < this.months.size() - 1) {
                monthlyPager.setCurrentItem(this.monthPosition + 1, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading layout and starts a loader.CalendarPicker for the childSeq stored in
     * AppPrefs, reporting to ScheduleListRefreshListener. Only an exception thrown here hides the
     * layout again. refreshCurrentTab uses it on the time-line tab. It differs from
     * loadTimeLineSchedules only in the listener it passes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadScheduleList() {
        try {
            setLoading(true);
            long childSeq = AppPrefs.getInstance(ScheduleActivity.this).getChildSeq();
            new loader.CalendarPicker(ScheduleActivity.this, childSeq, new ScheduleListRefreshListener(ScheduleActivity.this)).execute(null);
        } catch (Exception e) {
            setLoading(false);
        }
    }

    /**
     * Finds the first schedule, in list order, whose date is on or after today's date on the
     * server clock. Both sides are cut to midnight, so the time of day plays no part. If no
     * schedule qualifies, the last row is used, and an empty list gives 0; after a normal run
     * todayIndex is never -1. Example: rows dated yesterday, today and tomorrow give 1, and three
     * rows all before today give 2.
     */
    private void findTodayIndex() {
        try {
            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            // Zeroing the time fields gives today's midnight.
            calendarTimeInMillis.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimeInMillis.set(Calendar.MINUTE, 0);
            calendarTimeInMillis.set(Calendar.SECOND, 0);
            calendarTimeInMillis.set(Calendar.MILLISECOND, 0);
            long timeInMillis = calendarTimeInMillis.getTimeInMillis();
            this.todayIndex = -1;
            int size = this.scheduleList.size();
            // First schedule on or after today
            for (int i = 0; i < size; i++) {
                Schedule schedule = this.scheduleList.get(i);
                Calendar calendarTimeInMillis2 = ServerClock.getInstance().getTime().getCalendar();
                calendarTimeInMillis2.set(Calendar.YEAR, schedule.year);
                // Calendar months are 0-based while schedule.month is 1-based, hence the minus
                // one.
                calendarTimeInMillis2.set(Calendar.MONTH, schedule.month - 1);
                calendarTimeInMillis2.set(Calendar.DATE, schedule.day);
                calendarTimeInMillis2.set(Calendar.HOUR_OF_DAY, 0);
                calendarTimeInMillis2.set(Calendar.MINUTE, 0);
                calendarTimeInMillis2.set(Calendar.SECOND, 0);
                calendarTimeInMillis2.set(Calendar.MILLISECOND, 0);
                long timeInMillis2 = calendarTimeInMillis2.getTimeInMillis();
                if (timeInMillis == timeInMillis2) {
                    this.todayIndex = i;
                    break;
                } else if (timeInMillis < timeInMillis2) {
                    this.todayIndex = i;
                    break;
                }
            }
            if (this.todayIndex == -1) {
                int size2 = this.scheduleList.size() - 1;
                this.todayIndex = size2;
                if (size2 < 0) {
                    this.todayIndex = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the loading dialog and shows the server error dialog without looking at the
     * VolleyError.
     */
    public static void onRequestFinished(ScheduleActivity activity, VolleyError p) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
    }

    /**
     * Called from RefreshCallback.onSuccess. On the month, week and day tabs, it marks the time
     * line for reload on its next visit and republishes the current page position through the view
     * model so observers can reload. On the time-line tab, it clears the pending flag and reloads
     * at once. The week and day branches pass 0 to setPageIndex and setSelectedIndex, where
     * showWeekly and showDaily pass 1.
     */
    final void refreshCurrentTab() {
        try {
            int i = this.currentTab;
            if (i == 0) {
                loadingPending = true;
                ListStateViewModel listStateViewModel = viewModel;
                if (listStateViewModel != null) {
                    listStateViewModel.getCountLiveData().setValue(monthPosition);
                }
            } else if (i == 1) {
                loadingPending = true;
                ListStateViewModel listStateViewModel2 = viewModel;
                if (listStateViewModel2 != null) {
                    listStateViewModel2.setPageIndex(0);
                    viewModel.getSelectionLiveData().setValue(weekPosition);
                }
            } else if (i == 2) {
                loadingPending = true;
                ListStateViewModel listStateViewModel3 = viewModel;
                if (listStateViewModel3 != null) {
                    listStateViewModel3.setSelectedIndex(0);
                    viewModel.getIndexLiveData().setValue(dayPosition);
                }
            } else if (i == 3) {
                loadingPending = false;
                loadScheduleList();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Shows the time-line list when scheduleList has rows, and the empty text in its place when it
     * has none.
     */
    private void updateEmptyState() {
        try {
            if (this.scheduleList.isEmpty()) {
                this.timeLineRecycler.setVisibility(View.GONE);
                this.emptyText.setVisibility(View.VISIBLE);
            } else {
                this.timeLineRecycler.setVisibility(View.VISIBLE);
                this.emptyText.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The null check makes the DAO query run until one call succeeds; a failure leaves holidays
     * null, and the next call tries again.
     */
    private void loadHolidays() {
        try {
            if (holidays == null) {
                holidays = FilterDaoFactory.getInstance(this).getReportDao().getHolidayDates();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds months starting from the first day of the current server month, adding one month
     * per step while the step is before the end calendar. Because the first item is always the
     * current month, currentMonthIndex ends as 0 whenever any month is added. It stays -1 when the
     * end calendar is not after the start. Example: an end calendar on the tenth of the month two
     * ahead gives three months, since the next first-of-month is no longer before it.
     */
    private void buildMonths() {
        try {
            this.months = new ArrayList<>();
            this.currentMonthIndex = -1;
            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            int currentYear = calendarTimeInMillis.get(Calendar.YEAR);
            int currentMonth = calendarTimeInMillis.get(Calendar.MONTH) + 1;

            Calendar calendarTimeInMillis2 = ServerClock.getInstance().getTime().getCalendar();
            calendarTimeInMillis2.set(Calendar.DATE, 1);
            calendarTimeInMillis2.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimeInMillis2.set(Calendar.MINUTE, 0);
            calendarTimeInMillis2.set(Calendar.SECOND, 0);
            calendarTimeInMillis2.set(Calendar.MILLISECOND, 0);

            Calendar calendarA = loader.CalendarRange.getEndCalendar();
            while (calendarTimeInMillis2.before(calendarA)) {
                ScheduleMonth monthItem = new ScheduleMonth();
                monthItem.year = calendarTimeInMillis2.get(Calendar.YEAR);
                monthItem.month = calendarTimeInMillis2.get(Calendar.MONTH) + 1;
                if (currentYear == monthItem.year && currentMonth == monthItem.month) {
                    this.currentMonthIndex = months.size();
                }
                this.months.add(monthItem);
                calendarTimeInMillis2.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds weeks starting with the week that holds today, stopping once a week's Sunday
     * midnight is not before the end calendar. A week counts as current when the unmodified server
     * time lies from its Sunday midnight up to, but not including, the next Sunday midnight, so
     * currentWeekIndex is 0 when any week is built. Example: on a Wednesday DAY_OF_WEEK is 4, so 1
     * − 4 = −3 days goes back to Sunday.
     */
    private void buildWeeks() {
        try {
            weeks = new ArrayList<>();
            this.currentWeekIndex = -1;
            long timeInMillis = ServerClock.getInstance().getTime().getCalendar().getTimeInMillis();
            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            calendarTimeInMillis.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimeInMillis.set(Calendar.MINUTE, 0);
            calendarTimeInMillis.set(Calendar.SECOND, 0);
            calendarTimeInMillis.set(Calendar.MILLISECOND, 0);
            Calendar calendarA = loader.CalendarRange.getEndCalendar();
            // Weeks run from Sunday to Saturday
            calendarTimeInMillis.add(Calendar.DATE, 1 - calendarTimeInMillis.get(Calendar.DAY_OF_WEEK));
            Calendar calendarTimeInMillis2 = ServerClock.getInstance().getTime().getCalendar();
            calendarTimeInMillis2.setTimeInMillis(calendarTimeInMillis.getTimeInMillis());
            // End of the first week: Sunday plus six days, still at midnight, which is the
            // Saturday.
            calendarTimeInMillis2.add(Calendar.DATE, 6);

            while (calendarTimeInMillis.before(calendarA)) {
                ScheduleWeek weekItem = new ScheduleWeek();
                weekItem.startYear = calendarTimeInMillis.get(Calendar.YEAR);
                weekItem.startMonth = calendarTimeInMillis.get(Calendar.MONTH) + 1;
                weekItem.startDay = calendarTimeInMillis.get(Calendar.DATE);
                weekItem.endYear = calendarTimeInMillis2.get(Calendar.YEAR);
                weekItem.endMonth = calendarTimeInMillis2.get(Calendar.MONTH) + 1;
                weekItem.endDay = calendarTimeInMillis2.get(Calendar.DATE);

                Calendar calendarTimeInMillis3 = ServerClock.getInstance().getTime().getCalendar();
                calendarTimeInMillis3.setTimeInMillis(calendarTimeInMillis2.getTimeInMillis());
                // The day after the week's Saturday, used as the exclusive upper bound of the
                // current-week test.
                calendarTimeInMillis3.add(Calendar.DATE, 1);

                if (timeInMillis >= calendarTimeInMillis.getTimeInMillis() && timeInMillis < calendarTimeInMillis3.getTimeInMillis()) {
                    this.currentWeekIndex = weeks.size();
                }

                weeks.add(weekItem);
                // Both ends move by seven days together, so they stay six days apart for every
                // week.
                calendarTimeInMillis.add(Calendar.DATE, 7);
                calendarTimeInMillis2.add(Calendar.DATE, 7);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds days from today's midnight, adding one day per step while the step is before the
     * end calendar. Today is always first, so currentDayIndex is 0 when any day is added and -1
     * otherwise. Example: an end calendar at midnight three days ahead gives today and the next
     * two days, since the third midnight equals the end and is not before it.
     */
    private void buildDays() {
        try {
            this.days = new ArrayList<>();
            this.currentDayIndex = -1;
            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            int currentYear = calendarTimeInMillis.get(Calendar.YEAR);
            int currentMonth = calendarTimeInMillis.get(Calendar.MONTH) + 1;
            int currentDay = calendarTimeInMillis.get(Calendar.DATE);

            Calendar calendarTimeInMillis2 = ServerClock.getInstance().getTime().getCalendar();
            calendarTimeInMillis2.set(Calendar.HOUR_OF_DAY, 0);
            calendarTimeInMillis2.set(Calendar.MINUTE, 0);
            calendarTimeInMillis2.set(Calendar.SECOND, 0);
            calendarTimeInMillis2.set(Calendar.MILLISECOND, 0);

            Calendar calendarA = loader.CalendarRange.getEndCalendar();
            while (calendarTimeInMillis2.before(calendarA)) {
                ScheduleDay dayItem = new ScheduleDay();
                dayItem.year = calendarTimeInMillis2.get(Calendar.YEAR);
                dayItem.month = calendarTimeInMillis2.get(Calendar.MONTH) + 1;
                dayItem.day = calendarTimeInMillis2.get(Calendar.DATE);

                if (currentYear == dayItem.year && currentMonth == dayItem.month && currentDay == dayItem.day) {
                    this.currentDayIndex = days.size();
                }

                this.days.add(dayItem);
                calendarTimeInMillis2.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same load as loadScheduleList, but the result goes to ScheduleCalendarListener; showTimeLine
     * calls it when loadingPending is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadTimeLineSchedules() {
        try {
            setLoading(true);
            long childSeq = AppPrefs.getInstance(ScheduleActivity.this).getChildSeq();
            new loader.CalendarPicker(ScheduleActivity.this, childSeq, new ScheduleCalendarListener(ScheduleActivity.this)).execute(null);
        } catch (Exception e) {
            setLoading(false);
        }
    }

    /**
     * Has no try of its own. Its callers wrap it in theirs, and onCreate binds loadingLayout
     * before anything else.
     */
    public void setLoading(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both fragment interface callbacks only hide the loading layout, for example the one
     * showWeekly shows.
     */
    @Override
    public void onScheduleChanged() {
        setLoading(false);
    }

    @Override
    public void onWeekUpdated() {
        setLoading(false);
    }

    /**
     * Sets up the time-line list with a vertical, non-reversed LinearLayoutManagerWrapper
     * (orientation 1), a divider when the drawable resolves, and TimeLineAdapter. It marks the
     * list for loading on the first visit. It ends by selecting the month tab, so it must run
     * after bindMonthlyViews has bound the tab views and layouts.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTimeLine() {
        try {
            this.loadingPending = true;
            this.timeLineRecycler = (RecyclerView) findViewById(R.id.rv_time_line);
            this.timeLineRecycler.setHasFixedSize(true);

            LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(ScheduleActivity.this, 1, false);
            this.timeLineLayoutManager = layoutManagerWrapper;
            this.timeLineRecycler.setLayoutManager(layoutManagerWrapper);

            // 1 is DividerItemDecoration.VERTICAL. When the drawable resource is missing, no
            // divider is added at all.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.schedule_time_line_divider);
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable);
                this.timeLineRecycler.addItemDecoration(dividerItemDecoration);
            }
            this.timeLineAdapter = new TimeLineAdapter();
            this.timeLineRecycler.setAdapter(this.timeLineAdapter);
            this.emptyText = (TextView) findViewById(R.id.tv_schedule_time_line_empty);
            selectTab(0);
        } catch (Exception exception) {
        }
    }

    /**
     * Dispatches by view id. Close finishes the activity, the four tab buttons switch tabs, and
     * each of the six arrows pages its own pager by one. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.iv_close) {
                finish();
            } else if (id == R.id.tv_schedule_lock_monthly) {
                showMonthly();
            } else if (id == R.id.tv_schedule_lock_weekly) {
                showWeekly();
            } else if (id == R.id.tv_schedule_lock_daily) {
                showDaily();
            } else if (id == R.id.tv_schedule_lock_time_line) {
                showTimeLine();
            } else if (id == R.id.tv_schedule_monthly_previous) {
                moveToPreviousMonth();
            } else if (id == R.id.tv_schedule_monthly_next) {
                moveToNextMonth();
            } else if (id == R.id.tv_schedule_weekly_previous) {
                moveToPreviousWeek();
            } else if (id == R.id.tv_schedule_weekly_next) {
                moveToNextWeek();
            } else if (id == R.id.tv_schedule_daily_previous) {
                moveToPreviousDay();
            } else if (id == R.id.tv_schedule_daily_next) {
                moveToNextDay();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Order matters here. loadingLayout is bound first since later steps may show it.
     * bindMonthlyViews binds the tab views and layouts that initTimeLine's selectTab needs. The
     * view model is fetched only after the pagers are set up, so a page callback fired during
     * setup sees it null and skips publishing. The daily pager starts empty because only showDaily
     * builds days.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_schedule);

            this.loadingLayout = (LinearLayout) findViewById(R.id.ll_schedule_loading);
            loadHolidays();
            bindMonthlyViews();
            bindWeeklyViews();
            initWeekly();
            bindDailyViews();
            initTimeLine();

            // A failure leaves viewModel null, and every place that publishes to it checks for
            // null first.
            try {
                this.viewModel = new ViewModelProvider(this).get(ListStateViewModel.class);
            } catch (Exception e) {
            }
            this.handler.sendEmptyMessageDelayed(0, 100L);
        } catch (Exception exception) {
        }
    }

    /**
     * Binds the close button, the four tab buttons with their indicators, and the four tab
     * layouts; every clickable view reports to onClick.
     */
    private void bindMonthlyViews() {
        try {
            findViewById(R.id.iv_close).setOnClickListener(this);

            this.lockMonthlyButton = (TextView) findViewById(R.id.tv_schedule_lock_monthly);
            this.lockMonthlyButton.setOnClickListener(this);
            this.monthlyIndicator = findViewById(R.id.v_schedule_lock_monthly);

            this.lockWeeklyButton = (TextView) findViewById(R.id.tv_schedule_lock_weekly);
            this.lockWeeklyButton.setOnClickListener(this);
            this.weeklyIndicator = findViewById(R.id.v_schedule_lock_weekly);

            this.lockDailyButton = (TextView) findViewById(R.id.tv_schedule_lock_daily);
            this.lockDailyButton.setOnClickListener(this);
            this.dailyIndicator = findViewById(R.id.v_schedule_lock_daily);

            this.lockTimeLineButton = (TextView) findViewById(R.id.tv_schedule_lock_time_line);
            this.lockTimeLineButton.setOnClickListener(this);
            this.timeLineIndicator = findViewById(R.id.v_schedule_lock_time_line);

            this.monthlyLayout = (LinearLayout) findViewById(R.id.ll_schedule_monthly);
            this.weeklyLayout = (LinearLayout) findViewById(R.id.ll_schedule_weekly);
            this.dailyLayout = (LinearLayout) findViewById(R.id.ll_schedule_daily);
            this.timeLineLayout = (RelativeLayout) findViewById(R.id.rl_schedule_time_line);
        } catch (Exception exception) {
        }
    }

    /**
     * Binds the daily arrows and pager. The previous arrow starts hidden because the pager starts
     * on page 0, and the header shows today's date until a page is selected.
     */
    private void bindDailyViews() {
        try {
            this.dailyPrevButton = (TextView) findViewById(R.id.tv_schedule_daily_previous);
            this.dailyPrevButton.setOnClickListener(this);

            this.dailyDateText = (TextView) findViewById(R.id.tv_schedule_daily_date);

            this.dailyNextButton = (TextView) findViewById(R.id.tv_schedule_daily_next);
            this.dailyNextButton.setOnClickListener(this);
            this.dailyPrevButton.setVisibility(View.INVISIBLE);

            this.dailyPager = (ViewPager2) findViewById(R.id.vp_schedule_daily);

            dailyAdapter = new DayPagerAdapter(this);
            this.dailyPager.setAdapter(dailyAdapter);
            this.dailyPager.setOffscreenPageLimit(1);
            this.dailyPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    super.onPageScrolled(position, offset, offsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeps dayPosition, the arrows and the header in step with the page, and
                    // pushes the position to the view model with selected index 0. At page 0 only
                    // next shows; at the last page only previous shows. With a single day, page 0
                    // is tested first, so next stays visible.
                    dayPosition = position;
                    if (dayPosition == 0) {
                        dailyPrevButton.setVisibility(View.INVISIBLE);
                        dailyNextButton.setVisibility(View.VISIBLE);
                    } else if (dayPosition == days.size() - 1) {
                        dailyPrevButton.setVisibility(View.VISIBLE);
                        dailyNextButton.setVisibility(View.INVISIBLE);
                    } else {
                        dailyPrevButton.setVisibility(View.VISIBLE);
                        dailyNextButton.setVisibility(View.VISIBLE);
                    }

                    ScheduleDay day = days.get(dayPosition);
                    // Only the date fields are overwritten; the clock's time of day stays, and the
                    // date-only format ignores it.
                    Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
                    calendarTimeInMillis.set(Calendar.YEAR, day.year);
                    calendarTimeInMillis.set(Calendar.MONTH, day.month - 1);
                    calendarTimeInMillis.set(Calendar.DATE, day.day);
                    String text = dateFormat.format(new Date(calendarTimeInMillis.getTimeInMillis()));
                    dailyDateText.setText(text);
                    if (viewModel != null) {
                        viewModel.setSelectedIndex(0);
                        viewModel.getIndexLiveData().setValue(position);
                    }
                }
            });

            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            String text = dateFormat.format(new Date(calendarTimeInMillis.getTimeInMillis()));
            dailyDateText.setText(text);
        } catch (Exception exception) {
        }
    }

    /**
     * Builds weeks first so the adapter has pages, binds the weekly arrows and pager, and jumps to
     * today's week if it is not the selected page. It then writes the header from today's date
     * directly rather than from the weeks list.
     */
    private void initWeekly() {
        try {
            this.firstLoad = true;
            buildWeeks();
            this.weeklyPrevButton = (TextView) findViewById(R.id.tv_schedule_weekly_previous);
            this.weeklyPrevButton.setOnClickListener(this);

            this.weeklyDateText = (TextView) findViewById(R.id.tv_schedule_weekly_date);

            this.weeklyNextButton = (TextView) findViewById(R.id.tv_schedule_weekly_next);
            this.weeklyNextButton.setOnClickListener(this);
            this.weeklyPrevButton.setVisibility(View.INVISIBLE);

            this.weeklyPager = (ViewPager2) findViewById(R.id.vp_schedule_weekly);
            this.weeklyPager.setOffscreenPageLimit(1);

            this.weeklyAdapter = new WeekPagerAdapter(this);
            this.weeklyPager.setAdapter(this.weeklyAdapter);
            this.weeklyPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    super.onPageScrolled(position, offset, offsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    weekPosition = position;

                    try {
                        if (weekPosition == 0) {
                            weeklyPrevButton.setVisibility(View.INVISIBLE);
                            weeklyNextButton.setVisibility(View.VISIBLE);
                        } else if (weekPosition == weeks.size() - 1) {
                            weeklyPrevButton.setVisibility(View.VISIBLE);
                            weeklyNextButton.setVisibility(View.INVISIBLE);
                        } else {
                            weeklyPrevButton.setVisibility(View.VISIBLE);
                            weeklyNextButton.setVisibility(View.VISIBLE);
                        }
                        ScheduleWeek week = weeks.get(weekPosition);
                        Calendar startCalendar = ServerClock.getInstance().getTime().getCalendar();
                        // set(year, month, day) keeps the clock's time of day; the stored 1-based
                        // month is converted to 0-based.
                        startCalendar.set(week.startYear, week.startMonth - 1, week.startDay);

                        Calendar endCalendar = ServerClock.getInstance().getTime().getCalendar();
                        endCalendar.set(week.endYear, week.endMonth - 1, week.endDay);

                        String startDate = dateFormat.format(new Date(startCalendar.getTimeInMillis()));
                        String endDate = dateFormat.format(new Date(endCalendar.getTimeInMillis()));
                        // The two formatted dates are joined with the R.string.tide text between
                        // them, with a space on each side.
                        String dateRange = startDate + " " + getString(R.string.tide) + " " + endDate;
                        weeklyDateText.setText(dateRange);

                        if (viewModel != null) {
                            viewModel.setPageIndex(0);
                            viewModel.getSelectionLiveData().setValue(weekPosition);
                        }
                    } catch (Exception exception) {
                    }
                }
            });

            // After buildWeeks, currentWeekIndex is 0 whenever a week was built, which matches the
            // initial weekPosition of 0, so usually no jump happens.
            if (this.currentWeekIndex != this.weekPosition) {
                this.weeklyPager.setCurrentItem(this.currentWeekIndex, false);
            }

            // Header from today's weekday: on a Wednesday (4), start is today − 3 and end is today
            // + 3, which gives Sunday and Saturday.
            int dayOfWeek = ServerClock.getInstance().getTime().getCalendar().get(Calendar.DAY_OF_WEEK);

            Calendar startOfWeek = ServerClock.getInstance().getTime().getCalendar();
            startOfWeek.add(Calendar.DATE, 1 - dayOfWeek);

            Calendar endOfWeek = ServerClock.getInstance().getTime().getCalendar();
            endOfWeek.add(Calendar.DATE, 7 - dayOfWeek);

            String startDate = dateFormat.format(new Date(startOfWeek.getTimeInMillis()));
            String endDate = dateFormat.format(new Date(endOfWeek.getTimeInMillis()));
            String weeklyDateRange = startDate + " " + getString(R.string.tide) + " " + endDate;

            this.weeklyDateText.setText(weeklyDateRange);
        } catch (Exception e) {
        }
    }

    /**
     * Builds months and binds the monthly arrows and pager, jumps to the current month when one
     * was found, and writes the current year and month into the header.
     */
    private void bindWeeklyViews() {
        try {
            buildMonths();
            this.monthlyPrevButton = (TextView) findViewById(R.id.tv_schedule_monthly_previous);
            this.monthlyPrevButton.setOnClickListener(this);

            this.monthlyDateText = (TextView) findViewById(R.id.tv_schedule_monthly_date);

            this.monthlyNextButton = (TextView) findViewById(R.id.tv_schedule_monthly_next);
            this.monthlyNextButton.setOnClickListener(this);
            this.monthlyPrevButton.setVisibility(View.INVISIBLE);

            this.monthlyPager = (ViewPager2) findViewById(R.id.vp_schedule_monthly);
            this.monthlyPager.setOffscreenPageLimit(1);

            this.monthlyAdapter = new MonthPagerAdapter(this);
            this.monthlyPager.setAdapter(this.monthlyAdapter);
            this.monthlyPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    super.onPageScrolled(position, offset, offsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    try {
                        monthPosition = position;
                        if (monthPosition == 0) {
                            monthlyPrevButton.setVisibility(View.INVISIBLE);
                            monthlyNextButton.setVisibility(View.VISIBLE);
                        } else if (monthPosition == months.size() - 1) {
                            monthlyPrevButton.setVisibility(View.VISIBLE);
                            monthlyNextButton.setVisibility(View.INVISIBLE);
                        } else {
                            monthlyPrevButton.setVisibility(View.VISIBLE);
                            monthlyNextButton.setVisibility(View.VISIBLE);
                        }

                        ScheduleMonth month = months.get(monthPosition);
                        // Header is the year, a dot and the month padded to two digits, so month 3
                        // appears as 03 after the dot.
                        String text = String.format(Locale.getDefault(), "%d.%02d", month.year, month.month);
                        monthlyDateText.setText(text);

                        if (viewModel != null) {
                            viewModel.getCountLiveData().setValue(monthPosition);
                        }
                    } catch (Exception exception) {
                    }
                }
            });

            // currentMonthIndex is -1 only when no month was built; otherwise it is 0, the page
            // already selected.
            if (this.currentMonthIndex != -1) {
                this.monthlyPager.setCurrentItem(this.currentMonthIndex, false);
            }

            Calendar calendarTimeInMillis = ServerClock.getInstance().getTime().getCalendar();
            String text = String.format(Locale.getDefault(), "%d.%02d", calendarTimeInMillis.get(Calendar.YEAR), calendarTimeInMillis.get(Calendar.MONTH) + 1);
            this.monthlyDateText.setText(text);
        } catch (Exception exception) {
        }
    }

    /**
     * Maps message 0 to a schedule request whose success callback is a new RefreshCallback for
     * this activity. Every path, including any other message and any exception, returns false.
     */
    public static boolean handleMessage2(ScheduleActivity activity, Message message) {
        try {
            if (message.what == 0) {
                activity.requestSchedules(new RefreshCallback(activity));
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Installs a loaded time-line list. It replaces scheduleList, refreshes the adapter, scrolls
     * so the first schedule on or after today sits at the top (offset 0), hides the loading layout
     * and updates the empty state.
     */
    public static void applyScheduleList(ScheduleActivity activity, Calendar calendar, Calendar calendar2, ArrayList<Schedule> arrayList) {
        try {
            activity.scheduleList = arrayList;
            activity.timeLineAdapter.notifyDataSetChanged();
            activity.findTodayIndex();
            if (activity.todayIndex != -1) {
                activity.timeLineLayoutManager.scrollToPositionWithOffset(activity.todayIndex, 0);
            }
            activity.setLoading(false);
            activity.updateEmptyState();
        } catch (Exception e) {
        }
    }

    /**
     * Same as applyScheduleList but keeps the current scroll position: it does no today lookup and
     * no scrolling.
     */
    public static void applyScheduleListQuietly(ScheduleActivity activity, Calendar calendar, Calendar calendar2, ArrayList<Schedule> arrayList) {
        try {
            activity.scheduleList = arrayList;
            activity.timeLineAdapter.notifyDataSetChanged();
            activity.setLoading(false);
            activity.updateEmptyState();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading dialog and POSTs a new GetScheduleRequest. Gson serializes it to JSON,
     * which is re-parsed into the JSONObject that the Volley request takes. The response goes to
     * ScheduleResponseListener together with the callback, errors go to ScheduleErrorListener, and
     * the request joins the queue held by RequestQueueHolder.
     */
    private void requestSchedules(ApiResponseHelper.SuccessCallback callback) {
        try {
            showLoadingDialog();
            GetScheduleRequest model = new GetScheduleRequest();
            String jsonStr = ApiResponseHelper.Companion.createGson().toJson(model);
            JSONObject jsonObject = new JSONObject(jsonStr);

            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(this, false, Request.Method.POST, "https://schedule.example/api/v4/children/getSchedule", jsonObject,
                    new ScheduleResponseListener(this, callback), new ScheduleErrorListener(this));
            RequestQueueHolder.getInstance(ScheduleActivity.this).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
        }
    }

    /**
     * The loading dialog is dismissed first, on every path. A null body or a body that cannot be
     * parsed shows the server error dialog. An error body goes to handleErrorResponse. A non-empty
     * list is stored in schedules and passed to loader.DialogCallbacks, with the callback wrapped.
     * An empty or missing list clears schedules, scheduleList and days, and goes the same way, so
     * the child's stored schedules are deleted too.
     */
    public static void handleScheduleResponse(ScheduleActivity activity, ApiResponseHelper.SuccessCallback callback, JSONObject json) {
        activity.dismissLoadingDialog();
        try {
            if (json == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            if (ApiResponseHelper.Companion.isErrorResponse(json)) {
                activity.handleErrorResponse(json, false);
            } else {
                // ScheduleResponseType supplies the Gson type for GetScheduleResponse; the JSON is
                // turned back into a string for parsing.
                GetScheduleResponse response = (GetScheduleResponse) ApiResponseHelper.Companion.createGson().fromJson(json.toString(), new ScheduleResponseType(activity).getType());
                if (response != null) {
                    if (response.schedule != null && !response.schedule.isEmpty()) {
                        schedules = response.schedule;
                        new loader.DialogCallbacks(activity, schedules, new ScheduleConfirmListener(callback)).execute(null);
                    } else {
                        schedules = new ArrayList<>();
                        activity.scheduleList = new ArrayList<>();
                        activity.days = new ArrayList<>();
                        // Both adapters are told right away, so the time line and the day pager
                        // show no rows before the loader runs.
                        activity.timeLineAdapter.notifyDataSetChanged();
                        activity.dailyAdapter.notifyDataSetChanged();
                        new loader.DialogCallbacks(activity, schedules, new ScheduleConfirmListener(callback)).execute(null);
                    }
                } else {
                    activity.showServerErrorDialog(false);
                }
            }
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(false);
        }
    }

    /**
     * Forwards to the callback's onSuccess, doing nothing when the callback is null.
     */
    public static void notifySuccess(ApiResponseHelper.SuccessCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Static helper that makes the weekly layout visible; any exception is ignored.
     */
    public static void showWeeklyContent(ScheduleActivity activity) {
        try {
            activity.weeklyLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Adapter for the time-line list. It reads the activity's scheduleList field on each call, so
     * a replaced list shows up after notifyDataSetChanged. A tapped row opens ScheduleEditActivity
     * for that schedule.
     */
    class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> implements OnItemClickListener {
        private final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd E", Locale.getDefault());
        /**
         * Twelve-hour time with the AM/PM marker placed before the hour.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm", Locale.getDefault());

        private TimeLineAdapter() {
        }

        @Override
        public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_list, parent, false);
            return new TimeLineViewHolder(itemView, this);
        }

        /**
         * Fills one row: background from the schedule's color, a date label, name, lock and
         * notification icons from useStatus bits, the start–end time, the memo, and a divider.
         * Today's label is black and bold. Other days use the Sunday, Saturday or weekday color,
         * and a holiday switches to the Sunday color.
         */
        @Override
        public void onBindViewHolder(TimeLineViewHolder holder, int position) {
            try {
                Schedule schedule = scheduleList.get(position);

                holder.contentLayout.setBackgroundColor(schedule.getColor());

                // Start and end share the schedule's date and differ only in hour and minute.
                // Seconds keep the clock's value, which the minute-level format ignores.
                Calendar startCalendar = ServerClock.getInstance().getTime().getCalendar();
                startCalendar.set(Calendar.YEAR, schedule.year);
                startCalendar.set(Calendar.MONTH, schedule.month - 1);
                startCalendar.set(Calendar.DAY_OF_MONTH, schedule.day);
                startCalendar.set(Calendar.HOUR_OF_DAY, schedule.startHour);
                startCalendar.set(Calendar.MINUTE, schedule.startMinute);
                startCalendar.set(Calendar.MILLISECOND, 0);

                Calendar endCalendar = ServerClock.getInstance().getTime().getCalendar();
                endCalendar.set(Calendar.YEAR, schedule.year);
                endCalendar.set(Calendar.MONTH, schedule.month - 1);
                endCalendar.set(Calendar.DAY_OF_MONTH, schedule.day);
                endCalendar.set(Calendar.HOUR_OF_DAY, schedule.endHour);
                endCalendar.set(Calendar.MINUTE, schedule.endMinute);
                endCalendar.set(Calendar.MILLISECOND, 0);

                Calendar today = ServerClock.getInstance().getTime().getCalendar();
                if (schedule.day == today.get(Calendar.DAY_OF_MONTH) && schedule.month == today.get(Calendar.MONTH) + 1 && schedule.year == today.get(Calendar.YEAR)) {
                    holder.dateText.setTextColor(TODAY_COLOR);
                    holder.dateText.setTypeface(FontUtil.getBoldTypeface(ScheduleActivity.this));
                } else {
                    int dayOfWeek = startCalendar.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK 1 is Sunday and 7 is Saturday.
                    if (dayOfWeek == 1) {
                        holder.dateText.setTextColor(SUNDAY_COLOR);
                    } else if (dayOfWeek == 7) {
                        holder.dateText.setTextColor(SATURDAY_COLOR);
                    } else {
                        holder.dateText.setTextColor(WEEKDAY_COLOR);
                    }

                    // Holidays are keyed by yyyyMMdd
                    if (holidays.get(schedule.year * 10000 + schedule.month * 100 + schedule.day)) {
                        holder.dateText.setTextColor(SUNDAY_COLOR);
                    }
                    holder.dateText.setTypeface(FontUtil.getRegularTypeface(ScheduleActivity.this));
                }

                // The date is shown only on the first schedule of each day
                if (position == 0) {
                    try {
                        String dateStr = monthDayFormat.format(new Date(startCalendar.getTimeInMillis()));
                        holder.dateText.setText(dateStr);
                    } catch (Exception ignored) {
                    }
                } else {
                    Schedule preSchedule = scheduleList.get(position - 1);
                    if (preSchedule.year != schedule.year || preSchedule.month != schedule.month || preSchedule.day != schedule.day) {
                        try {
                            String dateStr = monthDayFormat.format(new Date(startCalendar.getTimeInMillis()));
                            holder.dateText.setText(dateStr);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // A later row of the same day clears the label, because a recycled view
                        // may still hold another date.
                        holder.dateText.setText("");
                    }
                }

                // A null name leaves whatever text the recycled view already had.
                if (schedule.name != null) {
                    holder.nameText.setText(schedule.name);
                }

                // Bit 1: lock, bit 2: notification
                if ((schedule.useStatus & 1) == 1) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }

                if ((schedule.useStatus & 2) == 2) {
                    holder.notificationIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.notificationIcon.setVisibility(View.GONE);
                }

                try {
                    String startTimeStr = timeFormat.format(new Date(startCalendar.getTimeInMillis()));
                    String endTimeStr = timeFormat.format(new Date(endCalendar.getTimeInMillis()));
                    // The resource string places the start and end times into its two format
                    // slots.
                    String timeRangeStr = getString(R.string.schedule_time_line_time, new Object[]{startTimeStr, endTimeStr});
                    holder.timeText.setText(timeRangeStr);
                } catch (Exception ignored) {
                }

                if (TextUtils.isEmpty(schedule.memo)) {
                    holder.memoText.setText("");
                    holder.memoText.setVisibility(View.GONE);
                } else {
                    holder.memoText.setText(schedule.memo);
                    holder.memoText.setVisibility(View.VISIBLE);
                }

                // The divider marks a day boundary. It is shown when the next row has a different
                // date and hidden on the last row of the list.
                if (position == scheduleList.size() - 1) {
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    Schedule nextSchedule = scheduleList.get(position + 1);
                    if (schedule.year != nextSchedule.year || schedule.month != nextSchedule.month || schedule.day != nextSchedule.day) {
                        holder.dividerView.setVisibility(View.VISIBLE);
                    } else {
                        holder.dividerView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception exception) {
            }
        }

        @Override
        public int getItemCount() {
            return scheduleList.size();
        }

        /**
         * Opens ScheduleEditActivity with the tapped schedule as the "schedule" extra; the cast
         * needs Schedule to be Parcelable. A position outside the list throws into the empty
         * catch, so nothing opens.
         */
        @Override
        public void onItemClick(int index) {
            try {
                Intent intent = new Intent(ScheduleActivity.this, ScheduleEditActivity.class);
                intent.putExtra("schedule", (Parcelable) scheduleList.get(index));
                ScheduleActivity.this.startActivity(intent);
            } catch (Exception exception) {
            }
        }

        /**
         * Holds one row's views. The row's click listener receives this holder and the adapter as
         * listener, and dispatchClick forwards the holder's adapter position to onItemClick.
         */
        class TimeLineViewHolder extends RecyclerView.ViewHolder {
            LinearLayout contentLayout;
            TextView dateText;
            TextView nameText;
            View lockIcon;
            View notificationIcon;
            TextView timeText;
            TextView memoText;
            View dividerView;

            TimeLineViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                this.contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
                this.dateText = (TextView) itemView.findViewById(R.id.tv_date);
                this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
                this.lockIcon = itemView.findViewById(R.id.v_lock_icon);
                this.notificationIcon = itemView.findViewById(R.id.v_notification_icon);
                this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
                this.memoText = (TextView) itemView.findViewById(R.id.tv_memo);
                this.dividerView = itemView.findViewById(R.id.v_divider);
                itemView.setOnClickListener(new ScheduleItemClickListener(this, listener));
            }

            public static void dispatchClick(TimeLineViewHolder holder, OnItemClickListener listener, View view) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        }
    }

    /**
     * One ScheduleMonthlyFragment per entry of months, built from its position and month. The
     * field is read on each call, so the adapter must be notified after buildMonths replaces the
     * list.
     */
    private class MonthPagerAdapter extends FragmentStateAdapter {
        public MonthPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return ScheduleMonthlyFragment.newInstance(position, months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    /**
     * Static, so it can read only the static weeks list; it makes one ScheduleWeeklyFragment per
     * week.
     */
    private static class WeekPagerAdapter extends FragmentStateAdapter {
        public WeekPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return weeks.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return ScheduleWeeklyFragment.newInstance(position, weeks.get(position));
        }
    }

    /**
     * One ScheduleDailyFragment per entry of days. The list is empty until showDaily calls
     * buildDays, so the daily pager has no pages before then.
     */
    private class DayPagerAdapter extends FragmentStateAdapter {
        public DayPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return ScheduleDailyFragment.newInstance(position, days.get(position));
        }
    }

    /**
     * Row-tap callback taking the adapter position; TimeLineAdapter implements it.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
