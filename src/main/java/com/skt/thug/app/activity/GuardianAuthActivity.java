/*
 * Runs the guardian sign-in screen. The user confirms a legal representative's consent, picks one
 * of the representative phone numbers loaded from the server, asks for a verification code for
 * that number, enters the six-digit code and registers the guardian, and then a sync runs before
 * the screen finishes with RESULT_OK. onCreate binds the views, sets the result to cancelled and
 * starts the phone-number request. The list response decrypts each number and fills legalRepList.
 * The adapter, requestAuthCode and confirmRegistration all read that list through the shared
 * selectedIndex. Each server call goes on the Volley queue, and its callbacks end in the static
 * handle methods, which dismiss the loading dialog and then either show an error or move the flow
 * to its next step. A back press is consumed and does nothing.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponseHelper;
import app.api.Cipher;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.util.FontUtil;
import app.util.PermissionHelper;
import app.util.PhoneNumberUtil;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.sync.SyncTask;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.retroit.GetAuthCodeRequest;
import com.skt.thug.app.volley.parameter.GetLegalRepPhoneNumberRequest;
import com.skt.thug.app.volley.parameter.GetLegalRepPhoneNumberResponse;
import com.skt.thug.app.volley.parameter.RegisterGuardianRequest;
import com.skt.thug.app.volley.parameter.RegisterGuardianResponse;
import com.skt.thug.app.volley.parameter.model.LegalRepInfo;

import com.google.gson.reflect.TypeToken;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.calroza.sk.R;

import org.json.JSONObject;

public class GuardianAuthActivity extends PermissionBaseActivity implements View.OnClickListener {

    /**
     * Holds only representatives whose phone number was non-empty and decrypted without error. It
     * is filled only in handleLegalRepResponse, which clears it first. While it is empty, toggling
     * consent changes nothing but the consent row.
     */
    private final List<LegalRepInfo> legalRepList = new ArrayList<>();
    /**
     * Position in legalRepList of the chosen number. It starts at 0, so the first entry counts as
     * chosen before any tap, and showNotAgreedState sets it back to 0. If the index is outside the
     * list, get throws and the caller's catch ends the action quietly.
     */
    private int selectedIndex = 0;

    // UI
    private ScrollView scrollView;
    private ImageView legalAgreeIcon;
    private TextView legalAgreeText;
    private TextView infoText;
    private TextView subInfoText;
    private RecyclerView phoneNumberList;
    private PhoneNumberAdapter phoneNumberAdapter;
    private Button getAuthCodeButton;
    private View lineBelowGetAuth;
    private TextView authCodeTitle;
    private EditText authCodeInput;
    private TextView authCodeInfo;
    private Button nextButton;

    /**
     * Passing true makes the callback enabled from the start. Once onCreate registers it, it takes
     * every back press, so the activity is not finished by back.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Disable back press
        }
    };

    /**
     * The override calls nothing and skips the super call; the annotation only silences lint's
     * missing-super warning.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * One listener serves every clickable view that onCreate registers, and it dispatches on the
     * view id. Any exception from a handler is caught and ignored, so a failed click leaves the
     * screen unchanged.
     */
    @Override
    public void onClick(View view) {

        try {
            int viewId = view.getId();

            // A tap on the background container closes the soft keyboard.
            if (viewId == R.id.ll_container) {
                hideKeyboard();
            } else if (viewId == R.id.iv_legal_agree || viewId == R.id.tv_legal_agree) {
                toggleLegalAgree();
            } else if (viewId == R.id.rl_terms) {
                openLegalRepTerms();
            } else if (viewId == R.id.btn_get_auth_code) {
                requestAuthCode();
            } else if (viewId == R.id.btn_next) {
                confirmRegistration();
            }
        } catch (Exception e) {}
    }

    /**
     * Binds and configures every view, sets the initial layout and result, registers the back
     * callback, and starts the list request. All of it sits in one try, so an exception skips
     * every later step, including the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_guardian_auth);
            setActivityType(ActivityType.PARENT_CERTIFICATION);

            LinearLayout containerLayout = findViewById(R.id.ll_container);
            containerLayout.setOnClickListener(this);

            scrollView = findViewById(R.id.sc_content);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GuardianAuthLayoutListener(this));

            legalAgreeIcon = findViewById(R.id.iv_legal_agree);
            legalAgreeIcon.setOnClickListener(this);

            legalAgreeText = findViewById(R.id.tv_legal_agree);
            // The consent label text comes from stored common data, not from a string resource.
            legalAgreeText.setText(CommonDataPreference.getLegalRepresentativeTitle(this));
            legalAgreeText.setOnClickListener(this);

            RelativeLayout termsLayout = findViewById(R.id.rl_terms);
            termsLayout.setOnClickListener(this);

            infoText = findViewById(R.id.tv_info);
            subInfoText = findViewById(R.id.tv_sub_info);
            phoneNumberList = findViewById(R.id.tv_phone_number);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
            phoneNumberList.setLayoutManager(layoutManager);
            phoneNumberAdapter = new PhoneNumberAdapter();
            phoneNumberList.setAdapter(phoneNumberAdapter);

            getAuthCodeButton = findViewById(R.id.btn_get_auth_code);
            getAuthCodeButton.setOnClickListener(this);

            lineBelowGetAuth = findViewById(R.id.v_line_below_get_auth);

            nextButton = findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);
            // Next stays disabled until updateAuthCodeInput sees six characters.
            nextButton.setEnabled(false);

            authCodeTitle = findViewById(R.id.tv_auth_code_title);
            authCodeInput = findViewById(R.id.et_auth_code);
            // The length filter allows at most 6 characters, the same count updateAuthCodeInput
            // needs before it enables Next. If one of the two numbers changes without the other,
            // Next can never be enabled or is enabled too early.
            authCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), new GuardianAuthInputFilter() });
            authCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        updateAuthCodeInput(authCodeInput, s.length());
                    } catch (Exception e) {}
                }
            });
            // Called once directly so the empty field starts with the hint size and regular
            // typeface, and Next is disabled before any typing.
            updateAuthCodeInput(authCodeInput, authCodeInput.getText().length());

            authCodeInfo = findViewById(R.id.tv_auth_code_info);
            // Registering with this activity as lifecycle owner ties the callback to the
            // activity's lifecycle.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            // RESULT_OK is set only in handleSyncResult after a successful sync, so every other
            // way out reports a cancel.
            setResult(Activity.RESULT_CANCELED);

            // Hides everything below the consent row until consent is given and the list is
            // loaded.
            resetLayout();

            // The request is started last so all views its handlers touch are already bound.
            requestLegalRepPhoneNumber();
        } catch (Exception e) {}
    }

    /**
     * Carries a tapped row's adapter position from the view holder to the adapter.
     */
    interface OnPhoneNumberClickListener {
        void onPhoneNumberClick(int index);
    }

    // 법정대리인 전화번호 목록 Adapter.
    class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder> implements OnPhoneNumberClickListener {

        private PhoneNumberAdapter() {}

        /**
         * 휴대전화번호 선택 시
         */
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onPhoneNumberClick(int index) {
            // requestAuthCode disables the request button. Picking a different number turns it
            // back on so a code can be requested for the new number. Tapping the same number
            // leaves the button as it was.
            try {
                if (selectedIndex != index) {
                    getAuthCodeButton.setEnabled(true);
                }

                // The code fields are hidden on every tap, even on the already chosen row, so a
                // new code request is needed before they show again.
                hideAuthCodeViews();

                selectedIndex = index;
                // A full refresh redraws the selected state of every row, which moves the
                // highlight from the old row to the new one.
                phoneNumberAdapter.notifyDataSetChanged();
            } catch (Exception e) {}
        }

        /**
         * 휴대전화번호 목록 개수
         */
        @Override
        public int getItemCount() {
            // Reads the activity's list directly, so a change to legalRepList takes effect only
            // after a notify call. handleLegalRepResponse fills the list without notifying, and
            // the rows are drawn when showAgreedState calls notifyDataSetChanged.
            return legalRepList.size();
        }

        /**
         * 휴대전화번호 목록 뷰생성
         */
        @Override
        public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = layoutInflater.inflate(R.layout.item_guardian_auth_phone_number, parent, false);

            // The adapter passes itself as the click target, so row taps reach onPhoneNumberClick.
            return new PhoneNumberViewHolder(view, this);
        }

        /**
         * 휴대전화번호 목록 값 설정
         */
        @Override
        public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
            try {
                LegalRepInfo info = legalRepList.get(position);
                // The row shows the masked text from maskPhoneNumberMiddle. The unmasked number
                // stays in the list entry, and that is the value requestAuthCode and
                // confirmRegistration send.
                holder.phoneNumberView.setText(PhoneNumberUtil.maskPhoneNumberMiddle(info.phoneNumber));

                // Both branches set the state explicitly because holders are recycled; without the
                // else, a reused holder would keep the highlight of the row it last showed.
                if (selectedIndex == position) {
                    holder.iconView.setSelected(true);
                    holder.phoneNumberView.setSelected(true);
                } else {
                    holder.iconView.setSelected(false);
                    holder.phoneNumberView.setSelected(false);
                }
            } catch (Exception e) {}
        }

        // 법정대리인 전화번호 ViewHolder.
        class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
            View iconView;
            TextView phoneNumberView;

            public PhoneNumberViewHolder(View itemView, OnPhoneNumberClickListener onPhoneNumberClickListener) {
                super(itemView);

                this.iconView = itemView.findViewById(R.id.v_icon);
                this.phoneNumberView = itemView.findViewById(R.id.tv_phone_number);

                itemView.setOnClickListener(new GuardianAuthPhoneNumberClickListener(this, onPhoneNumberClickListener));
            }

            /**
             * Reads the holder's position at click time, not bind time, so it reflects moves made
             * after binding.
             */
            public static void onItemViewClick(PhoneNumberViewHolder holder, OnPhoneNumberClickListener listener, View view) {
                try {
                    listener.onPhoneNumberClick(holder.getBindingAdapterPosition());
                } catch (Exception e) {}
            }
        }
    }

    /**
     * 인증코드 관련 View 숨김
     */
    private void hideAuthCodeViews() {

        try {
            authCodeTitle.setVisibility(View.GONE);
            authCodeInput.setVisibility(View.GONE);
            authCodeInfo.setVisibility(View.GONE);
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 동의안함 상태로 설정
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showNotAgreedState() {

        // Uses the same info string as the agreed state but in the not-agreed colour, and uses the
        // plain sub-info resource. It hides the list and every code control and moves the
        // selection back to the first entry, so after consent is given again no code field is
        // visible and index 0 is chosen.
        try {
            infoText.setText(R.string.guardian_auth_info);
            infoText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_not_agree_legal_rep_info));

            subInfoText.setText(R.string.guardian_auth_sub_info);
            subInfoText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_not_agree_legal_rep_sub_info));

            phoneNumberList.setVisibility(View.GONE);
            getAuthCodeButton.setVisibility(View.GONE);
            lineBelowGetAuth.setVisibility(View.GONE);
            authCodeTitle.setVisibility(View.GONE);
            authCodeInput.setVisibility(View.GONE);
            authCodeInfo.setVisibility(View.GONE);

            selectedIndex = 0;
            phoneNumberAdapter.notifyDataSetChanged();
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 확인 관련 설정 처음 상태로 변경
     */
    private void resetLayout() {

        // Clears the consent selection and hides the list, the request button, the separator and
        // the code fields. Unlike showNotAgreedState, it changes neither the texts nor
        // selectedIndex.
        try {
            legalAgreeIcon.setSelected(false);
            legalAgreeText.setSelected(false);
            phoneNumberList.setVisibility(View.GONE);
            getAuthCodeButton.setVisibility(View.GONE);
            lineBelowGetAuth.setVisibility(View.GONE);
            authCodeTitle.setVisibility(View.GONE);
            authCodeInput.setVisibility(View.GONE);
            authCodeInfo.setVisibility(View.GONE);
        } catch (Exception e) {}
    }

    /**
     * 키보드 숨기기
     */
    private void hideKeyboard() {

        try {
            // The code field's window token names the window whose soft keyboard PermissionHelper
            // hides.
            PermissionHelper.hideKeyboard(this, authCodeInput.getWindowToken());
        } catch (Exception e) {}
    }

    /**
     * 인증번호 전송
     */
    private void requestAuthCode() {

        try {
            // The button is disabled before sending so repeated taps do not queue more requests.
            // It is turned back on by the sendAuthCode catch, by handleAuthCodeFailure, by the
            // error branches of handleAuthCodeResponse, and by picking a different number.
            if (verifyLegalRepAgreed()) {
                getAuthCodeButton.setEnabled(false);

                // With no tap yet, selectedIndex is still 0, so the code goes to the first number.
                LegalRepInfo info = legalRepList.get(selectedIndex);
                sendAuthCode(info.phoneNumber);
            }
        } catch (Exception e) {}
    }

    /**
     * 인증번호 입력 View 표시
     */
    private void showAuthCodeInput() {

        try {
            // Shows the code fields and the separator that showAgreedState hid.
            authCodeTitle.setVisibility(View.VISIBLE);
            authCodeInput.setVisibility(View.VISIBLE);
            authCodeInfo.setVisibility(View.VISIBLE);
            lineBelowGetAuth.setVisibility(View.VISIBLE);

            // Posting puts the runnable on a later turn of the UI thread's message loop, after
            // these visibility changes are processed.
            scrollView.post(new GuardianAuthRunnable(this));
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 확인 상태로 설정
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showAgreedState() {

        try {
            infoText.setText(R.string.guardian_auth_info);
            infoText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_agree_legal_rep_info));

            // This text has a different resource from the not-agreed sub-info. The 32 and 33
            // offsets below depend on its wording, so any edit to the string or a translation
            // needs them checked. Math.min stops setSpan from throwing on a shorter text: for a
            // 20-character string the spans are 0–20 and 20–20, so all the text takes the main
            // colour.
            String subInfo = getString(R.string.guardian_auth_legal_rep_info);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subInfo);
            // The first 32 characters in the main colour, from index 33 on in dark grey, as far as
            // the string reaches. The character at index 32 is covered by neither span.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.main_color)), 0, Math.min(32, length), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), Math.min(33, length), length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            subInfoText.setText(spannableStringBuilder);

            phoneNumberList.setVisibility(View.VISIBLE);

            getAuthCodeButton.setVisibility(View.VISIBLE);
            // The separator stays hidden until showAuthCodeInput runs after a code is sent.
            lineBelowGetAuth.setVisibility(View.GONE);

            authCodeTitle.setVisibility(View.GONE);
            authCodeInput.setVisibility(View.GONE);
            authCodeInfo.setVisibility(View.GONE);

            // Redraws the rows from the loaded list and the current selectedIndex.
            phoneNumberAdapter.notifyDataSetChanged();
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 미등록 상태로 설정
     */
    private void showNoLegalRepState() {

        try {
            // Used when the list response leaves no usable number. It shows the no-representative
            // texts, hides all selection and code controls, and disables Next. While the list is
            // empty, toggleLegalAgree changes only the consent icon and label colour, so this
            // layout stays.
            infoText.setText(R.string.guardian_auth_no_legal_rep_title);
            infoText.setTextColor(ContextCompat.getColor(this, R.color.sub_color));

            subInfoText.setText(R.string.guardian_auth_no_legal_rep_info);
            subInfoText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_no_legal_rep_sub_info));

            phoneNumberList.setVisibility(View.GONE);
            getAuthCodeButton.setVisibility(View.GONE);
            lineBelowGetAuth.setVisibility(View.GONE);
            authCodeTitle.setVisibility(View.GONE);
            authCodeInput.setVisibility(View.GONE);
            authCodeInfo.setVisibility(View.GONE);

            nextButton.setEnabled(false);
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 동의 확인 클릭, 해제
     */
    private void toggleLegalAgree() {

        try {
            // The icon's selected flag is the one consent flag; verifyLegalRepAgreed and
            // verifyAgreedForRegistration both read it.
            if (legalAgreeIcon.isSelected()) {
                legalAgreeIcon.setSelected(false);
                legalAgreeText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_legal_representative_nor));

                // With an empty list, whether still loading or with no representative, only the
                // consent row changes and the rest of the layout is left as it is.
                if (!legalRepList.isEmpty()) {
                    showNotAgreedState();
                }
            } else {
                legalAgreeIcon.setSelected(true);
                legalAgreeText.setTextColor(ContextCompat.getColor(this, R.color.guardian_auth_legal_representative_pre));

                if (!legalRepList.isEmpty()) {
                    showAgreedState();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 약관 보기
     */
    private void openLegalRepTerms() {

        try {
            // Opens the terms screen with a title and a boolean flag as extras and expects no
            // result back.
            Intent intent = new Intent(GuardianAuthActivity.this, TermsAndConditionsViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("title", getString(R.string.guardian_auth_legal_representative));
            intent.putExtra("legalRepresentative", true);
            startActivity(intent);
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 인증
     */
    private void confirmRegistration() {

        try {
            // The number is read before the consent check, so an empty list makes get throw and
            // the catch ends the click with no dialog.
            LegalRepInfo info = legalRepList.get(selectedIndex);
            String phoneNumber = info.phoneNumber;
            String authCode = authCodeInput.getText().toString();

            // The refusal dialog here uses a different message from the one in
            // verifyLegalRepAgreed.
            if (!verifyAgreedForRegistration()) {
                return;
            }

            // An empty code shows a dialog whose confirm handler is GuardianAuthClickListener, and
            // no request is sent.
            if (authCode.isEmpty()) {
                showCommonDialog(null, getString(R.string.guardian_auth_no_auth_number), null, null, getString(R.string.confirm), new GuardianAuthClickListener(this));

                return;
            }

            // The number is saved before the server answers, so it stays saved even if
            // registration then fails.
            SecurePrefs.setGuardianPhoneNumber(GuardianAuthActivity.this, phoneNumber);
            registerGuardian(phoneNumber, authCode);
        } catch (Exception e) {}
    }

    /**
     * 인증번호 입력 상태에 따라 인증완료 버튼 활성 처리
     */
    private void updateAuthCodeInput(EditText editText, int length) {

        try {
            // Text typed in is shown bold at the input size; an empty field shows the hint at the
            // hint size in the regular typeface.
            if (length > 0) {
                editText.setTypeface(FontUtil.getBoldTypeface(this));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.guardian_auth_number_input_text_size));
            } else {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.guardian_auth_number_input_hint_text_size));
                editText.setTypeface(FontUtil.getRegularTypeface(this));
            }

            // Next turns on only at 6 characters, the LengthFilter maximum: 5 digits leave it
            // disabled and 6 enable it.
            nextButton.setEnabled(length < 6 ? false : true);
        } catch (Exception e) {}
    }

    /**
     * 법정대리인 전화번호 목록 조회 요청
     */
    private void requestLegalRepPhoneNumber() {

        try {
            // The loading dialog is shown before queuing; the response handler, the error handler
            // and this catch each dismiss it.
            showLoadingDialog();

            GetLegalRepPhoneNumberRequest request = new GetLegalRepPhoneNumberRequest();
            // The request carries the device number that PermissionHelper returns.
            request.phoneNumber = PermissionHelper.getPhoneNumber(this, true);
            request.prodId = "";
            // The request is serialised with the shared Gson and parsed back into a JSONObject,
            // because JsonHeadersRequest takes a JSONObject body.
            String body = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestObject = new JSONObject(body);

            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(this, true, Request.Method.POST, "https://api.example/tsafeApi/v4/children/getLegalRepPhoneNumber", requestObject, new GuardianAuthLegalRepResponseListener(this), new GuardianAuthLegalRepErrorListener(this));
            jsonRequest.setUseCache(true);

            RequestQueueHolder queueSingleton = RequestQueueHolder.getInstance(GuardianAuthActivity.this);
            queueSingleton.addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            // If building or queuing fails, the dialog is closed and the server error is shown
            // with flag true, the same flag the list handlers use; the code and registration paths
            // pass false.
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * 인증번호 전송 요청
     */
    private void sendAuthCode(String phoneNumber) {

        try {
            showLoadingDialog();

            // One timestamp derives the encryption key and is also passed to setCacheTime, so the
            // key and the request carry the same time. Reading the clock twice could make the two
            // differ.
            long time = System.currentTimeMillis();

            GetAuthCodeRequest request = new GetAuthCodeRequest();
            request.guardianPhoneNumber = Cipher.encrypt(Cipher.deriveKey(time), phoneNumber);
            String body = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestObject = new JSONObject(body);

            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(this, true, Request.Method.POST, "https://api.example/tsafeApi/v4/sendChildSignInAuthCode", requestObject, new GuardianAuthResponseListener(this), new GuardianAuthErrorListener(this));
            jsonRequest.setUseCache(true);
            jsonRequest.setCacheTime(time);

            RequestQueueHolder queueSingleton = RequestQueueHolder.getInstance(GuardianAuthActivity.this);
            queueSingleton.addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            dismissLoadingDialog();
            showServerErrorDialog(false);

            // No request went out, so the button that requestAuthCode disabled is turned back on
            // for a retry.
            getAuthCodeButton.setEnabled(true);
        }
    }

    /**
     * 보호자 등록 요청
     */
    private void registerGuardian(String phoneNumber, String authCode) {

        try {
            showLoadingDialog();

            long time = System.currentTimeMillis();

            // The code goes out as typed, and the phone number is encrypted with a time-derived
            // key in the same way as in sendAuthCode.
            RegisterGuardianRequest request = new RegisterGuardianRequest();
            request.authCode = authCode;
            request.guardianPhoneNumber = Cipher.encrypt(Cipher.deriveKey(time), phoneNumber);
            String body = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestObject = new JSONObject(body);

            // The success listener also gets the plain phoneNumber, so the response handler can
            // compare it with the decrypted certify value.
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(this, false, Request.Method.POST, "https://api.example/tsafeApi/v4/children/registerGuardianV2", requestObject, new GuardianAuthNamedResponseListener(this, phoneNumber), new GuardianAuthCompletionListener(this));
            jsonRequest.setUseCache(true);
            jsonRequest.setCacheTime(time);

            RequestQueueHolder queueSingleton = RequestQueueHolder.getInstance(GuardianAuthActivity.this);
            queueSingleton.addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            dismissLoadingDialog();
            showServerErrorDialog(false);
        }
    }

    /**
     * 등록 후 동기화
     */
    private void syncAfterRegistration() {

        try {
            // A new loading dialog is needed because handleRegisterGuardianResponse has already
            // dismissed the previous one.
            showLoadingDialog();
            SyncTask syncTask = new SyncTask(this, true, false, new GuardianAuthSyncListener(this));
            syncTask.execute(null);
        } catch (Exception e) {
            dismissLoadingDialog();
            showServerErrorDialog(false);
        }
    }

    /**
     * 법정대리인 동의 여부 확인
     */
    private boolean verifyLegalRepAgreed() {

        // Returns true only when the consent icon is selected. Otherwise it shows the refusal
        // dialog and returns false, and it also returns false if anything throws.
        try {
            if (legalAgreeIcon.isSelected()) {
                return true;
            }

            showCommonDialog(null, getString(R.string.guardian_auth_not_agree_legal_representative), null, null, getString(R.string.confirm), null);
        } catch (Exception e) {}

        return false;
    }

    /**
     * 등록에 대한 법정대리인 동의 여부 확인
     */
    private boolean verifyAgreedForRegistration() {

        try {
            if (legalAgreeIcon.isSelected()) {
                return true;
            }

            showCommonDialog(null, getString(R.string.guardian_auth_not_agree_legal_representative2), null, null, getString(R.string.confirm), null);
        } catch (Exception e) {}

        return false;
    }

    /**
     * Turns the code request button back on; the auth-code handlers call it with a null view.
     */
    public static void enableGetAuthButton(GuardianAuthActivity activity, View v) {
        activity.getAuthCodeButton.setEnabled(true);
    }

    /**
     * Handles a failed code request: it closes the dialog, shows the error and turns the request
     * button back on so the user can retry.
     */
    public static void handleAuthCodeFailure(GuardianAuthActivity activity, com.android.volley.VolleyError e) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
        enableGetAuthButton(activity, null);
    }

    public static void scrollToBottomAfterLayout(GuardianAuthActivity activity) {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public static void handleRegisterError(GuardianAuthActivity activity, com.android.volley.VolleyError e) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
    }

    public static void scrollToBottom(GuardianAuthActivity activity) {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public static void scrollOnKeyboardShown(GuardianAuthActivity activity) {

        try {
            // The runnable is posted only when the root view is taller than the scroll view by
            // more than 500 dp as converted by dpToPx. If that converts to 1500 px, a 2400 px root
            // over an 800 px scroll view gives a gap of 1600 and posts.
            if (activity.scrollView.getRootView().getHeight() - activity.scrollView.getHeight() > (int) PermissionHelper.dpToPx(activity, 500f)) {
                activity.scrollView.post(new GuardianAuthKeyboardScrollRunnable(activity));
            }
        } catch (Exception e) {}
    }

    public static void handleSyncResult(GuardianAuthActivity activity, SyncTask.SyncResult result) {

        try {
            activity.dismissLoadingDialog();

            // SUCCESS is the only path that sets RESULT_OK and finishes. FAIL shows an error and
            // the screen stays, and any other result only closes the dialog.
            if (result == SyncTask.SyncResult.SUCCESS) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (result == SyncTask.SyncResult.FAIL) {
                activity.showServerErrorDialog(false);
            }
        } catch (Exception e) {}
    }

    public static void handleLegalRepResponse(GuardianAuthActivity activity, JSONObject response) {

        // The dialog is closed before parsing, and the catch closes it again in case parsing
        // throws.
        activity.dismissLoadingDialog();

        try {
            if (response == null) {
                activity.showServerErrorDialog(true);
                return;
            } else if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                activity.handleErrorResponse(response, true);
                return;
            }

            // A named TypeToken subclass keeps the generic response type for Gson.
            TypeToken<GetLegalRepPhoneNumberResponse> typeToken = new LegalRepPhoneNumberTypeToken(activity);
            GetLegalRepPhoneNumberResponse getLegalRepPhoneNumberResponse = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), typeToken.getType());

            if (getLegalRepPhoneNumberResponse == null) {
                activity.showServerErrorDialog(true);
                return;
            } else if (getLegalRepPhoneNumberResponse.legalRep == null) {
                activity.showServerErrorDialog(true);
                return;
            }

            // The list is cleared only after the response passes validation, so a rejected
            // response leaves the earlier list in place.
            activity.legalRepList.clear();

            // The decryption key is derived from the response time, just as the request side
            // derives its key from the client time.
            long time = ApiResponseHelper.Companion.getResponseTime(response);
            Iterator<LegalRepInfo> iterator = getLegalRepPhoneNumberResponse.legalRep.iterator();

            while (iterator.hasNext()) {
                LegalRepInfo info = iterator.next();

                // Entries with an empty number are skipped, and a decryption failure drops only
                // that entry. With three entries where one is empty and one fails to decrypt, the
                // list ends with one entry.
                if (!TextUtils.isEmpty(info.phoneNumber)) {

                    try {
                        info.phoneNumber = Cipher.decrypt(Cipher.deriveKey(time), info.phoneNumber);
                        activity.legalRepList.add(info);
                    } catch (Exception e) {}
                }
            }

            // A non-empty list keeps the reset layout until consent is toggled, and that toggle
            // shows the rows.
            if (activity.legalRepList.isEmpty()) {
                activity.showNoLegalRepState();
            }
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(true);
        }
    }

    public static void handleAuthCodeResponse(GuardianAuthActivity activity, JSONObject response) {
        activity.dismissLoadingDialog();

        try {
            if (response == null) {
                activity.showServerErrorDialog(false);
                enableGetAuthButton(activity, null);
                return;
            } else if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                enableGetAuthButton(activity, null);
                activity.handleErrorResponse(response, false);
                return;
            }

            // On success the code fields appear and the request button stays disabled; it comes
            // back when a different number is picked or registration returns an error.
            activity.showAuthCodeInput();
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(false);
            enableGetAuthButton(activity, null);
        }
    }

    public static void handleRegisterGuardianResponse(GuardianAuthActivity activity, String phoneNumber, JSONObject response) {
        activity.dismissLoadingDialog();

        try {
            // A null response shows an error but does not turn the request button back on.
            if (response == null) {
                activity.showServerErrorDialog(false);
                return;
            } else if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                // After an error response the request button is turned back on and the code is
                // cleared, and clearing the code makes the watcher disable Next, so the user has
                // to request a fresh code.
                activity.getAuthCodeButton.setEnabled(true);
                activity.authCodeInput.setText("");
                activity.handleErrorResponse(response, false);
                return;
            }

            TypeToken<RegisterGuardianResponse> typeToken = new RegisterGuardianTypeToken(activity);
            RegisterGuardianResponse getGuardianResponse = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), typeToken.getType());

            if (getGuardianResponse == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            long time = ApiResponseHelper.Companion.getResponseTime(response);
            // The certify value, decrypted with a key from the response time, must equal the
            // number that was sent. A match sets the completion level to 1 and starts the sync,
            // and a mismatch shows an error with no progress stored.
            String phoneNumberDecrypt = Cipher.decrypt(Cipher.deriveKey(time), getGuardianResponse.certify);
            if (phoneNumber.equals(phoneNumberDecrypt)) {
                AppPrefs.getInstance(activity).setInitialSettingCompleteLevel(1);
                activity.syncAfterRegistration();
            } else {
                activity.showServerErrorDialog(false);
            }

        } catch (Exception e) {
            // This catch shows the default server error, not showServerErrorDialog as the other
            // branches do.
            activity.dismissLoadingDialog();
            activity.showDefaultServerError();
        }
    }

    /**
     * A Volley error on the list request closes the dialog and shows the error with flag true.
     */
    public static void handleLegalRepError(GuardianAuthActivity activity, com.android.volley.VolleyError e) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(true);
    }

    // Rejects any character that is not a decimal digit.
    public static CharSequence filterDigitsOnly(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));

                // Under the InputFilter contract, returning "" drops the whole inserted chunk even
                // if only one character fails, so pasting "12a4" inserts nothing.
                // DECIMAL_DIGIT_NUMBER also accepts non-ASCII digits such as full-width ones.
                if (type != Character.DECIMAL_DIGIT_NUMBER) {
                    return "";
                }
            }
        } catch (Exception e) {}

        // Returning null keeps the inserted text unchanged.
        return null;
    }
}
