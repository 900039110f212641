/*
 * Binds the views of R.layout.fragment_import_contact_list to final fields: an app bar, a toolbar,
 * a content frame, a swipe-refresh layout, a RecyclerView and an EmptyStateView. The root
 * CoordinatorLayout doubles as contactListCoordinatorLayout. inflate builds the tree, and bind
 * resolves six children by ID. bind returns a complete instance or throws with the name of the
 * first missing ID.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentImportContactListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout contactListAppBarLayout;

  @NonNull
  public final FrameLayout contactListContentView;

  /**
   * Not searched for: bind assigns the root view here, so this is the same object as rootView and
   * as what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contactListCoordinatorLayout;

  @NonNull
  public final EmptyStateView contactListEmptyStateView;

  @NonNull
  public final RecyclerView contactListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout contactListSwipeRefreshLayout;

  @NonNull
  public final Toolbar contactListToolbar;

  /**
   * Reachable only from bind, which calls it after all six lookups succeed, so no argument is
   * null.
   */
  private FragmentImportContactListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout contactListAppBarLayout,
      @NonNull FrameLayout contactListContentView,
      @NonNull CoordinatorLayout contactListCoordinatorLayout,
      @NonNull EmptyStateView contactListEmptyStateView,
      @NonNull RecyclerView contactListRecyclerView,
      @NonNull SwipeRefreshLayout contactListSwipeRefreshLayout, @NonNull Toolbar contactListToolbar) {
    this.rootView = rootView;
    this.contactListAppBarLayout = contactListAppBarLayout;
    this.contactListContentView = contactListContentView;
    this.contactListCoordinatorLayout = contactListCoordinatorLayout;
    this.contactListEmptyStateView = contactListEmptyStateView;
    this.contactListRecyclerView = contactListRecyclerView;
    this.contactListSwipeRefreshLayout = contactListSwipeRefreshLayout;
    this.contactListToolbar = contactListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and gets no container layout params.
   */
  @NonNull
  public static FragmentImportContactListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportContactListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root rather than parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_import_contact_list, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException. The
    // root is added before bind runs, so a later bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportContactListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break here jumps past the return to the throw, with id naming the failed lookup.
    missingId: {
      id = R.id.contactListAppBarLayout;
      AppBarLayout contactListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.contactListContentView;
      FrameLayout contactListContentView = ViewBindings.findChildViewById(rootView, id);
      if (contactListContentView == null) {
        break missingId;
      }

      // This cast comes after two lookups. A root that is not a CoordinatorLayout therefore throws
      // a ClassCastException only when contactListAppBarLayout and contactListContentView are both
      // found.
      CoordinatorLayout contactListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.contactListEmptyStateView;
      EmptyStateView contactListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (contactListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.contactListRecyclerView;
      RecyclerView contactListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecyclerView == null) {
        break missingId;
      }

      id = R.id.contactListSwipeRefreshLayout;
      SwipeRefreshLayout contactListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.contactListToolbar;
      Toolbar contactListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactListToolbar == null) {
        break missingId;
      }

      return new FragmentImportContactListBinding((CoordinatorLayout) rootView,
          contactListAppBarLayout, contactListContentView, contactListCoordinatorLayout,
          contactListEmptyStateView, contactListRecyclerView, contactListSwipeRefreshLayout,
          contactListToolbar);
    }
    // For instance, suppose the first three lookups succeed and contactListRecyclerView is absent.
    // Then id is R.id.contactListRecyclerView, and the message ends with its
    // package:id/contactListRecyclerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
