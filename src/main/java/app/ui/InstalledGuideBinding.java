package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class InstalledGuideBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pager0Layout;

  @NonNull
  public final LinearLayout pager1Layout;

  @NonNull
  public final LinearLayout pager2Layout;

  @NonNull
  public final TextView skipText;

  /**
   * findChildViewById returns a generic type inferred from the variable. A view of a different
   * class under vp_app_guide therefore fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final ViewPager2 guidePager;

  private InstalledGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pager0Layout, @NonNull LinearLayout pager1Layout,
      @NonNull LinearLayout pager2Layout, @NonNull TextView skipText,
      @NonNull ViewPager2 guidePager) {
    this.rootView = rootView;
    this.pager0Layout = pager0Layout;
    this.pager1Layout = pager1Layout;
    this.pager2Layout = pager2Layout;
    this.skipText = skipText;
    this.guidePager = guidePager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself. With true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_installed_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The three pager layouts are checked before tv_skip and vp_app_guide, so if several are
      // absent the error names the earliest in this order.
      id = R.id.ll_pager0;
      LinearLayout pager0Layout = ViewBindings.findChildViewById(rootView, id);
      if (pager0Layout == null) {
        break missingId;
      }

      id = R.id.ll_pager1;
      LinearLayout pager1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pager1Layout == null) {
        break missingId;
      }

      id = R.id.ll_pager2;
      LinearLayout pager2Layout = ViewBindings.findChildViewById(rootView, id);
      if (pager2Layout == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.vp_app_guide;
      ViewPager2 guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      return new InstalledGuideBinding((LinearLayout) rootView, pager0Layout, pager1Layout,
          pager2Layout, skipText, guidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
