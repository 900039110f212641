/*
 * Holds typed references to the views of the global search results layout, so a screen can reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind, or bind can be called directly on a view that is already inflated. bind resolves each
 * required child by id and passes the full set to the private constructor at once. All fields are
 * final and set only there. A missing child is reported as a NullPointerException that names the
 * first id that could not be found.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class GlobalSearchResultsFragmentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind passes the same object here and as
   * globalSearchRootView, because the root is cast rather than searched for.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout globalSearchAppBarLayout;

  @NonNull
  public final CoordinatorLayout globalSearchRootView;

  @NonNull
  public final ConstraintLayout recentSearchContainer;

  @NonNull
  public final RecyclerView recentSearchRecyclerView;

  @NonNull
  public final CampaignCardView recentSearchResultsHolder;

  @NonNull
  public final TextView recentSearchTitle;

  @NonNull
  public final EmptyStateView searchEmptyView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final FrameLayout searchResultFrameLayout;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private GlobalSearchResultsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout globalSearchAppBarLayout,
      @NonNull CoordinatorLayout globalSearchRootView,
      @NonNull ConstraintLayout recentSearchContainer,
      @NonNull RecyclerView recentSearchRecyclerView,
      @NonNull CampaignCardView recentSearchResultsHolder, @NonNull TextView recentSearchTitle,
      @NonNull EmptyStateView searchEmptyView, @NonNull RecyclerView searchRecyclerView,
      @NonNull FrameLayout searchResultFrameLayout, @NonNull Toolbar searchToolbar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.globalSearchAppBarLayout = globalSearchAppBarLayout;
    this.globalSearchRootView = globalSearchRootView;
    this.recentSearchContainer = recentSearchContainer;
    this.recentSearchRecyclerView = recentSearchRecyclerView;
    this.recentSearchResultsHolder = recentSearchResultsHolder;
    this.recentSearchTitle = recentSearchTitle;
    this.searchEmptyView = searchEmptyView;
    this.searchRecyclerView = searchRecyclerView;
    this.searchResultFrameLayout = searchResultFrameLayout;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the root in the layout file are not resolved
   * against any container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static GlobalSearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root.
    // Attaching stays false here and is done by hand below, so bind receives the layout's own root
    // either way.
    View root = inflater.inflate(R.layout.global_search_results_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a CoordinatorLayout or a found child has another
   * class, and NullPointerException if a required child is absent.
   */
  @NonNull
  public static GlobalSearchResultsFragmentBinding bind(@NonNull View rootView) {
    // Set before each search, so when a lookup fails and control breaks out of the block, it still
    // holds the id of the view that was missing.
    int id;
    // Labelled block: any break skips the constructor and falls through to the error at the end,
    // so only a complete set of views reaches the return.
    missingId: {
      id = R.id.globalSearchAppBarLayout;
      // findChildViewById searches only the root's descendants, and its generic result takes the
      // type of the variable it is assigned to, so a view with this id but the wrong class fails
      // with ClassCastException.
      ElevatedAppBarLayout globalSearchAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchAppBarLayout == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast with no search and no id assignment,
      // because a lookup below the root would not find it.
      CoordinatorLayout globalSearchRootView = (CoordinatorLayout) rootView;

      id = R.id.recentSearchContainer;
      ConstraintLayout recentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchContainer == null) {
        break missingId;
      }

      id = R.id.recentSearchRecyclerView;
      RecyclerView recentSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentSearchResultsHolder;
      CampaignCardView recentSearchResultsHolder = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchResultsHolder == null) {
        break missingId;
      }

      id = R.id.recentSearchTitle;
      TextView recentSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchTitle == null) {
        break missingId;
      }

      id = R.id.searchEmptyView;
      EmptyStateView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchResultFrameLayout;
      FrameLayout searchResultFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFrameLayout == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // globalSearchRootView.
      return new GlobalSearchResultsFragmentBinding((CoordinatorLayout) rootView,
          globalSearchAppBarLayout, globalSearchRootView, recentSearchContainer,
          recentSearchRecyclerView, recentSearchResultsHolder, recentSearchTitle,
          searchEmptyView, searchRecyclerView, searchResultFrameLayout, searchToolbar, searchView);
    }
    // Example: if recentSearchTitle is the first absent view, id still holds
    // R.id.recentSearchTitle and the message ends with its full package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
