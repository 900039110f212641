/*
 * Holds typed references to the four child views of the fragment_acknowledgement layout, whose
 * root must be a CoordinatorLayout. inflate creates the layout detached, adds it to a parent only
 * on request and hands the new root to bind. bind finds the app bar, linear layout, scroll view
 * and toolbar by ID and throws with the resource name of the first one missing.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;


public final class FragmentAcknowledgementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout acknowledgementAppBar;

  @NonNull
  public final LinearLayout acknowledgementLinearLayout;

  @NonNull
  public final ScrollView acknowledgementScrollView;

  @NonNull
  public final MaterialToolbar acknowledgementToolBar;

  /**
   * Private; only bind calls it, after all four lookups have returned non-null.
   */
  private FragmentAcknowledgementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout acknowledgementAppBar,
      @NonNull LinearLayout acknowledgementLinearLayout,
      @NonNull ScrollView acknowledgementScrollView,
      @NonNull MaterialToolbar acknowledgementToolBar) {
    this.rootView = rootView;
    this.acknowledgementAppBar = acknowledgementAppBar;
    this.acknowledgementLinearLayout = acknowledgementLinearLayout;
    this.acknowledgementScrollView = acknowledgementScrollView;
    this.acknowledgementToolBar = acknowledgementToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcknowledgementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding getRoot() to a hierarchy is then up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcknowledgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than parent;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_acknowledgement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcknowledgementBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. For example, with no toolbar in the
    // layout, the three earlier lookups succeed and the message names acknowledgement_tool_bar.
    missingId: {
      id = R.id.acknowledgement_app_bar;
      AppBarLayout acknowledgementAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.acknowledgement_app_bar);
      if (acknowledgementAppBar == null) {
        break missingId;
      }

      id = R.id.acknowledgement_linear_layout;
      LinearLayout acknowledgementLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.acknowledgement_linear_layout);
      if (acknowledgementLinearLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgement_scroll_view;
      ScrollView acknowledgementScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.acknowledgement_scroll_view);
      if (acknowledgementScrollView == null) {
        break missingId;
      }

      id = R.id.acknowledgement_tool_bar;
      MaterialToolbar acknowledgementToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.acknowledgement_tool_bar);
      if (acknowledgementToolBar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast on the root happens only once all four views are found.
      return new FragmentAcknowledgementBinding((CoordinatorLayout) rootView, acknowledgementAppBar,
          acknowledgementLinearLayout, acknowledgementScrollView, acknowledgementToolBar);
    }
    // getResourceName gives the package, type and entry name of id, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
