/*
 * Confirms the user by posting the device phone number, encrypted with a key derived from the
 * request time, together with a six-digit birthday. The response's certify field must then decrypt
 * back to the same number. On a match the activity sets RESULT_OK, stores the self-certification
 * flag and requests per-app usage for the server clock's current date. A non-empty usage list is
 * handed to a new thread, and saveAppUsageLogs writes each entry as a log row, then posts message
 * 0 to the main-thread handler. The static handlers take the activity explicitly, and failures
 * either show server-error dialogs or just finish.
 */
package com.skt.thug.app.activity;

import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;

import app.db.FilterDaoFactory;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.volley.parameter.CertifyOneSelfByBirthdayResponse;
import com.skt.thug.app.retroit.model.AppUsageCategory;

import kr.co.calroza.sk.R;

import com.android.volley.VolleyError;
import com.android.volley.Request;

public class SelfCertificationActivity extends PermissionBaseActivity implements android.view.View.OnClickListener
{
    @Override
    public void onClick(android.view.View view)
    {
        try
        {
            int vid = view.getId();
            if (vid == R.id.ll_container)
            {
                // Tapping the empty background hides the soft keyboard opened for the birthday
                // field.
                app.util.PermissionHelper.hideKeyboard(SelfCertificationActivity.this, birthdayInput.getWindowToken());
            }
            else if (vid == R.id.btn_next)
            {
                onNextClicked();
            }
        }
        catch (Exception ignored) {}
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.activity_self_certification_guide);

            android.widget.LinearLayout container = findViewById(R.id.ll_container);
            container.setOnClickListener(this);

            setActivityType(ActivityType.SELF_CERTIFICATION);

            android.widget.TextView tvPhoneNumber = findViewById(R.id.tv_phone_number);
            // The number is read once here and reused both for the request and for the match check
            // on the response.
            phoneNumber = app.util.PermissionHelper.getPhoneNumber(this, false);

