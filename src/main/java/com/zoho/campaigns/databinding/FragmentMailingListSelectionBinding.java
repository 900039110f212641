/*
 * Binds the mailing-list selection layout to typed fields, including its extended floating action
 * button, toolbar, list and empty-state view. Both inflate methods pass the inflated root to bind,
 * which looks up each required view below the CoordinatorLayout root. bind throws at the first
 * view that is absent and otherwise hands them all to the private constructor. No view here is
 * optional, so every field is non-null once bind returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

public final class FragmentMailingListSelectionBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns this same object, which is also stored in
   * mailingListCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addMailingList;

  @NonNull
  public final FrameLayout listSelectionContainer;

  @NonNull
  public final DialogFragmentAppBarLayout mailingListAppBarLayout;

  /**
   * Not found by id: bind assigns the root itself, so this field and getRoot() always refer to the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout mailingListCoordinatorLayout;

  @NonNull
  public final EmptyStateView mailingListEmptyStateView;

  @NonNull
  public final RecyclerView mailingListRecyclerView;

  @NonNull
  public final Toolbar mailingListToolbar;

  private FragmentMailingListSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addMailingList,
      @NonNull FrameLayout listSelectionContainer,
      @NonNull DialogFragmentAppBarLayout mailingListAppBarLayout,
      @NonNull CoordinatorLayout mailingListCoordinatorLayout,
      @NonNull EmptyStateView mailingListEmptyStateView,
      @NonNull RecyclerView mailingListRecyclerView, @NonNull Toolbar mailingListToolbar) {
    this.rootView = rootView;
    this.addMailingList = addMailingList;
    this.listSelectionContainer = listSelectionContainer;
    this.mailingListAppBarLayout = mailingListAppBarLayout;
    this.mailingListCoordinatorLayout = mailingListCoordinatorLayout;
    this.mailingListEmptyStateView = mailingListEmptyStateView;
    this.mailingListRecyclerView = mailingListRecyclerView;
    this.mailingListToolbar = mailingListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is appended to parent before bind runs, so parent must
   * be non-null then, and the root stays attached even if bind throws.
   */
  @NonNull
  public static FragmentMailingListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_mailing_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailingListSelectionBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    int id;
    // Leaving this block through break skips the return below, so execution continues at the throw
    // with id set to the missing view's id.
    missingId: {
      id = R.id.addMailingList;
      ExtendedFloatingActionButton addMailingList = ViewBindings.findChildViewById(rootView, id);
      if (addMailingList == null) {
        break missingId;
      }

      id = R.id.listSelectionContainer;
      FrameLayout listSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionContainer == null) {
        break missingId;
      }

      id = R.id.mailingListAppBarLayout;
      DialogFragmentAppBarLayout mailingListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListAppBarLayout == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById never matches rootView itself. This cast comes
      // after three lookups, so with a root of the wrong type, a missing addMailingList is still
      // reported first as a missing view.
      CoordinatorLayout mailingListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mailingListEmptyStateView;
      EmptyStateView mailingListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.mailingListRecyclerView;
      RecyclerView mailingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mailingListRecyclerView == null) {
        break missingId;
      }

      id = R.id.mailingListToolbar;
      Toolbar mailingListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mailingListToolbar == null) {
        break missingId;
      }

      return new FragmentMailingListSelectionBinding((CoordinatorLayout) rootView, addMailingList,
          listSelectionContainer, mailingListAppBarLayout, mailingListCoordinatorLayout,
          mailingListEmptyStateView, mailingListRecyclerView, mailingListToolbar);
    }
    // Only reached through a break. For example, a missing mailingListToolbar gives "Missing
    // required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
