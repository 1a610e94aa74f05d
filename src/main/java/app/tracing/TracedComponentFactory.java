/*
 * Component factory that keeps a component's name and original definition and hands creation to
 * TraceComponentRegistrar.runInTraceSection.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {
    /**
     * This is the component as it was before withFactory, so runInTraceSection calls its original
     * factory rather than this wrapper, which avoids endless recursion.
     */
    public final Component<?> component;
    public final String componentName;

    public TracedComponentFactory(String str, Component<?> component) {
        this.componentName = str;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return TraceComponentRegistrar.runInTraceSection(this.componentName, this.component, container);
    }
}
