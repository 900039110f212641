/*
 * Holds direct references to the views of the import-history list layout so callers skip repeated
 * lookups. inflate builds the view tree from R.layout.fragment_import_history_list and passes its
 * root to bind. bind searches the root's descendants for each id and hands the results to the
 * private constructor. Because bind is the only caller of that constructor, every instance has a
 * value in each @NonNull field, while the two @Nullable fields hold null when their views are
 * absent. getRoot returns the same CoordinatorLayout that bind received.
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

public final class FragmentImportHistoryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field and bulkImportHistoryText hold null whenever bind found no view with their ids, so
   * code using them must check for null first.
   */
  @Nullable
  public final CollapsingToolbarLayout bulkImportHistoryCollapsingToolbarLayout;

  @Nullable
  public final TextView bulkImportHistoryText;

  @NonNull
  public final FrameLayout importHistoryContainer;

  @NonNull
  public final EmptyStateView importHistoryEmptyStateView;

  @NonNull
  public final ElevatedAppBarLayout importHistoryListAppBarLayout;

  /**
   * bind finds this by id among the root's descendants instead of taking the root itself, so when
   * present it is a different CoordinatorLayout from rootView.
   */
  @NonNull
  public final CoordinatorLayout importHistoryListCoordinatorLayout;

  @NonNull
  public final RecyclerView importHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout importHistorySwipeRefreshLayout;

  @NonNull
  public final Toolbar importHistoryToolbar;

  @NonNull
  public final View topHackLayout;

  private FragmentImportHistoryListBinding(@NonNull CoordinatorLayout rootView,
      @Nullable CollapsingToolbarLayout bulkImportHistoryCollapsingToolbarLayout,
      @Nullable TextView bulkImportHistoryText, @NonNull FrameLayout importHistoryContainer,
      @NonNull EmptyStateView importHistoryEmptyStateView,
      @NonNull ElevatedAppBarLayout importHistoryListAppBarLayout,
      @NonNull CoordinatorLayout importHistoryListCoordinatorLayout,
      @NonNull RecyclerView importHistoryRecyclerView,
      @NonNull SwipeRefreshLayout importHistorySwipeRefreshLayout,
      @NonNull Toolbar importHistoryToolbar, @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.bulkImportHistoryCollapsingToolbarLayout = bulkImportHistoryCollapsingToolbarLayout;
    this.bulkImportHistoryText = bulkImportHistoryText;
    this.importHistoryContainer = importHistoryContainer;
    this.importHistoryEmptyStateView = importHistoryEmptyStateView;
    this.importHistoryListAppBarLayout = importHistoryListAppBarLayout;
    this.importHistoryListCoordinatorLayout = importHistoryListCoordinatorLayout;
    this.importHistoryRecyclerView = importHistoryRecyclerView;
    this.importHistorySwipeRefreshLayout = importHistorySwipeRefreshLayout;
    this.importHistoryToolbar = importHistoryToolbar;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout params
    // come from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs. The parent
    // is passed only so that root gets layout params suited to it, and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_import_history_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportHistoryListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // These two views are optional and may be absent from the layout.
      CollapsingToolbarLayout bulkImportHistoryCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, R.id.bulkImportHistoryCollapsingToolbarLayout);

      TextView bulkImportHistoryText = ViewBindings.findChildViewById(rootView, R.id.bulkImportHistoryText);

      // From here id is set before each lookup, so at a failed check it still names the missing
      // view. For example, a layout lacking the recycler view breaks out with id equal to
      // R.id.importHistoryRecyclerView, and the three later lookups never run.
      id = R.id.importHistoryContainer;
      FrameLayout importHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryContainer == null) {
        break missingId;
      }

      id = R.id.importHistoryEmptyStateView;
      EmptyStateView importHistoryEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryEmptyStateView == null) {
        break missingId;
      }

      id = R.id.importHistoryListAppBarLayout;
      ElevatedAppBarLayout importHistoryListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.importHistoryListCoordinatorLayout;
      CoordinatorLayout importHistoryListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.importHistoryRecyclerView;
      RecyclerView importHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.importHistorySwipeRefreshLayout;
      SwipeRefreshLayout importHistorySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (importHistorySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.importHistoryToolbar;
      Toolbar importHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all required views were found.
      return new FragmentImportHistoryListBinding((CoordinatorLayout) rootView,
          bulkImportHistoryCollapsingToolbarLayout, bulkImportHistoryText, importHistoryContainer,
          importHistoryEmptyStateView, importHistoryListAppBarLayout,
          importHistoryListCoordinatorLayout, importHistoryRecyclerView,
          importHistorySwipeRefreshLayout, importHistoryToolbar, topHackLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here shows a layout that lacks a required view at bind time, instead of leaving a
    // null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
