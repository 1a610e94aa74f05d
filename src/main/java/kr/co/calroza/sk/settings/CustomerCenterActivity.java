/*
 * Shows a customer-center screen whose close, call and email views all send clicks to this
 * activity's onClick, which dispatches by view id. A call first checks CALL_PHONE. If the
 * permission is missing, it sets callPermissionPending and asks through an Activity Result
 * launcher. On grant, the result callback clears the flag and retries the call. The email action
 * opens a chooser for an ACTION_SEND intent with a fixed recipient. While the permission request
 * is pending, onUserLeaveHint skips the base class's handling.
 */
package kr.co.calroza.sk.settings;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.skt.thug.app.activity.BaseActivity2;

import kr.co.calroza.sk.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.CustomerCenterBinding;

public final class CustomerCenterActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Has no state or methods of its own; it is only the class's companion instance.
     */
    public static final CustomerCenterCompanion companion = new CustomerCenterCompanion(null);

    public static final class CustomerCenterCompanion {
        private CustomerCenterCompanion() {}

        /**
         * Public constructor that takes an unused marker so the private one can be reached from
         * outside; the field above passes null.
         */
        public CustomerCenterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Assigned in onCreate; each later read checks it for null before use.
     */
    private CustomerCenterBinding binding;

    /**
     * Set just before the CALL_PHONE request is launched and cleared when its result arrives;
     * onUserLeaveHint reads it.
     */
    private boolean callPermissionPending;

    /**
     * Registered during field initialization, before onCreate, because the Activity Result API
     * requires registration before the activity is started.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new CustomerCenterPermissionCallback(this));

    /**
     * Static entry point that CustomerCenterPermissionCallback uses to reach the private result
     * handler.
     */
    public static void onPermissionResult(CustomerCenterActivity activity, boolean isGranted) {
        handlePermissionResult(activity, isGranted);
    }

    private static final void handlePermissionResult(CustomerCenterActivity activity, boolean isGranted) {
        try {
            // Cleared on both outcomes, so a denial also restores the normal onUserLeaveHint
            // behaviour.
            activity.callPermissionPending = false;
            if (isGranted) {
                activity.callCustomerCenter();
            }
        } catch (Exception e) {
            // Any exception while handling the result, including one from the retried call, ends
            // in the permission-denied toast.
            Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    private final void callCustomerCenter() {
        try {
            // ACTION_CALL needs CALL_PHONE, so without it the permission is requested first and
            // the call is retried from the result callback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                callPermissionPending = true;
                try {
                    this.permissionLauncher.launch(Manifest.permission.CALL_PHONE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                }
                // Returns without calling; handlePermissionResult retries once the user answers.
                return;
            }

            try {
                // ACTION_CALL places the call directly to the fixed number instead of only opening
                // a dialer.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:0200000000")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.external_activity_no_call_app, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) { }
    }

    private final void sendCustomerEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@customer.example"});
            // The chooser lets the user pick a mail app; if none can be started, the exception is
            // caught and shown as a toast.
            startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception e) {
            Toast.makeText(this, R.string.external_activity_no_email, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A null view gives a null id, which matches no branch, so nothing happens.
            Integer num = v != null ? Integer.valueOf(v.getId()) : null;
            if (num != null && num.intValue() == R.id.iv_close) {
                finish();
            } else if (num != null && num.intValue() == R.id.ll_call) {
                callCustomerCenter();
            } else if (num != null && num.intValue() == R.id.ll_email) {
                sendCustomerEmail();
            }
        } catch (Exception e) { }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView and kept in the field, so the listener
        // wiring below can reuse it.
        CustomerCenterBinding inflatedBinding = CustomerCenterBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        // These null checks follow the Kotlin lateinit pattern. They cannot throw here, because
        // the inflate result was already checked non-null just above.
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        setContentView(inflatedBinding.getRoot());
        CustomerCenterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // All three views share this activity as their listener.
        binding.closeImage.setOnClickListener(this);
        CustomerCenterBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.callLayout.setOnClickListener(this);
        CustomerCenterBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.emailLayout.setOnClickListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        // While the permission request is pending, the base class's leave-hint handling is
        // skipped.
        if (!callPermissionPending) {
            super.onUserLeaveHint();
        }
    }
}
