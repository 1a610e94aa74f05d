/*
 * Inflates or wraps one dialog layout and exposes its widgets as typed final fields. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order and passes all of them to the private constructor, so a binding exists only when
 * every view was found. The first id that cannot be found ends the lookups and is reported by
 * resource name in a NullPointerException.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class DialogLockReminderTimeLimitBinding {
  /**
   * Kept private and reached only through getRoot; bind makes it the same object as topContainer.
   */
  private final RelativeLayout rootView;

  public final TextView desc;

  /**
   * The three rows repeat one shape: a LinearLayout row, a RelativeLayout delete area and a
   * TextView time label. All nine are required, so dropping a row from the layout makes bind
   * throw.
   */
  public final LinearLayout item1;

  public final RelativeLayout item1Delete;

  public final TextView item1Time;

  public final LinearLayout item2;

  public final RelativeLayout item2Delete;

  public final TextView item2Time;

  public final LinearLayout item3;

  public final RelativeLayout item3Delete;

  public final TextView item3Time;

  public final TextView negative;

  public final TextView positive;

  public final TextView register;

  /**
   * Typed View, so bind needs no cast here: any widget class at register_top_space is accepted,
   * but callers get only View methods.
   */
  public final View registerTopSpace;

  public final RelativeLayout topContainer;

  /**
   * Looked up under tv_title, so if this view is missing, the error message names tv_title, not
   * title.
   */
  public final TextView title;

  /**
   * Only bind calls this, and only after every argument has passed its null check. Each field is
   * assigned once here and never changes.
   */
  private DialogLockReminderTimeLimitBinding(RelativeLayout rootView,
      TextView desc, LinearLayout item1, RelativeLayout item1Delete,
      TextView item1Time, LinearLayout item2, RelativeLayout item2Delete,
      TextView item2Time, LinearLayout item3, RelativeLayout item3Delete,
      TextView item3Time, TextView negative, TextView positive,
      TextView register, View registerTopSpace,
      RelativeLayout topContainer, TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.item1 = item1;
    this.item1Delete = item1Delete;
    this.item1Time = item1Time;
    this.item2 = item2;
    this.item2Delete = item2Delete;
    this.item2Time = item2Time;
    this.item3 = item3;
    this.item3Delete = item3Delete;
    this.item3Time = item3Time;
    this.negative = negative;
    this.positive = positive;
    this.register = register;
    this.registerTopSpace = registerTopSpace;
    this.topContainer = topContainer;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false returns the layout root itself rather than parent, while
   * parent can still supply layout params. The optional addView then attaches it, so parent must
   * be non-null when attachToParent is true.
   */
  public static DialogLockReminderTimeLimitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lock_reminder_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so after a break the variable still names the missing
   * view. For example, if item2 and negative are both absent, bind stops at item2 and reports
   * item2. A view of the wrong class fails its cast with ClassCastException instead of this
   * message.
   */
  public static DialogLockReminderTimeLimitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1_delete;
      RelativeLayout item1Delete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (item1Delete == null) {
        break missingId;
      }

      id = R.id.item1_time;
      TextView item1Time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item1Time == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2_delete;
      RelativeLayout item2Delete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (item2Delete == null) {
        break missingId;
      }

      id = R.id.item2_time;
      TextView item2Time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item2Time == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3_delete;
      RelativeLayout item3Delete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (item3Delete == null) {
        break missingId;
      }

      id = R.id.item3_time;
      TextView item3Time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item3Time == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_top_space;
      View registerTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (registerTopSpace == null) {
        break missingId;
      }

      // The root is this view, so it needs no lookup or null check. topContainer and getRoot return
      // the same object, and a root that is not a RelativeLayout fails here.
      RelativeLayout topContainer = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLockReminderTimeLimitBinding((RelativeLayout) rootView, desc, item1,
          item1Delete, item1Time, item2, item2Delete, item2Time, item3, item3Delete, item3Time,
          negative, positive, register, registerTopSpace, topContainer, title);
    }
    // getResourceName turns the numeric id into its full resource name, which ends in id/ and the
    // entry name, for example id/item1_time, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
