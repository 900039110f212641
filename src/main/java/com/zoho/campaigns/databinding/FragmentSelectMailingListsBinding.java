/*
 * Wraps the fragment_select_mailing_lists layout, a CoordinatorLayout root holding an extended
 * floating action button, an app bar, an EmptyStateView, a RecyclerView and a toolbar. inflate
 * builds the tree and hands its root to bind, which finds the five children by id in declaration
 * order. A binding is returned only when all five exist; otherwise bind throws with the full name
 * of the first absent id.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;

public final class FragmentSelectMailingListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ExtendedFloatingActionButton, so its extend and shrink methods are available without
   * a cast.
   */
  @NonNull
  public final ExtendedFloatingActionButton addMailingListFab;

  @NonNull
  public final DialogFragmentAppBarLayout appBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectMailingListsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addMailingListFab,
      @NonNull DialogFragmentAppBarLayout appBarLayout, @NonNull EmptyStateView emptyStateView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addMailingListFab = addMailingListFab;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMailingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMailingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root while a non-null parent still supplies its
    // layout parameters; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_select_mailing_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMailingListsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Because lookups stop at the first absent view, if both recyclerView and toolbar are absent
      // the message names only recyclerView.
      id = R.id.addMailingListFab;
      ExtendedFloatingActionButton addMailingListFab = ViewBindings.findChildViewById(rootView, id);
      if (addMailingListFab == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      DialogFragmentAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException, even though
      // all five lookups succeeded.
      return new FragmentSelectMailingListsBinding((CoordinatorLayout) rootView,
          addMailingListFab, appBarLayout, emptyStateView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
