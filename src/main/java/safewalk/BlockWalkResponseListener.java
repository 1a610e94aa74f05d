package safewalk;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 서버 응답 JSON 처리 리스너
 * 요청 결과를 BlockWalkManager.handleBlockResponse로 전달
 */
public final class BlockWalkResponseListener implements Response.Listener<JSONObject> {
    /** 확인이 필요한 응답일 때 확인 절차를 진행할지 여부 */
    public final boolean enabled;
    /** 응답 처리 Context */
    public final Context context;
    public BlockWalkResponseListener(boolean enabled, Context context) {
        this.enabled = enabled;
        this.context = context;
    }
    @Override
    public final void onResponse(JSONObject response) {
        // A null response is ignored by handleBlockResponse.
        BlockWalkManager.handleBlockResponse(enabled, context, response);
    }
}
