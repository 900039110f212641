/*
 * Binds the views of the multi-list item search selection layout, including its search view,
 * toolbar and empty state view, to typed fields. Both inflate overloads end in bind, which works
 * on any already-inflated root. bind checks six descendants by id in field order, then takes the
 * root itself as the coordinator layout. It either returns a complete binding or throws for the
 * first id it cannot find, so callers never see a binding with a null field.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentMultiListItemSearchSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView listSearchEmptyStateView;

  @NonNull
  public final RecyclerView listSearchRecyclerViewId;

  @NonNull
  public final AppBarLayout listSelectionAppBarLayout;

  @NonNull
  public final FrameLayout listSelectionContainer;

  @NonNull
  public final CoordinatorLayout listSelectionCoordinatorLayout;

  @NonNull
  public final Toolbar listSelectionSearchToolbar;

  @NonNull
  public final SearchView searchView;

  /**
   * Takes views that bind has already resolved; nothing here checks them again.
   */
  private FragmentMultiListItemSearchSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView listSearchEmptyStateView,
      @NonNull RecyclerView listSearchRecyclerViewId,
      @NonNull AppBarLayout listSelectionAppBarLayout, @NonNull FrameLayout listSelectionContainer,
      @NonNull CoordinatorLayout listSelectionCoordinatorLayout,
      @NonNull Toolbar listSelectionSearchToolbar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.listSearchEmptyStateView = listSearchEmptyStateView;
    this.listSearchRecyclerViewId = listSearchRecyclerViewId;
    this.listSelectionAppBarLayout = listSelectionAppBarLayout;
    this.listSelectionContainer = listSelectionContainer;
    this.listSelectionCoordinatorLayout = listSelectionCoordinatorLayout;
    this.listSelectionSearchToolbar = listSelectionSearchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiListItemSearchSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiListItemSearchSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multi_list_item_search_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiListItemSearchSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order. A missing listSearchRecyclerViewId is reported even if later
    // views such as searchView are also absent, because checking stops there.
    missingId: {
      id = R.id.listSearchEmptyStateView;
      EmptyStateView listSearchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (listSearchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.listSearchRecyclerViewId;
      RecyclerView listSearchRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (listSearchRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.listSelectionAppBarLayout;
      AppBarLayout listSelectionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionAppBarLayout == null) {
        break missingId;
      }

      id = R.id.listSelectionContainer;
      FrameLayout listSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionContainer == null) {
        break missingId;
      }

      // This field and rootView are the same object. A root of another type fails with
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout listSelectionCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.listSelectionSearchToolbar;
      Toolbar listSelectionSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionSearchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail at this point, because the same cast already
      // succeeded above.
      return new FragmentMultiListItemSearchSelectionBinding((CoordinatorLayout) rootView,
          listSearchEmptyStateView, listSearchRecyclerViewId, listSelectionAppBarLayout,
          listSelectionContainer, listSelectionCoordinatorLayout, listSelectionSearchToolbar,
          searchView);
    }
    // id still holds the last id tried, so the name is that of the view that was not found. For
    // example, an absent search view reads "Missing required view with ID:
    // <package>:id/searchView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
