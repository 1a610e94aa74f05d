/*
 * Builds a status screen of a device's lock and block settings. Each row's icon, title, switch and
 * description are enabled or dimmed from values read from AppPrefs, CommonDataPreference,
 * MonitorContext, LockManager or the shared AppState list. onAttach first captures the host as a
 * BlockInterface. onCreateView then inflates the layout, binds every row's views into fields,
 * calls refreshAllLockStates and tells the host the layout is ready. The time-limit, hourly and
 * schedule rows also carry a reminder box whose look depends on stored reminder entries: tapping a
 * box opens a LockReminderSettingDialog, and tapping the hourly or schedule detail link starts an
 * activity through a launcher registered in the constructor. Scroll movement is forwarded to the
 * host along with the scroll view and content heights.
 */
package kr.co.calroza.sk.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.prefs.LockReminderPrefs;
import app.util.PermissionHelper;
import state.AppState;
import model.AlarmModel;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.skt.thug.app.activity.HourlyLockViewActivity;
import com.skt.thug.app.activity.ScheduleActivity;
import com.skt.thug.app.fragment.BaseFragment;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.lock.LockReminderSettingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Only works inside a host that implements BlockInterface, because onAttach refuses any other
 * context. It is its own click listener, but only for the five views wired in onCreateView. All of
 * its view fields stay null until onCreateView binds them, and every read of them goes through a
 * null check that throws instead of dereferencing.
 */
public final class LockSettingsFragment extends BaseFragment implements View.OnClickListener {
   /**
    * The companion has no members beyond its constructors, so nothing is reached through this
    * field.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Set in onAttach from the host context and null before that. Every use checks it for null, so
    * scroll and layout-ready events are dropped while no host is set.
    */
   private BlockInterface blockListener;
   /**
    * The scroll view whose scroll changes are forwarded. Its height is reported with every event,
    * next to contentLayout's height, so the host can relate the visible area to the full content.
    */
   private ScrollView scrollContent;
   private LinearLayout contentLayout;
   /**
    * Time-limit row. Besides the usual icon, title, switch and description, it has a time text
    * showing today's lock time and a reminder box made of a background layout, a text and an
    * indicator view, all driven by updateTimeLimitReminder.
    */
   private View timeLimitIcon;
   private TextView timeLimitTitle;
   private View timeLimitSwitch;
   private TextView timeLimitTime;
   private TextView timeLimitDesc;
   private LinearLayout timeLimitReminderBg;
   private TextView timeLimitReminderText;
   private View timeLimitReminderView;
   /**
    * Hourly row. It adds a detail link that opens HourlyLockViewActivity and a reminder box driven
    * by updateHourlyReminder.
    */
   private View hourlyLockIcon;
   private TextView hourlyLockTitle;
   private View hourlyLockSwitch;
   private TextView hourlyLockDesc;
   private TextView hourlyLockDetail;
   private LinearLayout hourlyReminderBg;
   private TextView hourlyReminderText;
   private View hourlyReminderView;
   /**
    * Schedule row. It has the same shape as the hourly row: a detail link that opens
    * ScheduleActivity and a reminder box driven by updateScheduleReminder.
    */
   private View scheduleLockIcon;
   private TextView scheduleLockTitle;
   private View scheduleLockSwitch;
   private TextView scheduleLockDesc;
   private TextView scheduleLockDetail;
   private LinearLayout scheduleReminderBg;
   private TextView scheduleReminderText;
   private View scheduleReminderView;
   /**
    * From here on, each feature row has exactly four views (icon, title, switch, description),
    * which its update method enables or disables together.
    */
   private View hazardIcon;
   private TextView hazardTitle;
   private View hazardSwitch;
   private TextView hazardDesc;
   private View badMessageIcon;
   private TextView badMessageTitle;
   private View badMessageSwitch;
   private TextView badMessageDesc;
   private View troubleIcon;
   private TextView troubleTitle;
   private View troubleSwitch;
   private TextView troubleDesc;
   private View safeZoneIcon;
   private TextView safeZoneTitle;
   private View safeZoneSwitch;
   private TextView safeZoneDesc;
   private View schoolNotificationIcon;
   private TextView schoolNotificationTitle;
   private View schoolNotificationSwitch;
   private TextView schoolNotificationDesc;
   private View safeWalkIcon;
   private TextView safeWalkTitle;
   private View safeWalkSwitch;
   private TextView safeWalkDesc;
   private View blockPaymentIcon;
   private TextView blockPaymentTitle;
   private View blockPaymentSwitch;
   private TextView blockPaymentDesc;
   private View blockLinkIcon;
   private TextView blockLinkTitle;
   private View blockLinkSwitch;
   private TextView blockLinkDesc;
   private View multitaskingIcon;
   private TextView multitaskingTitle;
   private View multitaskingSwitch;
   private TextView multitaskingDesc;
   private View chatHeadIcon;
   private TextView chatHeadTitle;
   private View chatHeadSwitch;
   private TextView chatHeadDesc;
   private View recentAppIcon;
   private TextView recentAppTitle;
   private View recentAppSwitch;
   private TextView recentAppDesc;
   /**
    * Both launchers are final and are created in the constructor. The AndroidX Activity Result API
    * requires registration before the fragment reaches the CREATED state; registering later, for
    * example inside onClick, throws IllegalStateException.
    */
   private final ActivityResultLauncher<Intent> hourlyLockLauncher;
   private final ActivityResultLauncher<Intent> scheduleLockLauncher;

