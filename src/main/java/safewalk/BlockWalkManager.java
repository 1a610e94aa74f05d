/*
 * Tracks walking sessions from activity-recognition updates and drives a full-screen block overlay
 * through numeric state codes. onActivityUpdate keeps a session alive through startTime,
 * lastActiveTime and a baseTime offset. getWalkSeconds turns these into seconds walked, or -1 once
 * the last activity is older than timeoutSeconds. BlockWalkMonitor reads those seconds on its own
 * thread and calls postState, which queues applyState on the overlay view. applyState shows or
 * hides the view, and on 3303 it sends the blockWalk request, whose response may start
 * reauthentication. showOverlay must create overlayView first, or posted states are dropped.
 */
package safewalk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.util.PhoneNumberUtil;

import com.google.android.gms.location.DetectedActivity;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.volley.parameter.SetBlockWalkRequest;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import kr.co.calroza.sk.R;

import org.json.JSONObject;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

/**
 * 안전 걷기(차단 모드) 상태 관리.
 *
 * <p>Activity Recognition 결과(walking/in_vehicle/still 등)로 카운터와 타이머를 갱신하고,
 * 차단 오버레이의 표시 상태와 setBlockWalk 서버 요청을 처리합니다.
 */
public class BlockWalkManager {
    /**
     * Longest gap, in seconds, between the last activity update and now for a session to count as
     * ongoing; the getters multiply it by 1000L, so the comparison is done in long arithmetic.
     */
    public static int timeoutSeconds = 30;

    /** true이면 3300 상태 적용 시 오버레이를 숨기고 카운터를 초기화. */
    public static boolean overlayShown = false;

    /** 정지/기타 활동 감지 횟수. */
    static int walkCount = 0;
    /** 차량/자전거 감지 횟수. */
    static int stillCount = 0;
    /** 현재 오버레이 상태 코드 (3300/3301/3303/3305). */
    static int state = 3300;
    /** 활동 구간 시작 시각. */
    private static long startTime;
    /** 마지막 활동 갱신 시각. */
    private static long lastActiveTime;
    /**
     * Cap for both counters. The vehicle branch counts while stillCount <= maxCount, which allows
     * five readings; the still branch counts while walkCount < maxCount, which allows four. The
     * next qualifying reading after that resets everything.
     */
    public static int maxCount = 4;
    /**
     * Created once by showOverlay and never replaced; while it is null, postState drops every
     * state and applyState's view calls throw into its catch.
     */
    public static View overlayView;
    /** elapsed() 계산에 쓰이는 시간 보정값. */
    private static long baseTime;
    /** 마지막으로 감지된 활동 이름. */
    private static String activityName = "";

    /**
     * Target of BlockWalkErrorListener; a failed blockWalk request is not retried and changes no
     * state.
     */
    public static void onRequestFailed(VolleyError error) {
    }

