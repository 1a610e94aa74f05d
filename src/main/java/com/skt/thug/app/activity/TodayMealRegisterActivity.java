/*
 * Lets the user look up a school by name through the NEIS school-info open API and register it
 * with the app server. The name field is filtered as the user types. onSchoolInfoResponse parses a
 * school-info JSON string into the schools list, which the inner adapter renders. Tapping a row's
 * select button posts that school through registerSchool. onSetSchoolMealInfoResponse handles the
 * JSON reply by storing the school's codes and name in CommonDataPreference and finishing with
 * RESULT_OK. Each request shows the loading dialog first, and all four static response and error
 * handlers dismiss it; the schools field is shared between those handlers and the adapter.
 */
package com.skt.thug.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.device.InsetsHelper;
import com.google.gson.Gson;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.volley.parameter.NeisParam;
import com.skt.thug.app.volley.parameter.NeisSchoolInfoResponse;
import com.skt.thug.app.volley.parameter.SetSchoolMealInfoRequest;
import com.skt.thug.app.volley.parameter.SetSchoolMealInfoResponse;
import com.skt.thug.app.volley.parameter.model.NeisSchool;
import com.skt.thug.app.volley.parameter.model.NeisSchoolInfo;
import androidx.core.content.ContextCompat;
import kr.co.calroza.sk.R;
import monitor.ActivityMonitor;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TodayMealRegisterActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * A single Toast, created lazily on the first rejected character, so repeated rejections
     * update one toast instead of queueing new ones.
     */
    private Toast toast = null;

    private EditText nameInput;
    private Button searchButton;
    /**
     * The adapter reads this field on every call, so handlers assign a new list and then call
     * notifyDataSetChanged rather than mutating it in place.
     */
    private List<NeisSchool> schools = new ArrayList<NeisSchool>();
    private SchoolListAdapter adapter;

    // Rejects emoji (surrogate) and other symbol characters typed into the school name field
    public static CharSequence filterEmoticon(TodayMealRegisterActivity activity, CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        try {
            // Example: pasting "ab😀" reaches the emoji's first surrogate char at index 2, and the
            // whole paste, including "ab", is rejected.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    if (activity.toast == null) {
                        activity.toast = Toast.makeText(activity, R.string.emoticon_not_allowed, Toast.LENGTH_SHORT);
                    } else {
                        activity.toast.setText(R.string.emoticon_not_allowed);
                    }
                    activity.toast.show();
                    // Under InputFilter.filter's convention, an empty string drops the entire
                    // inserted range.
                    return "";
                }
            }
        } catch (Exception ignored) {
        }
        // null keeps the source as typed; a swallowed exception also ends here, so an error lets
        // the input through.
        return null;
    }

    public static void onSchoolInfoResponse(TodayMealRegisterActivity activity, String url, String response) {
        // Dismissed before anything else, so every exit, including a null body, leaves the dialog
        // closed.
        activity.dismissLoadingDialog();
        if (response == null) {
            return;
        }
        try {
            // A TypeToken subclass instance supplies the concrete NeisSchoolInfoResponse type to
            // Gson.
            Type type = new SchoolInfoTypeToken(activity).getType();
            NeisSchoolInfoResponse schoolInfoResponse = new Gson().fromJson(response, type);
            if (schoolInfoResponse == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            // Element 0 is expected to carry the head, whose second entry holds RESULT, and
            // element 1 the rows; if either is missing, the index or null error falls into the
            // catch and shows the server error dialog.
            List<NeisSchoolInfo> schoolInfo = schoolInfoResponse.schoolInfo;
            if (schoolInfo == null || schoolInfo.isEmpty()) {
                // A missing or empty schoolInfo block is treated as no matches: the list is
                // cleared and no dialog appears.
                activity.schools = new ArrayList<NeisSchool>();
            } else if ("INFO-000".equals(schoolInfo.get(0).head.get(1).RESULT.CODE)) {
                // INFO-000 marks a successful lookup; the rows hold the matching schools
                if (schoolInfo.get(1).row == null) {
                    activity.schools = new ArrayList<NeisSchool>();
                } else {
                    // Copied into a fresh ArrayList so the adapter's list is separate from the
                    // parsed response object.
                    activity.schools = new ArrayList<NeisSchool>(schoolInfo.get(1).row);
                }
            } else {
                // Any other RESULT code clears the list and shows the server's RESULT.MESSAGE
                // under the information title.
                activity.schools = new ArrayList<NeisSchool>();
                activity.showCommonDialog(activity.getString(R.string.information),
                        schoolInfo.get(0).head.get(1).RESULT.MESSAGE, null, null, null, null);
            }
            // Runs after each branch above, so the displayed rows always match the newly assigned
            // list.
            activity.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(false);
        }
    }

    /**
     * The helper's error check runs before Gson parsing, so a server error body goes to
     * handleErrorResponse instead of being parsed as a SetSchoolMealInfoResponse.
     */
    public static void onSetSchoolMealInfoResponse(TodayMealRegisterActivity activity, NeisSchool school, JSONObject response) {
        activity.dismissLoadingDialog();
        try {
            if (response == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            ApiResponseHelper.Companion companion = ApiResponseHelper.Companion;
            if (companion.isErrorResponse(response)) {
                activity.handleErrorResponse(response, false);
                return;
            }

            Type type = new SetSchoolMealInfoTypeToken(activity).getType();
            // The JSONObject is turned back into a string for Gson, using the helper's Gson
            // configuration rather than the default instance used for the school search.
            SetSchoolMealInfoResponse result = companion.createGson().fromJson(response.toString(), type);
            if (result == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            // The school is saved only when result is true; a false result shows the generic
            // server error and keeps the screen open for another pick.
            if (result.result) {
                // The stored values come from the NeisSchool captured when the request was built,
                // not from the response body.
                CommonDataPreference.setTodayMealEducationOfficeCode(activity, school.ATPT_OFCDC_SC_CODE);
                CommonDataPreference.setTodayMealStandardSchoolCode(activity, school.SD_SCHUL_CODE);
                CommonDataPreference.setTodayMealSchoolName(activity, school.SCHUL_NM);
                activity.setResult(RESULT_OK);
                activity.finish();
                return;
            }
            activity.showServerErrorDialog(false);
        } catch (Exception ignored) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(false);
        }
    }

    /**
     * Same handling as the registration error: hide the spinner and show the server error dialog
     * with the false argument used on every failure path here.
     */
    public static void onSchoolInfoError(TodayMealRegisterActivity activity, VolleyError error) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
    }

    public static void onSetSchoolMealInfoError(TodayMealRegisterActivity activity, VolleyError error) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_today_meal_register);
            // The insets listener is applied only on API 35 and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                InsetsHelper.INSTANCE.applyWindowInsetsListener(findViewById(R.id.container), true, false);
            }

            Button close = findViewById(R.id.btn_close);
            close.setOnClickListener(this);

            nameInput = findViewById(R.id.et_name);
            // Filters run in array order on each edit, so LengthFilter caps input at 20 characters
            // before SchoolNameInputFilter sees it.
            nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new SchoolNameInputFilter(this)});
            nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // The pattern comes from a string resource and is compiled on each change.
                        Pattern p = Pattern.compile(getString(R.string.pattern_alphanumeric_hangul_user_defined_keyword));

                        //한글 , 영문 대소문자 , 숫자가 아닌게 입력되면 삭제
                        String s_temp = editable.toString();
                        if (!s_temp.isEmpty()) {
                            Matcher matcher = p.matcher(editable.toString());
                            if (!matcher.matches()) {
                                // Only the last character is removed, but setText re-enters this
                                // watcher, so the check repeats on the shorter text until it
                                // matches or is empty. A rejected character in the middle
                                // therefore costs every character after it, with a toast on each
                                // pass.
                                if (s_temp.length() > 1) {
                                    nameInput.setText(s_temp.substring(0, s_temp.length() - 1));
                                } else {
                                    nameInput.setText("");
                                }

                                // setText leaves the cursor at the start, so it is moved back to
                                // the end.
                                nameInput.setSelection(nameInput.getText().length());
                                Toast.makeText(TodayMealRegisterActivity.this, getString(R.string.today_meal_register_special_char), Toast.LENGTH_SHORT).show();
                            }
                        }

                        //입력내용이 있으면 확인버튼 활성화
                        searchButton.setEnabled(!editable.toString().isEmpty());
                    } catch (Exception ignored) {
                    }


                }
            });

            // Assigned after the watcher is attached; the watcher first runs on a later edit, by
            // which time this field is set.
            searchButton = findViewById(R.id.btn_search);
            searchButton.setOnClickListener(this);
            RecyclerView recyclerView = findViewById(R.id.rv_school);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

            // The decoration is added only if the drawable loads; otherwise the list has no
            // divider at all.
            Drawable divider = ContextCompat.getDrawable(this, R.drawable.today_meal_register_school_line_divider);
            if (divider != null) {
                decoration.setDrawable(divider);
                recyclerView.addItemDecoration(decoration);
            }

            // The adapter reads the outer schools field, so it starts empty and fills after a
            // search.
            adapter = new SchoolListAdapter();
            recyclerView.setAdapter(adapter);

        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        try {
            ActivityMonitor.handleUserLeaveHint();
        } catch (Exception ignored) {
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Zero for both animation resources turns off the transition animation when the screen
            // pauses.
            overridePendingTransition(0, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Only the close and search buttons use this listener; row select buttons use the
            // adapter's own listener.
            if (id == R.id.btn_close) {
                onClickClose();
            } else if (id == R.id.btn_search) {
                searchSchools();
            }
        } catch (Exception ignored) {
        }

    }

    private void searchSchools() {
        // The field text is sent as it stands; the watcher disables the search button while the
        // field is empty.
        requestSchools(nameInput.getText().toString());
    }

    private void requestSchools(String name) {
        try {
            showLoadingDialog();
            // The name is URL-encoded as UTF-8 so Hangul and spaces survive in the query string;
            // for example, a space becomes "+".
            String url = String.format(Locale.getDefault(),
                    "%s?KEY=%s&Type=%s&pIndex=%d&pSize=%d&SCHUL_NM=%s",
                    "https://open.neis.go.kr/hub/schoolInfo",
                    NeisParam.KEY,
                    NeisParam.Type,
                    NeisParam.pIndex,
                    NeisParam.pSize,
                    URLEncoder.encode(name, "UTF-8"));

            // Method 0 is Volley's Request.Method.GET; the success listener is also given the
            // built url.
            StringRequest stringRequest = new StringRequest(0, url,
                    new TodayMealRegisterStringCallback(this, url),
                    new TodayMealRegisterCallback(this));
            // Goes on the shared queue from RequestQueueHolder; the spinner stays up until a
            // response or error handler dismisses it.
            RequestQueueHolder.getInstance(this).addToRequestQueue(stringRequest);

        } catch (Exception ignored) {
            // Reached if encoding or queueing throws, so the spinner is not left up with no
            // request in flight.
            dismissLoadingDialog();
            showServerErrorDialog(false);
        }
    }

    private void registerSchool(NeisSchool school) {
        try {
            showLoadingDialog();

            // The request body carries the three school identifiers; the same NeisSchool object
            // also goes to the success listener.
            SetSchoolMealInfoRequest request = new SetSchoolMealInfoRequest();
            request.schoolName = school.SCHUL_NM;
            request.educationOfficeCode = school.ATPT_OFCDC_SC_CODE;
            request.standardSchoolCode = school.SD_SCHUL_CODE;

            // Serialized with the helper's Gson and reparsed into a JSONObject, because
            // JsonHeadersRequest takes its body as a JSONObject.
            String param = ApiResponseHelper.Companion.createGson().toJson(request);

            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(this, false,
                    Request.Method.POST,
                    "https://app.example/api/v4/children/setSchoolMealInfo",
                    new JSONObject(param),
                    new SetSchoolMealSuccessListener(this, school),
                    new SetSchoolMealErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonRequest);
        } catch (Exception ignored) {
            dismissLoadingDialog();
        }
    }

    private void onClickClose() {
        try {
            // RESULT_CANCELED tells the caller that no school was saved.
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * One adapter instance is the click listener for every row's select button and finds the
     * clicked row through the button's tag.
     */
    private class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.SchoolViewHolder> implements View.OnClickListener {

        @Override
        public void onBindViewHolder(SchoolViewHolder holder, int position) {
            try {
                NeisSchool schoolInfo = schools.get(position);

                holder.nameText.setText(schoolInfo.SCHUL_NM);
                holder.addressText.setText(schoolInfo.ORG_RDNMA);
                // The tag holds the position at bind time; the list is only ever replaced and then
                // followed by notifyDataSetChanged, so all rows rebind and their tags stay in
                // step.
                holder.selectButton.setTag(position);
                holder.selectButton.setOnClickListener(this);
            } catch (Exception ignored) {
            }

        }

        @Override
        public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_today_meal_school, parent, false);
            return new SchoolViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return schools.size();
        }

        @Override
        public void onClick(View v) {
            try {
                // Unboxes the bound position; a stale index throws, the exception is swallowed,
                // and the click does nothing.
                int index = (Integer) v.getTag();
                NeisSchool school = schools.get(index);
                registerSchool(school);
            } catch (Exception ignored) {
            }

        }

        class SchoolViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView addressText;
            Button selectButton;

            /**
             * The three views are looked up once per holder and reused on every bind.
             */
            SchoolViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.tv_name);
                addressText = itemView.findViewById(R.id.tv_address);
                selectButton = itemView.findViewById(R.id.btn_select);
            }

        }

    }

}