   /**
    * Registers both launchers as soon as the fragment object exists. Each launcher gets its own
    * callback object, so results from HourlyLockViewActivity and ScheduleActivity arrive through
    * separate paths.
    */
   public LockSettingsFragment() {
      ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LockSettingsHourlyLockResultCallback());
      Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
      this.hourlyLockLauncher = launcher;
      // The local is reused for the second registration. The first launcher is already stored in
      // its own final field, so reassigning the local loses nothing.
      launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LockSettingsScheduleLockResultCallback());
      Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
      this.scheduleLockLauncher = launcher;
   }

   /**
    * Runs before onCreateView in the fragment lifecycle, so blockListener is normally set by the
    * time onLayoutReady and the scroll callbacks need it.
    */
   @Override
   public void onAttach(Context context) {
      // A null context throws here, before the base class sees it.
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);

      try {
         // If the cast fails, the ClassCastException is caught and replaced by one whose message
         // names the offending context. Attaching to a host that lacks BlockInterface therefore
         // fails at attach time instead of at the first scroll or layout event.
         this.blockListener = (BlockInterface)context;
      } catch (Exception e) {
         throw new ClassCastException("" + context + " must implement BlockInterface");
      }
   }

   /**
    * Inflates the layout, binds each row's views in layout order, then refreshes the row states
    * and notifies the host. If any lookup or cast in the try block throws, the catch discards the
    * error: the remaining fields stay unbound and refreshAllLockStates and onLayoutReady are
    * skipped, but the inflated view is still returned.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the FragmentManager adds the returned view to the container
      // itself. Attaching here as well would add it twice.
      View view = inflater.inflate(R.layout.fragment_main_care, container, false);

      try {
         View found = view.findViewById(R.id.sc_content);
         // checkNotNullExpressionValue throws when findViewById finds no view with the id. The
         // throw lands in the catch below, and binding stops at this point.
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scrollContent = (ScrollView)found;
         found = view.findViewById(R.id.ll_content);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.contentLayout = (LinearLayout)found;
         // The field is read back through the null check used throughout this class. A null field
         // raises UninitializedPropertyAccessException carrying the given name, and that name is
         // what the crash message shows. Several of these names, such as mScContent here, differ
         // from the field names, so match on the message text when tracing such an error.
         ScrollView scroll = this.scrollContent;
         if (scroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScContent");
            scroll = null;
         }

         // Passes this fragment to the scroll listener object. The static notifyScrollChanged
         // below takes the fragment plus the same scroll arguments that
         // View.OnScrollChangeListener supplies. View.setOnScrollChangeListener is available from
         // API level 23.
         scroll.setOnScrollChangeListener(new LockSettingsScrollChangeListener(this));
         found = view.findViewById(R.id.v_time_limit_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitIcon = found;
         found = view.findViewById(R.id.tv_time_limit_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitTitle = (TextView)found;
         found = view.findViewById(R.id.v_time_limit_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitSwitch = found;
         found = view.findViewById(R.id.tv_time_limit_time);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitTime = (TextView)found;
         found = view.findViewById(R.id.tv_time_limit_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitDesc = (TextView)found;
         found = view.findViewById(R.id.ll_time_limit_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         // The reminder background layout is one of the five click targets. Its id,
         // ll_time_limit_reminder, is what onClick checks before opening the time-limit reminder
         // dialog.
         LinearLayout layout = (LinearLayout)found;
         this.timeLimitReminderBg = layout;
         if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
            layout = null;
         }

         layout.setOnClickListener(this);
         found = view.findViewById(R.id.tv_time_limit_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitReminderText = (TextView)found;
         found = view.findViewById(R.id.v_time_limit_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.timeLimitReminderView = found;
         found = view.findViewById(R.id.v_hourly_lock_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyLockIcon = found;
         found = view.findViewById(R.id.tv_hourly_lock_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyLockTitle = (TextView)found;
         found = view.findViewById(R.id.v_hourly_lock_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyLockSwitch = found;
         found = view.findViewById(R.id.tv_hourly_lock_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyLockDesc = (TextView)found;
         found = view.findViewById(R.id.tv_hourly_lock_detail);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         // The hourly detail link is a click target. onClick maps its id to openHourlyLockView.
         TextView detail = (TextView)found;
         this.hourlyLockDetail = detail;
         if (detail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockDetail");
            detail = null;
         }

         detail.setOnClickListener(this);
         found = view.findViewById(R.id.ll_hourly_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         // The hourly reminder box is a click target. onClick maps its id to
         // showHourlyReminderSetting.
         layout = (LinearLayout)found;
         this.hourlyReminderBg = layout;
         if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
            layout = null;
         }

         layout.setOnClickListener(this);
         found = view.findViewById(R.id.tv_hourly_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyReminderText = (TextView)found;
         found = view.findViewById(R.id.v_hourly_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hourlyReminderView = found;
         found = view.findViewById(R.id.v_schedule_lock_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleLockIcon = found;
         found = view.findViewById(R.id.tv_schedule_lock_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleLockTitle = (TextView)found;
         found = view.findViewById(R.id.v_schedule_lock_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleLockSwitch = found;
         found = view.findViewById(R.id.tv_schedule_lock_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleLockDesc = (TextView)found;
         found = view.findViewById(R.id.tv_schedule_lock_detail);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         // The schedule detail link is a click target. onClick maps its id to
         // openScheduleLockView.
         detail = (TextView)found;
         this.scheduleLockDetail = detail;
         if (detail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockDetail");
            detail = null;
         }

         detail.setOnClickListener(this);
         found = view.findViewById(R.id.ll_schedule_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         // The schedule reminder box is a click target. onClick maps its id to
         // showScheduleReminderSetting.
         layout = (LinearLayout)found;
         this.scheduleReminderBg = layout;
         if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
            layout = null;
         }

         layout.setOnClickListener(this);
         found = view.findViewById(R.id.tv_schedule_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleReminderText = (TextView)found;
         found = view.findViewById(R.id.v_schedule_lock_reminder);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.scheduleReminderView = found;
         // None of the rows bound from here on gets a listener in this class. They only reflect
         // state.
         found = view.findViewById(R.id.v_hazard_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hazardIcon = found;
         found = view.findViewById(R.id.tv_hazard_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hazardTitle = (TextView)found;
         found = view.findViewById(R.id.v_hazard_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hazardSwitch = found;
         found = view.findViewById(R.id.tv_hazard_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.hazardDesc = (TextView)found;
         found = view.findViewById(R.id.v_bad_message_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.badMessageIcon = found;
         found = view.findViewById(R.id.tv_bad_message_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.badMessageTitle = (TextView)found;
         found = view.findViewById(R.id.v_bad_message_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.badMessageSwitch = found;
         found = view.findViewById(R.id.tv_bad_message_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.badMessageDesc = (TextView)found;
         found = view.findViewById(R.id.v_trouble_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.troubleIcon = found;
         found = view.findViewById(R.id.tv_trouble_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.troubleTitle = (TextView)found;
         found = view.findViewById(R.id.v_trouble_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.troubleSwitch = found;
         found = view.findViewById(R.id.tv_trouble_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.troubleDesc = (TextView)found;
         found = view.findViewById(R.id.v_safe_zone_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeZoneIcon = found;
         found = view.findViewById(R.id.tv_safe_zone_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeZoneTitle = (TextView)found;
         found = view.findViewById(R.id.v_safe_zone_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeZoneSwitch = found;
         found = view.findViewById(R.id.tv_safe_zone_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeZoneDesc = (TextView)found;
         found = view.findViewById(R.id.v_school_notification_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.schoolNotificationIcon = found;
         found = view.findViewById(R.id.tv_school_notification_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.schoolNotificationTitle = (TextView)found;
         found = view.findViewById(R.id.v_school_notification_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.schoolNotificationSwitch = found;
         found = view.findViewById(R.id.tv_school_notification_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.schoolNotificationDesc = (TextView)found;
         found = view.findViewById(R.id.v_safe_walk_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeWalkIcon = found;
         found = view.findViewById(R.id.tv_safe_walk_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeWalkTitle = (TextView)found;
         found = view.findViewById(R.id.v_safe_walk_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeWalkSwitch = found;
         found = view.findViewById(R.id.tv_safe_walk_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.safeWalkDesc = (TextView)found;
         found = view.findViewById(R.id.v_block_payment_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockPaymentIcon = found;
         found = view.findViewById(R.id.tv_block_payment_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockPaymentTitle = (TextView)found;
         found = view.findViewById(R.id.v_block_payment_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockPaymentSwitch = found;
         found = view.findViewById(R.id.tv_block_payment_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockPaymentDesc = (TextView)found;
         found = view.findViewById(R.id.v_block_link_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockLinkIcon = found;
         found = view.findViewById(R.id.tv_block_link_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockLinkTitle = (TextView)found;
         found = view.findViewById(R.id.v_block_link_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockLinkSwitch = found;
         found = view.findViewById(R.id.tv_block_link_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.blockLinkDesc = (TextView)found;
         found = view.findViewById(R.id.v_block_multitasking_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.multitaskingIcon = found;
         found = view.findViewById(R.id.tv_block_multitasking_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.multitaskingTitle = (TextView)found;
         found = view.findViewById(R.id.v_block_multitasking_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.multitaskingSwitch = found;
         found = view.findViewById(R.id.tv_block_multitasking_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.multitaskingDesc = (TextView)found;
         found = view.findViewById(R.id.v_block_chat_head_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.chatHeadIcon = found;
         found = view.findViewById(R.id.tv_block_chat_head_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.chatHeadTitle = (TextView)found;
         found = view.findViewById(R.id.v_block_chat_head_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.chatHeadSwitch = found;
         found = view.findViewById(R.id.tv_block_chat_head_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.chatHeadDesc = (TextView)found;
         found = view.findViewById(R.id.v_block_recent_app_icon);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.recentAppIcon = found;
         found = view.findViewById(R.id.tv_block_recent_app_title);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.recentAppTitle = (TextView)found;
         found = view.findViewById(R.id.v_block_recent_app_switch);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.recentAppSwitch = found;
         found = view.findViewById(R.id.tv_block_recent_app_desc);
         Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
         this.recentAppDesc = (TextView)found;
         // Runs only after every field above is bound. If it ran earlier, each update method would
         // hit an uninitialized check, swallow it in its own catch, and leave its row in the
         // layout defaults.
         this.refreshAllLockStates();
         // The host is told the layout is ready only after every row has its state. When binding
         // fails earlier, the jump to the catch skips this call, so a host that waits for
         // onLayoutReady is not notified in that case.
         BlockInterface listener = this.blockListener;
         if (listener != null) {
            listener.onLayoutReady();
         }
      } catch (Exception e) {
      }

      // The view came straight from inflate. This check only satisfies the non-null return type.
      Intrinsics.checkNotNull(view);
      return view;
   }

   /**
    * Adds nothing to the base class and only calls super.onDestroyView().
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Updates each of the fourteen rows in turn. Each update method catches its own exceptions, so
    * an unbound view or a failing settings read in one row does not stop the rows after it. Within
    * this class, only onCreateView calls it; the permission callbacks below refresh single
    * reminder boxes instead.
    */
   private final void refreshAllLockStates() {
      this.updateTimeLimitLock();
      this.updateHourlyLock();
      this.updateScheduleLock();
      this.updateHazardLock();
      this.updateBadMessageLock();
      this.updateTroubleLock();
      this.updateSafeZoneLock();
      this.updateSchoolNotificationLock();
      this.updateSafeWalkLock();
      this.updateBlockPaymentLock();
      this.updateBlockLinkLock();
      this.updateMultitaskingLock();
      this.updateChatHeadLock();
      this.updateRecentAppLock();
   }

   /**
    * Dispatches on the clicked view's id. A null view gives a null id and falls through every
    * branch, and any id other than the five wired in onCreateView does nothing. Each comparison
    * unboxes the Integer against an int resource id, which is safe only because the null test
    * comes first in every condition.
    */
   @Override
   public void onClick(View v) {
      Integer id = v != null ? v.getId() : null;
      if (id != null && id == R.id.ll_time_limit_reminder) {
         this.showTimeLimitReminderSetting();
      } else if (id != null && id == R.id.tv_hourly_lock_detail) {
         this.openHourlyLockView();
      } else if (id != null && id == R.id.ll_hourly_lock_reminder) {
         this.showHourlyReminderSetting();
      } else if (id != null && id == R.id.tv_schedule_lock_detail) {
         this.openScheduleLockView();
      } else if (id != null && id == R.id.ll_schedule_lock_reminder) {
         this.showScheduleReminderSetting();
      }

   }

   /**
    * Enables or dims the time-limit row based on MonitorContext.isTimeLimitLockEnabled. When it is
    * on, the time text is shown with today's lock time from LockManager. When it is off, the time
    * text is made INVISIBLE and reset to a string resource. INVISIBLE keeps the text's space in
    * the layout, whereas the hourly and schedule detail links go GONE and collapse theirs.
    */
   private final void updateTimeLimitLock() {
      try {
         if (MonitorContext.isTimeLimitLockEnabled(this.getContext())) {
            View icon = this.timeLimitIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.timeLimitTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.timeLimitSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            View time = this.timeLimitTime;
            if (time == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTime");
               time = null;
            }

            // The time text is made visible before its new value is set, so if LockManager throws
            // below, the text stays visible with whatever it held before.
            time.setVisibility(View.VISIBLE);
            TextView desc = this.timeLimitDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitDesc");
               desc = null;
            }

            desc.setEnabled(true);
            // The reminder box is refreshed before the time is computed. If getTodayLockTime
            // throws, the catch skips only the text update, and the row's enabled state and
            // reminder box are already correct.
            this.updateTimeLimitReminder(true);
            // The value is treated as minutes and split into hours and minutes. For example, 135
            // gives hour 2 and min 15, shown as "02:15". Hours are not wrapped at 24, so 1500
            // gives "25:00".
            int minutes = LockManager.controller.getTodayLockTime(this.requireContext());
            int hour = minutes / 60;
            int min = minutes % 60;
            // The default locale is used, so in locales with their own digit characters the time
            // is printed with those digits rather than ASCII.
            Locale locale = Locale.getDefault();
            Object[] items = new Object[]{hour, min};
            // %02d pads each part to at least two digits but never truncates. For example, 6000
            // minutes gives "100:00".
            String result = String.format(locale, "%02d:%02d", Arrays.copyOf(items, items.length));
            Intrinsics.checkNotNullExpressionValue(result, "format(...)");
            TextView timeText = this.timeLimitTime;
            if (timeText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTime");
               timeText = null;
            }

            timeText.setText(result);
         } else {
            View icon = this.timeLimitIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.timeLimitTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.timeLimitSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            View time = this.timeLimitTime;
            if (time == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTime");
               time = null;
            }

            time.setVisibility(View.INVISIBLE);
            TextView desc = this.timeLimitDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitDesc");
               desc = null;
            }

            desc.setEnabled(false);
            // The reminder box is hidden and disabled whenever the time-limit lock is off,
            // regardless of any stored reminder entries.
            this.updateTimeLimitReminder(false);
            TextView timeText = this.timeLimitTime;
            if (timeText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitTime");
               timeText = null;
            }

            // The off state shows a fixed string resource instead of a computed time, so "00:00"
            // is never computed for a disabled lock.
            timeText.setText(R.string.my_lock_setting_time_limit_default_time);
         }
      } catch (Exception e) {
      }

   }

   /**
    * The hourly row is on only when AppPrefs' lock-time flag equals exactly 1. Any other value,
    * such as 0 or 2, dims it. The reminder box follows through updateHourlyReminder with the same
    * on/off decision.
    */
   private final void updateHourlyLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getLockTimeEnabled() == 1) {
            TextView title = this.hourlyLockTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.hourlyLockSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.hourlyLockDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
            View icon = this.hourlyLockIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockIcon");
               icon = null;
            }

            icon.setEnabled(true);
            View detail = this.hourlyLockDetail;
            if (detail == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockDetail");
               detail = null;
            }

            // The detail link becomes visible only while the lock is on. That is also the only
            // time a tap on it can reach onClick and open the hourly activity.
            detail.setVisibility(View.VISIBLE);
            this.updateHourlyReminder(true);
         } else {
            TextView title = this.hourlyLockTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.hourlyLockSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.hourlyLockDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
            View icon = this.hourlyLockIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockIcon");
               icon = null;
            }

            icon.setEnabled(false);
            View detail = this.hourlyLockDetail;
            if (detail == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockDetail");
               detail = null;
            }

            // GONE removes the link from layout and from touch handling, so the hourly activity
            // cannot be opened from this screen while the lock is off.
            detail.setVisibility(View.GONE);
            this.updateHourlyReminder(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Sets the hourly reminder box from two inputs: enabled, meaning whether the hourly lock is on,
    * and whether any timetable reminder entries are stored. Enabled with entries gives the on
    * drawable with text and indicator enabled. Enabled without entries gives the off drawable and
    * dimmed text, but the box itself stays enabled and visible, so tapping it still opens the
    * reminder dialog. Not enabled gives the off drawable, everything disabled and the box GONE.
    */
   private final void updateHourlyReminder(boolean enabled) {
      try {
         if (enabled) {
            // hasHourlyReminderEntries returns false on any error, so a failed read shows the box
            // in its off style instead of throwing.
            if (this.hasHourlyReminderEntries()) {
               LinearLayout background = this.hourlyReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_on);
               TextView text = this.hourlyReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockReminder");
                  text = null;
               }

               text.setEnabled(true);
               View reminderView = this.hourlyReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(true);
            } else {
               LinearLayout background = this.hourlyReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_off);
               TextView text = this.hourlyReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockReminder");
                  text = null;
               }

               text.setEnabled(false);
               View reminderView = this.hourlyReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(false);
            }

            LinearLayout background = this.hourlyReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
               background = null;
            }

            // The box is enabled in both sub-cases above. A disabled view does not dispatch
            // clicks, so this keeps the reminder dialog reachable even when no entries exist yet.
            background.setEnabled(true);
            LinearLayout shown = this.hourlyReminderBg;
            if (shown == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
               shown = null;
            }

            shown.setVisibility(View.VISIBLE);
         } else {
            LinearLayout background = this.hourlyReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
               background = null;
            }

            // When the lock is off, the off drawable is set first, then the box, its text and its
            // indicator are disabled and the box is hidden. Setting the drawable keeps it from
            // showing the on style if it becomes visible again before the next update.
            background.setBackgroundResource(R.drawable.care_reminder_off);
            LinearLayout disabled = this.hourlyReminderBg;
            if (disabled == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
               disabled = null;
            }

            disabled.setEnabled(false);
            TextView text = this.hourlyReminderText;
            if (text == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHourlyLockReminder");
               text = null;
            }

            text.setEnabled(false);
            View reminderView = this.hourlyReminderView;
            if (reminderView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHourlyLockReminder");
               reminderView = null;
            }

            reminderView.setEnabled(false);
            LinearLayout hidden = this.hourlyReminderBg;
            if (hidden == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlHourlyLockReminderBg");
               hidden = null;
            }

            hidden.setVisibility(View.GONE);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Follows the same pattern as the hourly row, but the on/off decision comes from
    * MonitorContext.isScheduleLockEnabled rather than an AppPrefs flag. The reminder box depends
    * on stored schedule entries instead of timetable entries.
    */
   private final void updateScheduleLock() {
      try {
         if (MonitorContext.isScheduleLockEnabled(this.getContext())) {
            TextView title = this.scheduleLockTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.scheduleLockSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.scheduleLockDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
            View icon = this.scheduleLockIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockIcon");
               icon = null;
            }

            icon.setEnabled(true);
            View detail = this.scheduleLockDetail;
            if (detail == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockDetail");
               detail = null;
            }

            // The schedule detail link is shown, and therefore tappable, only while the schedule
            // lock is on.
            detail.setVisibility(View.VISIBLE);
            this.updateScheduleReminder(true);
         } else {
            TextView title = this.scheduleLockTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.scheduleLockSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.scheduleLockDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
            View icon = this.scheduleLockIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockIcon");
               icon = null;
            }

            icon.setEnabled(false);
            View detail = this.scheduleLockDetail;
            if (detail == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockDetail");
               detail = null;
            }

            // GONE collapses the detail link and blocks taps on it until the schedule lock is on
            // again.
            detail.setVisibility(View.GONE);
            this.updateScheduleReminder(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Mirrors updateHourlyReminder for the schedule box, with the same three outcomes: on with
    * entries, on without entries (off style but still enabled and tappable), and off (disabled and
    * GONE). Only the entry check differs: it uses hasScheduleReminderEntries.
    */
   private final void updateScheduleReminder(boolean enabled) {
      try {
         if (enabled) {
            if (this.hasScheduleReminderEntries()) {
               LinearLayout background = this.scheduleReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_on);
               TextView text = this.scheduleReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockReminder");
                  text = null;
               }

               text.setEnabled(true);
               View reminderView = this.scheduleReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(true);
            } else {
               LinearLayout background = this.scheduleReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_off);
               TextView text = this.scheduleReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockReminder");
                  text = null;
               }

               text.setEnabled(false);
               View reminderView = this.scheduleReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(false);
            }

            LinearLayout background = this.scheduleReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
               background = null;
            }

            // The box is enabled even without entries, so a tap still reaches onClick and opens
            // the schedule reminder dialog.
            background.setEnabled(true);
            LinearLayout shown = this.scheduleReminderBg;
            if (shown == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
               shown = null;
            }

            shown.setVisibility(View.VISIBLE);
         } else {
            LinearLayout background = this.scheduleReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
               background = null;
            }

            // The off drawable is reset before the box is disabled and hidden, so the style
            // matches the disabled state if the box is shown again by a later update.
            background.setBackgroundResource(R.drawable.care_reminder_off);
            LinearLayout disabled = this.scheduleReminderBg;
            if (disabled == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
               disabled = null;
            }

            disabled.setEnabled(false);
            TextView text = this.scheduleReminderText;
            if (text == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvScheduleLockReminder");
               text = null;
            }

            text.setEnabled(false);
            View reminderView = this.scheduleReminderView;
            if (reminderView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVScheduleLockReminder");
               reminderView = null;
            }

            reminderView.setEnabled(false);
            LinearLayout hidden = this.scheduleReminderBg;
            if (hidden == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlScheduleLockReminderBg");
               hidden = null;
            }

            hidden.setVisibility(View.GONE);
         }
      } catch (Exception e) {
      }

   }

   /**
    * A four-view row that is on only when getHazardEnabled() returns exactly 1. Every other value
    * dims the icon, title, switch and description together. The row has no reminder box, and
    * nothing in this class listens to its views.
    */
   private final void updateHazardLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getHazardEnabled() == 1) {
            View icon = this.hazardIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHazardIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.hazardTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHazardTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.hazardSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHazardSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.hazardDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHazardDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.hazardIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHazardIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.hazardTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHazardTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.hazardSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVHazardSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.hazardDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvHazardDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same four-view toggle, keyed on getBadMessageEnabled() being exactly 1. For example, a stored
    * value of 0 dims all four views.
    */
   private final void updateBadMessageLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getBadMessageEnabled() == 1) {
            View icon = this.badMessageIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBadMessageIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.badMessageTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBadMessageLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.badMessageSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBadMessageLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.badMessageDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBadMessageLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.badMessageIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBadMessageIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.badMessageTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBadMessageLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.badMessageSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBadMessageLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.badMessageDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBadMessageLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same four-view toggle, keyed on getTroubleEnabled() being exactly 1.
    */
   private final void updateTroubleLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getTroubleEnabled() == 1) {
            View icon = this.troubleIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTroubleIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.troubleTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTroubleLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.troubleSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTroubleLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.troubleDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTroubleLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.troubleIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTroubleIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.troubleTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTroubleLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.troubleSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTroubleLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.troubleDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTroubleLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Unlike the integer-flag rows, this row takes its state from the stored safe-zone response
    * string itself rather than from a separate on/off flag, so any response outside the empty
    * markers lights all four views.
    */
   private final void updateSafeZoneLock() {
      try {
         String zones = AppPrefs.getInstance(this.getContext()).getSafeZoneResponse();
         // Null, the empty string, the exact text "[]" and "none" (nothing stored yet) count as
         // no zones. Any other text, including "[ ]" with a space, counts as on.
         if (!TextUtils.isEmpty(zones) && !Intrinsics.areEqual("[]", zones) && !Intrinsics.areEqual("none", zones)) {
            View icon = this.safeZoneIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeZoneIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.safeZoneTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeZoneLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.safeZoneSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeZoneLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.safeZoneDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeZoneLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.safeZoneIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeZoneIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.safeZoneTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeZoneLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.safeZoneSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeZoneLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.safeZoneDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeZoneLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Reads the shared static AppState.schoolNotifications list instead of preferences, so the row
    * reflects whatever that list holds at the moment this runs. No context is needed for the
    * check. Updates the list receives after onCreateView are not picked up by this method until it
    * runs again.
    */
   private final void updateSchoolNotificationLock() {
      try {
         ArrayList<AlarmModel> notifications = AppState.schoolNotifications;
         // A null list and an empty list both dim the row. One or more entries, duplicates
         // included, turn it on.
         if (notifications != null && notifications.size() > 0) {
            View icon = this.schoolNotificationIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.schoolNotificationTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.schoolNotificationSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSchoolNotificationLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.schoolNotificationDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.schoolNotificationIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.schoolNotificationTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.schoolNotificationSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSchoolNotificationLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.schoolNotificationDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSchoolNotificationLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Uses the boolean isSafeWalkModuleEnabled() directly instead of comparing an integer with 1,
    * so there is no third value to worry about.
    */
   private final void updateSafeWalkLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).isSafeWalkModuleEnabled()) {
            View icon = this.safeWalkIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeWalkLockIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.safeWalkTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeWalkLockTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.safeWalkSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeWalkLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.safeWalkDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeWalkLockDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.safeWalkIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeWalkLockIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.safeWalkTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeWalkLockTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.safeWalkSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVSafeWalkLockSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.safeWalkDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvSafeWalkLockDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same four-view toggle, keyed on getBlockPayment() being exactly 1.
    */
   private final void updateBlockPaymentLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getBlockPayment() == 1) {
            View icon = this.blockPaymentIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockPaymentIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.blockPaymentTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockPaymentTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.blockPaymentSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockPaymentSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.blockPaymentDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockPaymentDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.blockPaymentIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockPaymentIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.blockPaymentTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockPaymentTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.blockPaymentSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockPaymentSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.blockPaymentDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockPaymentDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * This row is keyed on getBlockInAppBrowser() being exactly 1 and drives the blockLink views.
    */
   private final void updateBlockLinkLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getBlockInAppBrowser() == 1) {
            View icon = this.blockLinkIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockLinkIcon");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.blockLinkTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockLinkTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.blockLinkSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockLinkSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.blockLinkDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockLinkDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.blockLinkIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockLinkIcon");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.blockLinkTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockLinkTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.blockLinkSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVBlockLinkSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.blockLinkDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvBlockLinkDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Reads CommonDataPreference through a static call that takes the context, so it first checks
    * getContext(). When the fragment has no context, the method returns without touching the row,
    * which then keeps whatever enabled state it had, or the layout default on first creation.
    */
   private final void updateMultitaskingLock() {
      try {
         if (this.getContext() != null) {
            // The context is fetched again here instead of reusing the value already checked. Both
            // calls run on the same thread in the same step, so they return the same context.
            if (CommonDataPreference.getBlockMultitasking(this.getContext()) == 1) {
               View icon = this.multitaskingIcon;
               if (icon == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVMultitaskingIcon");
                  icon = null;
               }

               icon.setEnabled(true);
               TextView title = this.multitaskingTitle;
               if (title == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvMultitaskingTitle");
                  title = null;
               }

               title.setEnabled(true);
               View toggle = this.multitaskingSwitch;
               if (toggle == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVMultitaskingSwitch");
                  toggle = null;
               }

               toggle.setEnabled(true);
               TextView desc = this.multitaskingDesc;
               if (desc == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvMultitaskingDesc");
                  desc = null;
               }

               desc.setEnabled(true);
            } else {
               View icon = this.multitaskingIcon;
               if (icon == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVMultitaskingIcon");
                  icon = null;
               }

               icon.setEnabled(false);
               TextView title = this.multitaskingTitle;
               if (title == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvMultitaskingTitle");
                  title = null;
               }

               title.setEnabled(false);
               View toggle = this.multitaskingSwitch;
               if (toggle == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVMultitaskingSwitch");
                  toggle = null;
               }

               toggle.setEnabled(false);
               TextView desc = this.multitaskingDesc;
               if (desc == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvMultitaskingDesc");
                  desc = null;
               }

               desc.setEnabled(false);
            }
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same guard and pattern as the multitasking row, keyed on the chat-head flag from
    * CommonDataPreference being exactly 1. Without a context, the row is left as it was.
    */
   private final void updateChatHeadLock() {
      try {
         if (this.getContext() != null) {
            if (CommonDataPreference.getBlockFaceBookChatHead(this.getContext()) == 1) {
               View icon = this.chatHeadIcon;
               if (icon == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVChatHeadIcon");
                  icon = null;
               }

               icon.setEnabled(true);
               TextView title = this.chatHeadTitle;
               if (title == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvChatHeadTitle");
                  title = null;
               }

               title.setEnabled(true);
               View toggle = this.chatHeadSwitch;
               if (toggle == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVChatHeadSwitch");
                  toggle = null;
               }

               toggle.setEnabled(true);
               TextView desc = this.chatHeadDesc;
               if (desc == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvChatHeadDesc");
                  desc = null;
               }

               desc.setEnabled(true);
            } else {
               View icon = this.chatHeadIcon;
               if (icon == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVChatHeadIcon");
                  icon = null;
               }

               icon.setEnabled(false);
               TextView title = this.chatHeadTitle;
               if (title == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvChatHeadTitle");
                  title = null;
               }

               title.setEnabled(false);
               View toggle = this.chatHeadSwitch;
               if (toggle == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVChatHeadSwitch");
                  toggle = null;
               }

               toggle.setEnabled(false);
               TextView desc = this.chatHeadDesc;
               if (desc == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvChatHeadDesc");
                  desc = null;
               }

               desc.setEnabled(false);
            }
         }
      } catch (Exception e) {
      }

   }

   /**
    * Same four-view toggle, keyed on getBlockRecentAppsEnabled() being exactly 1. The
    * uninitialized-property name given for the icon reads mVRecentAppTitle, so a crash message
    * with that name points at recentAppIcon, not at the title.
    */
   private final void updateRecentAppLock() {
      try {
         if (AppPrefs.getInstance(this.getContext()).getBlockRecentAppsEnabled() == 1) {
            View icon = this.recentAppIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVRecentAppTitle");
               icon = null;
            }

            icon.setEnabled(true);
            TextView title = this.recentAppTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvRecentAppTitle");
               title = null;
            }

            title.setEnabled(true);
            View toggle = this.recentAppSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVRecentAppSwitch");
               toggle = null;
            }

            toggle.setEnabled(true);
            TextView desc = this.recentAppDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvRecentAppDesc");
               desc = null;
            }

            desc.setEnabled(true);
         } else {
            View icon = this.recentAppIcon;
            if (icon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVRecentAppTitle");
               icon = null;
            }

            icon.setEnabled(false);
            TextView title = this.recentAppTitle;
            if (title == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvRecentAppTitle");
               title = null;
            }

            title.setEnabled(false);
            View toggle = this.recentAppSwitch;
            if (toggle == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVRecentAppSwitch");
               toggle = null;
            }

            toggle.setEnabled(false);
            TextView desc = this.recentAppDesc;
            if (desc == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvRecentAppDesc");
               desc = null;
            }

            desc.setEnabled(false);
         }
      } catch (Exception e) {
      }

   }

   // Forwards scroll changes of the content together with the scroll view and content heights.
   static final void notifyScrollChanged(LockSettingsFragment this$0, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // With no host set, scroll events are dropped. Otherwise both heights are read fresh on
      // every event and passed along. For example, with an 800-pixel scroll view over 2000 pixels
      // of content, scrollY ranges from 0 to 1200, and a host can test scrollY + 800 >= 2000 to
      // detect the end.
      BlockInterface listener = this$0.blockListener;
      if (listener != null) {
         // A null view throws here, before the host receives anything.
         Intrinsics.checkNotNull(view);
         ScrollView scroll = this$0.scrollContent;
         if (scroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScContent");
            scroll = null;
         }

         int scrollHeight = scroll.getHeight();
         LinearLayout content = this$0.contentLayout;
         if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLlContent");
            content = null;
         }

         listener.onScrollPositionChanged(view, scrollX, scrollY, oldScrollX, oldScrollY, scrollHeight, content.getHeight());
      }
   }

   /**
    * Receives the result from the hourly activity and only checks that it is non-null. No row is
    * refreshed from this callback, so changes made in that activity do not reach the screen
    * through it.
    */
   static final void onHourlyLockResult(ActivityResult it) {
      Intrinsics.checkNotNullParameter(it, "<unused var>");
   }

   /**
    * Same as onHourlyLockResult, for the result from the schedule activity.
    */
   static final void onScheduleLockResult(ActivityResult it) {
      Intrinsics.checkNotNullParameter(it, "<unused var>");
   }

   /**
    * Forces the hourly reminder box into its enabled state, then resets the stored timetable
    * reminders through LockReminderPrefs. Because the box is redrawn first, its on/off style comes
    * from the entries as they were before resetTimeTable ran. It returns Unit, the value a Kotlin
    * () -> Unit lambda yields.
    */
   static final Unit onHourlyReminderPermission(LockSettingsFragment this$0) {
      // The box is shown and enabled here even if the hourly lock itself is off, since nothing in
      // this method checks the lock flag.
      this$0.updateHourlyReminder(true);
      LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
      // requireContext throws IllegalStateException when the fragment is detached. In that case
      // the box has already been updated, but the reset never runs.
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      prefs.resetTimeTable(context);
      return Unit.INSTANCE;
   }

   /**
    * Same sequence for the schedule box: it is redrawn as enabled first, then resetSchedule clears
    * the stored schedule reminders. A detached fragment makes requireContext throw after the
    * redraw.
    */
   static final Unit onScheduleReminderPermission(LockSettingsFragment this$0) {
      this$0.updateScheduleReminder(true);
      LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      prefs.resetSchedule(context);
      return Unit.INSTANCE;
   }

   /**
    * Same sequence for the time-limit box: it is redrawn as enabled, then resetTimeLimit runs. The
    * redraw uses the entries as they were before the reset.
    */
   static final Unit onTimeLimitReminderPermission(LockSettingsFragment this$0) {
      this$0.updateTimeLimitReminder(true);
      LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
      Context context = this$0.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      prefs.resetTimeLimit(context);
      return Unit.INSTANCE;
   }

   /**
    * Starts HourlyLockViewActivity through hourlyLockLauncher, so its result reaches the hourly
    * result callback. Any exception is swallowed and no activity starts.
    */
   private final void openHourlyLockView() {
      try {
         Intent intent = new Intent(this.getContext(), HourlyLockViewActivity.class);
         // CLEAR_TOP together with SINGLE_TOP makes the system reuse an existing instance of the
         // activity in the task, delivering this intent to it and finishing any activities above
         // it, rather than stacking a second copy.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         PermissionHelper.prepareInternalIntent(this.getActivity(), intent);
         // Launching through the registered launcher, rather than startActivity, is what routes
         // the activity's result back to this fragment.
         this.hourlyLockLauncher.launch(intent);
      } catch (Exception e) {
      }

   }

   /**
    * Starts ScheduleActivity through scheduleLockLauncher with the same flags and preparation as
    * the hourly view, so an existing instance is reused. Any exception is swallowed and nothing
    * starts.
    */
   private final void openScheduleLockView() {
      try {
         Intent intent = new Intent(this.getContext(), ScheduleActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         PermissionHelper.prepareInternalIntent(this.getActivity(), intent);
         this.scheduleLockLauncher.launch(intent);
      } catch (Exception e) {
      }

   }

   /**
    * Calls the inherited dismissDialog first, then shows a LockReminderSettingDialog of the
    * TimeTable type, with a confirm callback holding this fragment. Errors are swallowed,
    * including the IllegalStateException that getParentFragmentManager throws when the fragment is
    * not attached.
    */
   private final void showHourlyReminderSetting() {
      try {
         this.dismissDialog();
         LockReminderSettingDialog.ReminderType type = LockReminderSettingDialog.ReminderType.TimeTable.INSTANCE;
         LockReminderSettingDialog dialog = new LockReminderSettingDialog(type, new LockSettingsHourlyReminderConfirmCallback(this));
         // All three reminder dialogs share the tag "LockReminderSettingDlg" on the parent
         // FragmentManager, so a lookup by that tag cannot tell the three types apart.
         dialog.show(this.getParentFragmentManager(), "LockReminderSettingDlg");
      } catch (Exception e) {
      }

   }

   /**
    * Same flow as showHourlyReminderSetting, with the Schedule reminder type and the schedule
    * confirm callback.
    */
   private final void showScheduleReminderSetting() {
      try {
         this.dismissDialog();
         LockReminderSettingDialog.ReminderType type = LockReminderSettingDialog.ReminderType.Schedule.INSTANCE;
         LockReminderSettingDialog dialog = new LockReminderSettingDialog(type, new LockSettingsScheduleReminderConfirmCallback(this));
         dialog.show(this.getParentFragmentManager(), "LockReminderSettingDlg");
      } catch (Exception e) {
      }

   }

   /**
    * Same flow as showHourlyReminderSetting, with the TimeLimit reminder type and the time-limit
    * confirm callback.
    */
   private final void showTimeLimitReminderSetting() {
      try {
         this.dismissDialog();
         LockReminderSettingDialog.ReminderType type = LockReminderSettingDialog.ReminderType.TimeLimit.INSTANCE;
         LockReminderSettingDialog dialog = new LockReminderSettingDialog(type, new LockSettingsTimeLimitReminderConfirmCallback(this));
         dialog.show(this.getParentFragmentManager(), "LockReminderSettingDlg");
      } catch (Exception e) {
      }

   }

   /**
    * Mirrors updateHourlyReminder for the time-limit box. Enabled with entries gives the on style.
    * Enabled without entries gives the off style, but the box stays enabled and tappable. Not
    * enabled disables the box and hides it with GONE. Only the entry check differs: it uses
    * hasTimeLimitReminderEntries.
    */
   private final void updateTimeLimitReminder(boolean enabled) {
      try {
         if (enabled) {
            if (this.hasTimeLimitReminderEntries()) {
               LinearLayout background = this.timeLimitReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_on);
               TextView text = this.timeLimitReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitReminder");
                  text = null;
               }

               text.setEnabled(true);
               View reminderView = this.timeLimitReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(true);
            } else {
               LinearLayout background = this.timeLimitReminderBg;
               if (background == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
                  background = null;
               }

               background.setBackgroundResource(R.drawable.care_reminder_off);
               TextView text = this.timeLimitReminderText;
               if (text == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitReminder");
                  text = null;
               }

               text.setEnabled(false);
               View reminderView = this.timeLimitReminderView;
               if (reminderView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitReminder");
                  reminderView = null;
               }

               reminderView.setEnabled(false);
            }

            LinearLayout background = this.timeLimitReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
               background = null;
            }

            // The box is enabled in both enabled sub-cases, so tapping it still reaches onClick
            // and opens the time-limit reminder dialog when no entries are stored.
            background.setEnabled(true);
            LinearLayout shown = this.timeLimitReminderBg;
            if (shown == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
               shown = null;
            }

            shown.setVisibility(View.VISIBLE);
         } else {
            LinearLayout background = this.timeLimitReminderBg;
            if (background == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
               background = null;
            }

            // The off drawable is applied before the box is disabled and hidden, so the box never
            // keeps the on style while the time-limit lock is off.
            background.setBackgroundResource(R.drawable.care_reminder_off);
            LinearLayout disabled = this.timeLimitReminderBg;
            if (disabled == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
               disabled = null;
            }

            disabled.setEnabled(false);
            TextView text = this.timeLimitReminderText;
            if (text == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mTvTimeLimitReminder");
               text = null;
            }

            text.setEnabled(false);
            View reminderView = this.timeLimitReminderView;
            if (reminderView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mVTimeLimitReminder");
               reminderView = null;
            }

            reminderView.setEnabled(false);
            LinearLayout hidden = this.timeLimitReminderBg;
            if (hidden == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mLlTimeLimitReminderBg");
               hidden = null;
            }

            hidden.setVisibility(View.GONE);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Returns true when LockReminderPrefs holds at least one timetable item. requireContext throws
    * IllegalStateException when the fragment is detached; that case and any failure while reading
    * return false, so callers treat failure the same as having no entries.
    */
   private final boolean hasHourlyReminderEntries() {
      try {
         LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
         return !prefs.getTimeTableItems(context).isEmpty();
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Same check for schedule items. A detached fragment or a read error yields false.
    */
   private final boolean hasScheduleReminderEntries() {
      try {
         LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
         return !prefs.getScheduleItems(context).isEmpty();
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Same check for time-limit items. A detached fragment or a read error yields false.
    */
   private final boolean hasTimeLimitReminderEntries() {
      try {
         LockReminderPrefs prefs = LockReminderPrefs.INSTANCE;
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
         return !prefs.getTimeLimitItems(context).isEmpty();
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Has no members. The public constructor takes a DefaultConstructorMarker, which the field
    * above always passes as null, and only delegates to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * The contract the host activity must implement, enforced in onAttach. onLayoutReady is called
    * at most once per onCreateView, only when every view bound and after all rows have their
    * state. onScrollPositionChanged carries the View.OnScrollChangeListener arguments, followed by
    * the scroll view's height and the content layout's height, in that order.
    */
   public interface BlockInterface {
      /**
       * Both heights are read at the moment of each scroll event, so a host always sees current
       * sizes even if the content grows or shrinks.
       */
      void onScrollPositionChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int scrollViewHeight, int contentHeight);

      void onLayoutReady();
   }
}
