/*
 * Supplies an implementation of CallbackHost.Callback that adds no members of its own.
 */
package app.crashlytics.bridge;

import callbacks.CallbackHost;

class EmptyCallbackBridge implements CallbackHost.Callback {
  EmptyCallbackBridge() {
  }
}
