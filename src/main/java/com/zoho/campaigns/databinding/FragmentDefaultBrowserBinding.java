/*
 * Holds typed references to the five child views of the fragment_default_browser layout and to its
 * CoordinatorLayout root. inflate creates the tree and hands the root to bind. bind finds each id
 * in field order and stops at the first missing one with a NullPointerException naming it;
 * otherwise it builds the instance through the private constructor. Every field is required, so
 * none is null on a returned binding.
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
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentDefaultBrowserBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout only in its final return statement.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout browserAppBarLayout;

  @NonNull
  public final CampaignCardView browserLisCampaignCardView;

  @NonNull
  public final RecyclerView browserListRecyclerViewId;

  @NonNull
  public final LiftingNestedScrollView browserNestedScrollView;

  @NonNull
  public final Toolbar browserToolbar;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private FragmentDefaultBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout browserAppBarLayout,
      @NonNull CampaignCardView browserLisCampaignCardView,
      @NonNull RecyclerView browserListRecyclerViewId,
      @NonNull LiftingNestedScrollView browserNestedScrollView, @NonNull Toolbar browserToolbar) {
    this.rootView = rootView;
    this.browserAppBarLayout = browserAppBarLayout;
    this.browserLisCampaignCardView = browserLisCampaignCardView;
    this.browserListRecyclerViewId = browserListRecyclerViewId;
    this.browserNestedScrollView = browserNestedScrollView;
    this.browserToolbar = browserToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params; any attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_default_browser, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failed lookup leaves the root already in the
    // parent.
    return bind(root);
  }

  /**
   * Looks up the five ids below rootView in field order. For example, if browserNestedScrollView
   * is missing, the first three lookups succeed, the fourth breaks out with id set to its resource
   * id, and browserToolbar is never searched.
   */
  @NonNull
  public static FragmentDefaultBrowserBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Labelled block: a break jumps past the return to the exception code, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.browserAppBarLayout;
      AppBarLayout browserAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserAppBarLayout == null) {
        break missingId;
      }

      id = R.id.browserLisCampaignCardView;
      CampaignCardView browserLisCampaignCardView = ViewBindings.findChildViewById(rootView, id);
      if (browserLisCampaignCardView == null) {
        break missingId;
      }

      id = R.id.browserListRecyclerViewId;
      RecyclerView browserListRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (browserListRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.browserNestedScrollView;
      LiftingNestedScrollView browserNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (browserNestedScrollView == null) {
        break missingId;
      }

      id = R.id.browserToolbar;
      Toolbar browserToolbar = ViewBindings.findChildViewById(rootView, id);
      if (browserToolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentDefaultBrowserBinding((CoordinatorLayout) rootView,
          browserAppBarLayout, browserLisCampaignCardView, browserListRecyclerViewId,
          browserNestedScrollView, browserToolbar);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
