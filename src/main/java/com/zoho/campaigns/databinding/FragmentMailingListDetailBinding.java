/*
 * Binds the four required views of the fragment_mailing_list_detail layout to final fields under a
 * CoordinatorLayout root. inflate creates the layout and passes its root to bind. bind checks the
 * recycler view, swipe refresh, loading frame and toolbar in that order, and throws a
 * NullPointerException naming the first id it does not find. None of the views here is optional.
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

import com.zoho.campaigns.R;

public final class FragmentMailingListDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mailingListDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mailingListDetailSwipeRefresh;

  @NonNull
  public final FrameLayout progressLoadingLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. The four view arguments all have different types,
   * so a misordered call would not compile.
   */
  private FragmentMailingListDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mailingListDetailRecyclerView,
      @NonNull SwipeRefreshLayout mailingListDetailSwipeRefresh,
      @NonNull FrameLayout progressLoadingLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mailingListDetailRecyclerView = mailingListDetailRecyclerView;
    this.mailingListDetailSwipeRefresh = mailingListDetailSwipeRefresh;
    this.progressLoadingLayout = progressLoadingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned. Passing
    // true for attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_mailing_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Resource ids use snake_case names while the fields use camel case. The lookup order
      // decides which missing id the exception reports, starting with the recycler view.
      id = R.id.mailing_list_detail_recycler_view;
      RecyclerView mailingListDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.mailing_list_detail_swipe_refresh;
      SwipeRefreshLayout mailingListDetailSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mailingListDetailSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.progress_loading_layout;
      FrameLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentMailingListDetailBinding((CoordinatorLayout) rootView,
          mailingListDetailRecyclerView, mailingListDetailSwipeRefresh, progressLoadingLayout,
          toolbar);
    }
    // The exception message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
