/*
 * Binds the views of the multi-list item selection layout, including an extended floating action
 * button, a list, an empty state view and a dialog app bar, to typed fields. inflate creates the
 * tree, and bind resolves each required child by id in field order. The root doubles as the
 * coordinator layout field. A missing child ends binding with a NullPointerException naming the
 * first absent id, so a returned binding always has every field set.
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

/**
 * Holds references only. The views stay in the tree under getRoot, and the binding neither
 * detaches nor recreates them.
 */
public final class FragmentMultiListItemSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addMailingList;

  @NonNull
  public final FrameLayout listSelectionContainer;

  @NonNull
  public final DialogFragmentAppBarLayout mailingListAppBarLayout;

  @NonNull
  public final CoordinatorLayout mailingListCoordinatorLayout;

  @NonNull
  public final EmptyStateView mailingListEmptyStateView;

  @NonNull
  public final RecyclerView mailingListRecyclerView;

  @NonNull
  public final Toolbar mailingListToolbar;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private FragmentMultiListItemSelectionBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentMultiListItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiListItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets layout params come from the parent
    // without adding the view. The explicit addView then handles attaching, and it fails if parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_multi_list_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiListItemSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The first failed lookup breaks out with id still set to that view's id. The lookups after it
    // are skipped.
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
      // The declared type must match the view in the layout, or the assignment from the lookup
      // fails with ClassCastException.
      DialogFragmentAppBarLayout mailingListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailingListAppBarLayout == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup. The cast requires the layout's root to be a
      // CoordinatorLayout.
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

      // rootView and mailingListCoordinatorLayout are passed as the same instance, so either field
      // reaches the root.
      return new FragmentMultiListItemSelectionBinding((CoordinatorLayout) rootView, addMailingList,
          listSelectionContainer, mailingListAppBarLayout, mailingListCoordinatorLayout,
          mailingListEmptyStateView, mailingListRecyclerView, mailingListToolbar);
    }
    // For example, if mailingListToolbar is the one missing, the message ends in
    // "<package>:id/mailingListToolbar", as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
