/*
 * Binds a layout whose only bound view is its LinearLayout root: inflate creates the tree, and
 * bind null-checks and casts it, so callers reach the views through getRoot alone.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.calroza.sk.R;

public final class FragmentInstalledGuideTodayBinding {
  private final LinearLayout rootView;

  private FragmentInstalledGuideTodayBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInstalledGuideTodayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_installed_guide_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null argument throws NullPointerException naming rootView before the cast; a root that is
   * not a LinearLayout throws ClassCastException.
   */
  public static FragmentInstalledGuideTodayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInstalledGuideTodayBinding((LinearLayout) rootView);
  }
}
