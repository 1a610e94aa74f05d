package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import kr.co.calroza.sk.R;

/**
 * One row of the always-available app list (available_app_item): top divider, icon and label.
 */
public final class AvailableAppItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vTopDivider;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppLabel;

  private AvailableAppItemBinding(@NonNull LinearLayout rootView, @NonNull View vTopDivider,
      @NonNull ImageView ivAppIcon, @NonNull TextView tvAppLabel) {
    this.rootView = rootView;
    this.vTopDivider = vTopDivider;
    this.ivAppIcon = ivAppIcon;
    this.tvAppLabel = tvAppLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.available_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_label;
      TextView tvAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLabel == null) {
        break missingId;
      }

      return new AvailableAppItemBinding((LinearLayout) rootView, vTopDivider, ivAppIcon,
          tvAppLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
