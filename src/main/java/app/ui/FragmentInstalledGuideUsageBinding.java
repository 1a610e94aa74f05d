/*
 * Holds just the LinearLayout root of its layout, with no child fields; inflate produces the tree
 * and bind checks it for null and casts it, after which getRoot returns it unchanged.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.calroza.sk.R;

public final class FragmentInstalledGuideUsageBinding {
  private final LinearLayout rootView;

  private FragmentInstalledGuideUsageBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInstalledGuideUsageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_installed_guide_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null input is rejected with a NullPointerException carrying the text rootView; a
   * non-LinearLayout root fails the cast instead.
   */
  public static FragmentInstalledGuideUsageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInstalledGuideUsageBinding((LinearLayout) rootView);
  }
}
