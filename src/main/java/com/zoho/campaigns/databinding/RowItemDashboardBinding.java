/*
 * Wraps the row_item_dashboard layout, a LinearLayout holding one TextView, in a typed holder.
 * Both inflate overloads delegate to bind, which finds dashboard_text by id and builds the holder
 * or throws NullPointerException naming the missing id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowItemDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashboardText;

  private RowItemDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashboardText) {
    this.rootView = rootView;
    this.dashboardText = dashboardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; no parent takes part in inflation, so nothing supplies container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dashboard_text;
      TextView dashboardText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind receives a view of a
      // different class.
      return new RowItemDashboardBinding((LinearLayout) rootView, dashboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of dashboard_text, the only id
    // this method checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
