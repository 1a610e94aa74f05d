package safewalk;

import android.content.Context;

import app.api.AppSettings;

/**
 * 확인 절차 결과 콜백.
 * 성공 시 BlockWalkManager.requestBlockWalk 재호출, 실패 시 동작 없음.
 */
class BlockWalkCallback implements AppSettings.ResponseCallback {
  final Context context;
  BlockWalkCallback(Context context) {
    this.context = context;
  }

  @Override
  public void onFailure() {
  }

  @Override
  public void onSuccess() {
    // Sends again with enabled false, so the response skips the confirm step and cannot loop back
    // here.
    BlockWalkManager.requestBlockWalk(context, false);
  }
}
