/*
 * Wraps the inflated fragment_mailing_lists_v2 layout and exposes its views as typed fields, so
 * callers do not need to look them up by id again. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each view by id under that root, stops at the first
 * required one that is absent, and otherwise passes them all to the private constructor. The
 * result never changes: every field is final and set once, and getRoot returns the same root that
 * bind received.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentMailingListsV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as a plain View here, so bind never casts it and accepts
   * any root view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mailingListContainer;

  @NonNull
  public final CoordinatorLayout mailingListCoordinatorLayout;

  @NonNull
  public final ElevatedAppBarLayout mailingListsAppBarLayout;

  /**
   * May be null, because bind stores whatever the lookup for this id returns without checking it;
   * test it before use.
   */
  @Nullable
  public final CollapsingToolbarLayout mailingListsCollapsingToolbarLayout;

  @NonNull
  public final EmptyStateView mailingListsEmptyStateView;

  @NonNull
  public final RecyclerView mailingListsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mailingListsSwipeRefreshLayout;

  @NonNull
  public final Toolbar mailingListsToolbar;

  /**
   * Nullable for the same reason as mailingListsCollapsingToolbarLayout, since bind accepts a
   * layout without a toolBarTitle view.
   */
  @Nullable
  public final TextView toolBarTitle;

  @NonNull
  public final View topHackLayout;

  private FragmentMailingListsV2Binding(@NonNull View rootView,
      @NonNull FrameLayout mailingListContainer,
      @NonNull CoordinatorLayout mailingListCoordinatorLayout,
      @NonNull ElevatedAppBarLayout mailingListsAppBarLayout,
      @Nullable CollapsingToolbarLayout mailingListsCollapsingToolbarLayout,
      @NonNull EmptyStateView mailingListsEmptyStateView, @NonNull RecyclerView mailingListsRecyclerView,
      @NonNull SwipeRefreshLayout mailingListsSwipeRefreshLayout, @NonNull Toolbar mailingListsToolbar,
      @Nullable TextView toolBarTitle, @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.mailingListContainer = mailingListContainer;
    this.mailingListCoordinatorLayout = mailingListCoordinatorLayout;
    this.mailingListsAppBarLayout = mailingListsAppBarLayout;
    this.mailingListsCollapsingToolbarLayout = mailingListsCollapsingToolbarLayout;
    this.mailingListsEmptyStateView = mailingListsEmptyStateView;
    this.mailingListsRecyclerView = mailingListsRecyclerView;
    this.mailingListsSwipeRefreshLayout = mailingListsSwipeRefreshLayout;
    this.mailingListsToolbar = mailingListsToolbar;
    this.toolBarTitle = toolBarTitle;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingListsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams for the root, but attachToParent is
    // always false here. Attaching happens below instead, so the inflater returns the layout root
    // itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_mailing_lists_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListsV2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order, and id is reassigned before each required lookup, so on a break
      // it names the first view that was not found.
      id = R.id.mailingListContainer;
      FrameLayout mailingListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailingListContainer == null) {
        break missingId;
      }

      id = R.id.mailingListCoordinatorLayout;
      CoordinatorLayout mailingListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mailingListsAppBarLayout;
      ElevatedAppBarLayout mailingListsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListsAppBarLayout == null) {
        break missingId;
      }

      // Optional view: it is looked up by a literal id without updating id, and a null result does
      // not stop binding.
      CollapsingToolbarLayout mailingListsCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView,
          R.id.mailingListsCollapsingToolbarLayout);

      id = R.id.mailingListsEmptyStateView;
      EmptyStateView mailingListsEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListsEmptyStateView == null) {
        break missingId;
      }

      id = R.id.mailingListsRecyclerView;
      RecyclerView mailingListsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mailingListsSwipeRefreshLayout;
      SwipeRefreshLayout mailingListsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mailingListsToolbar;
      Toolbar mailingListsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mailingListsToolbar == null) {
        break missingId;
      }

      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, R.id.toolBarTitle);

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the two optional views may
      // still be null here.
      return new FragmentMailingListsV2Binding(rootView, mailingListContainer,
          mailingListCoordinatorLayout, mailingListsAppBarLayout,
          mailingListsCollapsingToolbarLayout, mailingListsEmptyStateView, mailingListsRecyclerView,
          mailingListsSwipeRefreshLayout, mailingListsToolbar, toolBarTitle, topHackLayout);
    }
    // Converts the numeric id into its full resource name. For example, a layout lacking
    // mailingListsRecyclerView gives a name ending in id/mailingListsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means a binding is never partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
