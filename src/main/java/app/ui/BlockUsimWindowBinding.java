/*
 * Wraps an inflated block_usim_window layout, whose root is a LinearLayout, and holds typed
 * references to four required children found by id. inflate builds the view tree and hands its
 * root to bind, which looks up each child and casts it. bind then builds the holder or throws when
 * a child is absent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.calroza.sk.R;

import androidx.viewbinding.ViewBindings;

public final class BlockUsimWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View iconView;

  private BlockUsimWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView deleteButton, @NonNull TextView titleText, @NonNull View iconView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static BlockUsimWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUsimWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but return the
    // layout root itself, which bind needs. With attachToParent true and parent null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.block_usim_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUsimWindowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, reported below.
    int id;
    // Lookups run in the order close, delete, title, icon, so when several are absent only the
    // first in this order is named.
    missingId: {
      id = R.id.tv_close;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new BlockUsimWindowBinding((LinearLayout) rootView, closeButton, deleteButton,
          titleText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
