/*
 * Runs a lock screen showing the clock, date, today's usage time and a lock-status panel, with
 * buttons for a random tip, a notice popup, today's school meal, a custom background and
 * statistics. A main-looper Handler carries the refresh cycle, and updateLockInfo picks one status
 * layout from four flags that refreshLockFlags reloads on every cycle. Network and picker results
 * come back through public static methods that take the activity as an argument. The fromMenu
 * extra switches between an in-app mode with a confirm button and a mode shown over the keyguard,
 * and a ringing call finishes the screen through telephony callbacks registered in onCreate and
 * removed in onDestroy.
 */
package com.skt.thug.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.gson.Gson;
import com.r0adkll.slidr.Slidr;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.volley.parameter.NeisMealServiceDietInfoResponse;
import com.skt.thug.app.volley.parameter.NeisParam;
import com.skt.thug.app.volley.parameter.NoticeRequest;
import com.skt.thug.app.volley.parameter.NoticeResponse;
import com.skt.thug.app.volley.parameter.model.NeisMeal;
import com.skt.thug.app.volley.parameter.model.Schedule;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import state.AppState;
import common.DateUtils;
import app.db.FilterDaoFactory;
import app.device.InsetsHelper;
import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.dialog.MealDialog;
import app.dialog.NoticeDialog;
import app.db.UsageLogDao;
import app.util.BackgroundImageStore;
import app.util.FileUtil;
import app.util.NetworkUtil;
import app.util.PermissionHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kr.co.calroza.sk.R;
import me.dorvenia.tengine.model.ClockInfo;

import org.json.JSONObject;

/**
 * 잠금화면 액티비티
 */
