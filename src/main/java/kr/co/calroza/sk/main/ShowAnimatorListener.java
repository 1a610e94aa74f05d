/*
 * Ends the menu fade-in started by MainV2Activity. When the animation ends it clears the
 * activity's hideAnimating flag, which lets toggleContentVisibility(true) start another show
 * animation. Any exception there is ignored.
 */
package kr.co.calroza.sk.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    final MainV2Activity activity;

    ShowAnimatorListener(MainV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        try {
            MainV2Activity.setHideAnimating(activity, false);
        } catch (Exception e) {
        }
    }
}
