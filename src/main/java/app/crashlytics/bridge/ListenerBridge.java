/*
 * Routes each ListenerEvent given to handle into CrashlyticsEventHandler's static
 * handleListenerEvent, together with the handler instance fixed at construction.
 */
package app.crashlytics.bridge;

import listener.ListenerEvent;
import listener.ListenerHandler;

public final class ListenerBridge implements ListenerHandler {
  public final CrashlyticsEventHandler handler;

  public ListenerBridge(CrashlyticsEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void handle(ListenerEvent event) {
    CrashlyticsEventHandler.handleListenerEvent(this.handler, event);
  }
}
