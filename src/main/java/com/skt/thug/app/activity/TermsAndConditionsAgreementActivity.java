/*
 * Screen where the user checks terms items and submits them. onCreate wires the views and calls
 * requestGetAgrees. onGetAgreesResponse then fills the list with the class 1 and 3 items and
 * records the required ids in agreedIds. It also stores the class 0 item's title and either its
 * url or its fetched message text in CommonDataPreference. Taps on rows or on the agree-all
 * control update two maps keyed by list position, checkedIds and checkedStates. The next button
 * posts the checked ids through requestSetAgrees only when every required id is among them, and a
 * true result sets RESULT_OK and finishes. Back presses are swallowed, so the screen closes itself
 * only after that successful reply.
 */
package com.skt.thug.app.activity;

import com.android.volley.Request;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.volley.parameter.GetTermsDetailsRequest;
import com.skt.thug.app.volley.parameter.GetTermsDetailsResponse;
import com.skt.thug.app.volley.parameter.GetTermsRequest;
import com.skt.thug.app.volley.parameter.GetTermsResponse;
import com.skt.thug.app.volley.parameter.SetAgreesRequest;
import com.skt.thug.app.volley.parameter.SetAgreesResponse;
import com.skt.thug.app.volley.parameter.model.Agree;
import com.skt.thug.app.volley.parameter.model.AgreeContent;

import cache.AgreementCache;
import kr.co.calroza.sk.R;
import monitor.ActivityMonitor;
import app.util.FontUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 약관 동의
 */
public class TermsAndConditionsAgreementActivity extends PermissionBaseActivity implements View.OnClickListener {
    /**
     * List position to the idx of each checked item. Unchecking removes the entry, so the values
     * are exactly the ids that buildCheckedIds joins for setAgrees; their order follows HashMap
     * key order, not the order of the taps.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, Integer> checkedIds = new HashMap<>();
    /**
     * List position to checked flag. onGetAgreesResponse seeds every position with false, and
     * getView reads it to draw each row.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Holds only the items of message class 1 or 3; an item's index here is the key it uses in
     * both maps.
     */
    private final List<Agree> agrees = new ArrayList<>();
    /**
     * Enabled from construction and registered in onCreate, so a back press reaches this empty
     * handler instead of closing the screen.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // 이 화면에서는 뒤로 가기를 무시한다.
        }
    };
    private ImageButton agreeAllButton;
    private TextView agreeAllText;
    /**
     * Comma-joined idx values of the required items, e.g. "3,7"; it is null until the first
     * getAgrees reply, and a null here makes areAllRequiredChecked throw internally and return
     * false.
     */
    private String agreedIds;
    private AgreeAdapter adapter;

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The agree-all icon and its label share one handler; the clicked view is passed on
            // because onAgreeAllClick reads that view's own selected state.
            if (id == R.id.ib_agree_all || id == R.id.tv_agree_all) {
                onAgreeAllClick(v);
            } else if (id == R.id.btn_next) {
                onNextClick();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_terms_and_conditions_agreement);
            setActivityType(ActivityType.TERMS_AND_AGREE);

            agreeAllButton = findViewById(R.id.ib_agree_all);
            agreeAllButton.setOnClickListener(this);
            agreeAllText = findViewById(R.id.tv_agree_all);
            agreeAllText.setOnClickListener(this);

            ListView agreeListView = findViewById(R.id.lv_agree);
            adapter = new AgreeAdapter(this);
            agreeListView.setAdapter(adapter);

