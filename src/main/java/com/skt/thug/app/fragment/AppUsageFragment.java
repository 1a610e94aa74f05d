/*
 * Shows one day's app usage for a day picked by an offset from the server clock's current date. It
 * posts a category usage request, sorts the returned entries into game, social, media and other
 * lists with a seconds total for each, then draws the total time, a pie graph and a four-group
 * expandable list. Only after that does it request the previous day's total and show the
 * difference, because that step reads the combined total set by the first response. The host
 * activity must implement the nested interface and does the actual date paging. Results are kept
 * in the saved state bundle, so a recreated fragment can redraw without a new request.
 */
package com.skt.thug.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.retroit.GetAppUsageByDayRequest;
import com.skt.thug.app.retroit.GetAppUsageByDayResponse;
import com.skt.thug.app.retroit.GetAppUsageCategoryRequest;
import com.skt.thug.app.util.ZPieGraph;
import com.skt.thug.app.volley.parameter.GetAppUsageCategoryResponse;
import com.skt.thug.app.volley.parameter.model.AppUsageCategory;

import kr.co.calroza.sk.R;
import app.util.AppIconLoader;
import app.util.ShapeOverlay;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own listener for the arrow clicks and for group expand and collapse events. The
 * inner adapter reads this fragment's fields directly, so replacing a list field is enough for the
 * next redraw to see it.
 */
