/*
 * Passes every SessionEvent it receives as a SessionSource.Handler to CrashlyticsEventHandler's
 * static handleSessionEvent, along with the handler supplied when the bridge was built.
 */
package app.crashlytics.bridge;

import session.SessionEvent;
import session.SessionSource;

public final class SessionEventBridge implements SessionSource.Handler {
  public final CrashlyticsEventHandler handler;

  public SessionEventBridge(CrashlyticsEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void handle(SessionEvent session) {
    CrashlyticsEventHandler.handleSessionEvent(this.handler, session);
  }
}
