/*
 * Exposes the views of the invited portal list layout as typed final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads pass the inflated root to bind. bind looks
 * up each required child by id in a fixed order and stops with a NullPointerException naming the
 * first id it cannot find. A successful bind shares the view instances with whoever owns the root
 * and reflects the tree as it was at that moment.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;

public final class FragmentInvitedPortalListBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; invitedCoordinatorLayout refers to this same
   * instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout invitedAppBarLayout;

  @NonNull
  public final CoordinatorLayout invitedCoordinatorLayout;

  @NonNull
  public final LinearLayout invitedLinearLayout;

  @NonNull
  public final RecyclerView invitedRecyclerView;

  @NonNull
  public final RecyclerView invitedRecyclerViewTab;

  @NonNull
  public final Toolbar invitedToolbar;

  /**
   * Private, so instances come only from bind, and only after every argument has been found and
   * null-checked.
   */
  private FragmentInvitedPortalListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout invitedAppBarLayout, @NonNull CoordinatorLayout invitedCoordinatorLayout,
      @NonNull LinearLayout invitedLinearLayout, @NonNull RecyclerView invitedRecyclerView,
      @NonNull RecyclerView invitedRecyclerViewTab, @NonNull Toolbar invitedToolbar) {
    this.rootView = rootView;
    this.invitedAppBarLayout = invitedAppBarLayout;
    this.invitedCoordinatorLayout = invitedCoordinatorLayout;
    this.invitedLinearLayout = invitedLinearLayout;
    this.invitedRecyclerView = invitedRecyclerView;
    this.invitedRecyclerViewTab = invitedRecyclerViewTab;
    this.invitedToolbar = invitedToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no parent-derived layout params and the root is left
   * unattached.
   */
  @NonNull
  public static FragmentInvitedPortalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitedPortalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view; attaching happens below. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_invited_portal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitedPortalListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.invitedAppBarLayout;
      AppBarLayout invitedAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitedAppBarLayout == null) {
        break missingId;
      }

      // The root itself is the coordinator layout, so it is cast instead of searched for among
      // children; a root of any other type throws ClassCastException here.
      CoordinatorLayout invitedCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.invitedLinearLayout;
      LinearLayout invitedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitedLinearLayout == null) {
        break missingId;
      }

      // Example: if the linear layout exists but no view carries invitedRecyclerView, the check
      // below breaks with id still set to R.id.invitedRecyclerView, and the thrown message names
      // that resource.
      id = R.id.invitedRecyclerView;
      RecyclerView invitedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invitedRecyclerView == null) {
        break missingId;
      }

      id = R.id.invitedRecyclerViewTab;
      RecyclerView invitedRecyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (invitedRecyclerViewTab == null) {
        break missingId;
      }

      id = R.id.invitedToolbar;
      Toolbar invitedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (invitedToolbar == null) {
        break missingId;
      }

      return new FragmentInvitedPortalListBinding((CoordinatorLayout) rootView, invitedAppBarLayout,
          invitedCoordinatorLayout, invitedLinearLayout, invitedRecyclerView,
          invitedRecyclerViewTab, invitedToolbar);
    }
    // Only a break reaches this point, so id holds the last id assigned, which is the missing one;
    // getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
