/*
 * Adapts BundleEventLogger to CrashlyticsEventHandler: each logEvent call passes the stored
 * handler, the event name and the bundle to its static handleBundleEvent method.
 */
package app.crashlytics.bridge;

import android.os.Bundle;

import events.BundleEventLogger;

public final class BundleEventBridge implements BundleEventLogger {
  public final CrashlyticsEventHandler handler;

  public BundleEventBridge(CrashlyticsEventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void logEvent(String name, Bundle bundle) {
    CrashlyticsEventHandler.handleBundleEvent(this.handler, name, bundle);
  }
}
