/*
 * Forwards each exception passed to onFailure, unchanged, into a static Crashlytics library call.
 */
package app.crashlytics.bridge;

import failure.FailureListener;

public final class FailureLogger implements FailureListener {
  public FailureLogger() {
  }

  @Override
  public final void onFailure(Exception exc) {
    com.google.firebase.crashlytics.a_2.a(exc);
  }
}
