/*
 * Imports a list of location tracking intervals from a user-chosen text file. onCreate opens the
 * system document picker for a plain-text file through a launcher registered as a field, and sets
 * AppState.isFilePickerShowing while the picker is up. handleFileResult reads the file, parses
 * comma-separated numbers, hands them to LocationTrackingService and then closes the activity.
 * onActivityResult is the public entry to that handler.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.skt.thug.app.location.LocationTrackingService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import state.AppState;
import kr.co.calroza.sk.R;
import app.util.PermissionHelper;

public final class LocationTrackingIntervalActivity extends BaseActivity2 {
    public static final Companion companion = new Companion(null);
    /**
     * Registered during construction, because the activity result API requires registration before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LocationIntervalResultListener(this));

    private static final void handleFileResult(LocationTrackingIntervalActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");

        try {
            // Cleared as soon as a result arrives, whatever its outcome; onDestroy clears it
            // again.
            AppState.isFilePickerShowing = false;

            // -1 is Activity.RESULT_OK; a cancelled picker shows the failure toast instead.
            if(result.getResultCode() == -1) {
                Intent intent = result.getData();

                if(intent != null) {
                    Uri uri = intent.getData();

                    if(uri != null) {
                        try {

                            StringBuilder sb = new StringBuilder();
                            InputStream is = activity.getContentResolver().openInputStream(uri);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                            String line;
                            // Lines are joined with no separator, so values must be comma
                            // separated even across lines: "10, 20,\n30" gives 10, 20 and 30, but
                            // "10\n20" reads as 1020.
                            while((line = reader.readLine()) != null) {
                                sb.append(line);
                            }

                            List pieces = StringsKt.split(sb, new String[]{","}, false, 0);

                            if(!pieces.isEmpty()) {
                                List<Long> intervals = new ArrayList<Long>();

                                for (String item : (List<String>) pieces) {
                                    String value = StringsKt.trim((CharSequence) item).toString();

                                    // Blank pieces, such as the one after a trailing comma, are
                                    // skipped.
                                    if( value.length() > 0 ) {
                                        // A piece that is not a whole number throws here. The
                                        // catch below then drops all intervals and shows no toast,
                                        // but the activity still finishes.
                                        intervals.add(Long.parseLong(value));
                                    }

                                }

                                LocationTrackingService.Companion.setTrackingIntervals(intervals);
                                Toast.makeText(activity, R.string.location_tracking_interval_read_complete, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e1) {
                        }
                    }
                }

            } else {
                Toast.makeText(activity, R.string.location_tracking_interval_fail, Toast.LENGTH_SHORT).show();
            }

            // The activity only hosts the picker, so it closes after the result is handled.
            activity.finish();
        } catch (Exception e){
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_location_tracking_interval);
            AppState.isFilePickerShowing = true;

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/plain");
            PermissionHelper.prepareInternalIntent(this, intent);
            fileLauncher.launch(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            AppState.isFilePickerShowing = false;
        } catch (Exception e) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static void onActivityResult(LocationTrackingIntervalActivity activity, ActivityResult result) {
        handleFileResult(activity, result);
    }
}
