/*
 * Runs a three-page first-run guide. A ViewPager2 adapter builds one fragment per page, and each
 * page selection calls showPage to swap which overlay layout and skip text are visible. onCreate
 * must set binding before anything touches the views. It also copies joinCompleted from the
 * launching intent, so the close handler can return it unchanged with RESULT_OK after recording
 * that the guide was shown. System back is consumed by an always-enabled callback registered at
 * the end of onCreate.
 */
package kr.co.calroza.sk.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import clicklistener.CloseClickListener;
import com.skt.thug.app.activity.BaseActivity2;
import com.skt.thug.app.preference.CommonDataPreference;
import app.ui.InstalledGuideBinding;

import guidepage.GuideIntroFragment;
import guidepage.GuideLastFragment;
import guidepage.GuideMiddleFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstalledGuideActivity extends BaseActivity2 {

   /**
    * Holds no state; the marker constructor only delegates to the private one.
    */
   public static final InstalledGuideActivity.Companion companion = new InstalledGuideActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Created enabled with an empty handler, so once registered, back presses do nothing while this
    * activity is alive.
    */
   private final OnBackPressedCallback backPressedCallback;
   private InstalledGuideBinding binding;
   /**
    * Copied from the launching intent in onCreate and written back unchanged into the close
    * result; stays false when the extra is missing.
    */
   private boolean joinCompleted;


   public InstalledGuideActivity() {
      this.backPressedCallback = new InstalledGuideActivity$BackPressedCallback();
   }

   /**
    * Public static bridge to the private close handler, so a listener outside this class can
    * trigger it with the activity it holds.
    */
   public static void onCloseClick(InstalledGuideActivity activity, View view) {
      onCloseClick$lambda$0(activity, view);
   }

   /**
    * Static bridge that lets the anonymous page-change callback in onCreate reach the private
    * showPage.
    */
   public static final void onPageChanged(InstalledGuideActivity activity, int position) {
      activity.showPage(position);
   }

   // Marks the guide as shown and hands the join state back to the caller.
   private static final void onCloseClick$lambda$0(InstalledGuideActivity activity, View view) {
      // The shown flag is saved before finish so a later launch can read it; -1 is
      // Activity.RESULT_OK, and any exception skips the remaining steps.
      try {
         CommonDataPreference.setInstalledGuideShown(activity, true);
         Intent intent = new Intent();
         intent.putExtra("joinCompleted", activity.joinCompleted);
         activity.setResult(-1, intent);
         activity.finish();
      } catch (Exception e) {
      }
   }

   // Shows the layout of the selected page; only the last page shows the skip button.
   private final void showPage(int position) {
      // Positions outside 0 to 2 return with the views untouched; for example, position 1 shows
      // only pager1Layout and hides skipText.
      if(position != 0) {
         if(position != 1) {
            if(position != 2) {
               return;
            }

            try {
               this.binding.pager0Layout.setVisibility(View.GONE);
               this.binding.pager1Layout.setVisibility(View.GONE);
               this.binding.pager2Layout.setVisibility(View.VISIBLE);
               this.binding.skipText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

            return;
         }

         try {
            this.binding.pager0Layout.setVisibility(View.GONE);
            this.binding.pager1Layout.setVisibility(View.VISIBLE);
            this.binding.pager2Layout.setVisibility(View.GONE);
            this.binding.skipText.setVisibility(View.GONE);
         } catch (Exception e) {
         }
      } else {
         try {
            this.binding.pager0Layout.setVisibility(View.VISIBLE);
            this.binding.pager1Layout.setVisibility(View.GONE);
            this.binding.pager2Layout.setVisibility(View.GONE);
            this.binding.skipText.setVisibility(View.GONE);
         } catch (Exception e) {
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      try {
         InstalledGuideBinding inflated = InstalledGuideBinding.inflate(this.getLayoutInflater());
         this.binding = inflated;
         this.setContentView(inflated.getRoot());
         Intent intent = this.getIntent();
         if(intent != null) {
            this.joinCompleted = intent.getBooleanExtra("joinCompleted", false);
         }

         // Child 0 of a ViewPager2 is its internal RecyclerView; mode 2 is View.OVER_SCROLL_NEVER,
         // which drops the edge glow when dragging past the first or last page.
         this.binding.guidePager.getChildAt(0).setOverScrollMode(2);
         this.binding.guidePager.setAdapter(new InstalledGuideActivity.GuidePagerAdapter(this));
         this.binding.guidePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
               super.onPageSelected(position);
               InstalledGuideActivity.onPageChanged(InstalledGuideActivity.this, position);
            }
         });
         // After showPage has run, skipText is visible only on page 2, so this listener can only
         // be clicked from the last page.
         this.binding.skipText.setOnClickListener(new CloseClickListener(this));
         // Sets the first page's layout directly rather than waiting for the callback to report an
         // initial selection.
         this.showPage(0);
         // Passing this as the lifecycle owner ties the callback's registration to the activity's
         // lifecycle.
         this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
      } catch (Exception e) {
      }
   }

   public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   private static final class GuidePagerAdapter extends FragmentStateAdapter {

      public GuidePagerAdapter(FragmentActivity fragmentActivity) {
         super(fragmentActivity);
      }

      @Override
      public Fragment createFragment(int position) {
         Fragment fragment;
         // Any index other than 0 or 1 yields the last fragment; with a count of 3, that is only
         // index 2, matching the cases showPage handles.
         if(position != 0) {
            if(position != 1) {
               fragment = new GuideLastFragment();
            } else {
               fragment = new GuideMiddleFragment();
            }
         } else {
            fragment = new GuideIntroFragment();
         }

         return fragment;
      }

      @Override
      public int getItemCount() {
         return 3;
      }
   }
}
