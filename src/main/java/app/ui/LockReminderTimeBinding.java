/*
 * Wraps an inflated dialog_lock_reminder_time layout, whose root is a RelativeLayout, with typed
 * references to its cancel and register buttons, minute NumberPicker and title. Only the
 * three-argument inflate exists, so callers always state parent and attachment. It inflates,
 * attaches if asked, and passes the root to bind, which validates each child or throws.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.calroza.sk.R;

import androidx.viewbinding.ViewBindings;

public final class LockReminderTimeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final TextView registerButton;

  /**
   * Same object as rootView and getRoot(), exposed under a second name.
   */
  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView titleText;

  private LockReminderTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull NumberPicker minutePicker, @NonNull TextView registerButton,
      @NonNull RelativeLayout topContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.minutePicker = minutePicker;
    this.registerButton = registerButton;
    this.topContainer = topContainer;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockReminderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment is done separately so bind
    // always receives the dialog root rather than parent.
    View root = inflater.inflate(R.layout.dialog_lock_reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockReminderTimeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.minute;
      // Throws ClassCastException if the view under this id is not a NumberPicker.
      NumberPicker minutePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.register;
      TextView registerButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // No lookup happens here, because topContainer is rootView itself and cannot be missing. A
      // root that is not a RelativeLayout throws ClassCastException here, before tv_title is
      // checked.
      RelativeLayout topContainer = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and topContainer are one object here, so the two fields always refer to the same
      // layout.
      return new LockReminderTimeBinding((RelativeLayout) rootView, cancelButton, minutePicker,
          registerButton, topContainer, titleText);
    }
    // The id left set by the failing step is named in the message. With cancel and title both
    // absent, only cancel is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
