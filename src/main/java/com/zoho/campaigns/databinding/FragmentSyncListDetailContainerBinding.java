/*
 * Binds the fragment_sync_list_detail_container layout, whose root is a CoordinatorLayout, to
 * typed fields for its descendants. These include a second CoordinatorLayout, an AppBarLayout, a
 * CollapsingToolbarLayout, a tab layout, a ViewPager, an empty-state view and several text views.
 * Either inflate overload produces a detached root and passes it to bind, which checks every id in
 * order and calls the private constructor only when all of them were found. The result holds
 * references into that one view tree, and its fields are final and never reassigned.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.StatusDotView;

public final class FragmentSyncListDetailContainerBinding implements ViewBinding {
  /**
   * Kept private for getRoot; rootCoordinateLayout points at the same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final StatusDotView dotView;

  /**
   * Taken directly from the root rather than from an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final AppBarLayout syncDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout syncDetailCollapsingToolBarLayout;

  @NonNull
  public final ConstraintLayout syncDetailContainer;

  /**
   * A separate CoordinatorLayout found by id below the root; do not confuse it with
   * rootCoordinateLayout, which is the root itself.
   */
  @NonNull
  public final CoordinatorLayout syncDetailCoordinatorLayout;

  @NonNull
  public final EmptyStateView syncDetailEmptyStateView;

  @NonNull
  public final AppTabLayout syncDetailTabLayout;

  @NonNull
  public final Toolbar syncDetailToolbar;

  @NonNull
  public final ViewPager syncDetailViewPager;

  @NonNull
  public final TextView syncNameInToolbar;

  @NonNull
  public final TextView syncNameTextView;

  @NonNull
  public final ColoredBorderedBadge syncStatusBadge;

  @NonNull
  public final TextView timeTextView;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View topHackLayout;

  /**
   * Invoked only from bind after every lookup succeeded; it copies the references into the final
   * fields unchanged.
   */
  private FragmentSyncListDetailContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView dateTextView, @NonNull StatusDotView dotView,
      @NonNull CoordinatorLayout rootCoordinateLayout,
      @NonNull AppBarLayout syncDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout syncDetailCollapsingToolBarLayout,
      @NonNull ConstraintLayout syncDetailContainer,
      @NonNull CoordinatorLayout syncDetailCoordinatorLayout,
      @NonNull EmptyStateView syncDetailEmptyStateView,
      @NonNull AppTabLayout syncDetailTabLayout, @NonNull Toolbar syncDetailToolbar,
      @NonNull ViewPager syncDetailViewPager, @NonNull TextView syncNameInToolbar,
      @NonNull TextView syncNameTextView, @NonNull ColoredBorderedBadge syncStatusBadge,
      @NonNull TextView timeTextView, @NonNull View topHackLayout) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.dotView = dotView;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.syncDetailAppBarLayout = syncDetailAppBarLayout;
    this.syncDetailCollapsingToolBarLayout = syncDetailCollapsingToolBarLayout;
    this.syncDetailContainer = syncDetailContainer;
    this.syncDetailCoordinatorLayout = syncDetailCoordinatorLayout;
    this.syncDetailEmptyStateView = syncDetailEmptyStateView;
    this.syncDetailTabLayout = syncDetailTabLayout;
    this.syncDetailToolbar = syncDetailToolbar;
    this.syncDetailViewPager = syncDetailViewPager;
    this.syncNameInToolbar = syncNameInToolbar;
    this.syncNameTextView = syncNameTextView;
    this.syncStatusBadge = syncStatusBadge;
    this.timeTextView = timeTextView;
    this.topHackLayout = topHackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncListDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not resolved; prefer the overload that
    // takes the container when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncListDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root itself, which is the view bind
    // needs; the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_sync_list_detail_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncListDetailContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id ahead of each lookup lets the code after the block report exactly which
      // view failed.
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // Needs no lookup or null check; a root of another type makes this cast throw
      // ClassCastException after dateTextView and dotView were already found.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.syncDetailAppBarLayout;
      AppBarLayout syncDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.syncDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout syncDetailCollapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.syncDetailContainer;
      ConstraintLayout syncDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailContainer == null) {
        break missingId;
      }

      id = R.id.syncDetailCoordinatorLayout;
      // findChildViewById searches below rootView rather than matching rootView itself, so this
      // finds the nested coordinator and not the root.
      CoordinatorLayout syncDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.syncDetailEmptyStateView;
      EmptyStateView syncDetailEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailEmptyStateView == null) {
        break missingId;
      }

      id = R.id.syncDetailTabLayout;
      AppTabLayout syncDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.syncDetailToolbar;
      Toolbar syncDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailToolbar == null) {
        break missingId;
      }

      id = R.id.syncDetailViewPager;
      ViewPager syncDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (syncDetailViewPager == null) {
        break missingId;
      }

      id = R.id.syncNameInToolbar;
      TextView syncNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncNameInToolbar == null) {
        break missingId;
      }

      id = R.id.syncNameTextView;
      TextView syncNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (syncNameTextView == null) {
        break missingId;
      }

      id = R.id.syncStatusBadge;
      ColoredBorderedBadge syncStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusBadge == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.topHackLayout;
      View topHackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHackLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; both casts give the same object,
      // which is also stored as rootCoordinateLayout.
      return new FragmentSyncListDetailContainerBinding((CoordinatorLayout) rootView, dateTextView,
          dotView, rootCoordinateLayout, syncDetailAppBarLayout, syncDetailCollapsingToolBarLayout,
          syncDetailContainer, syncDetailCoordinatorLayout, syncDetailEmptyStateView,
          syncDetailTabLayout, syncDetailToolbar, syncDetailViewPager, syncNameInToolbar,
          syncNameTextView, syncStatusBadge, timeTextView, topHackLayout);
    }
    // Example: if topHackLayout is the only missing view, every earlier lookup passes, id ends as
    // R.id.topHackLayout, and the message names it as "package:id/topHackLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise, so a broken layout fails at binding time rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
