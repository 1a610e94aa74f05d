/*
 * Binds a settings layout whose root is a ScrollView, exposing five required LinearLayout
 * containers as fields. inflate creates the tree and passes it to bind. bind checks each id in
 * order and throws on the first one it cannot find, so a constructed binding holds no null fields.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainSettingBinding {
  private final ScrollView rootView;

  public final LinearLayout customerCenter;

  public final LinearLayout faq;

  public final LinearLayout llContent;

  public final LinearLayout notice;

  /**
   * Not found by id: bind sets it to the root, so it is the same object that getRoot returns.
   */
  public final ScrollView scrollView;

  public final LinearLayout serviceInfo;

  private FragmentMainSettingBinding(ScrollView rootView,
      LinearLayout customerCenter, LinearLayout faq, LinearLayout llContent,
      LinearLayout notice, ScrollView scrollView,
      LinearLayout serviceInfo) {
    this.rootView = rootView;
    this.customerCenter = customerCenter;
    this.faq = faq;
    this.llContent = llContent;
    this.notice = notice;
    this.scrollView = scrollView;
    this.serviceInfo = serviceInfo;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate keeps the returned view the layout root, and the later addView
   * attaches it on request; parent must be non-null whenever attachToParent is true.
   */
  public static FragmentMainSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order customer_center, faq, ll_content, notice, service_info decides which id is
   * reported. If faq and notice are both missing, the message names faq, because the block is left
   * at the first failure.
   */
  public static FragmentMainSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.customer_center;
      LinearLayout customerCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customerCenter == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.notice;
      LinearLayout notice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // The root is cast without a lookup, so this step never breaks to the error path, but a root
      // of another class throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.service_info;
      LinearLayout serviceInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceInfo == null) {
        break missingId;
      }

      return new FragmentMainSettingBinding((ScrollView) rootView, customerCenter, faq, llContent,
          notice, scrollView, serviceInfo);
    }
    // id still holds the lookup that failed, so the resource name in the message is the missing
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
