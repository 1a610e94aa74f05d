/*
 * Counterpart to ContextInitAdapter: binds an AppInitializer and forwards a single p0.d_2 argument
 * to AppInitializer.fromData.
 */
package app.startup;

import k9.l_2;

public final class ServiceInitAdapter implements l_2 {
    public final AppInitializer owner;

    public ServiceInitAdapter(AppInitializer appInitializer) {
        this.owner = appInitializer;
    }

    @Override
    public final Object i(Object obj) {
        // The argument is cast without a check, so any other type throws a ClassCastException.
        return AppInitializer.fromData(this.owner, (p0.d_2) obj);
    }
}
