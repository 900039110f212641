/*
 * Maps the fragment_contact_list_v3 layout onto sixteen typed final fields: the add button,
 * toolbar, app bar, list, refresh and shimmer layouts, error state view, filter switch and its
 * divider, panes, the total-count text and a Compose host. Callers reach it through either inflate
 * overload or by handing an already inflated root to bind. bind fetches every required child in a
 * fixed sequence, then builds the binding; if any lookup returns null it stops there and throws
 * with that id's resource name. getRoot exposes the FrameLayout at the top of the tree.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.FilterSwitchLayout;
import com.zoho.ma.component.ListShimmerLayout;


public final class FragmentContactListV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that frameLayout refers to.
   */
  private final FrameLayout rootView;

  public final FloatingActionButton addFab;

  public final ComposeView bottomSheetComposeView;

  public final ConstraintLayout contactlistContainer;

  public final AppBarLayout contactsListToolbar;

  public final EmptyStateViewV2 errorStateView;

  public final View filterSwitchDivider;

  public final FilterSwitchLayout filterSwitchLayout;

  /**
   * Aliases the root: bind fills it by casting rootView, not by an id lookup, so no missing-view
   * check applies to it.
   */
  public final FrameLayout frameLayout;

  public final ConstraintLayout leftPane;

  public final RecyclerView recyclerView;

  public final View rightView;

  public final ListShimmerLayout shimmerLayout;

  public final ColoredSwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  public final TextView totalContacts;

  /**
   * Private, so only bind constructs instances, and every argument has already passed its null
   * check.
   */
  private FragmentContactListV3Binding(FrameLayout rootView,
      FloatingActionButton addFab, ComposeView bottomSheetComposeView,
      ConstraintLayout contactlistContainer, AppBarLayout contactsListToolbar,
      EmptyStateViewV2 errorStateView, View filterSwitchDivider,
      FilterSwitchLayout filterSwitchLayout, FrameLayout frameLayout,
      ConstraintLayout leftPane, RecyclerView recyclerView,
      View rightView, ListShimmerLayout shimmerLayout,
      ColoredSwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar,
      TextView totalContacts) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.contactlistContainer = contactlistContainer;
    this.contactsListToolbar = contactsListToolbar;
    this.errorStateView = errorStateView;
    this.filterSwitchDivider = filterSwitchDivider;
    this.filterSwitchLayout = filterSwitchLayout;
    this.frameLayout = frameLayout;
    this.leftPane = leftPane;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.totalContacts = totalContacts;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentContactListV3Binding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  public static FragmentContactListV3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params to the inflated root; attaching is deferred to
    // the explicit addView below. attachToParent set to true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_contact_list_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactListV3Binding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.addFab;
      // Each cast throws ClassCastException if the layout defines this id on a view of a different
      // class.
      FloatingActionButton addFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.addFab);
      if (addFab == null) {
        break missingId;
      }

      // The layout ids mix snake_case and camelCase, so each lookup must use the exact R.id name.
      id = R.id.bottom_sheet_compose_view;
      ComposeView bottomSheetComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_compose_view);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      id = R.id.contactlistContainer;
      ConstraintLayout contactlistContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contactlistContainer);
      if (contactlistContainer == null) {
        break missingId;
      }

      id = R.id.contactsListToolbar;
      AppBarLayout contactsListToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.contactsListToolbar);
      if (contactsListToolbar == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, R.id.errorStateView);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.filter_switch_divider;
      View filterSwitchDivider = ViewBindings.findChildViewById(rootView, R.id.filter_switch_divider);
      if (filterSwitchDivider == null) {
        break missingId;
      }

      id = R.id.filter_switch_layout;
      FilterSwitchLayout filterSwitchLayout = (FilterSwitchLayout) ViewBindings.findChildViewById(rootView, R.id.filter_switch_layout);
      if (filterSwitchLayout == null) {
        break missingId;
      }

      // Sits between two lookups but needs no check: it is the root itself cast to FrameLayout,
      // and throws ClassCastException if the root is another type.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.leftPane;
      ConstraintLayout leftPane = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.leftPane);
      if (leftPane == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightView;
      // Kept as a plain View, so no cast is needed and any view class with this id is accepted.
      View rightView = ViewBindings.findChildViewById(rootView, R.id.rightView);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = (ListShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ColoredSwipeRefreshLayout swipeRefreshLayout = (ColoredSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalContacts;
      TextView totalContacts = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalContacts);
      if (totalContacts == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again here and passed
      // both as rootView and as frameLayout.
      return new FragmentContactListV3Binding((FrameLayout) rootView, addFab, bottomSheetComposeView,
          contactlistContainer, contactsListToolbar, errorStateView, filterSwitchDivider,
          filterSwitchLayout, frameLayout, leftPane, recyclerView, rightView, shimmerLayout,
          swipeRefreshLayout, toolbar, totalContacts);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