public class AppUsageFragment
    extends BaseFragment implements View.OnClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    /**
     * Callbacks the host activity must provide; onAttach enforces this with a cast.
     */
    public interface AppUsageFragmentInterface {

        /**
         * Receives the fragment's current offset, not the target one, so the host works out the
         * new offset.
         */
        void onPreviousDate(int dateOffset);

        /**
         * Like onPreviousDate, this receives the current offset and leaves the step to the host.
         */
        void onNextDate(int dateOffset);

        /**
         * Reported each time the page resumes, so the host can track the visible page.
         */
        void onDateShown(int dateOffset);
    }

    /**
     * Formats a calendar day as eight digits in year, month, day order so that getRequestDate and
     * getPreviousDayDate can parse it into the int the server requests take.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Set in onAttach from the attaching context; every call through it is guarded by a null
     * check.
     */
    private AppUsageFragmentInterface listener;
    /**
     * Only updateCompareUsage sets this, as its last step, so it is true only once both the
     * category totals and the comparison have been shown.
     */
    private boolean dataLoaded;
    /**
     * Days relative to the server's today: 0 is today and negative values are earlier days.
     * onCreateView disables the right arrow at 0 and the left arrow at -3.
     */
    private int dateOffset;

    private TextView dateText;
    private TextView usageTimeText;
    private TextView compareTitleText;
    private TextView compareText;
    private ZPieGraph pieGraph;
    private ExpandableListView usageListView;
    private UsageListAdapter listAdapter;

    /**
     * The previous day's total usage in seconds, as passed to updateCompareUsage. It is saved so a
     * recreated view can redraw the comparison.
     */
    private int previousUsage;
    /**
     * Per-category totals in seconds; every display divides them by 3600 and 60. appTotal is their
     * sum and is recomputed only in updateTotalUsage.
     */
    private long gameTotal = 0L;
    private long socialTotal = 0L;
    private long mediaTotal = 0L;
    private long etcTotal = 0L;
    private long appTotal = 0L;

    /**
     * One list per category, in the order the server returned the entries. onCategoryResponse
     * replaces these lists rather than clearing them.
     */
    private ArrayList<AppUsageCategory> gameList = new ArrayList<>();
    private ArrayList<AppUsageCategory> socialList = new ArrayList<>();
    private ArrayList<AppUsageCategory> mediaList = new ArrayList<>();
    private ArrayList<AppUsageCategory> etcList = new ArrayList<>();

    /**
     * expand 상태일 때 group description 을 수정하기 위한 변수들
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    /**
     * Stores the offset under the "dateOffset" argument key, which onCreate reads back.
     */
    public static AppUsageFragment newInstance(int dateOffset) {
        AppUsageFragment fragment = new AppUsageFragment();
        Bundle args = new Bundle();
        args.putInt("dateOffset", dateOffset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context k) {
        super.onAttach(k);
        try {
            listener = (AppUsageFragmentInterface) k;
        } catch (ClassCastException e) {
            throw new ClassCastException(k + " must implement AppUsageFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                dateOffset = getArguments().getInt("dateOffset");
            }
        } catch (Exception ignore) {
        }
        // Restores exactly the keys written in onSaveInstanceState, so both sides must stay in
        // step. Any failure leaves the remaining fields at their defaults.
        if (savedInstanceState != null) {
            try {
                dataLoaded = savedInstanceState.getBoolean("dataLoad");
                gameTotal = savedInstanceState.getLong("gameTotal");
                socialTotal = savedInstanceState.getLong("socialTotal");
                mediaTotal = savedInstanceState.getLong("mediaTotal");
                etcTotal = savedInstanceState.getLong("etcTotal");
                appTotal = savedInstanceState.getLong("appTotal");
                gameList = (ArrayList) savedInstanceState.getSerializable("gameList");
                socialList = (ArrayList) savedInstanceState.getSerializable("socialList");
                mediaList = (ArrayList) savedInstanceState.getSerializable("mediaList");
                etcList = (ArrayList) savedInstanceState.getSerializable("etcList");
                previousUsage = savedInstanceState.getInt("previousUsage");
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app_usage, container, false);
        try {
            dateText = (TextView) v.findViewById(R.id.tv_date);
            usageTimeText = (TextView) v.findViewById(R.id.tv_usage_time);
            compareTitleText = (TextView) v.findViewById(R.id.tv_compare_title);
            compareText = (TextView) v.findViewById(R.id.tv_compare);

            // Runs after dateText is bound, because it writes into that view.
            updateDateText();
            ImageView leftSide = (ImageView) v.findViewById(R.id.iv_chart_left_arrow);
            leftSide.setOnClickListener(this);
            ImageView rightSide = (ImageView) v.findViewById(R.id.iv_chart_right_arrow);
            rightSide.setOnClickListener(this);
            // Offset 0 disables the right arrow, since there is no later day, and -3 disables the
            // left arrow. Offsets -1 and -2 keep both arrows active, which limits paging to four
            // days.
            if (dateOffset == 0) {
                rightSide.setEnabled(false);
            } else if (dateOffset == -3) {
                leftSide.setEnabled(false);
            }

            pieGraph = (ZPieGraph) v.findViewById(R.id.pie_graph);
            // Before any data arrives, all totals are zero, so this draws the placeholder ring.
            // After a restore, it draws the restored totals.
            updatePieGraph();

            usageListView = (ExpandableListView) v.findViewById(R.id.elv_app_usage);
            listAdapter = new UsageListAdapter();
            usageListView.setAdapter(listAdapter);
            usageListView.setOnGroupExpandListener(this);
            usageListView.setOnGroupCollapseListener(this);

            // Restored data is redrawn through the same update path used after a response. Passing
            // the stored previousUsage back in sets dataLoaded to true again.
            if (dataLoaded) {
                updateTotalUsage();
                updateCompareUsage(previousUsage);
            } else {
                // With no restored data, the category request starts the two-request chain.
                requestCategoryUsage();
            }
        } catch (Exception ignore) {
        }
        return v;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        try {
            expandedGroups.put(groupPosition, false);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        try {
            expandedGroups.put(groupPosition, true);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (listener != null) {
                listener.onDateShown(dateOffset);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Shifts a server-clock calendar by dateOffset and returns it as an eight-digit int. For
     * example, offset -2 gives the day two server days back. It returns -1 when formatting or
     * parsing fails.
     */
    private int getRequestDate() {
        ServerClock serverClock = ServerClock.getInstance();
        Calendar calendar = serverClock.getTime().getCalendar();
        try {
            calendar.add(Calendar.DATE, dateOffset);
            return Integer.parseInt(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Uses dateOffset - 1, so offset 0 gives yesterday and offset -3 gives four days back. It
     * returns -1 on any failure, and onCategoryResponse checks for that value.
     */
    private int getPreviousDayDate() {
        try {
            ServerClock serverClock = ServerClock.getInstance();
            Calendar calendar = serverClock.getTime().getCalendar();
            calendar.add(Calendar.DATE, dateOffset - 1);
            return Integer.parseInt(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 기준 날짜를 갱신한다.
     */
    private void updateDateText() {
        try {
            ServerClock serverClock = ServerClock.getInstance();
            Calendar calendar = serverClock.getTime().getCalendar();
            calendar.add(Calendar.DATE, dateOffset);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault());
            String dateString = dateFormat.format(calendar.getTime());
            dateText.setText(dateString);
        } catch (Exception ignore) {
        }
    }

    /**
     * 좌측 버튼을 누르면 이전 날짜로 이동
     */
    private void notifyPreviousDate() {
        try {
            if (listener != null) {
                listener.onPreviousDate(dateOffset);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 우측 버튼 누르면 다음 날짜로 이동
     */
    private void notifyNextDate() {
        try {
            if (listener != null) {
                listener.onNextDate(dateOffset);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 카테고리 별 사용량 요청
     */
    private void requestCategoryUsage() {
        try {
            showProgressDialog();
            GetAppUsageCategoryRequest request = new GetAppUsageCategoryRequest();
            request.statDate = getRequestDate();

            String parameter = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject jsonObject = new JSONObject(parameter);
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                                                                    "https://service.example/tsafeApi/v4/children/getAppUsageWithCategory", jsonObject,
                                                                    new FragmentJsonObserver(this),
                                                                    new FragmentErrorCallback(this));
            // The response and error callbacks pass this fragment into static handlers, which
            // update its fields.
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            dismissProgress();
            showUnknownError(true);
        }
    }

    /**
     * Runs on the category response. The progress dialog is dismissed first, whatever the outcome.
     * A null body, a server error body or a failed parse each show an error and stop. A response
     * with no usage list returns silently, leaving the earlier totals, lists and display
     * unchanged, and sends no comparison request.
     */
    static void onCategoryResponse(AppUsageFragment fragment, JSONObject response) {
        fragment.dismissProgress();
        GetAppUsageCategoryResponse usageResponse;
        try {
            if (response == null) {
                fragment.showUnknownError(true);
                return;
            }

            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                fragment.showErrorResult(response, true);
                return;
            }

            Type jsonType = new TypeToken<GetAppUsageCategoryResponse>() {}.getType();
            usageResponse = (GetAppUsageCategoryResponse) ApiResponseHelper.Companion.createGson().fromJson(response.toString(), jsonType);
            if (usageResponse == null) {
                fragment.showUnknownError(true);
                return;
            }

            if (usageResponse.appUsageWithCategory == null) {
                return;
            }
        } catch (Exception e) {
            fragment.dismissProgress();
            fragment.showUnknownError(true);
            return;
        }

        try {
            // Totals and lists are reset before the loop so a second response replaces the first
            // one's numbers instead of adding to them.
            fragment.gameTotal = 0L;
            fragment.socialTotal = 0L;
            fragment.mediaTotal = 0L;
            fragment.etcTotal = 0L;
            fragment.gameList = new ArrayList<>();
            fragment.socialList = new ArrayList<>();
            fragment.mediaList = new ArrayList<>();
            fragment.etcList = new ArrayList<>();
            for (int i = 0; i < usageResponse.appUsageWithCategory.size(); i++) {
                AppUsageCategory appUsageCategory = usageResponse.appUsageWithCategory.get(i);
                // The name is matched exactly, and anything else goes to the other category,
                // including a null name. For example, GAME 600, GAME 300 and VIDEO 120 give
                // gameTotal 900, a game list of two entries, and etcTotal 120.
                if ("GAME".equals(appUsageCategory.categoryName)) {
                    fragment.gameTotal = fragment.gameTotal + appUsageCategory.usageTime;
                    fragment.gameList.add(appUsageCategory);
                } else if ("SOCIAL".equals(appUsageCategory.categoryName)) {
                    fragment.socialTotal = fragment.socialTotal + appUsageCategory.usageTime;
                    fragment.socialList.add(appUsageCategory);
                } else if ("MEDIA".equals(appUsageCategory.categoryName)) {
                    fragment.mediaTotal = fragment.mediaTotal + appUsageCategory.usageTime;
                    fragment.mediaList.add(appUsageCategory);
                } else {
                    fragment.etcTotal = fragment.etcTotal + appUsageCategory.usageTime;
                    fragment.etcList.add(appUsageCategory);
                }
            }
            // This must run before the comparison, because updateCompareUsage subtracts from the
            // appTotal computed here.
            fragment.updateTotalUsage();
            int previousDay = fragment.getPreviousDayDate();
            // A valid previous-day date chains the second request. A -1 falls back to comparing
            // against zero, which still marks the data as loaded.
            if (previousDay != -1) {
                fragment.requestDailyUsage(previousDay);
            } else {
                fragment.updateCompareUsage(0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * On a network failure the totals are not touched and only a generic error is shown.
     */
    static void onCategoryError(AppUsageFragment fragment, VolleyError error) {
        fragment.dismissProgress();
        fragment.showUnknownError(true);
    }

    /**
     * 전날 사용량 요청
     */
    private void requestDailyUsage(int dateStat) {
        try {
            showProgressDialog();
            GetAppUsageByDayRequest request = new GetAppUsageByDayRequest();
            request.day = dateStat;

            String parameter = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject jsonObject = new JSONObject(parameter);
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                                                                    "https://service.example/tsafeApi/v4/children/getAppUsageByDay", jsonObject,
                                                                    new FragmentJsonCallback(this),
                                                                    new FragmentResultCallback(this));
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            dismissProgress();
            showUnknownError(true);
        }
    }

    /**
     * Follows the same error checks as onCategoryResponse. On success it passes only dailyTime on,
     * and updateCompareUsage compares it with the current appTotal.
     */
    static void onDailyResponse(AppUsageFragment fragment, JSONObject response) {
        fragment.dismissProgress();

        GetAppUsageByDayResponse getAppUsageResponse;
        try {
            if (response == null) {
                fragment.showUnknownError(true);
                return;
            }

            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                fragment.showErrorResult(response, true);
                return;
            }


            Type jsonType = new TypeToken<GetAppUsageByDayResponse>() {}.getType();
            getAppUsageResponse = (GetAppUsageByDayResponse) ApiResponseHelper.Companion.createGson().fromJson(response.toString(), jsonType);
            if (getAppUsageResponse == null) {
                fragment.showUnknownError(true);
                return;
            }
        } catch (Exception e) {
            fragment.dismissProgress();
            fragment.showUnknownError(true);
            return;
        }

        fragment.updateCompareUsage(getAppUsageResponse.dailyTime);
    }

    /**
     * When this fails, updateCompareUsage is not called, so dataLoaded stays false and a recreated
     * view requests both days again.
     */
    static void onDailyError(AppUsageFragment fragment, VolleyError error) {
        fragment.dismissProgress();
        fragment.showUnknownError(true);
    }

    /**
     * 총 사용량을 갱신한다.
     */
    private void updateTotalUsage() {
        try {
            appTotal = gameTotal + socialTotal + mediaTotal + etcTotal;
            long h = (appTotal / 3600);
            long m = ((appTotal % 3600) / 60);
            String total = String.format(Locale.getDefault(), "%02d:%02d", h, m);
            usageTimeText.setText(total);
            if (appTotal == 0L) {
                usageTimeText.setTextColor(Color.parseColor("#999999"));
            } else {
                usageTimeText.setTextColor(Color.parseColor("#000000"));
            }
            updatePieGraph();

            // Group headers show the totals and child counts straight from the fields, so the list
            // has to redraw after every total change.
            listAdapter.notifyDataSetChanged();
        } catch (Exception ignore) {
        }
    }

    /**
     * 파이 그래프를 갱신한다.
     */
    private void updatePieGraph() {
        try {
            // Skipped while getContext() returns null, because every colour lookup here takes its
            // result.
            if (getContext() != null) {
                pieGraph.clear();
                // When all four totals are zero, one placeholder overlay with a fixed width of 100
                // is drawn instead of the category overlays.
                if (gameTotal == 0L && socialTotal == 0L && mediaTotal == 0L && etcTotal == 0L) {
                    ShapeOverlay overlay = new ShapeOverlay();
                    overlay.setColor(ContextCompat.getColor(getContext(), R.color.app_usage_none));
                    overlay.setStrokeWidth(100.0f);
                    pieGraph.addOverlay(overlay);
                } else {
                    if (gameTotal > 0L) {
                        ShapeOverlay gameOverlay = new ShapeOverlay();
                        gameOverlay.setColor(ContextCompat.getColor(getContext(), R.color.app_usage_game));
                        gameOverlay.setStrokeWidth(gameTotal);
                        pieGraph.addOverlay(gameOverlay);
                    }

                    if (socialTotal > 0L) {
                        ShapeOverlay socialOverlay = new ShapeOverlay();
                        socialOverlay.setColor(ContextCompat.getColor(getContext(), R.color.app_usage_social));
                        socialOverlay.setStrokeWidth(socialTotal);
                        pieGraph.addOverlay(socialOverlay);
                    }

                    if (mediaTotal > 0L) {
                        ShapeOverlay mediaOverlay = new ShapeOverlay();
                        mediaOverlay.setColor(ContextCompat.getColor(getContext(), R.color.app_usage_media));
                        mediaOverlay.setStrokeWidth(mediaTotal);
                        pieGraph.addOverlay(mediaOverlay);
                    }

                    if (etcTotal > 0L) {
                        ShapeOverlay etcOverlay = new ShapeOverlay();
                        etcOverlay.setColor(ContextCompat.getColor(getContext(), R.color.app_usage_etc));
                        etcOverlay.setStrokeWidth(etcTotal);
                        pieGraph.addOverlay(etcOverlay);
                    }
                }
                // Requests a redraw after the overlays change.
                pieGraph.postInvalidate();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 전날 데이터를 갱신한다.
     */
    public void updateCompareUsage(int previousUsage) {
        try {
            this.previousUsage = previousUsage;
            if (dateOffset == -3) {
                compareTitleText.setText(R.string.main_fragment_today_usage_compare_before_3);
            } else if (dateOffset == -2) {
                compareTitleText.setText(R.string.main_fragment_today_usage_compare_before_2);
            } else if (dateOffset == -1) {
                compareTitleText.setText(R.string.main_fragment_today_usage_compare_yesterday);
            } else {
                compareTitleText.setText(R.string.main_fragment_today_usage_compare_today);
            }

            // Minutes are truncated, so a positive gap under 60 seconds still takes the increase
            // branch but reads "+00:00". Only an exact zero shows the default string.
            int diff = (int) (appTotal - previousUsage);
            String message;
            if (diff > 0) {
                diff = Math.abs(diff);
                int param1 = diff / 3600;
                int param2 = (diff % 3600) / 60;
                message = String.format(Locale.getDefault(), "+%02d:%02d", param1, param2);
                compareText.setTextColor(Color.parseColor("#ff404e"));
                compareText.setText(message);
            } else if (diff == 0) {
                compareText.setTextColor(Color.parseColor("#999999"));
                compareText.setText(R.string.app_usage_usage_default);
            } else {
                diff = Math.abs(diff);
                int param1 = diff / 3600;
                int param2 = (diff % 3600) / 60;
                message = String.format(Locale.getDefault(), "-%02d:%02d", param1, param2);
                // requireContext throws when the fragment is detached. The catch then skips the
                // dataLoaded update below.
                compareText.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color));
                compareText.setText(message);
            }

            // Set last, so any failure above leaves the data marked as not loaded and it is
            // requested again when the view is rebuilt.
            dataLoaded = true;
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            // The "dataLoad" key here must match the key read back in onCreate.
            savedInstanceState.putBoolean("dataLoad", dataLoaded);
            savedInstanceState.putLong("gameTotal", gameTotal);
            savedInstanceState.putLong("socialTotal", socialTotal);
            savedInstanceState.putLong("mediaTotal", mediaTotal);
            savedInstanceState.putLong("etcTotal", etcTotal);
            savedInstanceState.putLong("appTotal", appTotal);
            savedInstanceState.putSerializable("gameList", gameList);
            savedInstanceState.putSerializable("socialList", socialList);
            savedInstanceState.putSerializable("mediaList", mediaList);
            savedInstanceState.putSerializable("etcList", etcList);
            savedInstanceState.putInt("previousUsage", previousUsage);
        } catch (Exception ignore) {
        }
    }

    /**
     * Collapses the four groups by index and then empties the expansion map. This leaves no stale
     * entries, whatever the collapse callbacks recorded.
     */
    public void collapseAllGroups() {
        try {
            for (int i = 0; i < 4; i++) {
                usageListView.collapseGroup(i);
            }
            expandedGroups.clear();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.iv_chart_left_arrow) {
                notifyPreviousDate();
            } else if (id == R.id.iv_chart_right_arrow) {
                notifyNextDate();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows four fixed groups: 0 game, 1 social, 2 media and 3 other. That index mapping has to
     * match in getChildrenCount, getGroupView, getChildView and collapseAllGroups.
     */
    private class UsageListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return 4;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            switch (groupPosition) {
                case 0:
                    return gameList.size();
                case 1:
                    return socialList.size();
                case 2:
                    return mediaList.size();
                case 3:
                    return etcList.size();
            }
            return 4;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_app_usage_parent, parent, false);
                holder.categoryIcon = convertView.findViewById(R.id.v_category_icon);
                holder.categoryName = (TextView) convertView.findViewById(R.id.tv_category_name);
                holder.arrow = convertView.findViewById(R.id.v_arrow);
                holder.categoryTime = (TextView) convertView.findViewById(R.id.tv_category_time);
                holder.bottomLine = convertView.findViewById(R.id.v_bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            try {
                int childCount = 0;
                switch (groupPosition) {
                    case 0:
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.categoryIcon.setBackgroundResource(R.drawable.category_game);
                        holder.categoryName.setText(R.string.app_usage_category_game);

                        long hr = gameTotal / 3600;
                        long min = (gameTotal % 3600) / 60;
                        long sec = gameTotal % 60;
                        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr, min, sec);
                        holder.categoryTime.setText(time);
                        childCount = gameList.size();
                        break;
                    case 1:
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.categoryIcon.setBackgroundResource(R.drawable.category_social);
                        holder.categoryName.setText(R.string.app_usage_category_social);

                        long hr1 = socialTotal / 3600;
                        long min1 = (socialTotal % 3600) / 60;
                        long sec1 = socialTotal % 60;
                        String time1 = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr1, min1, sec1);
                        holder.categoryTime.setText(time1);
                        childCount = socialList.size();
                        break;
                    case 2:
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.categoryIcon.setBackgroundResource(R.drawable.category_media);
                        holder.categoryName.setText(R.string.app_usage_category_media);

                        long hr2 = mediaTotal / 3600;
                        long min2 = (mediaTotal % 3600) / 60;
                        long sec2 = mediaTotal % 60;
                        String time2 = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr2, min2, sec2);
                        holder.categoryTime.setText(time2);
                        childCount = mediaList.size();
                        break;
                    case 3:
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.categoryIcon.setBackgroundResource(R.drawable.category_etc);
                        holder.categoryName.setText(R.string.app_usage_category_etc);

                        long hr3 = etcTotal / 3600;
                        long min3 = (etcTotal % 3600) / 60;
                        long sec3 = etcTotal % 60;
                        String time3 = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr3, min3, sec3);
                        holder.categoryTime.setText(time3);
                        childCount = etcList.size();
                        break;
                }

                // The up arrow needs both an expanded state and at least one child, so an expanded
                // empty group keeps the down arrow. This block overrides the bottom-line
                // visibility set in the switch: only the last group shows the line, and only while
                // it is not open with children.
                if (expandedGroups.get(groupPosition) && childCount > 0) {
                    holder.arrow.setBackgroundResource(R.drawable.arrow_up);
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.arrow.setBackgroundResource(R.drawable.arrow_down);
                    if (groupPosition == 3) {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignore) {
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_app_usage_child, parent, false);
                holder.topSpace = convertView.findViewById(R.id.v_top_space);
                holder.appIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
                holder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.appTime = (TextView) convertView.findViewById(R.id.tv_app_time);
                holder.bottomSpace = convertView.findViewById(R.id.v_bottom_space);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            try {
                int childCount = 0;
                AppUsageCategory appUsageCategory = null;
                switch (groupPosition) {
                    case 0:
                        appUsageCategory = gameList.get(childPosition);
                        childCount = gameList.size();
                        break;
                    case 1:
                        appUsageCategory = socialList.get(childPosition);
                        childCount = socialList.size();
                        break;
                    case 2:
                        appUsageCategory = mediaList.get(childPosition);
                        childCount = mediaList.size();
                        break;
                    case 3:
                        appUsageCategory = etcList.get(childPosition);
                        childCount = etcList.size();
                        break;
                }
                if (appUsageCategory != null) {
                    AppIconLoader.loadAppIcon(getActivity(), appUsageCategory.appIcon, appUsageCategory.packageName, appUsageCategory.appVersionCode,
                                              holder.appIcon, R.drawable.use_app);
                    holder.appName.setText(appUsageCategory.appName);

                    long hr = appUsageCategory.usageTime / 3600;
                    long min = (appUsageCategory.usageTime % 3600) / 60;
                    long sec = appUsageCategory.usageTime % 60;
                    String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr, min, sec);
                    holder.appTime.setText(time);
                }
                // Padding depends on the row's place in the group. A single child gets both
                // spaces, the first row only the top space, and the last row only the bottom
                // space. With three children, rows 0, 1 and 2 get top, none and bottom.
                if (childCount == 1) {
                    holder.topSpace.setVisibility(View.VISIBLE);
                    holder.bottomSpace.setVisibility(View.VISIBLE);
                } else if (childPosition == 0) {
                    holder.topSpace.setVisibility(View.VISIBLE);
                    holder.bottomSpace.setVisibility(View.GONE);
                } else if (childPosition == (childCount - 1)) {
                    holder.topSpace.setVisibility(View.GONE);
                    holder.bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    holder.topSpace.setVisibility(View.GONE);
                    holder.bottomSpace.setVisibility(View.GONE);
                }
            } catch (Exception ignore) {
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Caches a group row's views in the row tag so reused rows skip the lookups.
         */
        private class GroupViewHolder {
            View categoryIcon;
            TextView categoryName;
            View arrow;
            TextView categoryTime;
            View bottomLine;
        }

        /**
         * Caches a child row's views the same way for app entries.
         */
        private class ChildViewHolder {
            View topSpace;
            ImageView appIcon;
            TextView appName;
            TextView appTime;
            View bottomSpace;
        }
    }
}
