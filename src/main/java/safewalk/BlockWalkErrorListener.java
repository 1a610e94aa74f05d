package safewalk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 요청 오류 처리 리스너
 * 추가 동작 없음
 */
public final class BlockWalkErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        // onRequestFailed has an empty body, so request errors cause no further action.
        BlockWalkManager.onRequestFailed(error);
    }
}
