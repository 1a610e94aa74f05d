/*
 * Shows per-day childSum and totalAvg usage for the last week or month, as summary figures and a
 * grouped bar chart. onCreate wires the views, styles the chart and requests the week. Each tab
 * click either reuses a cached list or requests the other period. onUsageResponse parses the POST
 * reply, caches the raw rows for that period, then drives computeTotals, the summary texts,
 * mergeUsages and updateChart in that order. The average, max and min fields are shared state:
 * computeTotals writes them, and updateSummaryTexts and updateChart both read them, so they must
 * be computed for the period being drawn first.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.RoundedBarChartRenderer;
import com.skt.thug.app.volley.parameter.GetAppUsageByDailyRequest;
import com.skt.thug.app.volley.parameter.GetAppUsageByDailyResponse;
import com.skt.thug.app.volley.parameter.model.AppUsage;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import chart.DateAxisFormatter;
import chart.HourValueFormatter;
import kr.co.calroza.sk.R;
import app.util.FontUtil;
import app.util.LogUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class StatisticsActivity extends BaseActivity2 implements View.OnClickListener {
    private TextView weekTab;
    private View weekIndicator;
    private View weekLine;
    private TextView monthTab;
    private View monthIndicator;
    private View monthLine;
    private TextView dateRangeText;
    private TextView compareText;
    private TextView compareDetailText;
    private TextView childAverageText;
    private TextView allAverageText;
    private TextView childMaxText;
    private TextView allMaxText;
    private TextView childMinText;
    private TextView allMinText;
    private BarChart chart;

    /**
     * Raw server rows for each period as received. Null means that period has not been fetched
     * yet, which the tab handlers check before requesting.
     */
    private List<AppUsage> weekUsages;
    private List<AppUsage> monthUsages;
    /**
     * Day-by-day lists for the chart, built by mergeUsages: one entry per date in the range, with
     * zeros for days the server omitted.
     */
    private List<AppUsage> weekChartUsages;
    private List<AppUsage> monthChartUsages;

    /**
     * Formats each end of the date range with a weekday name in the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault());

    /**
     * Filled by computeTotals. childSumTotal and totalAvgSumTotal end up holding per-day averages,
     * not sums, and all six are in seconds, as the hour and minute split in updateSummaryTexts
     * treats them.
     */
    private int childSumTotal;
    private int totalAvgSumTotal;
    private int childSumMax;
    private int totalAvgMax;
    private int childSumMin;
    private int totalAvgMin;

    /**
     * Error path for the request: closes the loading dialog opened by requestUsages and shows the
     * server error dialog.
     */
    public static void onUsageError(StatisticsActivity activity, VolleyError error) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(true);
    }

    /**
     * Success path for requestUsages, where isWeek says which period the reply belongs to. A null
     * body, an error body or a null parse result each end in a dialog without touching cached
     * state.
     */
    public static void onUsageResponse(StatisticsActivity activity, boolean isWeek, JSONObject response) {
        activity.dismissLoadingDialog();
        try {
            if (response == null) {
                activity.showServerErrorDialog(true);
                return;
            }
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            if (helper.isErrorResponse(response)) {
                activity.handleErrorResponse(response, true);
                return;
            }
            // UsageResponseType carries the generic type, so Gson can build
            // GetAppUsageByDailyResponse from the JSON text.
            Type type = new UsageResponseType(activity).getType();
            GetAppUsageByDailyResponse result = helper.createGson().fromJson(response.toString(), type);
            if (result == null) {
                activity.showServerErrorDialog(true);
                return;
            }
            // A copy is cached because mergeUsages removes matched rows from
            // result.appUsageByDaily; the copy keeps every row for the figures.
            if (isWeek) {
                activity.weekUsages = new ArrayList<>(result.appUsageByDaily);
            } else {
                activity.monthUsages = new ArrayList<>(result.appUsageByDaily);
            }
            // computeTotals must run before updateSummaryTexts and updateChart, which read its
            // fields. mergeUsages must run before updateChart, which draws the chart list it sets.
            activity.updateDateRange(isWeek);
            activity.computeTotals(isWeek);
            activity.updateSummaryTexts();
            activity.mergeUsages(result.appUsageByDaily, isWeek);
            activity.updateChart(isWeek);
        } catch (Exception ignored) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(true);
        }
    }

    /**
     * Scans the cached list for the period and leaves per-day averages, maxima and minima in the
     * shared fields. Example: childSum values 3600 and 1800 give an average of 2700, a max of 3600
     * and a min of 1800.
     */
    private void computeTotals(boolean isWeek) {
        try {
            // All fields are reset first, so a null or empty list yields zeros everywhere rather
            // than stale values from the other period.
            childSumTotal = 0;
            totalAvgSumTotal = 0;

            childSumMax = 0;
            totalAvgMax = 0;

            childSumMin = 0;
            totalAvgMin = 0;

            List<AppUsage> usages = isWeek ? weekUsages : monthUsages;
            if (usages == null)
                return;

            int count = usages.size();
            if (count <= 0)
                return;

            // Minima start at Integer.MAX_VALUE only once a row is known to exist, so any row
            // lowers them; an empty list leaves them at 0.
            childSumMin = Integer.MAX_VALUE;
            totalAvgMin = Integer.MAX_VALUE;

            for (AppUsage appUsage : usages) {
                childSumTotal += appUsage.childSum;
                totalAvgSumTotal += appUsage.totalAvg;

                if (appUsage.childSum > childSumMax) {
                    childSumMax = appUsage.childSum;
                }
                if (appUsage.totalAvg > totalAvgMax) {
                    totalAvgMax = appUsage.totalAvg;
                }

                if (appUsage.childSum < childSumMin) {
                    childSumMin = appUsage.childSum;
                }
                if (appUsage.totalAvg < totalAvgMin) {
                    totalAvgMin = appUsage.totalAvg;
                }
            }
            // Integer division turns the sums into averages and drops any remainder seconds.
            childSumTotal = childSumTotal / count;
            totalAvgSumTotal = totalAvgSumTotal / count;
        } catch (Exception ignored) {
        }
    }

    /**
     * 날짜 범위로 데이터 생성
     * 서버 응답에 해당 날짜 데이터가 없는 경우 0으로 처리
     */
    private List<AppUsage> buildDateList(boolean isWeek) {
        // Entries come out in ascending date order; if an exception occurs, whatever was built so
        // far is returned.
        List<AppUsage> appUsageList = new ArrayList<>();

        try {
            final Calendar calendar = Calendar.getInstance();
            if (isWeek) {
                // Week: start 7 days back and emit 7 days, so the last entry is yesterday and
                // today is excluded.
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                for (int i = 0; i < 7; i++) {
                    AppUsage appUsage = new AppUsage();
                    appUsage.childSum = 0;
                    appUsage.totalAvg = 0;

                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DATE);
                    // Calendar.MONTH is zero-based, hence the +1. The result packs the date as
                    // yyyyMMdd digits, the same form that mergeUsages compares against the server
                    // statDate.
                    appUsage.statDate = year * 10000 + (month + 1) * 100 + day;

                    appUsageList.add(appUsage);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
            } else {
                // Month: a first pass counts the days from the same day last month through
                // yesterday. Example: from the 15th of a 28-day month to the 14th of the next
                // gives 28 days. calendar is created slightly before endCalendar, so on
                // yesterday's date it is not after endCalendar, and that day is counted.
                calendar.add(Calendar.MONTH, -1);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date());
                endCalendar.add(Calendar.DAY_OF_YEAR, -1);

                int days = 0;
                while (!calendar.after(endCalendar)) {
                    days++;
                    calendar.add(Calendar.DATE, 1);
                }

                // Rewinds to one month back, because the counting loop moved calendar past
                // yesterday.
                calendar.setTime(Calendar.getInstance().getTime());
                calendar.add(Calendar.MONTH, -1);

                for (int i = 0; i < days; i++) {
                    AppUsage appUsage = new AppUsage();
                    appUsage.childSum = 0;
                    appUsage.totalAvg = 0;

                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DATE);
                    appUsage.statDate = year * 10000 + (month + 1) * 100 + day;

                    appUsageList.add(appUsage);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
            }
        } catch (Exception ignored) {
        }

        return appUsageList;
    }

    /**
     * 한달치 statDate 데이터 추출
     */
    private int getMonthStatDate() {
        // Start date for the month request: the same day one month back, packed as yyyyMMdd like
        // buildDateList. The request range therefore begins where the chart list begins.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        LogUtil.log("StatisticsActivity", "year : " + year + " month : " + month + "1 day : " + day);
        return year * 10000 + (month + 1) * 100 + day;
    }

    /**
     * 주간 통계용 일자 계산 (7일 전 날짜)
     */
    private int getWeekStatDate() {
        // Start date for the week request, seven days back, matching the first entry of the week
        // date list.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        LogUtil.log("StatisticsActivity", "year : " + year + " month : " + month + "1 day : " + day);
        return year * 10000 + (month + 1) * 100 + day;
    }

    /**
     * 날짜 범위 리스트를 생성하고 통계 데이터에 일치하는 날짜 데이터로 보완
     */
    private void mergeUsages(List<AppUsage> response, boolean isWeek) {
        // Gives the chart the full date range, copying values from the server rows whose statDate
        // matches; the cached server rows stay for the figures. Server rows for dates outside the
        // range are dropped. Days with no row stay 0.
        if (response == null)
            return;

        try {
            List<AppUsage> dateList = buildDateList(isWeek);

            // Searches the server rows linearly for each date; only the first row with an equal
            // statDate is used.
            for (int i = 0; i < dateList.size(); i++) {
                AppUsage appUsage = dateList.get(i);
                int responsePosition = -1;
                for (int j = 0; j < response.size(); j++) {
                    AppUsage resp = response.get(j);
                    if (appUsage.statDate == resp.statDate) {
                        responsePosition = j;
                        break;
                    }
                }

                if (responsePosition != -1) {
                    AppUsage resp = response.get(responsePosition);
                    appUsage.childSum = resp.childSum;
                    appUsage.totalAvg = resp.totalAvg;

                    // Removing the matched row shortens later searches, and it means a second row
                    // with the same statDate is never copied.
                    response.remove(responsePosition);
                }
            }

            if (isWeek) {
                weekChartUsages = dateList;
            } else {
                monthChartUsages = dateList;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Styles the chart once, from onCreate, before any data arrives. Touch, legend, description
     * and the right axis are turned off.
     */
    private void setupChart() {
        try {
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDrawBarShadow(false);
            chart.setDrawGridBackground(false);
            chart.setNoDataText("");
            chart.getLegend().setEnabled(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setTypeface(FontUtil.getRegularTypeface(this));
            xAxis.setTextSize(9f);
            xAxis.setTextColor(Color.parseColor("#999999"));
            xAxis.setGranularity(1f);
            // Centred labels sit in the middle of each bar group that groupBars lays out.
            xAxis.setCenterAxisLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setTypeface(FontUtil.getRegularTypeface(this));
            leftAxis.setTextSize(9f);
            leftAxis.setTextColor(Color.parseColor("#999999"));
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(getColor(R.color.line_color));
            leftAxis.setSpaceTop(35f);
            leftAxis.setAxisMinimum(0f);
            // 25200 seconds is 7 hours; the 8 forced labels give one per hour from 0. updateChart
            // replaces both once data arrives.
            leftAxis.setAxisMaximum(25200);
            leftAxis.setValueFormatter(new HourValueFormatter());
            leftAxis.setLabelCount(8, true);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns early if the month tab is already selected. Otherwise it updates the tabs, then
     * either requests data when none is cached or redraws from the cached month lists without a
     * network call.
     */
    private void onMonthSelected() {
        try {
            if (monthTab.isSelected()) {
                return;
            }
            updateTabs(false);

            if (monthUsages == null) {
                requestUsages(false);
                return;
            }
            computeTotals(false);
            updateSummaryTexts();
            updateDateRange(false);
            updateChart(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirror of onMonthSelected for the week period.
     */
    private void onWeekSelected() {
        try {
            if (weekTab.isSelected()) {
                return;
            }
            updateTabs(true);

            if (weekUsages == null) {
                requestUsages(true);
                return;
            }
            computeTotals(true);
            updateSummaryTexts();
            updateDateRange(true);
            updateChart(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the period's start statDate. The loading dialog shown here is dismissed by
     * onUsageResponse or onUsageError, or by the catch block if building the request fails.
     */
    private void requestUsages(boolean isWeek) {
        try {
            showLoadingDialog();

            GetAppUsageByDailyRequest request = new GetAppUsageByDailyRequest();
            if (isWeek) {
                request.statDate = getWeekStatDate();
            } else {
                request.statDate = getMonthStatDate();
            }

            String json = ApiResponseHelper.Companion.createGson().toJson(request);

            JSONObject jsonObject = new JSONObject(json);
            JsonHeadersRequest jsonObjectRequest = new JsonHeadersRequest(this,
                    false,
                    Request.Method.POST,
                    "https://service.example/tsafeApi/v4/children/getAppUsageByDaily",
                    jsonObject,
                    new StatisticsResponseListener(this, isWeek),
                    new StatisticsErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * The selected period shows its tab selected and its indicator visible, with its line hidden;
     * the other period shows its line instead. The select handlers test the tabs' isSelected state
     * to ignore repeat clicks.
     */
    private void updateTabs(boolean isWeek) {
        try {
            if (isWeek) {
                weekTab.setSelected(true);
                weekIndicator.setSelected(true);
                weekIndicator.setVisibility(View.VISIBLE);
                weekLine.setVisibility(View.GONE);

                monthTab.setSelected(false);
                monthIndicator.setSelected(false);
                monthIndicator.setVisibility(View.GONE);
                monthLine.setVisibility(View.VISIBLE);
            } else {
                weekTab.setSelected(false);
                weekIndicator.setSelected(false);
                weekIndicator.setVisibility(View.GONE);
                weekLine.setVisibility(View.VISIBLE);

                monthTab.setSelected(true);
                monthIndicator.setSelected(true);
                monthIndicator.setVisibility(View.VISIBLE);
                monthLine.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws the period's chart list as two bar sets per day, childSum first and totalAvg second,
     * at x positions 0 to n-1 before grouping. It reads weekChartUsages or monthChartUsages, so
     * mergeUsages must have filled them; a null list throws, the exception is caught, and the
     * chart is left unchanged.
     */
    private void updateChart(boolean isWeek) {
        try {
            ArrayList<BarEntry> values1 = new ArrayList<>();
            ArrayList<BarEntry> values2 = new ArrayList<>();

            List<AppUsage> usages;
            float groupSpace;
            float barSpace;
            float barWidth;
            if (isWeek) {
                usages = weekChartUsages;

                // With two data sets, the group width is 2 × (barWidth + barSpace) + groupSpace: 2
                // × (0.163 + 0.065) + 0.544 = 1.0, so each day spans exactly one x unit.
                groupSpace = 0.544f;

                barSpace = 0.065f;
                barWidth = 0.163f;
            } else {
                usages = monthChartUsages;

                // Same rule: 2 × (0.25 + 0.065) + 0.37 = 1.0, with wider bars and a smaller gap
                // for the month.
                groupSpace = 0.37f;
                barSpace = 0.065f;
                barWidth = 0.25f;
            }

            int count = usages.size();
            for (int i = 0; i < usages.size(); i++) {
                AppUsage appInfo = usages.get(i);

                float x = i;
                values1.add(new BarEntry(x, appInfo.childSum));
                values2.add(new BarEntry(x, appInfo.totalAvg));
            }

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new DateAxisFormatter(usages));

            // The axis top is the whole hours in the largest value plus two. Example: a max of
            // 5000 seconds gives unit 1, an axis maximum of 10800 (3 hours) and 4 forced labels,
            // one at each hour from 0.
            int maxValue = Math.max(childSumMax, totalAvgMax);
            int unit = maxValue / 3600;
            chart.getAxisLeft().setAxisMaximum((unit + 2) * 3600);
            chart.getAxisLeft().setLabelCount(unit + 3, true);

            // Once data exists, the two sets are updated in place by index (0 for childSum, 1 for
            // totalAvg) and keep their colours; only the first call creates them.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                BarDataSet set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
                set1.setValues(values1);
                set2.setValues(values2);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(values1, "");
                set1.setColor(getColor(R.color.main_color));

                BarDataSet set2 = new BarDataSet(values2, "");
                set2.setColor(Color.parseColor("#999999"));

                BarData data = new BarData(set1, set2);
                data.setDrawValues(false);
                chart.setData(data);
            }

            chart.getBarData().setBarWidth(barWidth);
            chart.getXAxis().setAxisMinimum(0);
            // Each group is 1.0 wide, so the axis ends at count and groupBars starting from 0
            // fills it exactly.
            chart.getXAxis().setAxisMaximum(count * chart.getBarData().getGroupWidth(groupSpace, barSpace));
            chart.groupBars(0f, groupSpace, barSpace);
            chart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * The label runs from the request start (7 days or one month back) to yesterday, matching the
     * dates buildDateList emits.
     */
    private void updateDateRange(boolean isWeek) {
        try {
            Calendar calendar = Calendar.getInstance();
            if (isWeek) {
                calendar.add(Calendar.DAY_OF_YEAR, -7);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -1);

            String text = dateFormat.format(calendar.getTime()) + " ~ " + dateFormat.format(cal.getTime());
            dateRangeText.setText(text);
        } catch (Exception ignored) {
        }
    }

    /**
     * Compares the two averages and prints the gap in whole hours and minutes; leftover seconds
     * are dropped. Example: 5400 versus 3600 gives 1800, so hour 0 and minute 30 pick the
     * under-hour string and the "more" detail.
     */
    private void updateSummaryTexts() {
        try {
            int compare = childSumTotal - totalAvgSumTotal;
            // A negative gap means the child average is lower. Its magnitude is formatted the same
            // way, and the "less" detail is chosen.
            if (compare < 0) {
                compare = Math.abs(compare);
                int hour = compare / 3600;
                int rest = compare % 3600;
                int minute = rest / 60;
                String detailText;
                if (hour > 0) {
                    detailText = getString(R.string.statistics_compare_over_hour, hour, minute);
                } else {
                    detailText = getString(R.string.statistics_compare_under_hour, minute);
                }

                this.compareText.setText(getString(R.string.statistics_compare_prefix, detailText));
                compareDetailText.setText(R.string.statistics_compare_less);
            } else if (compare == 0) {
                this.compareText.setText(R.string.statistics_compare_same1);
                compareDetailText.setText(R.string.statistics_compare_same2);
            } else {
                int hour = compare / 3600;
                int rest = compare % 3600;
                int minute = rest / 60;
                String detailText;
                if (hour > 0) {
                    detailText = getString(R.string.statistics_compare_over_hour, hour, minute);
                } else {
                    detailText = getString(R.string.statistics_compare_under_hour, minute);
                }

                this.compareText.setText(getString(R.string.statistics_compare_prefix, detailText));
                compareDetailText.setText(R.string.statistics_compare_more);
            }

            // Each figure is split as HH:MM:SS, so 3725 seconds becomes 01:02:05; hours are not
            // capped at 24. The overall values carry a leading " / " so they read as a pair after
            // the child values.
            int hour;
            int minute;
            int second;
            hour = childSumTotal / 3600;
            minute = (childSumTotal % 3600) / 60;
            second = childSumTotal % 60;
            String text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
            childAverageText.setText(text);

            hour = totalAvgSumTotal / 3600;
            minute = (totalAvgSumTotal % 3600) / 60;
            second = totalAvgSumTotal % 60;
            text = String.format(Locale.getDefault(), " / %02d:%02d:%02d", hour, minute, second);
            allAverageText.setText(text);

            hour = childSumMax / 3600;
            minute = (childSumMax % 3600) / 60;
            second = childSumMax % 60;
            text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
            childMaxText.setText(text);

            hour = totalAvgMax / 3600;
            minute = (totalAvgMax % 3600) / 60;
            second = totalAvgMax % 60;
            text = String.format(Locale.getDefault(), " / %02d:%02d:%02d", hour, minute, second);
            allMaxText.setText(text);

            hour = childSumMin / 3600;
            minute = (childSumMin % 3600) / 60;
            second = childSumMin % 60;
            text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
            childMinText.setText(text);

            hour = totalAvgMin / 3600;
            minute = (totalAvgMin % 3600) / 60;
            second = totalAvgMin % 60;
            text = String.format(Locale.getDefault(), " / %02d:%02d:%02d", hour, minute, second);
            allMinText.setText(text);
        } catch (Exception ignored) {
        }
    }

    /**
     * Routes clicks from the close button and the two tabs registered in onCreate; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();

            if (id == R.id.iv_close) {
                finish();
            } else if (id == R.id.tv_week) {
                onWeekSelected();
            } else if (id == R.id.tv_month) {
                onMonthSelected();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The extra lets the screen appear over the lock screen when it is opened from
                // there.
                boolean fromLockScreen = intent.getBooleanExtra("fromLockScreen", false);
                if (fromLockScreen) {
                    setShowWhenLocked(true);
                }
            }

            setContentView(R.layout.activity_statistics);

            findViewById(R.id.iv_close).setOnClickListener(this);

            weekTab = findViewById(R.id.tv_week);
            weekIndicator = findViewById(R.id.v_week);
            weekLine = findViewById(R.id.v_week_line);

            monthTab = findViewById(R.id.tv_month);
            monthIndicator = findViewById(R.id.v_month);
            monthLine = findViewById(R.id.v_month_line);

            weekTab.setOnClickListener(this);
            monthTab.setOnClickListener(this);
            // Week is the starting tab, matching the week request at the end of onCreate.
            updateTabs(true);

            dateRangeText = findViewById(R.id.tv_date);

            chart = findViewById(R.id.chart_statistic);
            RoundedBarChartRenderer roundedRenderer = new RoundedBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());

            // The bar corner radius comes from a dimen resource read as a float; if the read
            // throws, 10 is used.
            try {
                TypedValue value = new TypedValue();
                getResources().getValue(R.dimen.statistics_chart_round_radius, value, true);
                roundedRenderer.setRadius(value.getFloat());
            } catch (Exception ignored) {
                roundedRenderer.setRadius(10f);
            }
            chart.setRenderer(roundedRenderer);

            compareText = findViewById(R.id.tv_compare_1);
            compareDetailText = findViewById(R.id.tv_compare_2);

            childAverageText = findViewById(R.id.tv_child_average);
            allAverageText = findViewById(R.id.tv_all_average);

            childMaxText = findViewById(R.id.tv_child_max);
            allMaxText = findViewById(R.id.tv_all_max);

            childMinText = findViewById(R.id.tv_child_min);
            allMinText = findViewById(R.id.tv_all_min);

            // Styling must come before the first request, so updateChart works on a configured
            // chart.
            setupChart();

            requestUsages(true);
        } catch (Exception ignored) {
        }
    }
}
