/*
 * Gives typed, final references to the app bar, list and toolbar of the location layout. The
 * inflate methods inflate the layout and pass its root to bind. bind looks up the three children
 * in order and throws with the first missing ID's resource name, or otherwise builds the binding.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;


public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout locationAppBar;

  @NonNull
  public final RecyclerView locationRecyclerView;

  @NonNull
  public final Toolbar locationToolBar;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout locationAppBar, @NonNull RecyclerView locationRecyclerView,
      @NonNull Toolbar locationToolBar) {
    this.rootView = rootView;
    this.locationAppBar = locationAppBar;
    this.locationRecyclerView = locationRecyclerView;
    this.locationToolBar = locationToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below, so bind receives the layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; only the first
    // missing one in this order is reported.
    missingId: {
      id = R.id.location_app_bar;
      AppBarLayout locationAppBar = ViewBindings.findChildViewById(rootView, id);
      if (locationAppBar == null) {
        break missingId;
      }

      id = R.id.location_recycler_view;
      RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerView == null) {
        break missingId;
      }

      id = R.id.location_tool_bar;
      Toolbar locationToolBar = ViewBindings.findChildViewById(rootView, id);
      if (locationToolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the root is not
      // looked up by ID.
      return new FragmentLocationBinding((ConstraintLayout) rootView, locationAppBar,
          locationRecyclerView, locationToolBar);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
