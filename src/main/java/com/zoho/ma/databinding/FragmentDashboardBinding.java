/*
 * Binds a layout whose root is a CoordinatorLayout and exposes the single ComposeView inside it.
 * Callers either inflate, which builds the view tree and then binds it, or call bind on a tree
 * they already have. Both routes end in bind, which looks the child up by id and builds the
 * holder.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;


public final class FragmentDashboardBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ComposeView dashboardComposeView;

  private FragmentDashboardBinding(CoordinatorLayout rootView,
      ComposeView dashboardComposeView) {
    this.rootView = rootView;
    this.dashboardComposeView = dashboardComposeView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and attaching is
    // done by hand below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dashboardComposeView;
      ComposeView dashboardComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardComposeView == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((CoordinatorLayout) rootView, dashboardComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
