/*
 * Holds typed references to every required view of the activity_permission layout, whose root is a
 * LinearLayout. Most children form six groups of eight views that share one naming pattern, and
 * four more views stand alone. inflate builds the tree and passes its root to bind. bind looks up
 * all 52 children by id in a fixed order, then constructs the holder or throws, naming the first
 * absent id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.calroza.sk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so the references stay fixed for the holder's lifetime.
 */
public final class PermissionActivityBinding {
  /**
   * Kept private and exposed through getRoot(). bind casts the inflated root to LinearLayout, so a
   * layout with another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts any widget class under this id without a cast. The
   * same holds for the Icon and Line fields of all six groups.
   */
  @NonNull
  public final View batteryOptimizationCheck;

  /**
   * Guide and Layout fields are ConstraintLayout in every group. bind casts the looked-up view, so
   * changing that element's class in the layout must be matched here and in bind.
   */
  @NonNull
  public final ConstraintLayout batteryOptimizationGuide;

  /**
   * Desc and Title fields are TextView. A view of another class under these ids makes bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final TextView batteryOptimizationGuideDesc;

  /**
   * GuideHelp fields are LinearLayout in all six groups and are cast the same way in bind.
   */
  @NonNull
  public final LinearLayout batteryOptimizationGuideHelp;

  @NonNull
  public final View batteryOptimizationIcon;

  @NonNull
  public final ConstraintLayout batteryOptimizationLayout;

  @NonNull
  public final View batteryOptimizationLine;

  @NonNull
  public final TextView batteryOptimizationTitle;

  @NonNull
  public final View deviceAdminCheck;

  @NonNull
  public final ConstraintLayout deviceAdminGuide;

  @NonNull
  public final TextView deviceAdminGuideDesc;

  @NonNull
  public final LinearLayout deviceAdminGuideHelp;

  @NonNull
  public final View deviceAdminIcon;

  @NonNull
  public final ConstraintLayout deviceAdminLayout;

  @NonNull
  public final View deviceAdminLine;

  @NonNull
  public final TextView deviceAdminTitle;

  @NonNull
  public final View drawOverOtherAppsCheck;

  @NonNull
  public final ConstraintLayout drawOverOtherAppsGuide;

  @NonNull
  public final TextView drawOverOtherAppsGuideDesc;

  @NonNull
  public final LinearLayout drawOverOtherAppsGuideHelp;

  @NonNull
  public final View drawOverOtherAppsIcon;

  @NonNull
  public final ConstraintLayout drawOverOtherAppsLayout;

  @NonNull
  public final View drawOverOtherAppsLine;

  @NonNull
  public final TextView drawOverOtherAppsTitle;

  /**
   * One of the four views outside the six groups. Like all others it is required, so a layout
   * without ll_step cannot be bound.
   */
  @NonNull
  public final LinearLayout llStep;

  /**
   * Bound from id next as a TextView. The holder exposes it but attaches no listener, leaving
   * click handling to the code that owns the binding.
   */
  @NonNull
  public final TextView next;

  @NonNull
  public final View notificationListenerCheck;

  @NonNull
  public final ConstraintLayout notificationListenerGuide;

  @NonNull
  public final TextView notificationListenerGuideDesc;

  @NonNull
  public final LinearLayout notificationListenerGuideHelp;

  @NonNull
  public final View notificationListenerIcon;

  @NonNull
  public final ConstraintLayout notificationListenerLayout;

  @NonNull
  public final View notificationListenerLine;

  @NonNull
  public final TextView notificationListenerTitle;

  @NonNull
  public final View systemSettingsCheck;

  @NonNull
  public final ConstraintLayout systemSettingsGuide;

  @NonNull
  public final TextView systemSettingsGuideDesc;

  @NonNull
  public final LinearLayout systemSettingsGuideHelp;

  @NonNull
  public final View systemSettingsIcon;

  @NonNull
  public final ConstraintLayout systemSettingsLayout;

  @NonNull
  public final View systemSettingsLine;

  @NonNull
  public final TextView systemSettingsTitle;

