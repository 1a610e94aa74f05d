/*
 * Wraps Firebase components so that each named component is created inside a trace section
 * labelled with its name. processRegistrar replaces the factory of every named component with a
 * TracedComponentFactory. When the container builds that component, the factory calls back into
 * runInTraceSection.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {
    public static Object runInTraceSection(String str, Component<?> component, ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(str);
            // The original factory runs between push and pop, so the trace section covers exactly
            // the creation of the instance.
            return component.getFactory().create(container);
        } finally {
            // Popping in finally keeps pushes and pops balanced even when the factory throws.
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String componentName = component.getName();
            // Components without a name pass through unchanged, and the returned list keeps the
            // registrar's order.
            if (componentName != null) {
                component = component.withFactory(new TracedComponentFactory(componentName, component));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