            // An unreadable number only shows a dialog; setup continues, so Next would still send
            // whatever was read.
            if (TextUtils.isEmpty(phoneNumber))
            {
                String message = getString(R.string.tz_fail_to_read_mobile_number);
                String confirm = getString(R.string.confirm);
                showCommonDialog(null, message, null, null, confirm, null);
            }
            else
            {
                tvPhoneNumber.setText(app.util.PhoneNumberUtil.maskPhoneNumberMiddle(phoneNumber));
            }
        }
        catch (Exception e)
        {
            // If layout setup fails, the birthday field, the Next button and the back callback are
            // never wired.
            return;
        }



        try
        {
            birthdayInput = (android.widget.EditText)findViewById(R.id.et_birthday);
            // LengthFilter caps the field at six characters, the exact length onNextClicked
            // requires.
            birthdayInput.setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(6), new SelfCertificationInputFilter()});
            birthdayInput.addTextChangedListener(new android.text.TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(android.text.Editable s)
                {
                    try
                    {
                        // Switches between hint and entered-text styling whenever the field turns
                        // empty or non-empty.
                        updateBirthdayTextStyle(birthdayInput, s.length());
                    }
                    catch (Exception ignored) {}
                }
            });

            android.widget.Button btnNext = findViewById(R.id.btn_next);
            btnNext.setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
        catch (Exception e) {}
    }



    /**
     * Bound to the main looper, so the message sent from the worker thread in saveAppUsageLogs is
     * handled on the UI thread.
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper(), new SelfCertificationMessageHandler(this));

    private String phoneNumber;

    private android.widget.EditText birthdayInput;

    /**
     * Enabled from construction and registered in onCreate, it consumes every system back press
     * while the screen is active.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true)
    {
        @Override
        public void handleOnBackPressed()
        {
            // Back navigation is ignored on this screen
        }
    };





    /**
     * Finishes the activity only for what 0, the code saveAppUsageLogs sends; other codes are
     * ignored, and the result is always false.
     */
    public static boolean handleMessage(SelfCertificationActivity activity, android.os.Message message)
    {
        try
        {
            if (message.what == 0)
            {
                activity.finish();
            }
        }
        catch (Exception e) { }

        return false;
    }

    /**
     * Follows the InputFilter contract, where null keeps the inserted text and an empty result
     * drops it. A single non-digit rejects the whole chunk, so pasting "12a4" inserts nothing
     * while "1234" is kept. Any Unicode decimal digit passes, not only ASCII 0-9.
     */
    public static CharSequence birthdayInputFilter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            int type = Character.getType(source.charAt(i));

            if (type != Character.DECIMAL_DIGIT_NUMBER) return "";
        }

        return null;
    }

    /**
     * Takes today from ServerClock rather than the device clock, formats it as yyyyMMdd and parses
     * it to an int. Any failure returns -1, which requestAppUsage treats as a reason to finish.
     */
    private int getTodayDate()
    {
        try
        {
            java.util.Calendar calendar = com.skt.thug.app.monitor.ServerClock.getInstance().getTime().getCalendar();

            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault());

            String statDate = sdf.format(calendar.getTime());

            return Integer.parseInt(statDate);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    private void updateBirthdayTextStyle(android.widget.EditText birthdayText, int length)
    {
        try
        {
            if (length > 0)
            {
                // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
                // second time.
                float size = getResources().getDimension(R.dimen.self_certification_birthday_text_size);

                birthdayText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
                birthdayText.setTypeface(app.util.FontUtil.getBoldTypeface(this));
            }
            else
            {
                // An empty field gets the hint size and the regular typeface.
                float size = getResources().getDimension(R.dimen.self_certification_birthday_hint_text_size);

                birthdayText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
                birthdayText.setTypeface(app.util.FontUtil.getRegularTypeface(this));
            }
        }
        catch (Exception e) { }
    }

    private void onNextClicked()
    {
        try
        {
            // Input is digits only and capped at six, so this check catches short entries; for
            // example, five digits shows the error dialog.
            String birthday = birthdayInput.getText().toString().trim();

            if (birthday.length() != 6)
            {
                String message = getString(R.string.self_certification_error_input_birthday);
                String confirm = getString(R.string.confirm);
                showCommonDialog(null, message, null, null, confirm, null);
                return;
            }

            requestCertify(phoneNumber, birthday);
        }
        catch (Exception e) { }
    }

    private void requestCertify(String mobile, String birthDay)
    {
        try
        {
            showLoadingDialog();

            // One timestamp feeds both the encryption key for the phone number and the request's
            // cache time.
            long time = System.currentTimeMillis();

            com.skt.thug.app.volley.parameter.CertifyOneSelfByBirthdayRequest r = new com.skt.thug.app.volley.parameter.CertifyOneSelfByBirthdayRequest();

            r.phoneNumber = app.api.Cipher.encrypt(app.api.Cipher.deriveKey(time), mobile);
            r.birthDay = birthDay;

            // The request is serialized with Gson and re-parsed as a JSONObject, the body type
            // JsonHeadersRequest takes.
            String json = app.api.ApiResponseHelper.Companion.createGson().toJson(r);
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);

            app.api.JsonHeadersRequest jsonHeadersRequest = new app.api.JsonHeadersRequest(this, false, Request.Method.POST, "https://service.example/api/v4/certifyOneSelfByBirthDayV2", jsonObject,
                    new SelfCertificationJsonCallback(this, mobile),
                    new SelfCertificationErrorListener(this));

            jsonHeadersRequest.setUseCache(true);
            jsonHeadersRequest.setCacheTime(time);

            app.api.RequestQueueHolder.getInstance(this).addToRequestQueue(jsonHeadersRequest);
        }
        catch (Exception e)
        {
            // Any failure while building or queuing the request closes the loading dialog opened
            // above before showing the error.
            dismissLoadingDialog();

            showServerErrorDialog(false);
        }
    }

    public static void handleCertifyResponse(SelfCertificationActivity activity, String mobile, org.json.JSONObject jsonObject)
    {
        // Dismissed first, so every outcome below starts with the spinner closed.
        activity.dismissLoadingDialog();

        try
        {
            if (jsonObject == null)
            {
                activity.showServerErrorDialog(false);
                return;
            }

            // Server-reported errors go to handleErrorResponse with false, whereas the app-usage
            // step passes true.
            if (app.api.ApiResponseHelper.Companion.isErrorResponse(jsonObject))
            {
                activity.handleErrorResponse(jsonObject, false);
                return;
            }

            java.lang.reflect.Type type = new CertifyResponseTypeToken(activity).getType();

            String json = jsonObject.toString();

            app.api.ApiResponseHelper.Companion companion = app.api.ApiResponseHelper.Companion;

            com.skt.thug.app.volley.parameter.CertifyOneSelfByBirthdayResponse response = (CertifyOneSelfByBirthdayResponse)companion.createGson().fromJson(json, type);

            if (response == null)
            {
                activity.showServerErrorDialog(false);
                return;
            }

            // The reply is decrypted with a key derived from the response's own time, not from the
            // request time.
            String key = app.api.Cipher.deriveKey(companion.getResponseTime(jsonObject));
            String decrypted = app.api.Cipher.decrypt(key, response.certify);

            // Success requires the decrypted certify value to equal the number that was sent; a
            // reply carrying any other value is shown as a server error.
            if (mobile.equals(decrypted))
            {
                // RESULT_OK is set before the usage request, so the caller sees success even if
                // that later request fails and the activity simply finishes.
                activity.setResult(android.app.Activity.RESULT_OK);

                CommonDataPreference.setSelfCertification(activity, true);

                activity.requestAppUsage();
            }
            else
            {
                activity.showServerErrorDialog(false);
            }
        }
        catch (Exception e)
        {
            // Parse or decrypt failures dismiss the dialog again and show the default server error
            // instead.
            activity.dismissLoadingDialog();
            activity.showDefaultServerError();
        }
    }

    public static void handleErrorWithDialog(SelfCertificationActivity activity, VolleyError error)
    {
        activity.dismissLoadingDialog();

        activity.showServerErrorDialog(false);
    }

    private void requestAppUsage()
    {
        try
        {
            int statDate = getTodayDate();

            // Without a server date no usage request is made, and the activity closes with
            // whatever result is already set.
            if (statDate == -1)
            {
                finish();
                return;
            }

            showLoadingDialog();

            com.skt.thug.app.retroit.GetAppUsageCategoryRequest r = new com.skt.thug.app.retroit.GetAppUsageCategoryRequest();
            r.statDate = statDate;

            app.api.ApiResponseHelper.Companion companion = app.api.ApiResponseHelper.Companion;

            String json = companion.createGson().toJson(r);
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);

            app.api.JsonHeadersRequest jsonHeadersRequest = new app.api.JsonHeadersRequest(this, false, Request.Method.POST, "https://service.example/api/v4/children/getAppUsageWithCategory", jsonObject,
                    new SelfCertificationJsonIntCallback(this, statDate),
                    new SelfCertificationErrorCallback(this));

            app.api.RequestQueueHolder.getInstance(this).addToRequestQueue(jsonHeadersRequest);
        }
        catch (Exception e)
        {
            dismissLoadingDialog();
            finish();
        }
    }

    public static void handleErrorWithFinish(SelfCertificationActivity activity, VolleyError error)
    {
        // A failed usage request only closes the screen, because certification has already been
        // recorded.
        activity.dismissLoadingDialog();
        activity.finish();
    }

    public static void handleAppUsageResponse(SelfCertificationActivity activity, int statDate, org.json.JSONObject jsonObject)
    {
        activity.dismissLoadingDialog();

        try
        {
            if (jsonObject == null)
            {
                activity.showServerErrorDialog(true);
                return;
            }

            if (app.api.ApiResponseHelper.Companion.isErrorResponse(jsonObject))
            {
                activity.handleErrorResponse(jsonObject, true);
                return;
            }

            app.api.ApiResponseHelper.Companion companion = app.api.ApiResponseHelper.Companion;

            java.lang.reflect.Type type = new AppUsageCategoryResponseTypeToken(activity).getType();

            String json = jsonObject.toString();

            com.skt.thug.app.retroit.GetAppUsageCategoryResponse response = (com.skt.thug.app.retroit.GetAppUsageCategoryResponse)companion.createGson().fromJson(json, type);

            if (response == null)
            {
                activity.showServerErrorDialog(true);
                return;
            }

            java.util.List<AppUsageCategory> categorys = response.appUsageWithCategory;

            // A missing or empty category list leaves nothing to store, so the activity finishes
            // at once.
            if (categorys == null)
            {
                activity.finish();
                return;
            }

            if (categorys.isEmpty())
            {
                activity.finish();
                return;
            }

            // A non-empty list is passed with statDate to SelfCertificationUsageRunnable on a new
            // thread, off the main thread; the loading dialog was already dismissed above.
            new java.lang.Thread(new SelfCertificationUsageRunnable(activity, response, statDate)).start();
        }
        catch (Exception e)
        {
            activity.dismissLoadingDialog();
            activity.finish();
        }
    }

    public static void saveAppUsageLogs(SelfCertificationActivity activity, com.skt.thug.app.retroit.GetAppUsageCategoryResponse getAppUsageCategoryResponse, int statDate)
    {
        try
        {
            // All inserts share one transaction: markTransactionSuccessful is reached only if
            // every insert succeeds, and endTransaction2 in finally runs either way.
            FilterDaoFactory.getInstance(activity).beginTransaction2();
            // The same child sequence number tags every row.
            int childSeq = AppPrefs.getInstance(activity).getChildSeq();

            java.util.List<AppUsageCategory> list = getAppUsageCategoryResponse.appUsageWithCategory;

            for (AppUsageCategory category : list)
            {
                // statDate packs yyyyMMdd: /10000 keeps the first four digits, %10000/100 the
                // middle two, and %100 the last two. Calendar counts months from 0.
                int year = statDate / 10000;
                int month = (statDate % 10000) / 100;
                int day = statDate % 100;

                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.set(java.util.Calendar.YEAR, year);
                calendar.set(java.util.Calendar.MONTH, month - 1);
                calendar.set(java.util.Calendar.DATE, day);
                // Zeroing the time fields sets the time to midnight in the default time zone.
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
                calendar.set(java.util.Calendar.MINUTE, 0);
                calendar.set(java.util.Calendar.SECOND, 0);
                calendar.set(java.util.Calendar.MILLISECOND, 0);

                // Each row stores the package, statDate, the midnight timestamp of that day and
                // the usage time narrowed to int.
                com.skt.thug.model.AppUsageLog appUsageLog = new com.skt.thug.model.AppUsageLog(childSeq, category.packageName, statDate, new java.util.Date(calendar.getTimeInMillis()), (int)category.usageTime, 1);
                FilterDaoFactory.getInstance(activity).getBlockDao(activity).insertLog(appUsageLog);
            }
            FilterDaoFactory.getInstance(activity).markTransactionSuccessful();
        }
        catch (Exception e) { }

        finally
        {
            FilterDaoFactory.getInstance(activity).endTransaction2();
        }

        // Message 0 is posted after the transaction ends, whether or not the inserts succeeded.
        activity.handler.sendEmptyMessage(0);
    }
}
