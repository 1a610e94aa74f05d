/*
 * Displays an existing Schedule passed in the "schedule" intent extra as a read-only form: the
 * name and memo fields are disabled, and only the close view reacts to clicks. onCreate binds
 * every view, then follows schedule.mode to call updateMode and either applyDate or applyWeekly,
 * and finally setColor, updateLock and the notification helpers. Each helper updates the selected
 * state and typeface of its views and also writes the shown value back into the same Schedule
 * object, so rendering normalises the schedule. Single-day schedules use the notification-type
 * panel and repeat schedules use a separate repeat panel, and the two panels are never shown
 * together.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.volley.parameter.model.Schedule;

import app.util.FontUtil;
import kr.co.calroza.sk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// 일정 수정 화면
public class ScheduleEditActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The Schedule on display. The update and apply methods change this object in place, for
     * example zeroing the date in repeat mode or replacing an unknown color with 2.
     */
    private Schedule schedule;

    /**
     * Tab views for single-day and repeat mode, switched by updateMode. timeText receives
     * whichever summary applyDate or applyWeekly built.
     */
    private View dayBg;
    private TextView dayText;
    private View repeatBg;
    private TextView repeatText;

    private TextView timeText;

    /**
     * Highlight overlays for the nine color swatches; setColor leaves exactly one of them visible.
     */
    private View color1Bg;
    private View color2Bg;
    private View color3Bg;
    private View color4Bg;
    private View color5Bg;
    private View color6Bg;
    private View color7Bg;
    private View color8Bg;
    private View color9Bg;

    /**
     * Lock row views whose selected state mirrors the schedule's lock flag.
     */
    private View lockIcon;
    private TextView lockDescText;
    private View lockSwitch;

    /**
     * Shared by both notification panels: updateNotification and updateNotificationOptions toggle
     * these three views the same way.
     */
    private View notificationIcon;
    private TextView notificationDescText;
    private View notificationSwitch;

    // 일정 전날, 일정 날 아침, 시작 1시간 전, 일정 시작 시간 선택
    private LinearLayout notificationOptions;
    /**
     * Background and label pairs for the four notification types. updateNotificationType selects
     * one pair for each type from 0 to 3.
     */
    private View previousDayBg;
    private TextView previousDayText;
    private View morningBg;
    private TextView morningText;
    private View hourAgoBg;
    private TextView hourAgoText;
    private View startTimeBg;
    private TextView startTimeText;
    /**
     * Notification panel used only for repeat schedules, shown in place of notificationOptions.
     */
    private LinearLayout repeatOptions;

    /**
     * Summary text last shown for a single-day schedule. applyDate nulls weekSummary and
     * applyWeekly nulls this field, so after either call only the matching summary is non-null.
     */
    private String dateSummary = "";
    private String weekSummary = "";

    /**
     * Values 1 to 9 show only the matching swatch highlight. Any other value, such as 0 or 10, is
     * stored back as 2 and highlights swatch 2.
     */
    private void setColor(int color) {
        try {
            schedule.color = color;
            if (schedule.color == 1) {
                color1Bg.setVisibility(View.VISIBLE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 2) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.VISIBLE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 3) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.VISIBLE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 4) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.VISIBLE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 5) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.VISIBLE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 6) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.VISIBLE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 7) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.VISIBLE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 8) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.VISIBLE);
                color9Bg.setVisibility(View.GONE);
            } else if (schedule.color == 9) {
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.GONE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.VISIBLE);
            } else {
                schedule.color = 2;
                color1Bg.setVisibility(View.GONE);
                color2Bg.setVisibility(View.VISIBLE);
                color3Bg.setVisibility(View.GONE);
                color4Bg.setVisibility(View.GONE);
                color5Bg.setVisibility(View.GONE);
                color6Bg.setVisibility(View.GONE);
                color7Bg.setVisibility(View.GONE);
                color8Bg.setVisibility(View.GONE);
                color9Bg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds the single-day summary and stores the date and times on the schedule. It also clears
     * dayOfWeek so the weekday mask no longer applies. The times come from the ServerClock
     * calendar with only hour and minute replaced, so only the time part of that calendar appears
     * in the text.
     */
    private void applyDate(int year, int month, int day, int startHour, int startMinute, int endHour, int endMinute) {
        try {
            // "a hh:mm" gives a 12-hour clock with the locale's AM/PM marker. For example,
            // startHour 14 and startMinute 5 print as PM 02:05 in an English locale.
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("a hh:mm", Locale.getDefault());

            Calendar startCal = ServerClock.getInstance().getTime().getCalendar();
            startCal.set(Calendar.HOUR_OF_DAY, startHour);					// hour
            startCal.set(Calendar.MINUTE, startMinute);				// minute
            String startTime = dateFormatLocal.format(new Date(startCal.getTimeInMillis()));

            Calendar endCal = ServerClock.getInstance().getTime().getCalendar();
            endCal.set(Calendar.HOUR_OF_DAY, endHour);						// hour
            endCal.set(Calendar.MINUTE, endMinute);					// minute
            String endTime = dateFormatLocal.format(new Date(endCal.getTimeInMillis()));

            // Month and day are zero-padded, so month 3 and day 7 print as .03.07 after the year,
            // followed by "start ~ end".
            dateSummary = String.format(Locale.getDefault(), "%d.%02d.%02d / %s ~ %s", year, month, day, startTime, endTime);
            timeText.setText(dateSummary);

            schedule.dayOfWeek = 0;
            schedule.year = year;
            schedule.month = month;
            schedule.day = day;
            schedule.startHour = startHour;
            schedule.startMinute = startMinute;
            schedule.endHour = endHour;
            schedule.endMinute = endMinute;
            // Marks the weekly summary as no longer current.
            weekSummary = null;

        } catch (Exception e) {
        }
    }

    /**
     * Builds a repeat summary from the weekday mask and the times, stores both on the schedule,
     * and zeroes year, month and day because a repeating schedule has no single date.
     */
    private void applyWeekly(int dayOfWeek, int startHour, int startMinute, int endHour, int endMinute) {
        try {
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("a hh:mm", Locale.getDefault());

            // Names are appended Monday through Saturday with Sunday last. For example, mask 42 (2
            // + 8 + 32) yields the Monday, Wednesday and Friday names. A mask of 0 leaves the day
            // part empty, so the summary then starts with " / ".
            StringBuilder sb = new StringBuilder();

            // 요일 비트 플래그(일 = 1, 월 = 2, 화 = 4 ... 토 = 64)
            if ((dayOfWeek & 2) == 2) {
                sb.append(getString(R.string.monday));
            }
            if ((dayOfWeek & 4) == 4) {
                // A dot separator is added only after an existing name, so the text never starts
                // with a dot.
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.tuesday));
            }
            if ((dayOfWeek & 0x8) == 8) {
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.wednesday));
            }
            if ((dayOfWeek & 0x10) == 16) {
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.thursday));
            }
            if ((dayOfWeek & 0x20) == 32) {
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.friday));
            }
            if ((dayOfWeek & 0x40) == 64) {
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.saturday));
            }
            if ((dayOfWeek & 1) == 1) {
                if (!sb.toString().isEmpty()) {
                    sb.append(".");
                }
                sb.append(getString(R.string.sunday));
            }
            sb.append(" / ");

            // Uses the same 12-hour formatting as applyDate: only hour and minute of the
            // server-clock calendar are replaced.
            Calendar startCal = ServerClock.getInstance().getTime().getCalendar();
            startCal.set(Calendar.HOUR_OF_DAY, startHour);					// hour
            startCal.set(Calendar.MINUTE, startMinute);				// minute
            String startTime = dateFormatLocal.format(new Date(startCal.getTimeInMillis()));

            Calendar endCal = ServerClock.getInstance().getTime().getCalendar();
            endCal.set(Calendar.HOUR_OF_DAY, endHour);						// hour
            endCal.set(Calendar.MINUTE, endMinute);					// minute
            String endTime = dateFormatLocal.format(new Date(endCal.getTimeInMillis()));

            sb.append(startTime);
            sb.append(" ~ ");
            sb.append(endTime);

            weekSummary = sb.toString();
            timeText.setText(weekSummary);

            schedule.dayOfWeek = dayOfWeek;
            schedule.year = 0;
            schedule.month = 0;
            schedule.day = 0;
            schedule.startHour = startHour;
            schedule.startMinute = startMinute;
            schedule.endHour = endHour;
            schedule.endMinute = endMinute;

            // 알림 유형 초기화
            schedule.notificationType = 0;

            // Clears the single-day summary so that only weekSummary describes the current state.
            dateSummary = null;
        } catch (Exception e) {
        }
    }

    /**
     * Switches the lock row's selected state and medium or regular typeface together. The choice
     * is recorded on the schedule through enableLock or disableLock.
     */
    private void updateLock(boolean enabled) {
        try {
            if (enabled) {
                lockIcon.setSelected(true);
                lockDescText.setSelected(true);
                lockDescText.setTypeface(FontUtil.getMediumTypeface(this));
                lockSwitch.setSelected(true);
                schedule.enableLock();
            } else {
                lockIcon.setSelected(false);
                lockDescText.setSelected(false);
                lockDescText.setTypeface(FontUtil.getRegularTypeface(this));
                lockSwitch.setSelected(false);
                schedule.disableLock();
            }
        } catch (Exception e) {
        }
    }

    // 반복 일정의 알림 설정
    private void updateNotification(boolean enabled) {
        try {
            // Repeat-mode variant. It hides the single-day option panel and resets
            // notificationType to 0 before anything else, so a type chosen in single-day mode
            // never carries over. When enabled, only the repeat panel is shown.
            notificationOptions.setVisibility(View.GONE);
            schedule.notificationType = 0;

            if (enabled) {
                notificationIcon.setSelected(true);
                notificationDescText.setSelected(true);
                notificationDescText.setTypeface(FontUtil.getMediumTypeface(this));
                notificationSwitch.setSelected(true);
                repeatOptions.setVisibility(View.VISIBLE);
                schedule.enableNotification();
            } else {
                notificationIcon.setSelected(false);
                notificationDescText.setSelected(false);
                notificationDescText.setTypeface(FontUtil.getRegularTypeface(this));
                notificationSwitch.setSelected(false);
                repeatOptions.setVisibility(View.GONE);

                schedule.disableNotification();
            }
        } catch (Exception e) {
        }
    }

    // 일정 전날, 일정 날 아침, 시작 1시간 전, 일정 시작 시간 선택
    private void updateNotificationType(int type) {
        try {
            // Type 3 selects previous day, 2 morning, 1 one hour before, and 0 the start time.
            // Each highlights its option with the medium typeface and sets the others to regular.
            // Any other value changes neither the views nor schedule.notificationType.
            if (type == 3) {
                previousDayBg.setSelected(true);
                previousDayText.setSelected(true);
                morningBg.setSelected(false);
                morningText.setSelected(false);
                hourAgoBg.setSelected(false);
                hourAgoText.setSelected(false);
                startTimeBg.setSelected(false);
                startTimeText.setSelected(false);

                previousDayText.setTypeface(FontUtil.getMediumTypeface(this));
                morningText.setTypeface(FontUtil.getRegularTypeface(this));
                hourAgoText.setTypeface(FontUtil.getRegularTypeface(this));
                startTimeText.setTypeface(FontUtil.getRegularTypeface(this));

                schedule.notificationType = type;
            } else if (type == 2) {
                previousDayBg.setSelected(false);
                previousDayText.setSelected(false);
                morningBg.setSelected(true);
                morningText.setSelected(true);
                hourAgoBg.setSelected(false);
                hourAgoText.setSelected(false);
                startTimeBg.setSelected(false);
                startTimeText.setSelected(false);

                previousDayText.setTypeface(FontUtil.getRegularTypeface(this));
                morningText.setTypeface(FontUtil.getMediumTypeface(this));
                hourAgoText.setTypeface(FontUtil.getRegularTypeface(this));
                startTimeText.setTypeface(FontUtil.getRegularTypeface(this));

                schedule.notificationType = type;
            } else if (type == 1) {
                previousDayBg.setSelected(false);
                previousDayText.setSelected(false);
                morningBg.setSelected(false);
                morningText.setSelected(false);
                hourAgoBg.setSelected(true);
                hourAgoText.setSelected(true);
                startTimeBg.setSelected(false);
                startTimeText.setSelected(false);

                previousDayText.setTypeface(FontUtil.getRegularTypeface(this));
                morningText.setTypeface(FontUtil.getRegularTypeface(this));
                hourAgoText.setTypeface(FontUtil.getMediumTypeface(this));
                startTimeText.setTypeface(FontUtil.getRegularTypeface(this));

                schedule.notificationType = type;
            } else if (type == 0) {
                previousDayBg.setSelected(false);
                previousDayText.setSelected(false);
                morningBg.setSelected(false);
                morningText.setSelected(false);
                hourAgoBg.setSelected(false);
                hourAgoText.setSelected(false);
                startTimeBg.setSelected(true);
                startTimeText.setSelected(true);

                previousDayText.setTypeface(FontUtil.getRegularTypeface(this));
                morningText.setTypeface(FontUtil.getRegularTypeface(this));
                hourAgoText.setTypeface(FontUtil.getRegularTypeface(this));
                startTimeText.setTypeface(FontUtil.getMediumTypeface(this));

                schedule.notificationType = type;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Single-day variant of updateNotification. It hides the repeat panel and shows the type panel
     * only when enabled. Unlike updateNotification it keeps notificationType, which
     * updateNotificationType renders next.
     */
    private void updateNotificationOptions(boolean enabled) {
        try {
            repeatOptions.setVisibility(View.GONE);

            if (enabled) {
                notificationIcon.setSelected(true);
                notificationDescText.setSelected(true);
                notificationDescText.setTypeface(FontUtil.getMediumTypeface(this));
                notificationSwitch.setSelected(true);
                notificationOptions.setVisibility(View.VISIBLE);
                schedule.enableNotification();
            } else {
                notificationIcon.setSelected(false);
                notificationDescText.setSelected(false);
                notificationDescText.setTypeface(FontUtil.getRegularTypeface(this));
                notificationSwitch.setSelected(false);
                notificationOptions.setVisibility(View.GONE);

                schedule.disableNotification();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mode 0 selects the single-day tab; any other value is stored as 1. Each branch then redraws
     * the matching notification panel from the schedule's current notification flag, so switching
     * mode never leaves the other mode's panel showing.
     */
    private void updateMode(int mode) {
        try {
            if (mode == 0) {
                dayBg.setSelected(true);
                dayText.setSelected(true);
                dayText.setTypeface(FontUtil.getMediumTypeface(this));
                repeatBg.setSelected(false);
                repeatText.setSelected(false);
                repeatText.setTypeface(FontUtil.getRegularTypeface(this));
                schedule.mode = 0;

                updateNotificationOptions(schedule.isNotificationEnabled());
                updateNotificationType(schedule.notificationType);
            } else {
                dayBg.setSelected(false);
                dayText.setSelected(false);
                dayText.setTypeface(FontUtil.getRegularTypeface(this));
                repeatBg.setSelected(true);
                repeatText.setSelected(true);
                repeatText.setTypeface(FontUtil.getMediumTypeface(this));
                // In repeat mode notificationType is reset before updateNotification runs, and
                // updateNotification resets it to 0 again.
                schedule.mode = 1;

                // 알림 유형 초기화
                schedule.notificationType = 0;

                updateNotification(schedule.isNotificationEnabled());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finishing simply returns to the previous screen; no result is set.
     */
    private void onClickClose() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Only the close view is wired for clicks; every other control on this screen is display-only.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.iv_close) {
                onClickClose();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: the schedule is read and every view is bound before any helper runs,
        // since each helper dereferences both.
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_schedule_edit);

            Intent intent = getIntent();
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelableExtra variant is used through
                    // ParcelableExtras; older versions use the untyped call.
                    schedule = (Schedule) ParcelableExtras.getParcelableExtra(intent, "schedule", Schedule.class);
                } else {
                    schedule = intent.getParcelableExtra("schedule");
                }
                // A repeat schedule keeps no calendar date, so its year, month and day are zeroed
                // as soon as it is read. applyWeekly zeroes them again later.
                if (schedule != null) {
                    if (schedule.mode == 1) {
                        // 반복 일정은 year, month, day를 0으로 설정
                        schedule.year = 0;
                        schedule.month = 0;
                        schedule.day = 0;
                    }
                }
            }

            findViewById(R.id.iv_close).setOnClickListener(this);

            EditText editText = findViewById(R.id.et_name);
            // Name and memo are shown but cannot be edited.
            editText.setEnabled(false);

            dayBg = findViewById(R.id.v_time_day);
            dayText = findViewById(R.id.tv_time_day);
            repeatBg = findViewById(R.id.v_time_repeat);
            repeatText = findViewById(R.id.tv_time_repeat);
            timeText = findViewById(R.id.tv_time);

            color1Bg = findViewById(R.id.v_color_1_bg);
            color2Bg = findViewById(R.id.v_color_2_bg);
            color3Bg = findViewById(R.id.v_color_3_bg);
            color4Bg = findViewById(R.id.v_color_4_bg);
            color5Bg = findViewById(R.id.v_color_5_bg);
            color6Bg = findViewById(R.id.v_color_6_bg);
            color7Bg = findViewById(R.id.v_color_7_bg);
            color8Bg = findViewById(R.id.v_color_8_bg);
            color9Bg = findViewById(R.id.v_color_9_bg);

            lockIcon = findViewById(R.id.v_lock_icon);
            lockDescText = findViewById(R.id.tv_lock_desc);
            lockSwitch = findViewById(R.id.v_lock_switch);

            notificationIcon = findViewById(R.id.v_notification_icon);
            notificationDescText = findViewById(R.id.tv_notification_desc);
            notificationSwitch = findViewById(R.id.v_notification_switch);
            notificationOptions = findViewById(R.id.ll_notification_option);
            previousDayBg = findViewById(R.id.v_notification_previous_day);
            previousDayText = findViewById(R.id.tv_notification_previous_day);
            morningBg = findViewById(R.id.v_notification_morning);
            morningText = findViewById(R.id.tv_notification_morning);
            hourAgoBg = findViewById(R.id.v_notification_hour_ago);
            hourAgoText = findViewById(R.id.tv_notification_hour_ago);
            startTimeBg = findViewById(R.id.v_notification_start_time);
            startTimeText = findViewById(R.id.tv_notification_start_time);
            repeatOptions = findViewById(R.id.ll_notification_option_repeat);

            EditText memoText = findViewById(R.id.et_memo);
            memoText.setEnabled(false);

            // If the intent carried no schedule, this dereference throws, and the surrounding
            // catch leaves the remaining views unfilled.
            editText.setText(schedule.name);
            // Places the cursor after the last character of the name.
            editText.setSelection(editText.length());

            // updateMode runs before applyDate or applyWeekly. applyWeekly then resets
            // notificationType to 0, so a repeat schedule always renders with type 0.
            if (schedule.mode == 0) {
                updateMode(0);
                applyDate(schedule.year, schedule.month, schedule.day, schedule.startHour, schedule.startMinute, schedule.endHour, schedule.endMinute);
            } else {
                updateMode(1);
                applyWeekly(schedule.dayOfWeek, schedule.startHour, schedule.startMinute, schedule.endHour, schedule.endMinute);
            }
            // Runs after the mode and time steps; an out-of-range stored color is rewritten to 2
            // here.
            setColor(schedule.color);
            updateLock(schedule.isLockEnabled());
            // Re-applies the notification state after the mode and time steps. For single-day
            // schedules this repeats what updateMode already did; for repeat schedules it shows
            // the repeat panel with type 0.
            if (schedule.mode == 0) {
                updateNotificationOptions(schedule.isNotificationEnabled());
                updateNotificationType(schedule.notificationType);
            } else {
                updateNotification(schedule.isNotificationEnabled());
            }
            // A null memo leaves the memo field at its layout default.
            if (schedule.memo != null) {
                memoText.setText(schedule.memo);
            }
        } catch (Exception e) {
        }
    }
}
