package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import d6.d_2;
import d6.i_2;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements i_2 {
    public static Object runInTraceSection(String str, d6.c_2<?> component, d_2 container) {
        try {
            TraceSection.begin(str);
            return component.h().a(container);
        } finally {
            TraceSection.end();
        }
    }

    @Override
    public List<d6.c_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (d6.c_2<?> component : componentRegistrar.getComponents()) {
            String componentName = component.i();
            // Components without a name pass through unwrapped, and the list keeps the registrar's
            // order.
            if (componentName != null) {
                component = component.r(new TracedComponentFactory(componentName, component));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
