/*
 * Shows a scrollable support menu whose four entries each open a separate screen, and reports
 * scroll positions to its host. onAttach stores the host as a ScrollCallback. onCreateView
 * inflates the binding, wires the scroll and click listeners, then calls onViewReady, and
 * onDestroyView drops the binding. Scroll events travel from SupportScrollListener through the
 * static dispatchScrollChanged to notifyScrollChanged, which adds the current heights of the
 * scroll view and its content before calling the host.
 */
package kr.co.calroza.sk.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.skt.thug.app.fragment.BaseFragment;

import app.ui.FragmentMainSettingBinding;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.settings.CustomerCenterActivity;
import kr.co.calroza.sk.settings.FaqActivity;
import kr.co.calroza.sk.settings.NoticeActivity;
import kr.co.calroza.sk.settings.ServiceInfoActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SupportMenuFragment extends BaseFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; read only through getBinding.
     */
    private FragmentMainSettingBinding binding;
    /**
     * The host cast in onAttach; it stays null until then, and notifyScrollChanged and
     * onCreateView skip the callback while it is null.
     */
    private ScrollCallback listener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The host context must implement this. onAttach casts the context to it when the fragment attaches.
     */
    public interface ScrollCallback {
        /**
         * scrollViewHeight and contentHeight are measured from the binding at call time, so the
         * receiver can compare scrollY plus scrollViewHeight against contentHeight to see how much
         * content lies below the visible area.
         */
        void onScrollPositionChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int scrollViewHeight, int contentHeight);

        /**
         * Called at the end of onCreateView, after every listener is wired but before the root
         * view is returned to the framework.
         */
        void onViewReady();
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null and checkNotNull
     * throws.
     */
    private final FragmentMainSettingBinding getBinding() {
        FragmentMainSettingBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * Static bridge that SupportScrollListener calls, since notifyScrollChanged is private.
     */
    public static void dispatchScrollChanged(SupportMenuFragment supportMenuFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        notifyScrollChanged(supportMenuFragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Does nothing when no host is attached; otherwise a null view throws in checkNotNull, and
     * getBinding throws if the view has already been destroyed.
     */
    private static final void notifyScrollChanged(SupportMenuFragment supportMenuFragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollCallback scrollCallback = supportMenuFragment.listener;
        if (scrollCallback != null) {
            Intrinsics.checkNotNull(view);
            scrollCallback.onScrollPositionChanged(view, scrollX, scrollY, oldScrollX, oldScrollY, supportMenuFragment.getBinding().scrollView.getHeight(), supportMenuFragment.getBinding().llContent.getHeight());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        this.binding = FragmentMainSettingBinding.inflate(inflater, container, false);
        // Listeners are set before onViewReady runs, so the host is notified only once the view is
        // fully wired.
        getBinding().scrollView.setOnScrollChangeListener(new SupportScrollListener(this));
        getBinding().notice.setOnClickListener(this);
        getBinding().faq.setOnClickListener(this);
        getBinding().serviceInfo.setOnClickListener(this);
        getBinding().customerCenter.setOnClickListener(this);
        ScrollCallback scrollCallback = this.listener;
        if (scrollCallback != null) {
            scrollCallback.onViewReady();
        }
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // A host that does not implement ScrollCallback makes the cast fail, and the rethrown
            // ClassCastException aborts attachment.
            this.listener = (ScrollCallback) context;
        } catch (Exception unused) {
            throw new ClassCastException(context + " must implement BlockInterface");
        }
    }

    @Override
    public void onClick(View view) {
        // A null view, or an id matching none of the four entries, falls through every branch and
        // does nothing; each match opens exactly one screen.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.notice) {
            if (viewId == null || viewId.intValue() != R.id.faq) {
                if (viewId == null || viewId.intValue() != R.id.service_info) {
                    if (viewId != null && viewId.intValue() == R.id.customer_center) {
                        openCustomerCenter();
                        return;
                    }
                    return;
                }
                openServiceInfo();
                return;
            }
            openFaq();
            return;
        }
        openNotice();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the destroyed view tree is not held. getBinding
        // throws until the next onCreateView.
        this.binding = null;
    }

    /**
     * As in the other three open methods, any exception is swallowed and the click has no effect;
     * this includes requireContext throwing once the fragment is detached.
     */
    private final void openCustomerCenter() {
        try {
            startActivity(new Intent(requireContext(), CustomerCenterActivity.class));
        } catch (Exception unused) {
        }
    }

    private final void openFaq() {
        try {
            startActivity(new Intent(requireContext(), FaqActivity.class));
        } catch (Exception unused) {
        }
    }

    private final void openNotice() {
        try {
            startActivity(new Intent(requireContext(), NoticeActivity.class));
        } catch (Exception unused) {
        }
    }

    private final void openServiceInfo() {
        try {
            startActivity(new Intent(requireContext(), ServiceInfoActivity.class));
        } catch (Exception unused) {
        }
    }
}
