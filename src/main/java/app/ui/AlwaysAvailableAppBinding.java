/*
 * Wraps the views of the activity_always_available_app layout so callers reach the close icon and
 * the RecyclerView through typed fields instead of repeated lookups. Callers get an instance from
 * inflate, which creates the view tree and hands it to bind, or from bind directly on a tree
 * inflated elsewhere. bind either returns a filled object or throws, so no field is null after
 * construction.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class AlwaysAvailableAppBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAvailableApp;

  private AlwaysAvailableAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAvailableApp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAvailableApp = rvAvailableApp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlwaysAvailableAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlwaysAvailableAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than
    // parent. Attaching is then done by hand, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.activity_always_available_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlwaysAvailableAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_available_app;
      RecyclerView rvAvailableApp = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableApp == null) {
        break missingId;
      }

      return new AlwaysAvailableAppBinding((LinearLayout) rootView, ivClose, rvAvailableApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
