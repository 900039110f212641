/*
 * Binds the opens-by-location layout's views to typed fields: an elevated app bar, a list and a
 * toolbar. inflate creates the tree and passes its root to bind. bind looks these up by id and
 * reuses the root itself as the coordinator layout field. It throws a NullPointerException naming
 * the first id that cannot be found, so a returned binding always has all four views.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentOpenByLocationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout opensByLocationAppBarLayout;

  @NonNull
  public final RecyclerView opensByLocationRecyclerView;

  @NonNull
  public final CoordinatorLayout opensByLocationRootView;

  @NonNull
  public final Toolbar opensByLocationToolbar;

  /**
   * Private, so the only way in is bind, which has resolved every argument.
   */
  private FragmentOpenByLocationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout opensByLocationAppBarLayout,
      @NonNull RecyclerView opensByLocationRecyclerView,
      @NonNull CoordinatorLayout opensByLocationRootView, @NonNull Toolbar opensByLocationToolbar) {
    this.rootView = rootView;
    this.opensByLocationAppBarLayout = opensByLocationAppBarLayout;
    this.opensByLocationRecyclerView = opensByLocationRecyclerView;
    this.opensByLocationRootView = opensByLocationRootView;
    this.opensByLocationToolbar = opensByLocationToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenByLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenByLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_open_by_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenByLocationsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Checks run app bar, then list, then toolbar. The first one absent is reported and the rest
    // are skipped.
    missingId: {
      id = R.id.opensByLocationAppBarLayout;
      ElevatedAppBarLayout opensByLocationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.opensByLocationRecyclerView;
      RecyclerView opensByLocationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationRecyclerView == null) {
        break missingId;
      }

      // The root is this field, so a cast stands in for a lookup. A root of another type throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout opensByLocationRootView = (CoordinatorLayout) rootView;

      id = R.id.opensByLocationToolbar;
      Toolbar opensByLocationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationToolbar == null) {
        break missingId;
      }

      return new FragmentOpenByLocationsBinding((CoordinatorLayout) rootView,
          opensByLocationAppBarLayout, opensByLocationRecyclerView, opensByLocationRootView,
          opensByLocationToolbar);
    }
    // id holds the last id tried. For example, a missing toolbar yields "Missing required view
    // with ID: <package>:id/opensByLocationToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