            Button nextButton = findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, backCallback);

            // The caller sees a cancel unless onSetAgreesResponse later replaces this with
            // RESULT_OK.
            setResult(RESULT_CANCELED);
        } catch (Exception ignored) {

        }

        // Called outside the try, so the terms are requested even if view setup failed; the list
        // stays empty until the reply arrives.
        requestGetAgrees();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        try {
            ActivityMonitor.handleUserLeaveHint();
        } catch (Exception ignored) {

        }
    }

    /**
     * 선택한 약관의 인덱스를 구한다.
     *
     * @return 인덱스 스트링
     */
    private String buildCheckedIds() {
        // Joins the checked idx values, e.g. checkedIds {0→3, 2→7} gives "3,7". With nothing
        // checked, the trailing-comma removal gets a start of -1 and throws, and the caught
        // exception leaves the result as "".
        String result = "";

        try {
            StringBuilder builder = new StringBuilder();
            for (Integer key : checkedIds.keySet()) {
                Integer id = checkedIds.get(key);
                if (id != null) {
                    builder.append(id);
                    builder.append(",");
                }
            }
            // Drops the trailing comma left by the loop.
            builder.replace(builder.length() - 1, builder.length(), "");
            result = builder.toString();
        } catch (Exception ignored) {

        }

        return result;
    }

    /**
     * 동의가 필요한 약관들이 모두 선택되었는지
     *
     * @return true 모두 선택 된 경우
     */
    private boolean areAllRequiredChecked() {
        try {
            // Ids are compared as strings: required "3,7" with checked "7,3,5" passes, while
            // checked "3" alone fails on "7".
            String[] requiredItems = agreedIds.split(",");
            List<String> checkedItems = Arrays.asList(buildCheckedIds().split(","));
            if (requiredItems.length == 0) {
                return false;
            }

            for (String item : requiredItems) {
                if (!checkedItems.contains(item)) {
                    return false;
                }
            }

            return true;
        } catch (Exception ignored) {

        }

        return false;
    }

    /**
     * 항목들의 선택 상태에 따라 모두 동의 상태를 갱신한다.
     */
    private void updateAgreeAllState() {
        try {
            boolean allChecked = true;
            // Any position whose state is false clears the agree-all look; a position with no
            // entry in checkedStates is treated as checked.
            for (int i = 0, size = agrees.size(); i < size; ++i) {
                Boolean state = this.checkedStates.get(i);
                if (state != null && !state) {
                    try {
                        agreeAllButton.setSelected(false);
                        agreeAllText.setTextColor(Color.parseColor("#999999"));
                    } catch (Exception ignored) {

                    }

                    allChecked = false;
                }
            }

            try {
                // Agree-all is selected only when no item was found unchecked. The label's
                // selected state and typeface are left as they are here.
                if (allChecked) {
                    agreeAllButton.setSelected(true);
                    agreeAllText.setTextColor(Color.parseColor("#000000"));
                }
                // Redraws the rows so their check marks follow checkedStates.
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 모두 동의 항목 클릭 시, 하위 항목들의 상태를 선택 혹은 해제한다.
     *
     * @param v 클릭한 뷰
     */
    private void onAgreeAllClick(View v) {
        try {
            // v is one of the two agree-all views whose selected state this method sets, so each
            // branch flips it.
            if (v.isSelected()) {
                agreeAllButton.setSelected(false);
                agreeAllText.setSelected(false);
                agreeAllText.setTextColor(Color.parseColor("#999999"));
                agreeAllText.setTypeface(FontUtil.getRegularTypeface(this));
            } else {
                agreeAllButton.setSelected(true);
                agreeAllText.setSelected(true);
                agreeAllText.setTextColor(Color.parseColor("#000000"));
                agreeAllText.setTypeface(FontUtil.getMediumTypeface(this));
            }

            // v was just flipped above, so this passes the new state: selecting checks every item
            // and deselecting clears them all.
            setAllItems(v.isSelected());
        } catch (Exception ignored) {

        }
    }

    /**
     * 다음 버튼 선택 시, 동의 된 목록으로 설정 API를 호출한다.
     */
    private void onNextClick() {
        try {
            // The dialog explains that all required terms must be checked; nothing is sent until
            // they are.
            if (areAllRequiredChecked()) {
                requestSetAgrees(buildCheckedIds());
            } else {
                showCommonDialog(getString(R.string.notice),
                        getString(R.string.terms_and_conditions_agreement_agree_all_content),
                        null,
                        null,
                        getString(R.string.confirm),
                        null);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 동의한 항목 설정 API를 호출한다.
     *
     * @param ids 동의 된 항목의 인덱스 스트링
     */
    private void requestSetAgrees(String ids) {
        try {
            showLoadingDialog();
            SetAgreesRequest parameter = new SetAgreesRequest();
            // All four requests on this screen send the same type value.
            parameter.type = "children";
            parameter.agrees = ids;
            // The request object is serialized with Gson and reparsed because JsonHeadersRequest
            // takes its body as a JSONObject.
            String j = ApiResponseHelper.Companion.createGson().toJson(parameter);
            JSONObject jp = new JSONObject(j);
            JsonHeadersRequest request = new JsonHeadersRequest(this,
                    true,
                    Request.Method.POST,
                    "https://api.example/api/v4/setAgrees",
                    jp,
                    new TermsRefreshResponseListener(this),
                    new TermsAgreementErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(request);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 동의 가능한 항목 얻어오기 API를 호출한다.
     */
    private void requestGetAgrees() {
        try {
            showLoadingDialog();
            GetTermsRequest parameter = new GetTermsRequest();
            parameter.type = "children";
            // The terms list is asked for in the HTML version.
            parameter.version = GetTermsRequest.HTML;
            String j = ApiResponseHelper.Companion.createGson().toJson(parameter);
            JSONObject jp = new JSONObject(j);
            JsonHeadersRequest request = new JsonHeadersRequest(this,
                    false,
                    Request.Method.POST,
                    "https://api.example/api/v4/getAgrees",
                    jp,
                    new TermsResponseListener(this),
                    new TermsGetAgreesErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(request);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 약관 전문 요청 API를 호출한다.
     *
     * @param messageId  메시지 ID
     * @param title      약관 제목
     */
    private void requestTermsDetails(String messageId, String title) {
        // The title is passed to the response listener along with this activity, so the view
        // opened later can show it.
        try {
            showLoadingDialog();
            GetTermsDetailsRequest parameter = new GetTermsDetailsRequest();
            parameter.type = "children";
            parameter.messageId = messageId;
            String j = ApiResponseHelper.Companion.createGson().toJson(parameter);
            JSONObject jp = new JSONObject(j);
            JsonHeadersRequest request = new JsonHeadersRequest(this,
                    false,
                    Request.Method.POST,
                    "https://api.example/api/v4/getServiceMessageById",
                    jp,
                    new TermsDetailsResponseListener(this, title),
                    new TermsRetryErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(request);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 약관 전문 요청 API를 호출한다.
     *
     * @param messageId  메시지 ID
     */
    private void requestServiceMessage(String messageId) {
        // Uses the same endpoint as requestTermsDetails, but the messageId goes to the listener so
        // the reply can be matched against it.
        try {
            showLoadingDialog();
            GetTermsDetailsRequest parameter = new GetTermsDetailsRequest();
            parameter.type = "children";
            parameter.messageId = messageId;
            String j = ApiResponseHelper.Companion.createGson().toJson(parameter);
            JSONObject jp = new JSONObject(j);
            JsonHeadersRequest request = new JsonHeadersRequest(this,
                    false,
                    Request.Method.POST,
                    "https://api.example/api/v4/getServiceMessageById",
                    jp,
                    new TermsNamedResponseListener(this, messageId),
                    new TermsServiceMessageErrorListener(this));

            RequestQueueHolder.getInstance(this).addToRequestQueue(request);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * API 요청 실패 시, 서버 오류 팝업을 띄운다.
     */
    void onRequestError() {
        dismissLoadingDialog();
        showServerErrorDialog(true);
    }

    /**
     * 동의 가능한 항목 얻어오기 API의 응답을 처리한다.
     *
     * @param response 응답
     */
    void onGetAgreesResponse(JSONObject response) {
        // The loading dialog is closed first, so every exit below, including the error ones,
        // leaves no spinner on screen.
        dismissLoadingDialog();
        try {
            if (response == null) {
                showServerErrorDialog(true);
                return;
            }
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                handleErrorResponse(response, true);
                return;
            }
            Type type = new GetTermsTypeToken(this).getType();
            GetTermsResponse result = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), type);
            if (result == null || result.agrees == null) {
                showServerErrorDialog(true);
                return;
            }

            // The list and states are rebuilt from scratch so positions start again at 0.
            checkedStates.clear();
            agrees.clear();
            agreedIds = "";
            StringBuilder builder = new StringBuilder();
            Agree serviceAgree = null;
            for (Agree agree : result.agrees) {
                int messageClass = agree.messageClass;
                // Class 1 and 3 items are shown in the list. A class 0 item is kept aside for the
                // legal-representative data, and the last one wins if there are several. Every
                // other class is dropped.
                if (messageClass == 1 || messageClass == 3) {
                    agrees.add(agree);
                    // Just after the add, size() - 1 is the new item's index, so the map key
                    // matches its list position.
                    checkedStates.put(agrees.size() - 1, false);
                    // Required items feed agreedIds, e.g. idx 3 (required), 5 (optional) and 7
                    // (required) give "3,7".
                    if (agree.required == 1) {
                        builder.append(agree.idx);
                        builder.append(",");
                    }
                } else if (messageClass == 0) {
                    serviceAgree = agree;
                }
            }
            // The trailing comma is stripped only when something was appended; with no required
            // items agreedIds stays "".
            if (!builder.toString().isEmpty()) {
                builder.replace(builder.length() - 1, builder.length(), "");
            }
            agreedIds = builder.toString();
            adapter.notifyDataSetChanged();

            if (serviceAgree != null) {
                CommonDataPreference.setLegalRepresentativeTitle(this, serviceAgree.messageTitle);
                // With no url, the stored url is cleared and the message text is fetched by
                // messageId; onServiceMessageResponse stores that text later. With a url, the url
                // is stored and any stored message is cleared.
                if (TextUtils.isEmpty(serviceAgree.url)) {
                    CommonDataPreference.setLegalRepresentativeUrl(this, null);
                    requestServiceMessage(serviceAgree.messageId);
                    return;
                }
                CommonDataPreference.setLegalRepresentativeUrl(this, serviceAgree.url);
                CommonDataPreference.setLegalRepresentativeMessage(this, null);
            }
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 약관 전문 응답을 받아 약관 뷰를 연다.
     *
     * @param title    약관 제목
     * @param response 응답
     */
    void onTermsDetailsResponse(String title, JSONObject response) {
        // A non-empty content list opens the terms view; an empty one only shows an information
        // dialog.
        dismissLoadingDialog();
        try {
            if (response == null) {
                showServerErrorDialog(true);
                return;
            }
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                handleErrorResponse(response, true);
                return;
            }
            Type type = new TermsContentTypeToken(this).getType();
            GetTermsDetailsResponse result = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), type);
            if (result == null || result.serviceMessage == null) {
                showServerErrorDialog(true);
                return;
            }
            if (!result.serviceMessage.isEmpty()) {
                openTermsContentView(title, result.serviceMessage);
                return;
            }
            showCommonDialog(getString(R.string.information),
                    getString(R.string.terms_and_conditions_agreement_no_content),
                    null,
                    null,
                    getString(R.string.confirm),
                    null);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 약관 전문 응답에서 해당 메시지의 내용을 저장한다.
     *
     * @param messageId 메시지 ID
     * @param response  응답
     */
    void onServiceMessageResponse(String messageId, JSONObject response) {
        // Stores the content of the entry whose messageId matches the requested one, and the last
        // match wins. With no match the stored message is left as it was, and a null messageId
        // throws here and ends in the server error dialog.
        dismissLoadingDialog();
        try {
            if (response == null) {
                showServerErrorDialog(true);
                return;
            }
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                handleErrorResponse(response, true);
                return;
            }
            Type type = new ServiceMessageDetailsTypeToken(this).getType();
            GetTermsDetailsResponse result = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), type);
            if (result == null || result.serviceMessage == null) {
                showServerErrorDialog(true);
                return;
            }
            if (result.serviceMessage.isEmpty()) {
                showCommonDialog(getString(R.string.information),
                        getString(R.string.terms_and_conditions_agreement_no_content),
                        null,
                        null,
                        getString(R.string.confirm),
                        null);
                return;
            }
            for (AgreeContent content : result.serviceMessage) {
                if (messageId.equals(content.messageId)) {
                    CommonDataPreference.setLegalRepresentativeMessage(this, content.messageContent);
                }
            }
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 동의한 항목 설정 API의 응답을 처리한다.
     *
     * @param response 응답
     */
    void onSetAgreesResponse(JSONObject response) {
        // Only a parsed result of true closes the screen with RESULT_OK; false or an unparsable
        // body shows the server error and keeps the user here.
        dismissLoadingDialog();
        try {
            if (response == null) {
                showServerErrorDialog(true);
                return;
            }
            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                handleErrorResponse(response, true);
                return;
            }
            Type type = new SetAgreesTypeToken(this).getType();
            SetAgreesResponse result = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), type);
            if (result == null) {
                showServerErrorDialog(true);
                return;
            }
            if (result.result) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            showServerErrorDialog(true);
        } catch (Exception ignored) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 모두 동의 선택 시, 아이템들의 상태를 변경한다.
     *
     * @param agreeAllSelected 선택여부
     */
    private void setAllItems(boolean agreeAllSelected) {
        // Keys run from 0 to agrees.size() - 1, the same positions used by the list. Selecting
        // stores each item's idx; deselecting removes it and marks the position false.
        try {
            for (int i = 0, size = agrees.size(); i < size; ++i) {
                if (agreeAllSelected) {
                    Agree agree = agrees.get(i);
                    checkedIds.put(i, agree.idx);
                    checkedStates.put(i, true);
                } else {
                    checkedIds.remove(i);
                    checkedStates.put(i, false);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * 약관 뷰를 연다.
     *
     * @param title               제목
     * @param url                 약관 원문 주소
     * @param personalInformation 개인 정보 구분
     */
    private void openTermsView(String title, String url, boolean personalInformation) {
        // The shared cache is cleared so that no content list from an earlier detail request is
        // left there when the view opens by url.
        try {
            AgreementCache.cachedAgreements = null;
            Intent intent = new Intent(this, TermsAndConditionsViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("personalInformation", personalInformation);
            startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * 약관 뷰를 연다.
     *
     * @param title               제목
     * @param contents            약관 내용
     */
    private void openTermsContentView(String title, ArrayList<AgreeContent> contents) {
        try {
            // The content list travels through the static AgreementCache field instead of the
            // Intent; only the title goes in the extras.
            AgreementCache.cachedAgreements = contents;
            Intent intent = new Intent(this, TermsAndConditionsViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("title", title);
            startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * 약관 동의 어댑터
     */
    class AgreeAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        /**
         * The inflater comes from the activity passed in, and getView uses it for new rows.
         */
        AgreeAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Agree getItem(int position) {
            return agrees.get(position);
        }

        @Override
        public int getCount() {
            return agrees.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ViewHolder holder;

            // A new row is inflated only when there is no recycled view; its holder is kept in the
            // tag so recycled rows skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_terms_and_condistions, container, false);
                holder = new ViewHolder();
                holder.checkButton = convertView.findViewById(R.id.ib_check);
                holder.titleView = convertView.findViewById(R.id.tv_title);
                holder.fullTextLayout = convertView.findViewById(R.id.ll_full_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                Agree agree = getItem(position);
                try {
                    // A missing state counts as unchecked, giving a grey title and an empty check.
                    Boolean state = checkedStates.get(position);
                    if (state != null && state) {
                        holder.checkButton.setSelected(true);
                        holder.titleView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        holder.checkButton.setSelected(false);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }
                } catch (Exception e) {
                    holder.checkButton.setSelected(false);
                }
                holder.titleView.setText(agree.messageTitle);
                // New listeners are created on every bind with this row's current position and
                // item, so a recycled row never acts on the item it showed before.
                holder.checkButton.setOnClickListener(new TermsAgreeClickListener(this, position, agree));
                holder.titleView.setOnClickListener(new TermsAgreeOptionClickListener(this, holder, position, agree));
                holder.fullTextLayout.setOnClickListener(new TermsSingleAgreeClickListener(this, agree));
            } catch (Exception ignored) {

            }

            return convertView;
        }

        /**
         * @param holder     뷰 홀더
         * @param position   포지션
         * @param agree      항목 데이터
         * @param view       뷰
         */
        void onTitleClick(ViewHolder holder, final int position, final Agree agree, View view) {
            // Toggles based on the row's check button rather than the clicked view, then updates
            // the maps exactly as onCheckClick does and refreshes agree-all.
            try {
                if (holder.checkButton.isSelected()) {
                    holder.checkButton.setSelected(false);
                    outerActivity().checkedIds.remove(position);
                    outerActivity().checkedStates.put(position, false);
                } else {
                    holder.checkButton.setSelected(true);
                    outerActivity().checkedIds.put(position, agree.idx);
                    outerActivity().checkedStates.put(position, true);
                }
                outerActivity().updateAgreeAllState();
            } catch (Exception ignored) {

            }
        }

        /**
         * @param position   포지션
         * @param agree      항목 데이터
         * @param view       뷰
         */
        void onCheckClick(final int position, final Agree agree, View view) {
            // Toggles based on the clicked view's own selected state, keeping checkedIds and
            // checkedStates in step before agree-all is recomputed.
            try {
                if (view.isSelected()) {
                    view.setSelected(false);
                    outerActivity().checkedIds.remove(position);
                    outerActivity().checkedStates.put(position, false);
                } else {
                    view.setSelected(true);
                    outerActivity().checkedIds.put(position, agree.idx);
                    outerActivity().checkedStates.put(position, true);
                }
                outerActivity().updateAgreeAllState();
            } catch (Exception ignored) {

            }
        }


        /**
         * @param agree 약관 데이터
         * @param v     뷰
         */
        public void onFullTextClick(Agree agree, View v) {
            // Items without a url have their full text fetched through requestTermsDetails. Items
            // with a url open directly, passing their personal-information flag.
            try {
                if (TextUtils.isEmpty(agree.url)) {
                    outerActivity().requestTermsDetails(agree.messageId, agree.messageTitle);
                } else {
                    outerActivity().openTermsView(agree.messageTitle, agree.url, agree.isPersonalInformation());
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * Gives this inner adapter access to the activity's maps and private request methods.
         */
        final TermsAndConditionsAgreementActivity outerActivity() {
            return TermsAndConditionsAgreementActivity.this;
        }

        /**
         * Caches a row's three views so that rebinding a recycled row does not look them up again.
         */
        class ViewHolder {
            ImageButton checkButton;
            TextView titleView;
            RelativeLayout fullTextLayout;
        }
    }
}
