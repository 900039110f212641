/*
 * Wraps the inflated fragment_subcription_communication_search_selection layout in an object
 * holding its search view, toolbar, app bar, list, empty state view and container. Either inflate
 * overload creates the tree and passes its root to bind. bind checks each required id beneath the
 * root and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The root CoordinatorLayout is stored twice, as
 * the private root and as a public field.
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

public final class FragmentSubcriptionCommunicationSearchSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. It is the same instance as
   * subComListSelectionCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final EmptyStateView subComListSearchEmptyStateView;

  @NonNull
  public final RecyclerView subComListSearchRecyclerViewId;

  @NonNull
  public final FrameLayout subComListSelectionContainer;

  /**
   * Assigned in bind by casting the root rather than by lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout subComListSelectionCoordinatorLayout;

  @NonNull
  public final Toolbar subComListSelectionSearchToolbar;

  @NonNull
  public final AppBarLayout subComSelectionListAppBarLayout;

  private FragmentSubcriptionCommunicationSearchSelectionBinding(
      @NonNull CoordinatorLayout rootView, @NonNull SearchView searchView,
      @NonNull EmptyStateView subComListSearchEmptyStateView,
      @NonNull RecyclerView subComListSearchRecyclerViewId,
      @NonNull FrameLayout subComListSelectionContainer,
      @NonNull CoordinatorLayout subComListSelectionCoordinatorLayout,
      @NonNull Toolbar subComListSelectionSearchToolbar,
      @NonNull AppBarLayout subComSelectionListAppBarLayout) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.subComListSearchEmptyStateView = subComListSearchEmptyStateView;
    this.subComListSearchRecyclerViewId = subComListSearchRecyclerViewId;
    this.subComListSelectionContainer = subComListSelectionContainer;
    this.subComListSelectionCoordinatorLayout = subComListSelectionCoordinatorLayout;
    this.subComListSelectionSearchToolbar = subComListSelectionSearchToolbar;
    this.subComSelectionListAppBarLayout = subComSelectionListAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcriptionCommunicationSearchSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: no layout params are taken from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcriptionCommunicationSearchSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, because attachment is always false in this call.
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_subcription_communication_search_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcriptionCommunicationSearchSelectionBinding bind(
      @NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the missing view.
    // Only the first absent view in this order is reported.
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.subComListSearchEmptyStateView;
      EmptyStateView subComListSearchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (subComListSearchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.subComListSearchRecyclerViewId;
      RecyclerView subComListSearchRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (subComListSearchRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.subComListSelectionContainer;
      FrameLayout subComListSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subComListSelectionContainer == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup under it, and id is not updated, so this
      // view can never be reported missing. Because the cast comes after four lookups, a root of
      // the wrong type with searchView also absent yields the missing-view NullPointerException
      // rather than ClassCastException.
      CoordinatorLayout subComListSelectionCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.subComListSelectionSearchToolbar;
      Toolbar subComListSelectionSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subComListSelectionSearchToolbar == null) {
        break missingId;
      }

      id = R.id.subComSelectionListAppBarLayout;
      AppBarLayout subComSelectionListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subComSelectionListAppBarLayout == null) {
        break missingId;
      }

      return new FragmentSubcriptionCommunicationSearchSelectionBinding((CoordinatorLayout) rootView,
          searchView, subComListSearchEmptyStateView, subComListSearchRecyclerViewId,
          subComListSelectionContainer, subComListSelectionCoordinatorLayout,
          subComListSelectionSearchToolbar, subComSelectionListAppBarLayout);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