  /**
   * Bound from tv_title, the same id name the other bindings in this package use. Lookups search
   * only below this root, so the shared name does not clash.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View usageAccessCheck;

  @NonNull
  public final ConstraintLayout usageAccessGuide;

  @NonNull
  public final TextView usageAccessGuideDesc;

  @NonNull
  public final LinearLayout usageAccessGuideHelp;

  @NonNull
  public final View usageAccessIcon;

  @NonNull
  public final ConstraintLayout usageAccessLayout;

  @NonNull
  public final View usageAccessLine;

  @NonNull
  public final TextView usageAccessTitle;

  /**
   * Bound from v_bottom_space and typed View, so any view class satisfies it. It is the last id
   * checked in bind.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Takes the root plus the 52 children in the order bind passes them. Many neighbouring
   * parameters share a type, so swapping two arguments of the same type still compiles and wires
   * fields to the wrong views.
   */
  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View batteryOptimizationCheck, @NonNull ConstraintLayout batteryOptimizationGuide,
      @NonNull TextView batteryOptimizationGuideDesc,
      @NonNull LinearLayout batteryOptimizationGuideHelp, @NonNull View batteryOptimizationIcon,
      @NonNull ConstraintLayout batteryOptimizationLayout, @NonNull View batteryOptimizationLine,
      @NonNull TextView batteryOptimizationTitle, @NonNull View deviceAdminCheck,
      @NonNull ConstraintLayout deviceAdminGuide, @NonNull TextView deviceAdminGuideDesc,
      @NonNull LinearLayout deviceAdminGuideHelp, @NonNull View deviceAdminIcon,
      @NonNull ConstraintLayout deviceAdminLayout, @NonNull View deviceAdminLine,
      @NonNull TextView deviceAdminTitle, @NonNull View drawOverOtherAppsCheck,
      @NonNull ConstraintLayout drawOverOtherAppsGuide,
      @NonNull TextView drawOverOtherAppsGuideDesc,
      @NonNull LinearLayout drawOverOtherAppsGuideHelp, @NonNull View drawOverOtherAppsIcon,
      @NonNull ConstraintLayout drawOverOtherAppsLayout, @NonNull View drawOverOtherAppsLine,
      @NonNull TextView drawOverOtherAppsTitle, @NonNull LinearLayout llStep, @NonNull TextView next,
      @NonNull View notificationListenerCheck,
      @NonNull ConstraintLayout notificationListenerGuide,
      @NonNull TextView notificationListenerGuideDesc,
      @NonNull LinearLayout notificationListenerGuideHelp,
      @NonNull View notificationListenerIcon,
      @NonNull ConstraintLayout notificationListenerLayout,
      @NonNull View notificationListenerLine, @NonNull TextView notificationListenerTitle,
      @NonNull View systemSettingsCheck, @NonNull ConstraintLayout systemSettingsGuide,
      @NonNull TextView systemSettingsGuideDesc, @NonNull LinearLayout systemSettingsGuideHelp,
      @NonNull View systemSettingsIcon, @NonNull ConstraintLayout systemSettingsLayout,
      @NonNull View systemSettingsLine, @NonNull TextView systemSettingsTitle,
      @NonNull TextView titleText, @NonNull View usageAccessCheck,
      @NonNull ConstraintLayout usageAccessGuide, @NonNull TextView usageAccessGuideDesc,
      @NonNull LinearLayout usageAccessGuideHelp, @NonNull View usageAccessIcon,
      @NonNull ConstraintLayout usageAccessLayout, @NonNull View usageAccessLine,
      @NonNull TextView usageAccessTitle, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.batteryOptimizationCheck = batteryOptimizationCheck;
    this.batteryOptimizationGuide = batteryOptimizationGuide;
    this.batteryOptimizationGuideDesc = batteryOptimizationGuideDesc;
    this.batteryOptimizationGuideHelp = batteryOptimizationGuideHelp;
    this.batteryOptimizationIcon = batteryOptimizationIcon;
    this.batteryOptimizationLayout = batteryOptimizationLayout;
    this.batteryOptimizationLine = batteryOptimizationLine;
    this.batteryOptimizationTitle = batteryOptimizationTitle;
    this.deviceAdminCheck = deviceAdminCheck;
    this.deviceAdminGuide = deviceAdminGuide;
    this.deviceAdminGuideDesc = deviceAdminGuideDesc;
    this.deviceAdminGuideHelp = deviceAdminGuideHelp;
    this.deviceAdminIcon = deviceAdminIcon;
    this.deviceAdminLayout = deviceAdminLayout;
    this.deviceAdminLine = deviceAdminLine;
    this.deviceAdminTitle = deviceAdminTitle;
    this.drawOverOtherAppsCheck = drawOverOtherAppsCheck;
    this.drawOverOtherAppsGuide = drawOverOtherAppsGuide;
    this.drawOverOtherAppsGuideDesc = drawOverOtherAppsGuideDesc;
    this.drawOverOtherAppsGuideHelp = drawOverOtherAppsGuideHelp;
    this.drawOverOtherAppsIcon = drawOverOtherAppsIcon;
    this.drawOverOtherAppsLayout = drawOverOtherAppsLayout;
    this.drawOverOtherAppsLine = drawOverOtherAppsLine;
    this.drawOverOtherAppsTitle = drawOverOtherAppsTitle;
    this.llStep = llStep;
    this.next = next;
    this.notificationListenerCheck = notificationListenerCheck;
    this.notificationListenerGuide = notificationListenerGuide;
    this.notificationListenerGuideDesc = notificationListenerGuideDesc;
    this.notificationListenerGuideHelp = notificationListenerGuideHelp;
    this.notificationListenerIcon = notificationListenerIcon;
    this.notificationListenerLayout = notificationListenerLayout;
    this.notificationListenerLine = notificationListenerLine;
    this.notificationListenerTitle = notificationListenerTitle;
    this.systemSettingsCheck = systemSettingsCheck;
    this.systemSettingsGuide = systemSettingsGuide;
    this.systemSettingsGuideDesc = systemSettingsGuideDesc;
    this.systemSettingsGuideHelp = systemSettingsGuideHelp;
    this.systemSettingsIcon = systemSettingsIcon;
    this.systemSettingsLayout = systemSettingsLayout;
    this.systemSettingsLine = systemSettingsLine;
    this.systemSettingsTitle = systemSettingsTitle;
    this.titleText = titleText;
    this.usageAccessCheck = usageAccessCheck;
    this.usageAccessGuide = usageAccessGuide;
    this.usageAccessGuideDesc = usageAccessGuideDesc;
    this.usageAccessGuideHelp = usageAccessGuideHelp;
    this.usageAccessIcon = usageAccessIcon;
    this.usageAccessLayout = usageAccessLayout;
    this.usageAccessLine = usageAccessLine;
    this.usageAccessTitle = usageAccessTitle;
    this.bottomSpace = bottomSpace;
  }

  /**
   * Returns the root given to bind, which the holder never replaces.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than parent, which
    // is the view bind needs. Attaching is left to the next step. Passing parent still lets the
    // inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // Requires a non-null parent when true. With null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere from the same layout. It performs no inflation and only
   * resolves and validates the 52 children below rootView.
   */
  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, reported below.
    int id;
    // Lookups follow the alphabetical order of the id names, from battery_optimization_check to
    // v_bottom_space, so when several views are absent the message names the earliest one. For
    // example, with next and tv_title both missing, the block breaks at next and tv_title is never
    // checked.
    missingId: {
      id = R.id.battery_optimization_check;
      // A null result from findChildViewById is the only sign of absence used here.
      View batteryOptimizationCheck = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationCheck == null) {
        break missingId;
      }

      id = R.id.battery_optimization_guide;
      // A view under this id that is not a ConstraintLayout throws ClassCastException right here.
      // The lookups that already succeeded are discarded and no holder is created.
      ConstraintLayout batteryOptimizationGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationGuide == null) {
        break missingId;
      }

      id = R.id.battery_optimization_guide_desc;
      // findChildViewById searches the descendants of rootView, not rootView itself, so this id
      // must lie inside this layout's tree.
      TextView batteryOptimizationGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationGuideDesc == null) {
        break missingId;
      }

      id = R.id.battery_optimization_guide_help;
      // Casting a null result does not throw in Java, so an absent view still reaches the null
      // check and the missing-id path instead of failing at the cast.
      LinearLayout batteryOptimizationGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationGuideHelp == null) {
        break missingId;
      }

      id = R.id.battery_optimization_icon;
      View batteryOptimizationIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationIcon == null) {
        break missingId;
      }

      id = R.id.battery_optimization_layout;
      ConstraintLayout batteryOptimizationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationLayout == null) {
        break missingId;
      }

      id = R.id.battery_optimization_line;
      View batteryOptimizationLine = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationLine == null) {
        break missingId;
      }

      id = R.id.battery_optimization_title;
      TextView batteryOptimizationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationTitle == null) {
        break missingId;
      }

      // The device admin group repeats the battery group's eight steps. Adding a view means adding
      // a field, a constructor parameter and assignment, a step in this block placed by id order,
      // and an argument at the return.
      id = R.id.device_admin_check;
      View deviceAdminCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminCheck == null) {
        break missingId;
      }

      id = R.id.device_admin_guide;
      ConstraintLayout deviceAdminGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminGuide == null) {
        break missingId;
      }

      id = R.id.device_admin_guide_desc;
      TextView deviceAdminGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminGuideDesc == null) {
        break missingId;
      }

      id = R.id.device_admin_guide_help;
      LinearLayout deviceAdminGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminGuideHelp == null) {
        break missingId;
      }

      id = R.id.device_admin_icon;
      View deviceAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminIcon == null) {
        break missingId;
      }

      id = R.id.device_admin_layout;
      ConstraintLayout deviceAdminLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminLayout == null) {
        break missingId;
      }

      id = R.id.device_admin_line;
      View deviceAdminLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminLine == null) {
        break missingId;
      }

      id = R.id.device_admin_title;
      TextView deviceAdminTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceAdminTitle == null) {
        break missingId;
      }

      // The draw-over-other-apps group is checked after device admin because its id names sort
      // after device_admin.
      id = R.id.draw_over_other_apps_check;
      View drawOverOtherAppsCheck = ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsCheck == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_guide;
      ConstraintLayout drawOverOtherAppsGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsGuide == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_guide_desc;
      TextView drawOverOtherAppsGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsGuideDesc == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_guide_help;
      LinearLayout drawOverOtherAppsGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsGuideHelp == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_icon;
      View drawOverOtherAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsIcon == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_layout;
      ConstraintLayout drawOverOtherAppsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsLayout == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_line;
      View drawOverOtherAppsLine = ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsLine == null) {
        break missingId;
      }

      id = R.id.draw_over_other_apps_title;
      TextView drawOverOtherAppsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawOverOtherAppsTitle == null) {
        break missingId;
      }

      // ll_step and next sit between the draw-over-other-apps and notification-listener groups
      // because lookups follow id-name order.
      id = R.id.ll_step;
      LinearLayout llStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // A missing view in the notification listener group is reported only when every battery,
      // device admin, draw-over, ll_step and next view was found.
      id = R.id.notification_listener_check;
      View notificationListenerCheck = ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerCheck == null) {
        break missingId;
      }

      id = R.id.notification_listener_guide;
      ConstraintLayout notificationListenerGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerGuide == null) {
        break missingId;
      }

      id = R.id.notification_listener_guide_desc;
      TextView notificationListenerGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerGuideDesc == null) {
        break missingId;
      }

      id = R.id.notification_listener_guide_help;
      LinearLayout notificationListenerGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerGuideHelp == null) {
        break missingId;
      }

      id = R.id.notification_listener_icon;
      View notificationListenerIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerIcon == null) {
        break missingId;
      }

      id = R.id.notification_listener_layout;
      ConstraintLayout notificationListenerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerLayout == null) {
        break missingId;
      }

      id = R.id.notification_listener_line;
      View notificationListenerLine = ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerLine == null) {
        break missingId;
      }

      id = R.id.notification_listener_title;
      TextView notificationListenerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationListenerTitle == null) {
        break missingId;
      }

      // The system settings group uses the same Check, Guide, Desc, Help, Icon, Layout, Line,
      // Title order as the other groups, which is alphabetical within the group.
      id = R.id.system_settings_check;
      View systemSettingsCheck = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsCheck == null) {
        break missingId;
      }

      id = R.id.system_settings_guide;
      ConstraintLayout systemSettingsGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsGuide == null) {
        break missingId;
      }

      id = R.id.system_settings_guide_desc;
      TextView systemSettingsGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsGuideDesc == null) {
        break missingId;
      }

      id = R.id.system_settings_guide_help;
      LinearLayout systemSettingsGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsGuideHelp == null) {
        break missingId;
      }

      id = R.id.system_settings_icon;
      View systemSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsIcon == null) {
        break missingId;
      }

      id = R.id.system_settings_layout;
      ConstraintLayout systemSettingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsLayout == null) {
        break missingId;
      }

      id = R.id.system_settings_line;
      View systemSettingsLine = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsLine == null) {
        break missingId;
      }

      id = R.id.system_settings_title;
      TextView systemSettingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsTitle == null) {
        break missingId;
      }

      // tv_title falls between the system settings and usage access groups in id order. Its
      // absence is reported only if every earlier view was found.
      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The usage access group is the last of the six groups, and only v_bottom_space is checked
      // after it.
      id = R.id.usage_access_check;
      View usageAccessCheck = ViewBindings.findChildViewById(rootView, id);
      if (usageAccessCheck == null) {
        break missingId;
      }

      id = R.id.usage_access_guide;
      ConstraintLayout usageAccessGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usageAccessGuide == null) {
        break missingId;
      }

      id = R.id.usage_access_guide_desc;
      TextView usageAccessGuideDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usageAccessGuideDesc == null) {
        break missingId;
      }

      id = R.id.usage_access_guide_help;
      LinearLayout usageAccessGuideHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usageAccessGuideHelp == null) {
        break missingId;
      }

      id = R.id.usage_access_icon;
      View usageAccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (usageAccessIcon == null) {
        break missingId;
      }

      id = R.id.usage_access_layout;
      ConstraintLayout usageAccessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usageAccessLayout == null) {
        break missingId;
      }

      id = R.id.usage_access_line;
      View usageAccessLine = ViewBindings.findChildViewById(rootView, id);
      if (usageAccessLine == null) {
        break missingId;
      }

      id = R.id.usage_access_title;
      TextView usageAccessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usageAccessTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 52 children exist and passed
      // their casts.
      id = R.id.v_bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so a non-LinearLayout root with
      // all children present fails here with ClassCastException. The argument order must match the
      // constructor parameter list exactly.
      return new PermissionActivityBinding((LinearLayout) rootView, batteryOptimizationCheck,
          batteryOptimizationGuide, batteryOptimizationGuideDesc, batteryOptimizationGuideHelp,
          batteryOptimizationIcon, batteryOptimizationLayout, batteryOptimizationLine,
          batteryOptimizationTitle, deviceAdminCheck, deviceAdminGuide, deviceAdminGuideDesc,
          deviceAdminGuideHelp, deviceAdminIcon, deviceAdminLayout, deviceAdminLine,
          deviceAdminTitle, drawOverOtherAppsCheck, drawOverOtherAppsGuide,
          drawOverOtherAppsGuideDesc, drawOverOtherAppsGuideHelp, drawOverOtherAppsIcon,
          drawOverOtherAppsLayout, drawOverOtherAppsLine, drawOverOtherAppsTitle, llStep, next,
          notificationListenerCheck, notificationListenerGuide, notificationListenerGuideDesc,
          notificationListenerGuideHelp, notificationListenerIcon, notificationListenerLayout,
          notificationListenerLine, notificationListenerTitle, systemSettingsCheck,
          systemSettingsGuide, systemSettingsGuideDesc, systemSettingsGuideHelp,
          systemSettingsIcon, systemSettingsLayout, systemSettingsLine, systemSettingsTitle,
          titleText, usageAccessCheck, usageAccessGuide, usageAccessGuideDesc, usageAccessGuideHelp,
          usageAccessIcon, usageAccessLayout, usageAccessLine, usageAccessTitle, bottomSpace);
    }
    // id still holds the resource id of the failed step, and getResourceName turns it into a
    // readable name. For example, the name ends in id/usage_access_line if that view alone is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the id name appended, so the stack trace
    // points at the missing view rather than at a later null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
