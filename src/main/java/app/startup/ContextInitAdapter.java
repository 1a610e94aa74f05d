/*
 * Adapts AppInitializer.fromContext to the l_2 interface by binding the owner, so callers pass
 * only a Context.
 */
package app.startup;

import android.content.Context;

import k9.l_2;

public final class ContextInitAdapter implements l_2 {
    public final AppInitializer owner;

    public ContextInitAdapter(AppInitializer appInitializer) {
        this.owner = appInitializer;
    }

    @Override
    public final Object i(Object obj) {
        // An argument that is not a Context fails this cast with a ClassCastException.
        return AppInitializer.fromContext(this.owner, (Context) obj);
    }
}