    /**
     * 서버 응답(enabled/확인 필요 여부) 처리.
     */
    public static void handleBlockResponse(boolean enabled, Context context, JSONObject response) {
        try {
            if (response == null) {
                return;
            }

            // When enabled is false the confirm check is skipped, so the retry from
            // BlockWalkCallback ends here whatever the answer.
            boolean confirmRequired = enabled && AppSettings.needsReauthentication(response);

            // BlockWalkCallback's onSuccess resends the request with enabled false, and its
            // onFailure does nothing.
            if (confirmRequired) {
                AppSettings.reauthenticate(context, new BlockWalkCallback(context));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Overlay 상태 반영. state 값에 따라 가시성을 전환한다.
     */
    public static void applyState(int newState, Context context) {
        try {
            // The state is stored before the switch, so it changes even when a view call below
            // throws and the catch swallows the exception.
            state = newState;
            switch (state) {
                case 3301:
                    // 상태 값만 갱신.
                    break;
                case 3303:
                    // 일시중지되어 있지 않을 때만 오버레이 표시.
                    if (!WalkFlags.suspended) {
                        // BlockWalkMonitor's switch has no 3303 case, so it leaves this state
                        // alone until the confirm button or a failed watch condition posts 3300.
                        overlayView.setVisibility(View.VISIBLE);
                        requestBlockWalk(context, true); // 서버에 차단 요청 전송
                    }
                    break;
                case 3300:
                    // 플래그가 켜져 있으면 숨기고 카운터 초기화.
                    if (overlayShown) {
                        overlayShown = false;
                        resetCounters();
                        overlayView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Any other code, 3305 included, hides the overlay without touching the
                    // counters.
                    overlayView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    public static void onConfirmClicked(Context context, View v) {
        // overlayShown was set to true when 3303 was posted, so this 3300 hides the overlay and
        // restarts the walk count.
        postState(context, 3300);
    }

    /**
     * Activity Update 수신 시 카운터와 타이머 갱신.
     */
    public static void onActivityUpdate(Context context, DetectedActivity activity) {
        // Readings below 30 confidence change no counter or time in any branch, but activityName
        // is still updated at the end.
        switch (activity.getType()) {
            case DetectedActivity.IN_VEHICLE:
            case DetectedActivity.ON_BICYCLE:
                if (activity.getConfidence() >= 30) {
                    // Counts only during an ongoing session. Each counted reading adds 15000 to
                    // baseTime, moving elapsed() back 15 s, so the seconds walked and the gap
                    // since lastActiveTime both shrink by 15 s; for example, 100 s walked becomes
                    // 85 s.
                    if (stillCount <= maxCount && getWalkSeconds() > 0) {
                        stillCount++;
                        baseTime += 15000;
                    } else {
                        resetCounters();
                    }
                }
                break;
            case DetectedActivity.ON_FOOT:
            case DetectedActivity.RUNNING:
            case DetectedActivity.WALKING:
                if (activity.getConfidence() >= 30) {
                    // Walking clears both counters and the baseTime shift, so time held back by
                    // vehicle readings counts again.
                    walkCount = 0;
                    stillCount = 0;
                    baseTime = 0;
                    // A session still within the timeout is extended; otherwise a new one starts
                    // now. With a 30 s timeout and a session from 100 s, a reading at 125 s gives
                    // 25 and moves lastActiveTime to 125 s. A reading at 160 s is 35 s later, gets
                    // -1 and restarts the session at 160 s.
                    if (getWalkSecondsFrom(context) >= 0) {
                        lastActiveTime = elapsed();
                    } else {
                        startTime = elapsed();
                        lastActiveTime = elapsed();
                    }
                }
                break;
            case DetectedActivity.STILL:
            case DetectedActivity.UNKNOWN:
            case DetectedActivity.TILTING:
                if (activity.getConfidence() >= 30) {
                    // Still readings keep an ongoing session alive by moving lastActiveTime. After
                    // four of them without walking in between, the fifth resets the session.
                    if (walkCount < maxCount && getWalkSeconds() > 0) {
                        walkCount++;
                        if (getWalkSeconds() < 0) startTime = elapsed();
                        lastActiveTime = elapsed();
                    } else {
                        resetCounters();
                    }
                }
                break;
            default:
                // Any other activity type is handled the same way as a still reading.
                if (activity.getConfidence() >= 30) {
                    if (walkCount < maxCount && getWalkSeconds() > 0) {
                        walkCount++;
                        if (getWalkSeconds() < 0) startTime = elapsed();
                        lastActiveTime = elapsed();
                    } else {
                        resetCounters();
                    }
                }
                break;
        }
        activityName = toActivityName(activity.getType());
    }

    /**
     * Queues applyState on the overlay view so BlockWalkMonitor can change state from its own
     * thread; the static state changes only after the posted runnable runs.
     */
    static void postState(Context context, int state) {
        try {
            if (overlayView != null) {
                overlayView.post(new StateUpdateRunnable(state, context));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wall clock minus the baseTime shift. Counted vehicle readings make it run behind, and
     * resetCounters or a walking reading bring it back to the wall clock.
     */
    public static long elapsed() {
        return System.currentTimeMillis() - baseTime;
    }

    /**
     * Same result as getWalkSeconds, but it reads the clock once, so both the timeout check and
     * the seconds use one instant.
     */
    static int getWalkSecondsFrom(Context context) {
        long localElapsed = elapsed();
        // 지정된 타임아웃 범위(초) 내의 유효 데이터만 반환.
        if (localElapsed - lastActiveTime <= timeoutSeconds * 1000L) {
            return (int) ((localElapsed - startTime) / 1000L);
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 right after resetCounters, because lastActiveTime is 0 while elapsed() is near
     * the current epoch time, far past the timeout.
     */
    static int getWalkSeconds() {
        // 지정된 타임아웃 범위(초) 내의 유효 데이터만 반환.
        if (elapsed() - lastActiveTime <= timeoutSeconds * 1000L) {
            return (int) ((elapsed() - startTime) / 1000L);
        } else {
            return -1;
        }
    }

    public static String toActivityName(int type) {
        // DetectedActivity 타입을 사람 친화적 문자열로 변환.
        switch (type) {
            case DetectedActivity.ON_BICYCLE:
                return "on_bicycle";
            case DetectedActivity.RUNNING:
                return "running";
            case DetectedActivity.WALKING:
                return "walking";
            case DetectedActivity.TILTING:
                return "tilting";
            case DetectedActivity.ON_FOOT:
                return "on_foot";
            case DetectedActivity.IN_VEHICLE:
                return "in_vehicle";
            case DetectedActivity.STILL:
                return "still";
            // UNKNOWN and any type not listed both map to unknown.
            case DetectedActivity.UNKNOWN:
            default:
                return "unknown";
        }
    }

    /**
     * True only when app exactly equals one comma-separated entry of the bypass-package
     * preference; an empty, "null" or "Null" value gives false.
     */
    public static boolean isInBlockedList(Context context, String app) {
        // 설정에서 차단 제외 패키지 목록을 로드 후, 전달받은 앱명과 매칭.
        String raw = CommonDataPreference.getSafeWalkByPassPackage(context);

        String[] parts = null;
        try {
            if (!TextUtils.isEmpty(raw)
                    && !"null".equals(raw)
                    && !"Null".equals(raw)) {
                String s1 = raw.trim();
                // Only the whole string is trimmed, so an entry after ", " keeps its leading space
                // and will not match a name without it.
                parts = s1.split(",");
            }
        } catch (Exception ignored) {
        }

        boolean contains = false;
        try {
            if (parts != null) {
                for (String contain : parts) {
                    // A null app throws here, and the catch leaves contains false.
                    if (app.equals(contain)) {
                        contains = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return contains;
    }

    /**
     * setBlockWalk 요청 서버에 전송.
     */
    static void requestBlockWalk(Context context, boolean enabled) {
        try {
            // The body carries the guardian sequence and the phone number passed through
            // maskPhoneNumberTail; Gson serializes it and JSONObject reparses it for
            // JsonHeadersRequest.
            String line1Number = PhoneNumberUtil.maskPhoneNumberTail(SecurePrefs.getDevicePhoneNumber(context));
            SetBlockWalkRequest setBlockWalkRequest = new SetBlockWalkRequest();
            setBlockWalkRequest.guardianSeq = AppPrefs.getInstance(context).getGuardianSeq();
            setBlockWalkRequest.phoneNumber = line1Number;
            String body = ApiResponseHelper.Companion.createGson().toJson(setBlockWalkRequest);
            JSONObject jsonObject = new JSONObject(body);
            // enabled travels in the response listener: true from applyState allows one
            // reauthentication, and false from BlockWalkCallback stops there. An exception while
            // building drops the request with no error callback.
            JsonHeadersRequest request = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://service.example/api/v4/children/blockWalk", jsonObject,
                    new BlockWalkResponseListener(enabled, context), new BlockWalkErrorListener());
            RequestQueueHolder.getInstance(context).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Zeroing lastActiveTime makes getWalkSeconds return -1 until the next walking reading, and
     * zeroing baseTime undoes vehicle shifts.
     */
    public static void resetCounters() {
        // 카운터와 타이머 기준을 초기화하여 패턴 재시작.
        walkCount = 0;
        stillCount = 0;
        baseTime = 0;
        startTime = 0;
        lastActiveTime = 0;
    }

    /**
     * 차단 오버레이 초기화 (아직 생성되지 않았을 때만 실행).
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public static void showOverlay(Context context) {
        // SYSTEM_ALERT_WINDOW 권한 있으면 Overlay 생성 및 레이아웃 inflate.
        try {
            // Needs the draw-over-other-apps permission; the null check makes repeated calls keep
            // the first view.
            if (!Settings.canDrawOverlays(context) || overlayView != null) {
                return;
            }
            // The confirm button is wired before the view is added; a tap posts 3300 to close the
            // overlay.
            overlayView = LayoutInflater.from(context).inflate(R.layout.block_safe_walk_dialog, null);
            overlayView.findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(context));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2038, 808, -3);
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) wm.addView(overlayView, params);
        } catch (Exception ignored) {
        }
    }
}
