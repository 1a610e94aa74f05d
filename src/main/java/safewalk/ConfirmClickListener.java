package safewalk;

import android.content.Context;
import android.view.View;

/**
 * "확인" 버튼 클릭 리스너
 * Overlay 내부의 확인 텍스트를 클릭하면 오버레이 상태를 3300으로 되돌립니다.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    /** 상태 전환에 사용할 Context */
    public final Context context;
    public ConfirmClickListener(Context context) {
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        // Posts state 3300. The overlay hides only if overlayShown is true when that state is
        // applied.
        BlockWalkManager.onConfirmClicked(context, view);
    }
}
