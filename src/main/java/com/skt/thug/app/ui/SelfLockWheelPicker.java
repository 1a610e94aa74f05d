/*
 * A compound view with two wheel pickers, for hours 00–23 and minutes 00–59, that converts a
 * selection to and from a minute-of-day total. The constructor inflates the layout first and then
 * fills both wheels; the fill methods use the pickers found during inflation, so that order is
 * required. The selection is kept in hourIndex and minuteIndex. onItemSelected updates them when
 * the user scrolls, and setTime updates them from code. The getters read labels or totals from
 * those indexes.
 */
package com.skt.thug.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.FontUtil;
import app.util.LogUtil;
import kr.co.calroza.sk.R;

public class SelfLockWheelPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    /**
     * Kept for layout inflation and for loading typefaces in initPickers.
     */
    Context context;

    private WheelPicker hourPicker;    // 시간 설정
    private WheelPicker minutePicker;   // 분 설정

    /**
     * Because list position i holds the label for value i, this index also equals the selected
     * hour.
     */
    private int hourIndex;             // 시 단위 index
    private int minuteIndex;               // 분 단위 index

    public SelfLockWheelPicker(Context context) {
        this(context,null);
    }

    public SelfLockWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPickers();
        populateHours();
        populateMinutes();
    }

    private void initPickers() {
        // Inflated with attachToRoot false and then added by addView as this layout's child.
        View v = LayoutInflater.from(context).inflate(R.layout.self_lock_wheel_picker, this, false);
        addView(v);

        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setTypeface(FontUtil.getBoldTypeface(context));

        hourPicker = (WheelPicker) v.findViewById(R.id.wp_hour);
        if(hourPicker != null)
            hourPicker.setTypeface(FontUtil.getRegularTypeface(context));

        minutePicker = (WheelPicker) v.findViewById(R.id.wp_minute);
        if(minutePicker != null)
            minutePicker.setTypeface(FontUtil.getRegularTypeface(context));


        hourPicker.setOnItemSelectedListener(this);
        minutePicker.setOnItemSelectedListener(this);
    }


    private void populateHours() {
        List<String> hours = new ArrayList<>();

        for( int i = 0 ; i < 24 ; i ++) {                                          // Hour : 0 ~ 23
            // "%02d" pads to two digits, so position 7 shows "07"; getTotalTime relies on each
            // position matching its value.
            hours.add(String.format(Locale.getDefault(), "%02d", i));
        }

        hourPicker.setData(hours);                                                  // ArrayList로 시 데이터 입력
    }

    private void populateMinutes() {
        List<String> minutes = new ArrayList<>();

        for( int i = 0 ; i < 60 ; i ++) {                                          // Minute : 0 ~ 59
            minutes.add(String.format(Locale.getDefault(), "%02d", i));
        }

        minutePicker.setData(minutes);                                              // ArrayList로 분 데이터 입력
    }

    /**
     * Both wheels share this listener; the view id decides which index is updated, and events from
     * any other id change nothing.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {        // 아무 항목 선택 시
        switch(picker.getId()) {
            case R.id.wp_hour:
                LogUtil.log("SelfLockWheelPicker", "Hour : " + picker.getData().get(position));
                hourIndex = position;
                break;
            case R.id.wp_minute:
                LogUtil.log("SelfLockWheelPicker", "Minute : " + picker.getData().get(position));
                minuteIndex = position;
                break;
        }
    }

    public String getHour() {                    // Array List에서 시간 불러오기
        return (String) hourPicker.getData().get(hourIndex);       // 시간 인덱스 값 가지고 오는거야 인마 !!!
    }


    /**
     * Returns the two-digit label at the stored minute position, for example "05" for index 5.
     */
    public String getMinute() {
        return (String) minutePicker.getData().get(minuteIndex);
    }

    /**
     * Joins the two labels; hour index 9 and minute index 5 give "09:05".
     */
    public String getTime() {
        return (String) hourPicker.getData().get(hourIndex)
                + ":" + (String) minutePicker.getData().get(minuteIndex);
    }

    /**
     * Minutes since midnight taken from the indexes; indexes 9 and 5 give 545, and the range is 0
     * to 1439.
     */
    public int getTotalTime() {
        return (hourIndex * 60) + minuteIndex;
    }

    public void setTime(int _totalTime) { // 분 단위 총 시간을 시/분 index로 나누어 picker에 선택
        // 545 gives hour 9 and minute 5; 1500 gives hour 25, which is out of range, so the hour
        // index falls back to 0; -30 gives hour 0 and minute -30, so the minute index falls back
        // to 0.
        int hourTime = _totalTime / 60;
        int minuteTime = _totalTime % 60;

        if (hourTime >= 0 && hourTime <= 23) { // 0 ~ 23시 범위 밖이면 0
            hourIndex = hourTime;
        } else {
            hourIndex = 0;
        }
        // The indexes are assigned directly before the wheel is moved, so getters agree with the
        // wheel even if moving it raises no selection event.
        hourPicker.setSelectedItemPosition(hourIndex);
        if (minuteTime >= 0 && minuteTime <= 59) { // minute의 범위 내에 없다면 무조건 0
            minuteIndex = minuteTime;
        } else {
            minuteIndex = 0;
        }

        minutePicker.setSelectedItemPosition(minuteIndex);
    }

}
