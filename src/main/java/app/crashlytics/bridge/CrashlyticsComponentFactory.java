/*
 * Implements ComponentFactory by keeping a CrashlyticsRegistrar and, on each create call,
 * returning whatever the registrar class's static method builds from that registrar and the given
 * ComponentContainer.
 */
package app.crashlytics.bridge;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

public final class CrashlyticsComponentFactory implements ComponentFactory {
  public final CrashlyticsRegistrar registrar;

  public CrashlyticsComponentFactory(CrashlyticsRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return CrashlyticsRegistrar.a(this.registrar, container);
  }
}
