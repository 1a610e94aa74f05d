package kr.co.calroza.sk.guide;

import androidx.activity.OnBackPressedCallback;

public final class InstalledGuideActivity$BackPressedCallback extends OnBackPressedCallback {

   InstalledGuideActivity$BackPressedCallback() {
      // Passing true enables the callback at once, so back is intercepted from registration on.
      super(true);
   }

   // Back navigation is swallowed on this screen.
   @Override
   public void handleOnBackPressed() {
   }
}
