/*
 * Binds the views of the fragment_sync_crm_history_list layout into one object, with a typed,
 * non-null field for each required view. inflate creates the view tree and hands it to bind. bind
 * looks up each child by ID in a fixed order. It either builds the binding from all of them or
 * throws, naming the first ID it could not find. Callers reach the top of the tree through getRoot
 * and its parts through the public fields, which never change after construction.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentSyncCrmHistoryListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout syncCRMHistoryCollapsingToolbarLayout;

  @NonNull
  public final FrameLayout syncCRMHistoryContainer;

  @NonNull
  public final EmptyStateView syncCRMHistoryEmptyStateView;

  @NonNull
  public final ElevatedAppBarLayout syncCRMHistoryListAppBarLayout;

  /**
   * Found among the root's descendants, so it is a separate object from rootView even though both
   * are CoordinatorLayouts.
   */
  @NonNull
  public final CoordinatorLayout syncCRMHistoryListCoordinatorLayout;

  @NonNull
  public final RecyclerView syncCRMHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout syncCRMHistorySwipeRefreshLayout;

  @NonNull
  public final Toolbar syncCRMHistoryToolbar;

  /**
   * Typed as plain View, so bind accepts any widget carrying this ID.
   */
  @NonNull
  public final View topHackLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentSyncCrmHistoryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout syncCRMHistoryCollapsingToolbarLayout,
      @NonNull FrameLayout syncCRMHistoryContainer,
      @NonNull EmptyStateView syncCRMHistoryEmptyStateView,
      @NonNull ElevatedAppBarLayout syncCRMHistoryListAppBarLayout,
      @NonNull CoordinatorLayout syncCRMHistoryListCoordinatorLayout,
      @NonNull RecyclerView syncCRMHistoryRecyclerView,
      @NonNull SwipeRefreshLayout syncCRMHistorySwipeRefreshLayout,
      @NonNull Toolbar syncCRMHistoryToolbar, @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.syncCRMHistoryCollapsingToolbarLayout = syncCRMHistoryCollapsingToolbarLayout;
    this.syncCRMHistoryContainer = syncCRMHistoryContainer;
    this.syncCRMHistoryEmptyStateView = syncCRMHistoryEmptyStateView;
    this.syncCRMHistoryListAppBarLayout = syncCRMHistoryListAppBarLayout;
    this.syncCRMHistoryListCoordinatorLayout = syncCRMHistoryListCoordinatorLayout;
    this.syncCRMHistoryRecyclerView = syncCRMHistoryRecyclerView;
    this.syncCRMHistorySwipeRefreshLayout = syncCRMHistorySwipeRefreshLayout;
    this.syncCRMHistoryToolbar = syncCRMHistoryToolbar;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncCrmHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachment off, so the root gets layout parameters suited
   * to parent without being added yet; attachToParent true needs a non-null parent because
   * parent.addView is called directly.
   */
  @NonNull
  public static FragmentSyncCrmHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_crm_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup assigns id before searching, so when a break leaves the labeled block, id still
   * holds the ID that failed. Lookups stop at the first miss: if both syncCRMHistoryContainer and
   * syncCRMHistoryToolbar are absent, the exception names only the container.
   */
  @NonNull
  public static FragmentSyncCrmHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block serving as a shared failure exit: any break skips the return and lands on the
    // exception code below.
    missingId: {
      id = R.id.syncCRMHistoryCollapsingToolbarLayout;
      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, and returns null when nothing matches.
      CollapsingToolbarLayout syncCRMHistoryCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryContainer;
      FrameLayout syncCRMHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryContainer == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryEmptyStateView;
      EmptyStateView syncCRMHistoryEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryEmptyStateView == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryListAppBarLayout;
      ElevatedAppBarLayout syncCRMHistoryListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryListCoordinatorLayout;
      CoordinatorLayout syncCRMHistoryListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryRecyclerView;
      RecyclerView syncCRMHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.syncCRMHistorySwipeRefreshLayout;
      SwipeRefreshLayout syncCRMHistorySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistorySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncCRMHistoryToolbar;
      Toolbar syncCRMHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups pass; a root that is not a
      // CoordinatorLayout ends in ClassCastException, not the missing-ID exception.
      return new FragmentSyncCrmHistoryListBinding((CoordinatorLayout) rootView,
          syncCRMHistoryCollapsingToolbarLayout, syncCRMHistoryContainer,
          syncCRMHistoryEmptyStateView, syncCRMHistoryListAppBarLayout,
          syncCRMHistoryListCoordinatorLayout, syncCRMHistoryRecyclerView,
          syncCRMHistorySwipeRefreshLayout, syncCRMHistoryToolbar, topHackLayout);
    }
    // Resources.getResourceName turns the failed ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
