/*
 * Wraps the root LinearLayout of a layout that binds no child views; inflate builds the tree and
 * bind only checks and casts the root, so getRoot is the binding's sole use.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.calroza.sk.R;

public final class FragmentInstalledGuideSelfBinding {
  private final LinearLayout rootView;

  private FragmentInstalledGuideSelfBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInstalledGuideSelfBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_installed_guide_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException with the text rootView; a root of any class other than
   * LinearLayout fails the cast.
   */
  public static FragmentInstalledGuideSelfBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInstalledGuideSelfBinding((LinearLayout) rootView);
  }
}
