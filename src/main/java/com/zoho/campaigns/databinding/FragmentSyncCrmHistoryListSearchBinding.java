/*
 * Binds the views of the fragment_sync_crm_history_list_search layout, whose root doubles as the
 * screen's coordinator field. inflate builds the tree and passes it to bind. bind searches for
 * seven child views in a fixed order and throws on the first one missing. The resulting object
 * holds final, non-null references that stay fixed for its lifetime, and getRoot returns the top
 * of the tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentSyncCrmHistoryListSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SearchView searchView;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by searching
   * for it.
   */
  @NonNull
  public final CoordinatorLayout syncHistoryListSearchCoordinatorLayout;

  @NonNull
  public final Toolbar syncHistoryListSearchToolbar;

  @NonNull
  public final FrameLayout syncHistorySearchContainer;

  @NonNull
  public final EmptyStateView syncHistorySearchEmptyStateView;

  @NonNull
  public final RecyclerView syncHistorySearchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout syncHistorySearchSwipeRefreshLayout;

  @NonNull
  public final ElevatedAppBarLayout syncListSearchAppBarLayout;

  /**
   * Private, so every instance comes from bind with all references already checked.
   */
  private FragmentSyncCrmHistoryListSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchView searchView,
      @NonNull CoordinatorLayout syncHistoryListSearchCoordinatorLayout,
      @NonNull Toolbar syncHistoryListSearchToolbar,
      @NonNull FrameLayout syncHistorySearchContainer,
      @NonNull EmptyStateView syncHistorySearchEmptyStateView,
      @NonNull RecyclerView syncHistorySearchRecyclerView,
      @NonNull SwipeRefreshLayout syncHistorySearchSwipeRefreshLayout,
      @NonNull ElevatedAppBarLayout syncListSearchAppBarLayout) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.syncHistoryListSearchCoordinatorLayout = syncHistoryListSearchCoordinatorLayout;
    this.syncHistoryListSearchToolbar = syncHistoryListSearchToolbar;
    this.syncHistorySearchContainer = syncHistorySearchContainer;
    this.syncHistorySearchEmptyStateView = syncHistorySearchEmptyStateView;
    this.syncHistorySearchRecyclerView = syncHistorySearchRecyclerView;
    this.syncHistorySearchSwipeRefreshLayout = syncHistorySearchSwipeRefreshLayout;
    this.syncListSearchAppBarLayout = syncListSearchAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncCrmHistoryListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout parameters; attachment happens afterwards
   * through parent.addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentSyncCrmHistoryListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_crm_history_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null from any lookup breaks out of the labeled block with id set to the ID just tried, and
   * the code after the block reports that ID. Example: with syncHistorySearchRecyclerView and
   * syncListSearchAppBarLayout both absent, the message names the recycler view because it is
   * checked first.
   */
  @NonNull
  public static FragmentSyncCrmHistoryListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // No ID lookup here, since findChildViewById never returns the root itself; the cast runs
      // after the searchView check, so with searchView present a root of another type throws
      // ClassCastException instead of the missing-view exception.
      CoordinatorLayout syncHistoryListSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.syncHistoryListSearchToolbar;
      Toolbar syncHistoryListSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncHistoryListSearchToolbar == null) {
        break missingId;
      }

      id = R.id.syncHistorySearchContainer;
      FrameLayout syncHistorySearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncHistorySearchContainer == null) {
        break missingId;
      }

      id = R.id.syncHistorySearchEmptyStateView;
      EmptyStateView syncHistorySearchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncHistorySearchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.syncHistorySearchRecyclerView;
      RecyclerView syncHistorySearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (syncHistorySearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.syncHistorySearchSwipeRefreshLayout;
      SwipeRefreshLayout syncHistorySearchSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncHistorySearchSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncListSearchAppBarLayout;
      ElevatedAppBarLayout syncListSearchAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncListSearchAppBarLayout == null) {
        break missingId;
      }

      // rootView fills two slots: the private root and syncHistoryListSearchCoordinatorLayout.
      return new FragmentSyncCrmHistoryListSearchBinding((CoordinatorLayout) rootView, searchView,
          syncHistoryListSearchCoordinatorLayout, syncHistoryListSearchToolbar,
          syncHistorySearchContainer, syncHistorySearchEmptyStateView,
          syncHistorySearchRecyclerView, syncHistorySearchSwipeRefreshLayout,
          syncListSearchAppBarLayout);
    }
    // Builds the message from the failed ID's full resource name and throws NullPointerException,
    // so bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
