package safewalk;

import http.ApiCallbacks;
import http.ApiError;

/**
 * 요청 오류 처리 리스너
 * 추가 동작 없음
 */
public final class BlockWalkErrorListener implements ApiCallbacks.ApiErrorCallback {
    @Override
    public final void onError(ApiError error) {
        // onRequestFailed has an empty body, so request errors cause no further action.
        BlockWalkManager.onRequestFailed(error);
    }
}
