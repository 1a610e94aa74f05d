/*
 * Lets a tester sign in with an ID and password. onCreate adds input filters that reject
 * disallowed typed text and starts observing the view model's Google login LiveData. The login
 * button checks both fields, shows a loader and asks the view model to log in. A non-null result
 * either shows an error dialog or, when the child info carries a valid mobile number, saves that
 * number in SecurePrefs and shows a success dialog; the LiveData is then reset to null. The public
 * static methods forward to private helpers and take the activity as an argument.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiResponseHelper;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import app.util.PhoneNumberUtil;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.viewmodel.GoogleLoginRepository;
import com.skt.thug.app.viewmodel.RepositoryViewModelFactory;
import com.skt.thug.app.viewmodel.TesterLoginViewModel;
import com.skt.thug.app.volley.parameter.GoogleLoginResponse;
import com.skt.thug.app.volley.parameter.model.ChildInfo;

import java.util.regex.Pattern;

import kr.co.calroza.sk.R;

public final class TesterLoginActivity extends BaseActivity2 implements View.OnClickListener
{
    public static final Companion DEFAULT = new Companion(null);

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private EditText idField;
    private EditText passwordField;

    /**
     * Resolved on the first getViewModel call from the activity's ViewModelStore, the
     * TesterLoginSupplier factory and the creation extras supplier; later calls return the same
     * instance.
     */
    private final Lazy viewModel;
    private TesterLoginViewModel getViewModel() {
        return (TesterLoginViewModel) this.viewModel.getValue();

    }

    public TesterLoginActivity() {
        TesterLoginSupplier factory = new TesterLoginSupplier();
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(TesterLoginViewModel.class), new ViewModelStoreSupplier(this),
                factory, new CreationExtrasSupplier(null, this));
    }

    public static CharSequence applyIdFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return filterIdInput(source, start, end, dest, dstart, dend);
    }

    public static void onRestartClick(final TesterLoginActivity activity, final View v) {
        restartApp(activity, v);
    }

    public static void onFinishClick(final TesterLoginActivity activity, final View v) {
        finishTask(activity, v);
    }

    /**
     * Builds a factory that hands a new GoogleLoginRepository to the view model.
     */
    public static ViewModelProvider.Factory createViewModelFactory() {
        return createFactory();
    }

    public static CharSequence applyPasswordFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return filterPasswordInput(source, start, end, dest, dstart, dend);
    }

    public static Unit onGoogleLoginResult(final TesterLoginActivity activity, final GoogleLoginResponse response) {
        return handleLoginResponse(activity, response);
    }

    private static final ViewModelProvider.Factory createFactory() {
        return new RepositoryViewModelFactory(new GoogleLoginRepository());
    }

    /**
     * The observer is tied to this activity's lifecycle, so results are delivered only while the
     * activity is started and stop after it is destroyed.
     */
    private final void observeLoginResult() {
        try {
            getViewModel().getGoogleLoginResult().observe(this, new FunctionObserver(new TesterLoginGoogleResponseMapper(this)));

        }
        catch (Exception e) {
        }
    }

    /**
     * Checks run in order: missing headers, error headers, then the phone number, which must be
     * non-empty and pass isValidMobileNumber. Failing either phone check shows the login failure
     * dialog. On success the number is saved and the phone-changed flag is cleared before the
     * success dialog appears. Returns Unit so it can serve as the observer's function.
     */
    private static final Unit handleLoginResponse(final TesterLoginActivity activity, final GoogleLoginResponse response)
    {
        activity.dismissLoadingDialog();

        if(response != null) {
            try {
                if(response.getHeaders() == null) {
                    activity.showDefaultServerError();
                    return Unit.INSTANCE;
                }

                if(ApiResponseHelper.Companion.isErrorResponse(response.getHeaders())) {
                    activity.handleErrorResponse(response.getHeaders(), true);
                    return Unit.INSTANCE;
                }

                String phoneNumber = null;
                ChildInfo childInfo = response.getChildInfo();
                if(childInfo != null) {
                    phoneNumber = childInfo.getPhoneNumber();
                }

                if(phoneNumber != null && phoneNumber.length() != 0) {
                    if(PhoneNumberUtil.isValidMobileNumber(phoneNumber)) {

                        SecurePrefs.setGoogleTesterPhoneNumber(activity, phoneNumber);

                        CommonDataPreference.setPhoneNumberChanged(activity, false);

                        activity.showCommonDialog(activity.getString(R.string.tester_login_success_title),
                                activity.getString(R.string.tester_login_success_content),
                                null, null,
                                activity.getString(R.string.confirm),
                                new TesterLoginViewClickListener(activity));

                    }
                    else {
                        activity.showLoginFailure();
                    }
                }
                else {
                    activity.showLoginFailure();
                }
            }
            catch (Exception e) {
                activity.showDefaultServerError();
            }

            // A new observer receives LiveData's latest value, so without this reset a recreated
            // activity would handle the same result again; a null value only dismisses the loader.
            activity.getViewModel().getGoogleLoginResult().setValue(null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts the launcher activity in a fresh task with CLEAR_TASK plus NEW_TASK, then finishes
     * every activity of this affinity. If there is no launch intent or starting it fails, the app
     * still closes.
     */
    private static final void restartApp(final TesterLoginActivity activity, final View v) {
        try {
            Intent mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            if (mStartActivity != null) {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(mStartActivity);
            }
            activity.finishAffinity();
        } catch (Exception e) {
            activity.finishAffinity();
        }
    }

    /**
     * An empty ID or password shows a toast and sends nothing. Otherwise the loader stays up until
     * handleLoginResponse dismisses it.
     */
    private final void attemptLogin() {
        try {
            if(idField.getText().length() == 0) {
                Toast.makeText(this, R.string.tester_login_id_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            if(passwordField.getText().length() == 0) {
                Toast.makeText(this, R.string.tester_login_password_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            showLoadingDialog();
            getViewModel().googleLogin(this, idField.getText().toString(), passwordField.getText().toString());
        }
        catch (Exception e) {
        }
    }

    /**
     * InputFilter logic: it returns source unchanged when source is empty or holds only lowercase
     * letters and digits, and otherwise returns "" to reject the whole insertion. Typing "ab1"
     * keeps all three characters, while pasting "aB1" drops all three.
     */
    private static final CharSequence filterIdInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            Pattern ps = Pattern.compile("^[a-z0-9]*$");
            if (source == null || source.length() == 0 || ps.matcher(source).matches()) {
                return source;
            }
        }
        catch (Exception e) { }
        return "";
    }

    /**
     * Uses the same accept-or-drop rule as filterIdInput, with a wider character set.
     */
    private static final CharSequence filterPasswordInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Allows digits, letters of both cases and the symbols ! @ # $ % ^ + - =; the escaped
            // hyphen is a literal character, not a range.
            Pattern ps = Pattern.compile("^[0-9a-zA-Z!@#$%^+\\-=]*$");
            if (source == null || source.length() == 0 || ps.matcher(source).matches()) {
                return source;
            }
        }
        catch (Exception e) { }
        return "";
    }

    private final void showLoginFailure() {
        showCommonDialog(getString(R.string.tester_login_fail_title),
                getString(R.string.tester_login_fail_content),
                null, null,
                getString(R.string.confirm),
                new TesterLoginButtonClickListener(this)
        );
    }

    private static final void finishTask(final TesterLoginActivity activity, final View v) {
        activity.finishAffinity();
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and the click is ignored.
        Integer id = v != null ? v.getId() : null;
        if(id == null)
            return;

        if(id == R.id.iv_close) {
            finish();
        }
        else if(id == R.id.tv_login) {
            attemptLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_tester_login);

            ImageView close = findViewById(R.id.iv_close);
            close.setOnClickListener(this);

            idField = findViewById(R.id.et_id);
            passwordField = findViewById(R.id.et_password);

            // Filters run in array order, so the character check comes before the length cap: IDs
            // up to 20 characters, passwords up to 30.
            idField.setFilters(new InputFilter[] { new TesterLoginNameFilter(), new InputFilter.LengthFilter(20) });
            passwordField.setFilters(new InputFilter[] { new TesterLoginInputFilter(), new InputFilter.LengthFilter(30) });

            TextView login = findViewById(R.id.tv_login);
            login.setOnClickListener(this);

            observeLoginResult();
        }
        catch (Exception e) {
        }
    }
}
