/*
 * Gives typed access to the views of one ScrollView-rooted layout. The views include four category
 * rows with time labels, a pie graph, several titled sections with icon and switch views, and
 * plain text labels. inflate creates the view tree and passes its root to bind. bind finds every
 * child by id in a fixed order, casts each to its field type and only then calls the private
 * constructor, so every public field of a binding is non-null. The first id not found stops the
 * lookups and is reported by resource name in a NullPointerException.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.skt.thug.app.util.ZPieGraph;
import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainTodayBinding {
  /**
   * Reached through getRoot; bind passes the same root object as scrollView, so the two always
   * refer to one view.
   */
  private final ScrollView rootView;

  /**
   * Declared as View, so bind does no cast for it: any widget class at available_app_line is
   * accepted, and callers see only View methods.
   */
  public final View availableAppLine;

  /**
   * The four category rows each pair a LinearLayout container with a TextView time label, and bind
   * fetches each container just before its label, in the order etc, game, media, social.
   */
  public final LinearLayout categoryEtc;

  public final TextView categoryEtcTime;

  public final LinearLayout categoryGame;

  public final TextView categoryGameTime;

  public final LinearLayout categoryMedia;

  public final TextView categoryMediaTime;

  public final LinearLayout categorySocial;

  public final TextView categorySocialTime;

  /**
   * These LinearLayout containers are required like every other field; a layout variant that omits
   * one makes bind throw instead of returning a partial binding.
   */
  public final LinearLayout llAvailableApp;

  public final LinearLayout llAvailableAppDetail;

  public final LinearLayout llContent;

  public final LinearLayout llHourlyLockDetail;

  public final TextView phoneNumber;

  /**
   * The cast in bind requires the view at pie_graph to be a ZPieGraph or a subclass; any other
   * widget there throws ClassCastException rather than the missing-view message.
   */
  public final ZPieGraph pieGraph;

  /**
   * Not found by id: bind casts the root itself into this field, so a layout whose root is not a
   * ScrollView fails there.
   */
  public final ScrollView scrollView;

  /**
   * The self-lock group mixes a LinearLayout container, four TextViews and one plain View icon;
   * each is found under the id that matches its field name.
   */
  public final LinearLayout selfContainer;

  public final TextView selfLockDesc;

  /**
   * Typed View, so the icon's widget class can change in the layout without breaking bind, as long
   * as the id stays.
   */
  public final View selfLockIcon;

  public final TextView selfLockStop;

  public final TextView selfLockTime;

  public final TextView selfLockTitle;

  /**
   * The statistics container and the tv-prefixed labels after it are all found by their matching
   * ids; each label must be a TextView or the cast in bind fails.
   */
  public final LinearLayout statistics;

  public final TextView tvAvailableAppCount;

  public final TextView tvAvailableAppDetail;

  public final TextView tvAvailableAppTitle;

  public final TextView tvCompare;

  public final TextView tvCompareTitle;

  public final TextView tvDate;

  public final TextView tvHourlyLockDesc;

  public final TextView tvHourlyLockDetail;

  public final TextView tvHourlyLockTitle;

  public final TextView tvTimeLimitDesc;

  public final TextView tvTimeLimitTime;

  public final TextView tvTimeLimitTitle;

  public final TextView tvUsageTime;

  /**
   * Every field with the v prefix is typed View, so none of them is cast in bind and each accepts
   * any widget class at its id.
   */
  public final View vAvailableAppDetail;

  public final View vAvailableAppIcon;

  public final View vHourlyLockDetail;

  public final View vHourlyLockIcon;

  public final View vHourlyLockSwitch;

  public final View vTimeLimitIcon;

  public final View vTimeLimitSwitch;

  /**
   * Private, so bind is the only way to get an instance. Every argument has already passed a null
   * check, and each field is set once here and never changes.
   */
  private FragmentMainTodayBinding(ScrollView rootView, View availableAppLine,
      LinearLayout categoryEtc, TextView categoryEtcTime,
      LinearLayout categoryGame, TextView categoryGameTime,
      LinearLayout categoryMedia, TextView categoryMediaTime,
      LinearLayout categorySocial, TextView categorySocialTime,
      LinearLayout llAvailableApp, LinearLayout llAvailableAppDetail,
      LinearLayout llContent, LinearLayout llHourlyLockDetail,
      TextView phoneNumber, ZPieGraph pieGraph, ScrollView scrollView,
      LinearLayout selfContainer, TextView selfLockDesc,
      View selfLockIcon, TextView selfLockStop, TextView selfLockTime,
      TextView selfLockTitle, LinearLayout statistics,
      TextView tvAvailableAppCount, TextView tvAvailableAppDetail,
      TextView tvAvailableAppTitle, TextView tvCompare,
      TextView tvCompareTitle, TextView tvDate,
      TextView tvHourlyLockDesc, TextView tvHourlyLockDetail,
      TextView tvHourlyLockTitle, TextView tvTimeLimitDesc,
      TextView tvTimeLimitTime, TextView tvTimeLimitTitle,
      TextView tvUsageTime, View vAvailableAppDetail,
      View vAvailableAppIcon, View vHourlyLockDetail,
      View vHourlyLockIcon, View vHourlyLockSwitch,
      View vTimeLimitIcon, View vTimeLimitSwitch) {
    this.rootView = rootView;
    this.availableAppLine = availableAppLine;
    this.categoryEtc = categoryEtc;
    this.categoryEtcTime = categoryEtcTime;
    this.categoryGame = categoryGame;
    this.categoryGameTime = categoryGameTime;
    this.categoryMedia = categoryMedia;
    this.categoryMediaTime = categoryMediaTime;
    this.categorySocial = categorySocial;
    this.categorySocialTime = categorySocialTime;
    this.llAvailableApp = llAvailableApp;
    this.llAvailableAppDetail = llAvailableAppDetail;
    this.llContent = llContent;
    this.llHourlyLockDetail = llHourlyLockDetail;
    this.phoneNumber = phoneNumber;
    this.pieGraph = pieGraph;
    this.scrollView = scrollView;
    this.selfContainer = selfContainer;
    this.selfLockDesc = selfLockDesc;
    this.selfLockIcon = selfLockIcon;
    this.selfLockStop = selfLockStop;
    this.selfLockTime = selfLockTime;
    this.selfLockTitle = selfLockTitle;
    this.statistics = statistics;
    this.tvAvailableAppCount = tvAvailableAppCount;
    this.tvAvailableAppDetail = tvAvailableAppDetail;
    this.tvAvailableAppTitle = tvAvailableAppTitle;
    this.tvCompare = tvCompare;
    this.tvCompareTitle = tvCompareTitle;
    this.tvDate = tvDate;
    this.tvHourlyLockDesc = tvHourlyLockDesc;
    this.tvHourlyLockDetail = tvHourlyLockDetail;
    this.tvHourlyLockTitle = tvHourlyLockTitle;
    this.tvTimeLimitDesc = tvTimeLimitDesc;
    this.tvTimeLimitTime = tvTimeLimitTime;
    this.tvTimeLimitTitle = tvTimeLimitTitle;
    this.tvUsageTime = tvUsageTime;
    this.vAvailableAppDetail = vAvailableAppDetail;
    this.vAvailableAppIcon = vAvailableAppIcon;
    this.vHourlyLockDetail = vHourlyLockDetail;
    this.vHourlyLockIcon = vHourlyLockIcon;
    this.vHourlyLockSwitch = vHourlyLockSwitch;
    this.vTimeLimitIcon = vTimeLimitIcon;
    this.vTimeLimitSwitch = vTimeLimitSwitch;
  }

  /**
   * Returns the same object as the scrollView field.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false makes the call return the layout root, not parent, while
   * parent still supplies layout params; the manual addView then attaches it, which needs a
   * non-null parent.
   */
  public static FragmentMainTodayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a break out of the labeled block leaves id naming
   * the view that was missing. Because the block exits at the first failure, only one id is ever
   * reported even if several are absent.
   */
  public static FragmentMainTodayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.available_app_line;
      // findChildViewById is asked for the child with this id; a null result means the layout
      // lacks it and sends control to the error path below.
      View availableAppLine = ViewBindings.findChildViewById(rootView, id);
      if (availableAppLine == null) {
        break missingId;
      }

      id = R.id.category_etc;
      LinearLayout categoryEtc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryEtc == null) {
        break missingId;
      }

      id = R.id.category_etc_time;
      // Example of the order: if category_game_time is missing, category_etc, category_etc_time
      // and category_game are found first, and the message then names category_game_time.
      TextView categoryEtcTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryEtcTime == null) {
        break missingId;
      }

      id = R.id.category_game;
      LinearLayout categoryGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryGame == null) {
        break missingId;
      }

      id = R.id.category_game_time;
      TextView categoryGameTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryGameTime == null) {
        break missingId;
      }

      id = R.id.category_media;
      LinearLayout categoryMedia = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryMedia == null) {
        break missingId;
      }

      id = R.id.category_media_time;
      TextView categoryMediaTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryMediaTime == null) {
        break missingId;
      }

      id = R.id.category_social;
      LinearLayout categorySocial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categorySocial == null) {
        break missingId;
      }

      id = R.id.category_social_time;
      TextView categorySocialTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categorySocialTime == null) {
        break missingId;
      }

      id = R.id.ll_available_app;
      LinearLayout llAvailableApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvailableApp == null) {
        break missingId;
      }

      id = R.id.ll_available_app_detail;
      LinearLayout llAvailableAppDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvailableAppDetail == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_hourly_lock_detail;
      LinearLayout llHourlyLockDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHourlyLockDetail == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.pie_graph;
      // The only custom widget type here; the lookup itself returns a View, and the cast happens
      // only after the null check passes on the next step.
      ZPieGraph pieGraph = (ZPieGraph) ViewBindings.findChildViewById(rootView, id);
      if (pieGraph == null) {
        break missingId;
      }

      // The root needs no id lookup or null check, so this step cannot reach the error path; only
      // a wrong root class can fail here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.self_container;
      LinearLayout selfContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selfContainer == null) {
        break missingId;
      }

      id = R.id.self_lock_desc;
      TextView selfLockDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfLockDesc == null) {
        break missingId;
      }

      id = R.id.self_lock_icon;
      View selfLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfLockIcon == null) {
        break missingId;
      }

      id = R.id.self_lock_stop;
      TextView selfLockStop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfLockStop == null) {
        break missingId;
      }

      id = R.id.self_lock_time;
      TextView selfLockTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfLockTime == null) {
        break missingId;
      }

      id = R.id.self_lock_title;
      TextView selfLockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfLockTitle == null) {
        break missingId;
      }

      id = R.id.statistics;
      LinearLayout statistics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      // From this point to the end, the TextView lookups follow the alphabetical order of the ids,
      // so a missing tv_date is reported before a missing tv_usage_time.
      id = R.id.tv_available_app_count;
      TextView tvAvailableAppCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAppCount == null) {
        break missingId;
      }

      id = R.id.tv_available_app_detail;
      TextView tvAvailableAppDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAppDetail == null) {
        break missingId;
      }

      id = R.id.tv_available_app_title;
      TextView tvAvailableAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_compare_title;
      TextView tvCompareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hourly_lock_desc;
      TextView tvHourlyLockDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyLockDesc == null) {
        break missingId;
      }

      id = R.id.tv_hourly_lock_detail;
      TextView tvHourlyLockDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyLockDetail == null) {
        break missingId;
      }

      id = R.id.tv_hourly_lock_title;
      TextView tvHourlyLockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_desc;
      TextView tvTimeLimitDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_time;
      TextView tvTimeLimitTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_title;
      TextView tvTimeLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_usage_time;
      TextView tvUsageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTime == null) {
        break missingId;
      }

      // The remaining lookups need no cast because their fields are plain View; any widget with
      // the id passes.
      id = R.id.v_available_app_detail;
      View vAvailableAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (vAvailableAppDetail == null) {
        break missingId;
      }

      id = R.id.v_available_app_icon;
      View vAvailableAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (vAvailableAppIcon == null) {
        break missingId;
      }

      id = R.id.v_hourly_lock_detail;
      View vHourlyLockDetail = ViewBindings.findChildViewById(rootView, id);
      if (vHourlyLockDetail == null) {
        break missingId;
      }

      id = R.id.v_hourly_lock_icon;
      View vHourlyLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (vHourlyLockIcon == null) {
        break missingId;
      }

      id = R.id.v_hourly_lock_switch;
      View vHourlyLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vHourlyLockSwitch == null) {
        break missingId;
      }

      id = R.id.v_time_limit_icon;
      View vTimeLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLimitIcon == null) {
        break missingId;
      }

      id = R.id.v_time_limit_switch;
      View vTimeLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLimitSwitch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many share the TextView or
      // View type, so swapping two of them would still compile but would put views in the wrong
      // fields.
      return new FragmentMainTodayBinding((ScrollView) rootView, availableAppLine, categoryEtc,
          categoryEtcTime, categoryGame, categoryGameTime, categoryMedia, categoryMediaTime,
          categorySocial, categorySocialTime, llAvailableApp, llAvailableAppDetail, llContent,
          llHourlyLockDetail, phoneNumber, pieGraph, scrollView, selfContainer, selfLockDesc,
          selfLockIcon, selfLockStop, selfLockTime, selfLockTitle, statistics, tvAvailableAppCount,
          tvAvailableAppDetail, tvAvailableAppTitle, tvCompare, tvCompareTitle, tvDate,
          tvHourlyLockDesc, tvHourlyLockDetail, tvHourlyLockTitle, tvTimeLimitDesc, tvTimeLimitTime,
          tvTimeLimitTitle, tvUsageTime, vAvailableAppDetail, vAvailableAppIcon, vHourlyLockDetail,
          vHourlyLockIcon, vHourlyLockSwitch, vTimeLimitIcon, vTimeLimitSwitch);
    }
    // id here is the failed lookup. getResourceName turns it into the full resource name, ending
    // in id/ and the entry name, for example id/tv_compare, which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
