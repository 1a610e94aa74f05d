package safewalk;

import android.content.Context;

/**
 * 백그라운드 루프로부터 UI 상태 변경을 전달하는 Runnable
 * View.post를 통해 메인 스레드에서 UI 업데이트를 수행
 */
public final class StateUpdateRunnable implements Runnable {
    /** 상태 코드 (3300/3301/3303/3305) */
    public final int state;
    /** 상태 업데이트 Context */
    public final Context context;
    public StateUpdateRunnable(int state, Context context) {
        this.state = state;
        this.context = context;
    }
    @Override
    public final void run() {
        // Runs on the thread that owns overlayView, so state and view changes happen there rather
        // than in the monitor.
        BlockWalkManager.applyState(state, context);
    }
}
