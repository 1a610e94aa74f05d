/*
 * Polls once a second on its own thread, comparing BlockWalkManager's seconds walked with the
 * configured interval and posting state codes through postState. The watch runs while the screen
 * flag, the active flag, the module setting, a non-zero interval and an unsuspended WalkFlags all
 * hold. Crossing the first, second or third interval then posts 3301, and going past three
 * intervals plus ten seconds posts 3303, which shows the overlay. When any condition fails, a
 * state other than 3300 goes back to 3300 with the counters cleared. The loop ends once
 * setPaused(true) is called or the thread is interrupted.
 */
package safewalk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import kr.co.calroza.sk.walk.SafeWalkActivityService;

/**
 * 안전 걷기 (Walk Safety) 기능의 걷기 시간 데이터를 주기적으로 감시하고 UI 상태를 업데이트 하는 백그라운드 스레드입니다.
 * 누적된 걷기 시간으로 차단 조건을 검사하고, 조건 충족 시 Overlay 화면 표시를 트리거합니다.
 */
public class BlockWalkMonitor extends Thread implements SoundPool.OnLoadCompleteListener {

    /** 앱 Context */
    private final Context context;

    /** 앱 공통 설정 접근자 */
    private final AppPrefs preferences;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopRequested = false;

    public BlockWalkMonitor(Context context) {
        this.context = context;
        this.preferences = AppPrefs.getInstance(context);
    }

    /**
     * true ends run() at its next pass rather than pausing it, and setting false again cannot
     * restart a finished thread.
     */
    public void setPaused(boolean flag) {
        this.stopRequested = flag;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
        // SoundPool은 본 클래스에서 사용하지 않으므로 콜백을 구현하되 본문은 비워 둡니다.
    }

    /**
     * 백그라운드 루프.
     * 1초마다 조건을 평가하고 Overlay 상태를 갱신합니다.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void run() {
        final long RETRY_TIME_MS = 1000;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                if (stopRequested)
                    break;

                // The interval is stored as text. A non-numeric value makes parseInt throw, the
                // catch skips the pass, and the finally still waits a second before retrying.
                String interval = CommonDataPreference.getSafeWalkIntervalTime(context);
                int sec = Integer.parseInt(interval);

                // 감시 조건이 하나라도 충족되지 않으면 대기 상태(3300)로 되돌림
                if (!SafeWalkActivityService.Companion.getScreenOnFlag().get()
                        || !SafeWalkActivityService.Companion.getActiveFlag().get()
                        || !preferences.isSafeWalkModuleEnabled() || sec == 0 || WalkFlags.suspended) {
                    // overlayShown is set first so applyState's 3300 case hides the view. The
                    // counters are reset here at once because the posted state runs later.
                    if (BlockWalkManager.state != 3300) {
                        BlockWalkManager.overlayShown = true;
                        BlockWalkManager.postState(context, 3300);
                        BlockWalkManager.resetCounters();
                    }
                    // continue still runs the finally block, so this path also waits one second.
                    continue;
                }

                // applyState writes state after the post runs, so this reads the last posted state
                // that has already been applied; 3303 has no case and is left as it is.
                switch (BlockWalkManager.state) {
                    case 3301:
                        // With sec 60, a walk of 60–65, 120–125 or 180–190 s posts 3301 and more
                        // than 190 s posts 3303. Other values, including -1 with no session, post
                        // 3305 unless overlayShown is set.
                        if (sec <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= sec + 5) {
                            BlockWalkManager.overlayShown = false;
                            BlockWalkManager.postState(context, 3301);
                        } else if ((2 * sec) <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= (2 * sec) + 5) {
                            BlockWalkManager.overlayShown = false;
                            BlockWalkManager.postState(context, 3301);
                        } else if ((3 * sec) <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= (3 * sec) + 10) {
                            BlockWalkManager.overlayShown = false;
                            BlockWalkManager.postState(context, 3301);
                        } else if (BlockWalkManager.getWalkSeconds() > (3 * sec) + 10) {
                            BlockWalkManager.overlayShown = true;
                            BlockWalkManager.postState(context, 3303); // show overlay
                        } else {
                            if (!BlockWalkManager.overlayShown) {
                                // 3305 reaches applyState's default case, which hides the view.
                                BlockWalkManager.postState(context, 3305);
                            }
                        }
                        break;

                    // From idle or 3305, any window or anything past three intervals moves to
                    // 3301, so 3303 is reached only through a later pass in 3301.
                    case 3300:
                    case 3305:
                        if (sec <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= sec + 5) {
                            BlockWalkManager.postState(context, 3301);
                        } else if ((2 * sec) <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= (2 * sec) + 5) {
                            BlockWalkManager.postState(context, 3301);
                        } else if ((3 * sec) <= BlockWalkManager.getWalkSeconds() && BlockWalkManager.getWalkSeconds() <= (3 * sec) + 10) {
                            BlockWalkManager.postState(context, 3301);
                        } else if (BlockWalkManager.getWalkSeconds() > (3 * sec) + 10) {
                            BlockWalkManager.postState(context, 3301);
                        }
                        break;
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    // Sleeping in finally paces every pass, including skipped and failed ones; an
                    // interrupt during the sleep sets the flag again so the while condition ends
                    // the loop.
                    Thread.sleep(RETRY_TIME_MS);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

}
