package app.hazard;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.InsetsHelper;

/**
 * Insets listener that passes its two flags, the view and each inset dispatch to
 * InsetsHelper.applyInsetsWithFlags.
 */
public final class InsetsApplier implements OnApplyWindowInsetsListener {
    public final boolean applyBottom;
    public final boolean applyTop;

    public InsetsApplier(boolean applyBottom, boolean applyTop) {
        this.applyBottom = applyBottom;
        this.applyTop = applyTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return InsetsHelper.INSTANCE.applyInsetsWithFlags(this.applyBottom, this.applyTop, view, insets);
    }
}