public class LockScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references are bound once in onCreate after setContentView; if onCreate returns early
     * for a ringing call they stay null, which is why clearTmi checks tmiView.
     */
    private TextView timeView;
    private TextView dateView;
    private TextView tmiView;
    private TextView useTimeView;
    private View lockIconView;
    private TextView lockInfo1View;
    private TextView lockInfo2View;
    private TextView lockRemainTime1View;
    private TextView lockRemainTime2View;
    private ImageView backgroundView;
    private View bgGuideArrowView;
    private View bgGuideTitleView;
    private View noticeView;
    private View transparentView;

    /**
     * Formats the clock as 24-hour time without a leading zero on the hour, so 09:05 shows as
     * 9:05; the date uses Korean month, day and weekday suffixes, with the weekday name from the
     * default locale. All four formats are used only from main-thread code.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("M월 d일 E요일", Locale.getDefault());
    /**
     * AM/PM marker with a 12-hour clock, so 14:30 formats as PM 02:30 in an English locale; used
     * for the next-unlock times of hourly and schedule locks.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("a hh:mm", Locale.getDefault());
    /**
     * Like hourFormat but with Korean hour and minute suffixes; used only for the self-lock end
     * time.
     */
    private final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("a hh시 mm분", Locale.getDefault());

    protected Dialog dialog;

    /**
     * Read from the "fromMenu" extra in onCreate. When true the screen is opened from inside the
     * app: it gets the app theme and a confirm button, skips setShowWhenLocked, opens statistics
     * on top of itself and tracks AppState.externalActivityShowing around pickers.
     */
    private boolean fromMenu = false;
    /**
     * Only one of the two listeners is used on a device: the TelephonyCallback on API 31 and
     * above, the PhoneStateListener below; both are created lazily in registerCallback.
     */
    private LegacyCallStateListener legacyCallStateListener;
    private CallStateCallback callStateCallback;
    /**
     * Meals for the current dialog; every branch of onMealResponse replaces the list, so it is
     * never null after a response and a later response never appends to an earlier one.
     */
    private List<NeisMeal> meals = new ArrayList<>();

    /**
     * Bound to the main looper, so every message runs on the UI thread, including message 1 posted
     * by sendLockStatusUpdate from another thread. Codes: 0 redraws the clock and starts a usage
     * fetch, 1 carries usage seconds in arg1, 2 and 3 clear the tip text, 4 sets
     * AppState.externalActivityShowing from arg1. Returning false passes the message on to the
     * Handler's own handleMessage as well.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0: {
                        updateClock();
                        startTmiFetch();
                        break;
                    }
                    case 1: {
                        // The usage thread can post message 1 after onDestroy has already removed
                        // pending ones, so a destroyed activity skips the update and does not
                        // re-arm the loop.
                        if (LockScreenActivity.this.isDestroyed()) {
                            break;
                        }
                        LockScreenActivity.this.updateUnlockInfo(msg.arg1);
                        LockScreenActivity.this.updateLockInfo(msg.arg1);
                        // Message 0 and message 1 together form the refresh loop. Message 0
                        // redraws the clock and starts a usage thread, that thread posts message
                        // 1, and message 1 schedules the next message 0 after 3 s while the
                        // screen is resumed. The loop runs about every 3 s plus the query time.
                        if (LockScreenActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            LockScreenActivity.this.handler.sendEmptyMessageDelayed(0, 3000);
                        }
                        break;
                    }
                    // Both codes only blank the tip text. They stay separate so showRandomTmi can
                    // see a pending random-tip clear (2) and ignore taps, while a status message
                    // uses 3.
                    case 2:
                    case 3: {
                        LockScreenActivity.this.tmiView.setText("");
                        break;
                    }
                    case 4: {
                        // arg1 of 1 sets the flag and any other value clears it;
                        // onBackgroundResult and startCropImage send 0 with a 2 s delay, so the
                        // flag drops 2 s after the result arrives.
                        AppState.externalActivityShowing = msg.arg1 == 1;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }
    });

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity starts, as the activity result API requires.
     */
    private final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new LockScreenResultCallback(this)
    );

    /**
     * Enabled with an empty body, so once it is added in onCreate the back key does nothing; the
     * screen closes through the Slidr swipe, the confirm button, openStatistics or a ringing call.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    /**
     * 시계 갱신
     */
    private void updateClock() {
        // Time and date come from one device-clock reading, so they agree across midnight; unlike
        // the lock texts, this does not use ServerClock.
        try {
            long currentTime = System.currentTimeMillis();
            String formattedTime = timeFormat.format(new Date(currentTime));
            String formattedDate = dateFormat.format(new Date(currentTime));
            timeView.setText(formattedTime);
            dateView.setText(formattedDate);
        } catch (Exception e) {
        }
    }

    /**
     * 사용시간 설정
     *
     * @param useTime 사용시간 (초)
     */
    private void updateUnlockInfo(int useTime) {
        try {
            // Splits seconds into whole hours and leftover minutes, dropping seconds: 3725 s gives
            // 1 hour and 2 minutes (3725 % 3600 = 125, 125 / 60 = 2).
            int hour = useTime / 3600;
            int minute = (useTime % 3600) / 60;
            String formattedUseTime = getString(R.string.lock_screen_unlock_info, String.valueOf(hour), String.valueOf(minute));
            useTimeView.setText(formattedUseTime);
        } catch (Exception e) {
        }
    }

    /**
     * 클릭 이벤트 처리
     *
     * @param v 뷰
     */
    @Override
    public void onClick(View v) {
        try {
            // Dispatches by view id; tv_confirm has this listener only in menu mode, where it
            // simply closes the screen.
            final int id = v.getId();
            if (id == R.id.v_notice) {
                onNoticeClick();
            } else if (id == R.id.v_tmi) {
                showRandomTmi();
            } else if (id == R.id.v_background) {
                pickBackground();
            } else if (id == R.id.v_meal_service) {
                onMealServiceClick();
            } else if (id == R.id.v_statistics) {
                openStatistics();
            } else if (id == R.id.tv_confirm) {
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 공지 클릭
     */
    private void onNoticeClick() {
        try {
            if (isBlocked()) {
                return;
            }

            // The notice icon's selected state doubles as the has-notice flag: it starts false in
            // onCreate and markNoticeAvailable sets it. When it is set, the popup is requested
            // again rather than reusing content from the first request.
            if (noticeView.isSelected()) {
                clearTmi();
                fetchPopup(new LockScreenStringPairCallback(this));
            } else {
                showTmiMessage(getString(R.string.lock_screen_no_notice));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 통계 클릭
     */
    private void openStatistics() {
        try {
            if (isBlocked()) {
                return;
            }

            clearTmi();

            // In menu mode statistics opens on top of this screen for a result. Otherwise the lock
            // screen hands off to LaunchActivity with the fromLockScreenToStatistics extra and
            // finishes; CLEAR_TOP with SINGLE_TOP reuses an existing LaunchActivity instance in
            // the task instead of stacking a new one, and the task is kept out of recents.
            if (fromMenu) {
                Intent intent = new Intent(this, StatisticsActivity.class);
                statisticsLauncher.launch(intent);
            } else {
                Intent intent = new Intent(this, LaunchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("fromLockScreenToStatistics", true);
                startActivity(intent);

                finish();

                // A toast is not tied to the activity window, so it still shows after finish.
                Toast.makeText(this, R.string.lock_screen_unlock_screen, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 랜덤 TMI 표시
     */
    private void showRandomTmi() {
        try {
            // A random tip is still on screen while message 2 is pending, so repeated taps within
            // 3 s are ignored.
            if (handler.hasMessages(2)) {
                return;
            }

            // Cancels a pending status-message clear so it cannot wipe the new tip before the
            // tip's own 3 s have passed.
            handler.removeMessages(3);

            String[] messages = getResources().getStringArray(R.array.lock_screen_time);
            String selectedMessage;
            Random random = new Random();
            random.setSeed(System.currentTimeMillis());
            // nextInt picks an index in [0, length); an empty array makes it throw, and the catch
            // leaves the text unchanged. Reseeding from the clock gives each tap a fresh sequence.
            int index = random.nextInt(messages.length);
            selectedMessage = messages[index];

            tmiView.setText(selectedMessage);

            // Message 2 clears the tip after 3 s and, while pending, blocks new taps.
            handler.sendEmptyMessageDelayed(2, 3000);
        } catch (Exception e) {
        }
    }

    /**
     * 백그라운드 화면 가져오기
     */
    private void pickBackground() {
        try {
            clearTmi();

            // API 30 and above use the system photo picker, which needs no storage permission;
            // older devices need WRITE_EXTERNAL_STORAGE before the in-app album picker can open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
                photoPickerLauncher.launch(request);

                // In menu mode the flag marks an external screen as showing; message 4 clears it
                // later, after the crop result or a cancelled pick. Outside menu mode a toast is
                // shown instead.
                if (fromMenu) {
                    AppState.externalActivityShowing = true;
                } else {
                    Toast.makeText(LockScreenActivity.this, R.string.lock_screen_unlock_screen, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (PermissionHelper.hasMediaPermission(LockScreenActivity.this)) {
                    openAlbumPicker();
                } else {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 급식 서비스 클릭
     */
    private void onMealServiceClick() {
        try {
            if (isBlocked()) {
                return;
            }

            clearTmi();

            String todayMealSchoolName = CommonDataPreference.getTodayMealSchoolName(this);
            // The school saved in preferences is required for the lookup; an empty or null name
            // shows a hint in the tip area instead of sending a request.
            if (TextUtils.isEmpty(todayMealSchoolName)) {
                showTmiMessage(getString(R.string.lock_screen_no_school));
            } else {
                fetchMealService();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 공지 확인 콜백 (공지 아이콘 활성화)
     */
    public static void markNoticeAvailable(LockScreenActivity activity, String content, String contentId) {
        // Only marks the notice icon as selected; content and contentId are not kept, so
        // onNoticeClick fetches the popup again.
        activity.noticeView.setSelected(true);
    }

    /**
     * 급식 서비스 오류 콜백
     */
    public static void onMealError(LockScreenActivity activity, VolleyError error) {
        // Closes the spinner left by fetchMealService before showing the error dialog.
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(false);
    }

    /**
     * 사용시간 조회 후 잠금 안내 갱신 요청
     */
    public static void sendLockStatusUpdate(LockScreenActivity activity) {
        try {
            /*
             * 잠금해제 사용시간을 계산합니다.
             */
            Message msg = new Message();
            // Runs on the caller's thread and reads usage seconds from UsageLogDao; posting
            // through the handler moves the view update to the main thread. A failed read posts
            // nothing, which stops the refresh loop until onResume sends message 0 again.
            msg.what = 1;
            msg.arg1 = UsageLogDao.getUsageTime(activity);
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * 급식 서비스 응답 콜백
     */
    public static void onMealResponse(LockScreenActivity activity, String tag, String date, String response) {
        // Dismissed before anything else so the spinner also closes on a null body or a parse
        // failure.
        activity.dismissLoadingDialog();

        if (response == null) {
            return;
        }

        try {
            Type type = new LockScreenActivity$MealServiceTypeToken(activity).getType();
            NeisMealServiceDietInfoResponse neisResponse = new Gson().fromJson(response, type);
            // A body that parses to null is treated as a server error.
            if (neisResponse == null) {
                activity.showServerErrorDialog(false);
                return;
            }

            // A missing or empty mealServiceDietInfo is treated as no meals.
            if (neisResponse.mealServiceDietInfo == null) {
                activity.meals = new ArrayList<>();
            } else {
                if (neisResponse.mealServiceDietInfo.isEmpty()) {
                    activity.meals = new ArrayList<>();
                } else {
                    // The body is read as two blocks: block 0 holds head entries whose second
                    // entry carries RESULT, and block 1 holds the meal rows. INFO-000 is the
                    // success code; any other code shows RESULT.MESSAGE in an information dialog
                    // and continues with an empty list. A body with fewer blocks or head entries
                    // throws and ends in the server error dialog.
                    if ("INFO-000".equals(neisResponse.mealServiceDietInfo.get(0).head.get(1).RESULT.CODE)) {
                        if (neisResponse.mealServiceDietInfo.get(1).row == null) {
                            activity.meals = new ArrayList<>();
                        } else {
                            activity.meals = new ArrayList<>(neisResponse.mealServiceDietInfo.get(1).row);
                        }
                    } else {
                        activity.meals = new ArrayList<>();
                        activity.showCommonDialog(activity.getString(R.string.information), neisResponse.mealServiceDietInfo.get(0).head.get(1).RESULT.MESSAGE, null, null, null, null);
                    }
                }
            }

            // An empty list gets one placeholder row with the request date and the no-meal text,
            // so the dialog always has a row; after a non-success code, this dialog appears as
            // well as the information dialog.
            if (activity.meals.isEmpty()) {
                NeisMeal noMeal = new NeisMeal();
                noMeal.MLSV_YMD = date;
                noMeal.MMEAL_SC_NM = "";
                noMeal.DDISH_NM = activity.getString(R.string.today_meal_no_meal);
                activity.meals.add(noMeal);
            }

            // Other dialogs are closed first so only the new meal dialog stays up.
            activity.dismissErrorDialog();
            activity.dismissMealDialog();
            MealDialog dialog = new MealDialog(activity.meals, null);
            dialog.show(activity.getSupportFragmentManager(), "LockScreenMealDialog");
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(false);
        }
    }

    /**
     * 공지사항 응답 콜백
     */
    public static void onNoticeResponse(LockScreenActivity activity, NoticeCallback callback, JSONObject response) {
        // A null body is ignored. The notice seq becomes the string content id passed along with
        // the content; a null callback is skipped, and a parse failure, including a null parse
        // result, ends silently.
        if (response != null) {
            try {
                Type type = new LockScreenActivity$NoticeTypeToken(activity).getType();
                NoticeResponse noticeResponse = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), type);
                String lastSeq = String.valueOf(noticeResponse.seq);

                if (callback != null) {
                    callback.onNoticeLoaded(noticeResponse.content, lastSeq);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 권한 요청 콜백
     */
    public static void onPermissionResult(LockScreenActivity activity, Boolean granted) {
        try {
            // granted is unboxed, so a null value throws and is swallowed. A grant opens the album
            // picker; a denial shows a toast whose text differs on API 33 and above, where image
            // access is granted through a separate media permission.
            if (granted) {
                activity.openAlbumPicker();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(activity, R.string.lock_screen_read_media_images_permission_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.lock_screen_permission_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 통계 응답 콜백
     */
    public static void onStatisticsResult(ActivityResult result) {
    }

    /**
     * 공지 팝업 요청 오류 콜백
     */
    public static void onPopupError(VolleyError error) {
    }

    /**
     * 공지 다이얼로그 표시 콜백
     */
    public static void openNotice(LockScreenActivity activity, String content, String contentId) {
        // Shows only the content; contentId is not used.
        activity.showNoticeDialog(content);
    }

    /**
     * 백그라운드 변경 후 응답 콜백
     */
    public static void onBackgroundResult(LockScreenActivity activity, ActivityResult result) {
        try {
            // In menu mode, message 4 with arg1 0 clears AppState.externalActivityShowing 2 s
            // later, whatever the result code.
            if (activity.fromMenu) {
                Message message = new Message();
                message.what = 4;
                message.arg1 = 0;
                activity.handler.sendMessageDelayed(message, 2000);
            }

            // On RESULT_OK a toast confirms the change and the background is reloaded from the
            // stored path.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Toast.makeText(activity, R.string.lock_screen_background_set, Toast.LENGTH_SHORT).show();
                activity.loadBackgroundImage();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 사진 선택 후 응답 콜백
     */
    public static void onUriResult(LockScreenActivity activity, Uri uri) {
        // A null uri, which the picker returns on cancel, is handled inside startCropImage.
        activity.startCropImage(uri);
    }

    /**
     * 선택한 이미지 자르기 시작
     */
    private void startCropImage(Uri selectUri) {
        try {
            if (selectUri != null) {
                // The crop output goes to the stored background path, the same file that
                // loadBackgroundImage reads.
                String uri = BackgroundImageStore.getBackgroundPath(this);

                // The target size is the window minus the system bar insets, counted even when the
                // bars are hidden: bounds of 1080x2400 with bars of 80 top and 48 bottom give
                // 1080x2272. Using it as both aspect ratio and requested size makes the crop match
                // the visible screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
                    final Insets insets = metrics.getWindowInsets()
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                    int width = metrics.getBounds().width() - insets.left - insets.right;
                    int height = metrics.getBounds().height() - insets.top - insets.bottom;

                    CropImage.activity(selectUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(uri)))
                            .setAspectRatio(width, height)
                            .setRequestedSize(width, height)
                            .setAllowRotation(true)
                            .setLockScreen(true)
                            .start(LockScreenActivity.this, cropLauncher);
                } else {
                    // Older devices use the default display's pixel size instead.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    CropImage.activity(selectUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(uri)))
                            .setAspectRatio(metrics.widthPixels, metrics.heightPixels)
                            .setRequestedSize(metrics.widthPixels, metrics.heightPixels)
                            .setAllowRotation(true)
                            .setLockScreen(true)
                            .start(LockScreenActivity.this, cropLauncher);
                }
            } else {
                // No uri means the pick was cancelled; in menu mode the external-screen flag is
                // cleared 2 s later, just as after a crop.
                if (fromMenu) {
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = 0;
                    handler.sendMessageDelayed(message, 2000);
                }
            }
        } catch (Exception e) {
            // If starting the crop fails, the flag is cleared at once because no result will come
            // back.
            if (fromMenu) {
                AppState.externalActivityShowing = false;
            }
        }
    }

    /**
     * TMI 지우기
     */
    private void clearTmi() {
        try {
            // Cancels both pending clears so neither fires on later text, then blanks the view.
            // tmiView can be null when onCreate finished early for a ringing call and onDestroy
            // runs.
            handler.removeMessages(2);
            handler.removeMessages(3);
            if (tmiView != null) {
                tmiView.setText("");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 사용시간 조회 스레드 시작
     */
    private void startTmiFetch() {
        try {
            // A new thread is started on every cycle, about every 3 s while the screen is resumed.
            new Thread(new LockScreenRunnable(this)).start();
        } catch (Exception e) {
        }
    }

    /**
     * 공지 팝업 요청
     */
    private void fetchPopup(NoticeCallback callback) {
        try {
            NoticeRequest request = new NoticeRequest();
            // The request body carries only the app version code, serialized with the same Gson
            // setup used for the reply and wrapped as a JSONObject for the POST.
            request.versionCode = PermissionHelper.getVersionCode(this);

            String requestString = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject requestBody = new JSONObject(requestString);
            JsonHeadersRequest jsonHeadersRequest = new JsonHeadersRequest(
                    this,
                    false,
                    Request.Method.POST,
                    "https://service.example:8443/api/popup",
                    requestBody,
                    new LockScreenListenerCallback(this, callback),
                    new LockScreenErrorListener()
            );
            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonHeadersRequest);
        } catch (Exception e) {
        }
    }

    /**
     * 급식 서비스 요청
     */
    private void fetchMealService() {
        try {
            // The spinner shown here is closed by onMealResponse, by onMealError or by the catch
            // below.
            showLoadingDialog();

            String educationOfficeCode = CommonDataPreference.getTodayMealEducationOfficeCode(this);
            String schoolCode = CommonDataPreference.getTodayMealStandardSchoolCode(this);
            // The date comes from ServerClock, not the device clock, as eight digits for year,
            // month and day. The same string goes to the response callback, and onMealResponse
            // uses its date for the no-meal placeholder row.
            String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(ServerClock.getInstance().getTimeInMillis()));

            // The query combines the fixed NeisParam values with the education office code and
            // school code stored in preferences.
            String url = String.format(
                    Locale.getDefault(),
                    "%s?KEY=%s&Type=%s&pIndex=%d&pSize=%d&ATPT_OFCDC_SC_CODE=%s&SD_SCHUL_CODE=%s&MLSV_YMD=%s",
                    "https://open.neis.go.kr/hub/mealServiceDietInfo",
                    NeisParam.KEY,
                    NeisParam.Type,
                    NeisParam.pIndex,
                    NeisParam.pSize,
                    educationOfficeCode,
                    schoolCode,
                    date
            );

            // The body is requested as plain text and parsed later in onMealResponse.
            StringRequest textRequest = new StringRequest(Request.Method.GET, url,
                    new LockScreenJsonStringCallback(this, url, date),
                    new LockScreenMealErrorListener(this)
            );
            RequestQueueHolder.getInstance(this).addToRequestQueue(textRequest);
        } catch (Exception e) {
            dismissLoadingDialog();
            showServerErrorDialog(false);
        }
    }

    /**
     * 앨범 선택 화면 열기
     */
    private void openAlbumPicker() {
        try {
            String background = BackgroundImageStore.getBackgroundPath(this);
            // Requests a single image; the lockScreen flag and target path go along as extras for
            // AlbumSelectActivity.
            Intent intent = new Intent(this, AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            intent.putExtra("lockScreen", true);
            intent.putExtra("lockScreenBackGroundUri", background);

            PermissionHelper.prepareInternalIntent(this, intent);

            // Launched through cropLauncher, the same launcher the crop step uses, so both results
            // reach one callback.
            cropLauncher.launch(intent);

            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        } catch (Exception e) {
        }
    }

    /**
     * TMI 표시 요청
     */
    private void showTmiMessage(String message) {
        try {
            // Removing message 2 ends any random-tip block so the tip button works again, and
            // message 3 clears this text after 3 s.
            handler.removeMessages(2);
            tmiView.setText(message);

            handler.sendEmptyMessageDelayed(3, 3000);
        } catch (Exception e) {
        }
    }

    /**
     * 공지사항 다이얼로그 표시
     */
    private void showNoticeDialog(String content) {
        try {
            // Closes the error dialog and the tracked dialog before showing the notice fragment.
            dismissErrorDialog();
            dismissMealDialog();
            NoticeDialog dialog = new NoticeDialog(null, content, null);
            dialog.show(getSupportFragmentManager(), "LockScreenNoticeDialog");
        } catch (Exception e) {
        }
    }

    /**
     * 백그라운드 이미지 로드
     */
    private void loadBackgroundImage() {
        try {
            String uri = BackgroundImageStore.getBackgroundPath(this);
            // No stored path or no file on disk shows a gray background with the setup guide and
            // hides the overlay.
            if (TextUtils.isEmpty(uri) || !FileUtil.fileExists(uri)) {
                backgroundView.setBackgroundColor(Color.parseColor("#666666"));
                transparentView.setVisibility(View.GONE);
                bgGuideArrowView.setVisibility(View.VISIBLE);
                bgGuideTitleView.setVisibility(View.VISIBLE);
                return;
            }

            // Caching is off in both memory and disk because each crop overwrites the same file
            // path; a cached copy would keep showing the previous image.
            Glide.with(LockScreenActivity.this)
                    .load(new File(uri))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                backgroundView.setBackgroundColor(Color.parseColor("#ffffff"));
                                transparentView.setVisibility(View.GONE);
                                bgGuideArrowView.setVisibility(View.VISIBLE);
                                bgGuideTitleView.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                transparentView.setVisibility(View.VISIBLE);
                                bgGuideArrowView.setVisibility(View.GONE);
                                bgGuideTitleView.setVisibility(View.GONE);
                            } catch (Exception ex) {
                            }
                            return false;
                        }
                    })
                    .into(backgroundView);
        } catch (Exception e) {
            // Same fallback as the missing-file case.
            try {
                backgroundView.setBackgroundColor(Color.parseColor("#666666"));
                transparentView.setVisibility(View.GONE);
                bgGuideArrowView.setVisibility(View.VISIBLE);
                bgGuideTitleView.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Declared below the methods but still a field initializer, so it is registered during
     * construction like permissionLauncher. It receives both the album picker result and the crop
     * result.
     */
    private final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LockScreenStateResultCallback(this)
    );

    /**
     * Used only on API 30 and above, by pickBackground.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            new LockScreenUriCallback(this)
    );

    /**
     * Used only in menu mode, by openStatistics.
     */
    private final ActivityResultLauncher<Intent> statisticsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LockScreenResultHandler()
    );

    /**
     * 다이얼로그 종료
     */
    private void dismissMealDialog() {
        try {
            // The field is cleared after dismissing so a later call does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 화면 생성
     */
    @SuppressLint({"SourceLockedOrientationActivity", "ObsoleteSdkInt"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // fromMenu is read first because it decides the theme, which must be set before
            // setContentView inflates the layout.
            Intent intent = getIntent();
            if (intent != null) {
                fromMenu = intent.getBooleanExtra("fromMenu", false);
            }

            if (fromMenu) {
                setTheme(R.style.AppTheme);
            }

            // Portrait is forced; the overridden setRequestedOrientation swallows any exception
            // from this call.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        // A ringing call ends the screen before any layout is set, and the return skips
        // registerCallback; onDestroy then runs with null views.
        if (isInCall()) {
            finish();
            return;
        }

        try {
            if (!fromMenu) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // Only lock-screen mode shows over the keyguard; setShowWhenLocked exists from
                    // API 27.
                    setShowWhenLocked(true);
                }
            }

            setContentView(R.layout.activity_lock_screen);

            // On API 35 and above in menu mode, the root container gets a window insets listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && fromMenu) {
                View rootView = findViewById(R.id.cl_container);
                InsetsHelper.INSTANCE.applyWindowInsetsListener(rootView, true, true);
            }

            backgroundView = findViewById(R.id.iv_background);
            transparentView = findViewById(R.id.v_transparent);

            noticeView = findViewById(R.id.v_notice);
            // Starts unselected; markNoticeAvailable selects it once a notice is known.
            noticeView.setSelected(false);
            noticeView.setOnClickListener(this);

            findViewById(R.id.v_tmi).setOnClickListener(this);
            findViewById(R.id.v_background).setOnClickListener(this);
            findViewById(R.id.v_meal_service).setOnClickListener(this);
            findViewById(R.id.v_statistics).setOnClickListener(this);

            tmiView = findViewById(R.id.tv_tmi);
            timeView = findViewById(R.id.tv_time);
            dateView = findViewById(R.id.tv_date);
            useTimeView = findViewById(R.id.tv_use_time);

            lockIconView = findViewById(R.id.v_lock_icon);
            lockInfo1View = findViewById(R.id.tv_lock_info1);
            lockInfo2View = findViewById(R.id.tv_lock_info2);
            lockRemainTime1View = findViewById(R.id.tv_lock_remain_time1);
            lockRemainTime2View = findViewById(R.id.tv_lock_remain_time2);

            bgGuideArrowView = findViewById(R.id.v_bg_guide_arrow);
            bgGuideTitleView = findViewById(R.id.tv_bg_guide_title);

            // The confirm button exists only in menu mode.
            TextView confirmView = findViewById(R.id.tv_confirm);
            if (fromMenu) {
                confirmView.setVisibility(View.VISIBLE);
                confirmView.setOnClickListener(this);
            } else {
                confirmView.setVisibility(View.GONE);
            }

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

            // The first background load, clock draw and usage fetch run here; onResume then
            // restarts the cycle with message 0.
            loadBackgroundImage();

            updateClock();
            startTmiFetch();

            // Slidr adds swipe-to-close, the way out while the back key is disabled.
            Slidr.attach(this);
            fetchPopup(new LockScreenStringCallback(this));
        } catch (Exception e) {
        }

        // Outside the try so call handling is registered even if layout setup threw.
        registerCallback();
    }

    /**
     * 화면 종료
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // In menu mode the flag is reset here unless a message 4 is still queued, which resets
            // it itself after its delay.
            if (fromMenu && !handler.hasMessages(4)) {
                AppState.externalActivityShowing = false;
            }
            dismissErrorDialog();

            // Stops the refresh loop; a usage thread still running may post message 1 later, which
            // the isDestroyed check then ignores.
            handler.removeMessages(0);
            handler.removeMessages(1);
            clearTmi();
            unregisterCallback();
        } catch (Exception e) {
        }
    }

    /**
     * 화면 일시중지
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Removing the pending message 0 pauses the loop; a message 1 arriving later does not
            // re-arm it because the state is no longer RESUMED.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }
            dismissErrorDialog();
            dismissMealDialog();
        } catch (Exception e) {
        }
    }

    /**
     * 화면 재개
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Removing first keeps at most one message 0 queued, then the cycle restarts at once.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }

            handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    /**
     * 화면 방향 설정
     *
     * @param requestedOrientation 방향
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // Any exception from the platform call is swallowed so onCreate goes on.
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
        }
    }

    /**
     * 잠금 상태 플래그
     */
    private boolean selfLockApplied;
    /**
     * Rewritten by refreshLockFlags at the start of each updateLockInfo call and read only by
     * updateLockInfo.
     */
    private boolean timeLimitLockEnabled;
    private boolean hourlyLockApplied;
    private boolean scheduleLockToday;

    /**
     * 잠금 안내 문구 설정
     *
     * @param useTime 사용시간
     */
    private void updateLockInfo(int useTime) {
        try {
            refreshLockFlags();

            // Priority order: self-lock, time limit with hourly lock, time limit with schedule,
            // hourly alone, schedule alone, time limit alone, otherwise clear. With time limit,
            // hourly and schedule all set, the hourly combination is shown and the schedule is not
            // mentioned.
            if (selfLockApplied) {
                showSelfLockInfo();
            } else if (timeLimitLockEnabled && hourlyLockApplied) {
                showTimeLimitHourlyInfo(useTime);
            } else if (timeLimitLockEnabled && scheduleLockToday) {
                showTimeLimitScheduleInfo(useTime);
            } else if (hourlyLockApplied) {
                showHourlyLockInfo();
            } else if (scheduleLockToday) {
                showScheduleLockInfo();
            } else if (timeLimitLockEnabled) {
                showTimeLimitInfo(useTime);
            } else {
                // No lock applies: all texts are cleared and the open icon is shown.
                lockInfo1View.setText("");
                lockInfo2View.setText("");
                lockRemainTime1View.setText("");
                lockRemainTime2View.setText("");

                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 잠금여부 플래그 갱신
     */
    private void refreshLockFlags() {
        try {
            // If one lookup throws, it and the lookups after it keep their values from the
            // previous cycle.
            hourlyLockApplied = isHourlyLockApplied();
            scheduleLockToday = isScheduleLockToday();
            timeLimitLockEnabled = MonitorContext.isTimeLimitLockEnabled(this);
            selfLockApplied = MonitorContext.isSelfLockApplied(this);
        } catch (Exception e) {
        }
    }

    /**
     * 시간제한 잠금 안내 문구
     */
    private void showTimeLimitInfo(int useTime) {
        try {
            // Today's limit in minutes is shown as HH:MM, so 90 becomes 01:30.
            int timeLimit = LockManager.controller.getTodayLimitMinutes(this);
            lockInfo1View.setText(getString(
                    R.string.lock_screen_time_limit_info1,
                    String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            timeLimit / 60,
                            timeLimit % 60
                    )
            ));

            lockInfo2View.setText(R.string.lock_screen_time_limit_info2);

            // Remaining minutes are the limit minus used seconds over 60, rounded up, with
            // negative usage taken as 0, then clamped to [0, limit]. Limit 120 with 3630 s used:
            // 120 - 60.5 = 59.5, which rounds up to 60. With 7250 s used: 120 - 120.83 = -0.83,
            // ceil gives -0.0, the cast gives 0, so the over texts show.
            int remainTime = (int) Math.ceil(timeLimit - (useTime < 0 ? 0 : useTime)/60.0);
            remainTime = remainTime < 0 ? 0 : remainTime;
            remainTime = remainTime > timeLimit ? timeLimit : remainTime;

            // Zero remaining shows the over texts and the closed icon.
            if (remainTime == 0) {
                lockRemainTime1View.setText(R.string.lock_screen_time_limit_over1);
                lockRemainTime2View.setText(R.string.lock_screen_time_limit_over2);

                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            } else {
                int restTimeHour = remainTime / 60;
                int restTimeMinute = remainTime % 60;

                // An hour or more uses the hour-and-minute string, otherwise minutes only: 60
                // shows as 1 hour 0 minutes, 59 stays 59 minutes.
                String restTimeMessage = getString(R.string.lock_screen_time_limit_remain1, restTimeHour > 0 ? getString(R.string.lock_screen_hour_minute, restTimeHour, restTimeMinute) : getString(R.string.lock_screen_minute, restTimeMinute));
                lockRemainTime1View.setText(restTimeMessage);

                lockRemainTime2View.setText(R.string.lock_screen_time_limit_remain2);

                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 시간제한 + 시간대 잠금 안내 문구
     */
    private void showTimeLimitHourlyInfo(int useTime) {
        try {
            int timeLimit = LockManager.controller.getTodayLimitMinutes(this);
            lockInfo1View.setText(getString(
                    R.string.lock_screen_time_limit_hourly_schedule_info1,
                    String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            timeLimit / 60,
                            timeLimit % 60
                    )
            ));

            lockInfo2View.setText(R.string.lock_screen_time_limit_hourly_info2);
            // Same remaining-time rule as showTimeLimitInfo.
            int remainTime = (int) Math.ceil(timeLimit - (useTime < 0 ? 0 : useTime)/60.0);
            remainTime = remainTime < 0 ? 0 : remainTime;
            remainTime = remainTime > timeLimit ? timeLimit : remainTime;

            if (remainTime == 0) {
                lockRemainTime1View.setText(R.string.lock_screen_time_limit_over1);
            } else {

                int restTimeHour = remainTime / 60;
                int restTimeMinute = remainTime % 60;

                String restTimeMessage = getString(R.string.lock_screen_time_limit_remain1,
                        restTimeHour > 0 ? getString(
                                R.string.lock_screen_hour_minute,
                                restTimeHour,
                                restTimeMinute
                        ) : getString(R.string.lock_screen_minute, restTimeMinute));
                lockRemainTime1View.setText(restTimeMessage);
            }

            // This value comes from MonitorContext, not from the private isHourlyLockApplied
            // behind the field of the same name, and the local name hides that field.
            boolean hourlyLockApplied = MonitorContext.isHourlyLockApplied(this);
            if (hourlyLockApplied) {
                // findNextHourlyUnlock returns an hour of day, which is set with minute 0: locked
                // hours 13,14,16 at 13:xx give 15, shown as 03:00 with the PM marker. -1 means no
                // unlocked hour remains today.
                int nextUnlocksMinute = findNextHourlyUnlock();
                if (nextUnlocksMinute == -1) {
                    lockRemainTime2View.setText(R.string.lock_screen_hourly_over);
                } else {
                    Calendar nextUnlockDate = ServerClock.getInstance().getTime().getCalendar();
                    nextUnlockDate.set(Calendar.HOUR_OF_DAY, nextUnlocksMinute);
                    nextUnlockDate.set(Calendar.MINUTE, 0);

                    lockRemainTime2View.setText(getString(R.string.lock_screen_hourly_next_unlock, hourFormat.format(new Date(nextUnlockDate.getTimeInMillis()))));
                }
            } else {
                if (remainTime == 0) {
                    lockRemainTime2View.setText(R.string.lock_screen_time_limit_over2);
                } else {
                    lockRemainTime2View.setText(R.string.lock_screen_hourly_unlock);
                }
            }

            // The icon is open only when time remains and the hourly lock is not applied.
            if (remainTime != 0 && !hourlyLockApplied) {
                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            } else {
                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 시간제한 + 예약 잠금 안내 문구
     */
    private void showTimeLimitScheduleInfo(int useTime) {
        try {
            int timeLimit = LockManager.controller.getTodayLimitMinutes(this);
            lockInfo1View.setText(getString(
                    R.string.lock_screen_time_limit_hourly_schedule_info1,
                    String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            timeLimit / 60,
                            timeLimit % 60
                    )
            ));

            lockInfo2View.setText(R.string.lock_screen_time_limit_schedule_info2);

            // Same remaining-time rule as showTimeLimitInfo.
            int remainTime = (int) Math.ceil(timeLimit - (useTime < 0 ? 0 : useTime)/60.0);
            remainTime = remainTime < 0 ? 0 : remainTime;
            remainTime = remainTime > timeLimit ? timeLimit : remainTime;

            if (remainTime == 0) {
                lockRemainTime1View.setText(R.string.lock_screen_time_limit_over1);
            } else {
                int restTimeHour = remainTime / 60;
                int restTimeMinute = remainTime % 60;

                String restTimeMessage = getString(R.string.lock_screen_time_limit_remain1, restTimeHour > 0 ? getString(R.string.lock_screen_hour_minute, restTimeHour, restTimeMinute) : getString(R.string.lock_screen_minute, restTimeMinute));
                lockRemainTime1View.setText(restTimeMessage);
            }

            // A null current schedule is treated as no schedule in force right now.
            Schedule currentAppLockSchedule = MonitorContext.currentAppLockSchedule;
            if (currentAppLockSchedule == null) {
                if (remainTime == 0) {
                    lockRemainTime2View.setText(R.string.lock_screen_time_limit_over2);
                } else {
                    lockRemainTime2View.setText(R.string.lock_screen_schedule_unlock);
                }
            } else {
                // Minutes since midnight are split into hour and minute: 1050 gives 17:30, shown
                // as 05:30 with the PM marker.
                int nextUnlocksMinute = findNextScheduleUnlock();

                // With no free minute left today, the schedule-over text wins even if time-limit
                // minutes remain.
                if (nextUnlocksMinute == -1) {
                    lockRemainTime2View.setText(R.string.lock_screen_schedule_over);
                } else {
                    if (remainTime == 0) {
                        lockRemainTime2View.setText(R.string.lock_screen_time_limit_over2);
                    } else {
                        int nextUnlockHour = nextUnlocksMinute / 60;
                        int nextUnlockMinute = nextUnlocksMinute % 60;

                        Calendar nextUnlockDate = ServerClock.getInstance().getTime().getCalendar();
                        nextUnlockDate.set(Calendar.HOUR_OF_DAY, nextUnlockHour);
                        nextUnlockDate.set(Calendar.MINUTE, nextUnlockMinute);

                        lockRemainTime2View.setText(getString(R.string.lock_screen_schedule_next_unlock, hourFormat.format(new Date(nextUnlockDate.getTimeInMillis()))));
                    }
                }
            }

            // The icon is open only when time remains and no schedule is current.
            if (remainTime != 0) {
                if (currentAppLockSchedule == null) {
                    lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
                } else{
                    lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
                }
            } else {
                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 콜 스테이트 등록
     */
    private void registerCallback() {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // API 31 and above use TelephonyCallback on the main executor, older versions
                // PhoneStateListener; an existing instance is reused. Any failure is swallowed,
                // leaving the screen without call handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (callStateCallback == null) {
                        callStateCallback = new CallStateCallback();
                    }
                    telephonyManager.registerTelephonyCallback(getMainExecutor(), callStateCallback);
                } else {
                    if (legacyCallStateListener == null) {
                        legacyCallStateListener = new LegacyCallStateListener();
                    }
                    telephonyManager.listen(legacyCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 콜 스테이트 해제
     */
    private void unregisterCallback() {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // The fields are nulled so a later registerCallback creates fresh instances.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (callStateCallback != null) {
                        telephonyManager.unregisterTelephonyCallback(callStateCallback);
                        callStateCallback = null;
                    }
                } else {
                    telephonyManager.listen(legacyCallStateListener, PhoneStateListener.LISTEN_NONE);
                    legacyCallStateListener = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 셀프 잠금 안내 문구
     */
    private void showSelfLockInfo() {
        try {
            long startTime = AppPrefs.getInstance(this).getSelfAppBlockStartTime();
            long endTime = AppPrefs.getInstance(this).getSelfAppBlockEndTime();
            // Total lock length in seconds, shown as HH:MM: 5,400,000 ms gives 5400 s, shown as
            // 01:30.
            long lockSeconds = (endTime - startTime) / 1000;

            lockInfo1View.setText(getString(
                    R.string.lock_screen_self_lock_info1,
                    String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            lockSeconds / 3600,
                            (lockSeconds % 3600) / 60
                    )
            ));

            lockInfo2View.setText(R.string.lock_screen_self_lock_info2);


            // Seconds left until the end time, measured by ServerClock; negative once the end has
            // passed.
            long remainTime = ((endTime - ServerClock.getInstance().getTimeInMillis())/1000);

            // 4000 s left gives 1 hour and 6 minutes (4000 % 3600 = 400, 400 / 60 = 6); leftover
            // seconds are dropped.
            long restTimeHour = remainTime / 3600;
            long restTimeMinute = (remainTime % 3600)/60;

            String restTimeMessage = restTimeHour > 0 ? getString(R.string.lock_screen_hour_minute, restTimeHour, restTimeMinute) : getString(R.string.lock_screen_minute, restTimeMinute);
            lockRemainTime1View.setText(getString(R.string.lock_screen_self_lock_remain, restTimeMessage));

            Calendar nextUnlockDate = ServerClock.getInstance().getTime().getCalendar();
            // The unlock time shown is the stored end time plus one minute.
            nextUnlockDate.setTimeInMillis(endTime);
            nextUnlockDate.add(Calendar.MINUTE, 1);
            lockRemainTime2View.setText(getString(R.string.lock_screen_self_lock_next_unlock, hourMinuteFormat.format(new Date(nextUnlockDate.getTimeInMillis()))));

            // The icon opens once less than a minute remains or the end has passed: 59 s gives 0
            // hours and 0 minutes.
            if (restTimeMinute <= 0 && restTimeHour <= 0) {
                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            } else {
                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 시간대 잠금 안내 문구
     */
    private void showHourlyLockInfo() {
        try {
            lockInfo1View.setText(R.string.lock_screen_hourly_info1);
            lockInfo2View.setText(R.string.lock_screen_hourly_info2);

            // During a locked hour this shows the next unlocked hour, or the over text, with the
            // closed icon; otherwise it shows the unlocked text and the open icon.
            if (MonitorContext.isHourlyLockApplied(this)) {
                int nextUnlockHour = findNextHourlyUnlock();
                if (nextUnlockHour == -1) {
                    lockRemainTime1View.setText(R.string.lock_screen_hourly_over);
                } else {
                    Calendar nextUnlockDate = ServerClock.getInstance().getTime().getCalendar();
                    // The minute is reset to 0 because the returned value is an hour.
                    nextUnlockDate.set(Calendar.HOUR_OF_DAY, nextUnlockHour);
                    nextUnlockDate.set(Calendar.MINUTE, 0);

                    lockRemainTime1View.setText(getString(R.string.lock_screen_hourly_next_unlock, hourFormat.format(new Date(nextUnlockDate.getTimeInMillis()))));
                }

                lockRemainTime2View.setText("");
                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            } else {
                lockRemainTime1View.setText(R.string.lock_screen_hourly_unlock);
                lockRemainTime2View.setText("");
                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 예약 잠금 안내 문구
     */
    private void showScheduleLockInfo() {
        try {
            Schedule currentAppLockSchedule = MonitorContext.currentAppLockSchedule;

            // No current schedule: only the unlocked text remains, with the open icon.
            if (currentAppLockSchedule == null) {
                lockInfo1View.setText("");
                lockInfo2View.setText("");
                lockRemainTime1View.setText("");

                lockRemainTime2View.setText(R.string.lock_screen_schedule_unlock);
                lockIconView.setBackgroundResource(R.drawable.icon_lock_open);
            } else {
                // Uses the schedule's name in the text when it is set, otherwise the default
                // wording.
                if (currentAppLockSchedule.name != null) {
                    lockInfo1View.setText(getString(R.string.lock_screen_schedule_info1, currentAppLockSchedule.name));
                } else {
                    lockInfo1View.setText(R.string.lock_screen_schedule_info1_default);
                }

                lockInfo2View.setText(R.string.lock_screen_schedule_info2);

                int nextUnlocksMinute = findNextScheduleUnlock();
                if (nextUnlocksMinute == -1) {
                    lockRemainTime1View.setText(R.string.lock_screen_schedule_over);
                } else {
                    // Same hour and minute split as in showTimeLimitScheduleInfo.
                    int nextUnlockHour = nextUnlocksMinute / 60;
                    int nextUnlockMinute = nextUnlocksMinute % 60;

                    Calendar nextUnlockDate = ServerClock.getInstance().getTime().getCalendar();
                    nextUnlockDate.set(Calendar.HOUR_OF_DAY, nextUnlockHour);
                    nextUnlockDate.set(Calendar.MINUTE, nextUnlockMinute);

                    lockRemainTime1View.setText(getString(R.string.lock_screen_schedule_next_unlock, hourFormat.format(new Date(nextUnlockDate.getTimeInMillis()))));
                }

                lockRemainTime2View.setText("");
                lockIconView.setBackgroundResource(R.drawable.icon_lock_close);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 예약 잠금의 다음 해제 시각 (자정 기준 분, 없으면 -1)
     */
    private int findNextScheduleUnlock() {
        try {
            // Loads the schedules stored for the current child seq.
            List<Schedule> schedules = FilterDaoFactory.getInstance(this).getReportDao().getSchedulesByChild(AppPrefs.getInstance(this).getChildSeq());
            if (schedules != null) {
                ClockInfo currentTime = ServerClock.getInstance().getTime();

                SparseBooleanArray timeCheck = new SparseBooleanArray();
                for (Schedule schedule : schedules) {
                    // Every minute from start to end, inclusive, of each schedule applicable now
                    // is marked as locked, so overlapping schedules merge.
                    if (schedule.isApplicable(currentTime)) {
                        int startTime = schedule.getStartTime();
                        int endTime = schedule.getEndTime();

                        for (int i = startTime; i <= endTime; i++) {
                            timeCheck.put(i, true);
                        }
                    }
                }

                Calendar calendar = currentTime.getCalendar();
                // Minutes since midnight on the server clock, the scale the schedule marks are
                // compared on.
                int currentTimeMinutes = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);

                // Returns the first unmarked minute from now to the end of the day, which is now
                // itself if it is free. Schedules 540-600 and 600-660 at 560 give 661, that is
                // 11:01. All remaining minutes marked, or a null list, give -1.
                for (int i = currentTimeMinutes; i < 24*60; i++) {
                    if (!timeCheck.get(i)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
        }

        return -1;
    }

    /**
     * 시간대 잠금의 다음 해제 시각 (시, 없으면 -1)
     */
    private int findNextHourlyUnlock() {
        try {
            AppPrefs prefs = AppPrefs.getInstance(this);

            // Locked hours are stored as a comma-separated list of hour numbers, such as 9,10,11.
            String lockTimeCheckData = prefs.getLockTimeCheck();
            if (!TextUtils.isEmpty(lockTimeCheckData)) {
                SparseBooleanArray hourPeriod = new SparseBooleanArray();

                String[] hours = lockTimeCheckData.split(",");
                for (String hour : hours) {
                    // A non-numeric entry throws, and the method then returns -1.
                    hourPeriod.put(Integer.parseInt(hour), true);
                }

                int currentTimeHour = ServerClock.getInstance().getTime().getCalendar().get(Calendar.HOUR_OF_DAY);
                // Searches only when the current hour is locked, starting at the next hour:
                // 9,10,11 at 10 gives 12. A free current hour, or locked hours running through 23,
                // give -1.
                if (hourPeriod.get(currentTimeHour)) {
                    for (int i = currentTimeHour + 1; i < 24; i++) {
                        if (!hourPeriod.get(i)) {
                            return i;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 예약 잠금 여부
     */
    private boolean isScheduleLockToday() {
        try {
            List<Schedule> schedules = FilterDaoFactory.getInstance(this).getReportDao().getSchedulesByChild(AppPrefs.getInstance(this).getChildSeq());
            if (schedules != null) {
                ClockInfo time = ServerClock.getInstance().getTime();

                for (Schedule schedule : schedules) {
                    // True as soon as one schedule reports a match for today; a null list or any
                    // failure gives false.
                    if (schedule.isTodaySchedule(time)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 시간대 잠금 여부
     */
    private boolean isHourlyLockApplied() {
        try {
            // Needs the setting stored as 1 and DateUtils.isApplicableToday; otherwise false.
            if (AppPrefs.getInstance(this).getLockTimeEnabled() == 1) {
                return DateUtils.isApplicableToday(this);
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 전화 수신 시 잠금화면 설정에 따라 화면 종료
     */
    private void checkCallState(int state) {
        try {
            // Only a ringing call closes the screen, and only when the setup level is 2 and the
            // lock screen preference is 1; other states are ignored.
            if (state == TelephonyManager.CALL_STATE_RINGING)
                if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() == 2) {
                    if (CommonDataPreference.getLockScreenEnabled(this) == 1)
                        finish();
                }
        } catch (Exception e) {
        }
    }

    /**
     * 전화 수신 상태 확인
     *
     * @return true 전화 수신 중, false 그 외
     */
    private boolean isInCall() {
        try {
            final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            final int ringing = TelephonyManager.CALL_STATE_RINGING;
            // Only the ringing state counts: during an answered call (off-hook) this returns
            // false.
            if (tm != null && ringing == tm.getCallState()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 잠금화면 동작 불가 여부 확인
     *
     * @return true 동작 불가능, false 동작 가능
     */
    private boolean isBlocked() {
        try {
            // The network check runs first, so when offline only the network toast shows. A setup
            // level below 2 counts as unregistered. A thrown exception falls through to false,
            // which lets the action go ahead.
            if (!NetworkUtil.hasNetworkConnection(this)) {
                Toast.makeText(this, R.string.lock_screen_network_disconnected, Toast.LENGTH_SHORT).show();
                return true;
            }

            AppPrefs appPrefs = AppPrefs.getInstance(this);
            if (appPrefs.getInitialSettingCompleteLevel() < 2) {
                Toast.makeText(this, R.string.lock_screen_unregistered, Toast.LENGTH_SHORT).show();
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Receives the notice content and its seq as a string id from onNoticeResponse.
     */
    interface NoticeCallback {
        void onNoticeLoaded(String content, String contentId);
    }

    /**
     * Inner classes, so each holds the activity until it is unregistered in onDestroy; both
     * forward the state to checkCallState.
     */
    private class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            checkCallState(state);
        }
    }

    private class LegacyCallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            checkCallState(state);
        }
    }
}
