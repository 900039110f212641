/*
 * Holds typed references to the views of the fragment_campaign_list_filter_folder layout: an app
 * bar with its toolbar, an EmptyStateView and a folder RecyclerView. inflate creates the layout
 * and hands its root to bind, which looks up each id under the root and throws naming the first
 * missing one, so a binding never has a null field.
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

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

/**
 * A view binding object class that holds the view references inside the fragment_campaign_list_filter_folder layout 
 */
public final class FragmentCampaignListFilterFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout folderAppBar;

  @NonNull
  public final EmptyStateView folderListEmptyView;

  /**
   * Same object as the private root returned by getRoot, since bind takes it from the root itself
   * rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout folderRootView;

  @NonNull
  public final Toolbar folderToolBar;

  @NonNull
  public final RecyclerView foldersRecyclerView;

  /**
   * Private; only bind, after its null checks, creates instances.
   */
  private FragmentCampaignListFilterFolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout folderAppBar, @NonNull EmptyStateView folderListEmptyView,
      @NonNull CoordinatorLayout folderRootView, @NonNull Toolbar folderToolBar,
      @NonNull RecyclerView foldersRecyclerView) {
    this.rootView = rootView;
    this.folderAppBar = folderAppBar;
    this.folderListEmptyView = folderListEmptyView;
    this.folderRootView = folderRootView;
    this.folderToolBar = folderToolBar;
    this.foldersRecyclerView = foldersRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignListFilterFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignListFilterFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so bind always gets the layout's own
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_campaign_list_filter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignListFilterFolderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search only the root's descendants. Their order, folderAppBar,
      // folderListEmptyView, folderToolBar and then foldersRecyclerView, decides which id is
      // reported when several are missing.
      id = R.id.folderAppBar;
      ElevatedAppBarLayout folderAppBar = ViewBindings.findChildViewById(rootView, id);
      if (folderAppBar == null) {
        break missingId;
      }

      id = R.id.folderListEmptyView;
      EmptyStateView folderListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (folderListEmptyView == null) {
        break missingId;
      }

      // Taken from the root directly, because a child search never returns the root itself. The
      // root must be a CoordinatorLayout, or this cast throws ClassCastException.
      CoordinatorLayout folderRootView = (CoordinatorLayout) rootView;

      id = R.id.folderToolBar;
      Toolbar folderToolBar = ViewBindings.findChildViewById(rootView, id);
      if (folderToolBar == null) {
        break missingId;
      }

      id = R.id.foldersRecyclerView;
      RecyclerView foldersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foldersRecyclerView == null) {
        break missingId;
      }

      return new FragmentCampaignListFilterFolderBinding((CoordinatorLayout) rootView, folderAppBar,
          folderListEmptyView, folderRootView, folderToolBar, foldersRecyclerView);
    }
    // Reached only through a break, so id holds the first failed lookup. If only
    // foldersRecyclerView is missing, the other three lookups succeed and the message names
    // id/foldersRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
