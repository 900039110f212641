/*
 * Gives typed access to the fragment_survey_recipient_list layout: a progress overlay, a recipient
 * list, the pull-to-refresh container around it and a toolbar. Both inflate overloads end in bind.
 * bind needs all four children and a CoordinatorLayout root, and throws naming the first missing
 * id when one is absent.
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

public final class FragmentSurveyRecipientListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout progressLoadingLayout;

  @NonNull
  public final RecyclerView recipientListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout recipientListSwipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only source of instances, after checking each argument for null.
   */
  private FragmentSurveyRecipientListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout progressLoadingLayout,
      @NonNull RecyclerView recipientListRecyclerView,
      @NonNull SwipeRefreshLayout recipientListSwipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressLoadingLayout = progressLoadingLayout;
    this.recipientListRecyclerView = recipientListRecyclerView;
    this.recipientListSwipeRefreshLayout = recipientListSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyRecipientListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes give no layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyRecipientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching; the step
    // below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_survey_recipient_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyRecipientListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run progress overlay, list, refresh container, then toolbar; with both list and
      // toolbar absent, the message names only the list.
      id = R.id.progress_loading_layout;
      FrameLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.recipient_list_recycler_view;
      RecyclerView recipientListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipientListRecyclerView == null) {
        break missingId;
      }

      id = R.id.recipient_list_swipe_refresh_layout;
      SwipeRefreshLayout recipientListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four were found; a root of another type fails this cast with
      // ClassCastException.
      return new FragmentSurveyRecipientListBinding((CoordinatorLayout) rootView,
          progressLoadingLayout, recipientListRecyclerView, recipientListSwipeRefreshLayout,
          toolbar);
    }
    // id holds the failed lookup, so a missing toolbar yields a message ending in
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
