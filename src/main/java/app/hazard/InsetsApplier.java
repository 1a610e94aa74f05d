package app.hazard;

import android.view.View;

import j0.g0_2;
import j0.w1_2;

/**
 * Insets listener that passes its two flags, the view and each inset dispatch to
 * WindowInsetsHelper.applyInsets.
 */
public final class InsetsApplier implements g0_2 {
    public final boolean consumeTop;
    public final boolean consumeBottom;

    public InsetsApplier(boolean z, boolean z2) {
        this.consumeTop = z;
        this.consumeBottom = z2;
    }

    @Override
    public final w1_2 a(View view, w1_2 insets) {
        return WindowInsetsHelper.applyInsets(this.consumeTop, this.consumeBottom, view, insets);
    }
}
