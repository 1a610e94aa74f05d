package app.tracing;

import d6.d_2;
import d6.g_2;

/**
 * Wraps a component's factory so that each creation runs inside a trace section named
 * componentName.
 */
public final class TracedComponentFactory implements g_2 {
    public final d6.c_2<?> component;
    public final String componentName;

    public TracedComponentFactory(String str, d6.c_2<?> component) {
        this.componentName = str;
        this.component = component;
    }

    @Override
    public final Object a(d_2 container) {
        return TraceComponentRegistrar.runInTraceSection(this.componentName, this.component, container);
    }
}
