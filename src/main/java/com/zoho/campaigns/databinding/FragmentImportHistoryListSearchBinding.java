/*
 * Binds the search variant of the import-history list layout. inflate builds
 * R.layout.fragment_import_history_list_search and passes the root to bind, which checks for six
 * child views in field order and builds the instance only when all are found. No field is
 * nullable, so a successful bind gives every reference. The root is stored twice, as rootView and
 * as importHistoryListSearchCoordinatorLayout.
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

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentImportHistoryListSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root instead of
   * searching for an id.
   */
  @NonNull
  public final CoordinatorLayout importHistoryListSearchCoordinatorLayout;

  @NonNull
  public final Toolbar importHistoryListSearchToolbar;

  @NonNull
  public final FrameLayout importHistorySearchContainer;

  @NonNull
  public final EmptyStateView importHistorySearchEmptyStateView;

  @NonNull
  public final RecyclerView importHistorySearchRecyclerView;

  @NonNull
  public final ElevatedAppBarLayout importListSearchAppBarLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * Reachable only from bind, after every looked-up view has passed its null check.
   */
  private FragmentImportHistoryListSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout importHistoryListSearchCoordinatorLayout,
      @NonNull Toolbar importHistoryListSearchToolbar,
      @NonNull FrameLayout importHistorySearchContainer,
      @NonNull EmptyStateView importHistorySearchEmptyStateView,
      @NonNull RecyclerView importHistorySearchRecyclerView,
      @NonNull ElevatedAppBarLayout importListSearchAppBarLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.importHistoryListSearchCoordinatorLayout = importHistoryListSearchCoordinatorLayout;
    this.importHistoryListSearchToolbar = importHistoryListSearchToolbar;
    this.importHistorySearchContainer = importHistorySearchContainer;
    this.importHistorySearchEmptyStateView = importHistorySearchEmptyStateView;
    this.importHistorySearchRecyclerView = importHistorySearchRecyclerView;
    this.importListSearchAppBarLayout = importListSearchAppBarLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportHistoryListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportHistoryListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because with true inflate
    // would return the parent rather than this layout's root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_import_history_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportHistoryListSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before a missing child can be reported.
      CoordinatorLayout importHistoryListSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      // id is updated before each lookup so that, after a break, it holds the id whose view was
      // absent; for example, a missing searchView leaves id equal to R.id.searchView.
      id = R.id.importHistoryListSearchToolbar;
      Toolbar importHistoryListSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryListSearchToolbar == null) {
        break missingId;
      }

      id = R.id.importHistorySearchContainer;
      FrameLayout importHistorySearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (importHistorySearchContainer == null) {
        break missingId;
      }

      id = R.id.importHistorySearchEmptyStateView;
      EmptyStateView importHistorySearchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (importHistorySearchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.importHistorySearchRecyclerView;
      RecyclerView importHistorySearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (importHistorySearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.importListSearchAppBarLayout;
      ElevatedAppBarLayout importListSearchAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (importListSearchAppBarLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // This cast repeats the one done on entry to the block, so it cannot fail by the time it is
      // reached.
      return new FragmentImportHistoryListSearchBinding((CoordinatorLayout) rootView,
          importHistoryListSearchCoordinatorLayout, importHistoryListSearchToolbar,
          importHistorySearchContainer, importHistorySearchEmptyStateView,
          importHistorySearchRecyclerView, importListSearchAppBarLayout, searchView);
    }
    // Only reached by a break: the numeric id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
