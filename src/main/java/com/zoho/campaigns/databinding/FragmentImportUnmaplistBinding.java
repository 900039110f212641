/*
 * Binds the layout that lists unmapped items. inflate builds R.layout.fragment_import_unmaplist
 * and passes the root to bind, which looks up four child views in field order and takes the root
 * itself as the coordinator field. It builds the instance only when every lookup succeeds;
 * otherwise it throws with the missing id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;

public final class FragmentImportUnmaplistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateView bulkImportUnMapListStateView;

  @NonNull
  public final Toolbar importUnMapListToolbar;

  @NonNull
  public final AppBarLayout importUnMappingAppBarLayout;

  /**
   * Refers to the same object as rootView, since bind casts the root into it instead of searching
   * by id.
   */
  @NonNull
  public final CoordinatorLayout importUnMappingCoordinatorLayout;

  @NonNull
  public final RecyclerView unMappedRecyclerViewId;

  /**
   * Called only by bind after each looked-up view has passed its null check, so every field here
   * is non-null.
   */
  private FragmentImportUnmaplistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView bulkImportUnMapListStateView,
      @NonNull Toolbar importUnMapListToolbar, @NonNull AppBarLayout importUnMappingAppBarLayout,
      @NonNull CoordinatorLayout importUnMappingCoordinatorLayout,
      @NonNull RecyclerView unMappedRecyclerViewId) {
    this.rootView = rootView;
    this.bulkImportUnMapListStateView = bulkImportUnMapListStateView;
    this.importUnMapListToolbar = importUnMapListToolbar;
    this.importUnMappingAppBarLayout = importUnMappingAppBarLayout;
    this.importUnMappingCoordinatorLayout = importUnMappingCoordinatorLayout;
    this.unMappedRecyclerViewId = unMappedRecyclerViewId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportUnmaplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportUnmaplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_import_unmaplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportUnmaplistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being checked, so a break
      // leaves the exception naming it; for example, a missing toolbar exits with id equal to
      // R.id.importUnMapListToolbar.
      id = R.id.bulkImportUnMapListStateView;
      EmptyStateView bulkImportUnMapListStateView = ViewBindings.findChildViewById(rootView, id);
      if (bulkImportUnMapListStateView == null) {
        break missingId;
      }

      id = R.id.importUnMapListToolbar;
      Toolbar importUnMapListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (importUnMapListToolbar == null) {
        break missingId;
      }

      id = R.id.importUnMappingAppBarLayout;
      AppBarLayout importUnMappingAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (importUnMappingAppBarLayout == null) {
        break missingId;
      }

      // Cast after the app bar check and before the recycler lookup: a root that is not a
      // CoordinatorLayout fails here with ClassCastException, but only once the first three views
      // are found.
      CoordinatorLayout importUnMappingCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.unMappedRecyclerViewId;
      RecyclerView unMappedRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (unMappedRecyclerViewId == null) {
        break missingId;
      }

      return new FragmentImportUnmaplistBinding((CoordinatorLayout) rootView,
          bulkImportUnMapListStateView, importUnMapListToolbar, importUnMappingAppBarLayout,
          importUnMappingCoordinatorLayout, unMappedRecyclerViewId);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
