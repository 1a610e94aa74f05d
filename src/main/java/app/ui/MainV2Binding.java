package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kr.co.calroza.sk.R;
import androidx.viewbinding.ViewBindings;

public final class MainV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mainMenuNav;

  /**
   * Typed as plain View, so any widget class under bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FragmentContainerView mainContainer;

  @NonNull
  public final LinearLayout mainMenu;

  private MainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mainMenuNav, @NonNull View bottomLine,
      @NonNull FragmentContainerView mainContainer, @NonNull LinearLayout mainMenu) {
    this.rootView = rootView;
    this.mainMenuNav = mainMenuNav;
    this.bottomLine = bottomLine;
    this.mainContainer = mainContainer;
    this.mainMenu = mainMenu;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's root. When attachToParent is set, the root is
    // appended to parent as its last child.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.bnv_main_menu;
      BottomNavigationView mainMenuNav = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuNav == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.main_container;
      FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_menu;
      LinearLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      // Unlike the other fields, the root is cast rather than found, so bind requires rootView to
      // be a ConstraintLayout.
      return new MainV2Binding((ConstraintLayout) rootView, mainMenuNav, bottomLine, mainContainer,
          mainMenu);
    }
    // id holds whichever lookup failed. For example, it is bnv_main_menu if the navigation view is
    // absent, since that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
