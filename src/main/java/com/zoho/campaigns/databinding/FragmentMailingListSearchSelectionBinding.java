/*
 * Binds the mailing-list search selection layout, whose root is a CoordinatorLayout, to typed
 * fields. Both inflate methods inflate the layout and pass its root to bind. bind resolves each
 * required view beneath that root, throws naming the first one it cannot find, and otherwise
 * builds the binding through the private constructor. No view here is optional, so every field is
 * non-null once bind returns.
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

public final class FragmentMailingListSearchSelectionBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns this same object, which is also stored in
   * listSelectionCoordinatorLayout.
   */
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

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() always refer
   * to the same view.
   */
  @NonNull
  public final CoordinatorLayout listSelectionCoordinatorLayout;

  @NonNull
  public final Toolbar listSelectionSearchToolbar;

  @NonNull
  public final SearchView searchView;

  private FragmentMailingListSearchSelectionBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentMailingListSearchSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is appended to parent before bind runs, so parent must
   * be non-null then, and the root stays attached even if bind throws.
   */
  @NonNull
  public static FragmentMailingListSearchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_mailing_list_search_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListSearchSelectionBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    int id;
    // A break leaves this block and skips the return, continuing at the throw with id still set to
    // the lookup that failed.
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

      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView. This cast is where a root of another type fails, after the four lookups above
      // have succeeded.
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

      return new FragmentMailingListSearchSelectionBinding((CoordinatorLayout) rootView,
          listSearchEmptyStateView, listSearchRecyclerViewId, listSelectionAppBarLayout,
          listSelectionContainer, listSelectionCoordinatorLayout, listSelectionSearchToolbar,
          searchView);
    }
    // Only reached through a break. For example, a missing searchView gives "Missing required view
    // with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
