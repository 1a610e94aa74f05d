/*
 * Shows a swipeable pager with one page per day in the range given by CalendarRange, and opens it
 * on the day carried in the "schedule" intent extra. onCreate reads that extra and calls
 * buildDayList, which fills days and records selectedIndex. It then attaches the pager adapter and
 * jumps to the selected page. Each settled page rewrites the title through formatDate and pushes
 * the page position into CountViewModel's LiveData. The adapter and the page callback both read
 * the same days list, so the list is filled before the adapter is attached.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.fragment.ScheduleDailyFragment2;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.viewmodel.CountViewModel;

import loader.CalendarRange;
import app.device.InsetsHelper;
import kr.co.calroza.sk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScheduleDailyViewerActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Activity-scoped ViewModel. onPageSelected writes the current page index into its count
     * LiveData, so any observer scoped to this activity sees the page change.
     */
    private com.skt.thug.app.viewmodel.CountViewModel viewModel;

    /**
     * Title pattern is the year, the zero-padded month and day, and then the short weekday name in
     * the device locale. For example, month 3 and day 7 on a Friday print as the year followed by
     * .03.07 (Fri) in an English locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault());
    private TextView titleView;
    /**
     * Day the screen opens on, read from the intent. buildDayList compares every generated day
     * against it, so it must be set before that call.
     */
    private ScheduleDay scheduleDay;
    /**
     * Holds one entry per calendar day in the range. The adapter's page count and each page's data
     * come from here, so position N is the Nth day after the range start.
     */
    private ArrayList<ScheduleDay> days = new ArrayList<>();
    /**
     * Pager index of scheduleDay within days. It stays -1 when that day falls outside the range,
     * and the pager then remains on page 0.
     */
    private int selectedIndex = -1;
    /**
     * Registered in onCreate while enabled and with an empty handler, so the system back action is
     * consumed and does not close the screen. Only the backdrop, cancel and confirm views finish
     * it.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    /**
     * Builds one ScheduleDailyFragment2 per day, passing its position and its ScheduleDay.
     * FragmentStateAdapter may destroy and recreate pages while scrolling, so it reads days again
     * each time a page is created.
     */
    private class DailyPagerAdapter extends FragmentStateAdapter {

        public DailyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return ScheduleDailyFragment2.newInstance(position, days.get(position));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    private void finishActivity() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    private void onClickClose() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Starts from the ServerClock calendar, overwrites year, month and day, and zeroes the time
     * fields. ScheduleDay months are 1-based, so month 3 becomes Calendar.MONTH 2. Any exception
     * produces an empty title.
     */
    private String formatDate(ScheduleDay schedule) {
        try {
            Calendar cal = ServerClock.getInstance().getTime().getCalendar();
            cal.set(Calendar.YEAR, schedule.year);
            cal.set(Calendar.MONTH, schedule.month - 1);
            cal.set(Calendar.DAY_OF_MONTH, schedule.day);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return dateFormat.format(new Date(cal.getTimeInMillis()));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Walks day by day from the range start and builds 1-based ScheduleDay entries. selectedIndex
     * is set where year, month and day all match scheduleDay; for example, a range starting three
     * days before the opened day puts it at index 3. An exception stops the walk and returns the
     * days collected so far.
     */
    private ArrayList<ScheduleDay> buildDayList() {
        ArrayList<ScheduleDay> items = new ArrayList<>();
        try {
            Calendar c = CalendarRange.getStartCalendar();
            Calendar e = CalendarRange.getEndCalendar();

            int index = 0;
            selectedIndex = -1;
            // before() excludes the end day itself. If the start is not before the end, the list
            // is empty and the pager has no pages.
            while (c.before(e)) {
                ScheduleDay sd = new ScheduleDay();
                sd.year = c.get(Calendar.YEAR);
                sd.month = c.get(Calendar.MONTH) + 1;
                sd.day = c.get(Calendar.DAY_OF_MONTH);
                items.add(sd);
                if (sd.year == scheduleDay.year && sd.month == scheduleDay.month && sd.day == scheduleDay.day) {
                    selectedIndex = index;
                }
                // add(DATE, 1) rolls the month and year over, so a range that crosses a month or
                // year boundary continues without gaps.
                c.add(Calendar.DATE, 1);
                index++;
            }
        } catch (Exception e) {
        }
        return items;
    }

    /**
     * The backdrop, the cancel button and the confirm button all just finish the screen, and none
     * of them sets a result.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.rl_container) {
                onClickClose();
            } else if (id == R.id.ib_cancel) {
                onClickClose();
            } else if (id == R.id.btn_confirm) {
                finishActivity();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            viewModel = new ViewModelProvider(this).get(com.skt.thug.app.viewmodel.CountViewModel.class);
            setContentView(R.layout.activity_schedule_daily_viewer);
            // Window inset handling on the root container is applied only from API 35 upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                InsetsHelper.INSTANCE.applyWindowInsetsListener(findViewById(R.id.rl_container), true, false);
            }

            Intent intent = getIntent();
            if (intent != null) {
                // From API 33 the typed getParcelableExtra variant is used through
                // ParcelableExtras; older versions use the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    scheduleDay = (ScheduleDay) ParcelableExtras.getParcelableExtra(intent, "schedule", ScheduleDay.class);
                } else {
                    scheduleDay = intent.getParcelableExtra("schedule");
                }
            }
            // With no day there is nothing to open the pager on. Closing here also stops
            // buildDayList from dereferencing a null scheduleDay.
            if (scheduleDay == null) {
                finish();
                return;
            }

            days = buildDayList();

            RelativeLayout rlContainer = findViewById(R.id.rl_container);
            rlContainer.setOnClickListener(this);
            titleView = findViewById(R.id.tv_title);
            titleView.setText(formatDate(scheduleDay));
            ImageButton ibCancel = findViewById(R.id.ib_cancel);
            ibCancel.setOnClickListener(this);

            ViewPager2 viewPager = findViewById(R.id.vp_schedule_daily);
            DailyPagerAdapter dailyPagerAdapter = new DailyPagerAdapter(this);
            viewPager.setAdapter(dailyPagerAdapter);
            // The title and the shared count follow the page the pager settles on. The
            // scroll-state and scrolled overrides only defer to the base class.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    try {
                        String title = formatDate(days.get(position));
                        titleView.setText(title);
                        if (viewModel != null) {
                            viewModel.getCountLiveData().setValue(position);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Jumps without smooth scrolling, so the pager opens directly on the chosen day
            // instead of animating past earlier pages.
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex, false);
            }

            Button btnConfirm = findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, backCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Passing 0, 0 removes the transition animation whenever the activity leaves the foreground,
     * including when it finishes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }
}
