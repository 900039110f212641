/*
 * Gives typed, final references to the views of the list screen layout, whose root
 * ConstraintLayout also serves as parentLayout. The inflate methods inflate the layout and pass
 * its root to bind, which can also be called directly on a root inflated elsewhere. bind finds
 * each required child by ID in a fixed order and throws with the resource name of the first one
 * that is missing. Otherwise it hands all views to the private constructor.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ColoredSwipeRefreshLayout;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.utilitybar.AKUtilityBar;


public final class FragmentListListBinding implements ViewBinding {
  /**
   * Same object as parentLayout; bind passes the root view in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final FrameLayout dataLayout;

  @NonNull
  public final EmptyStateViewV2 emptyStateView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final ColoredSwipeRefreshLayout listSwipeRefreshLayout;

  /**
   * Not looked up by ID: bind takes it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ListShimmerLayout shimmerLayout;

  @NonNull
  public final FrameLayout sortImageLayout;

  @NonNull
  public final ImageView sortImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as AKUtilityBar, not the UtilityBar of the journey list binding, though both are found
   * under the utility_bar ID.
   */
  @NonNull
  public final AKUtilityBar utilityBar;

  private FragmentListListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull FrameLayout dataLayout,
      @NonNull EmptyStateViewV2 emptyStateView, @NonNull View firstDivider,
      @NonNull RecyclerView listRecyclerView, @NonNull ColoredSwipeRefreshLayout listSwipeRefreshLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull View secondDivider,
      @NonNull ListShimmerLayout shimmerLayout, @NonNull FrameLayout sortImageLayout,
      @NonNull ImageView sortImageView, @NonNull MaterialToolbar toolbar,
      @NonNull AKUtilityBar utilityBar) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.dataLayout = dataLayout;
    this.emptyStateView = emptyStateView;
    this.firstDivider = firstDivider;
    this.listRecyclerView = listRecyclerView;
    this.listSwipeRefreshLayout = listSwipeRefreshLayout;
    this.parentLayout = parentLayout;
    this.secondDivider = secondDivider;
    this.shimmerLayout = shimmerLayout;
    this.sortImageLayout = sortImageLayout;
    this.sortImageView = sortImageView;
    this.toolbar = toolbar;
    this.utilityBar = utilityBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so the returned view is the layout's own root, not the
    // parent; when attachToParent is true the root is added afterwards, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_list_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view; if addFab
    // and toolbar were both absent, only addFab would be reported.
    missingId: {
      id = R.id.addFab;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment; a view with this ID but another class throws ClassCastException here rather
      // than being treated as missing.
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      FrameLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateViewV2 emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.listSwipeRefreshLayout;
      ColoredSwipeRefreshLayout listSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (listSwipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the root needs no null
      // check.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ListShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_layout;
      FrameLayout sortImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortImageLayout == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      ImageView sortImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.utility_bar;
      AKUtilityBar utilityBar = ViewBindings.findChildViewById(rootView, id);
      if (utilityBar == null) {
        break missingId;
      }

      return new FragmentListListBinding((ConstraintLayout) rootView, addFab, dataLayout,
          emptyStateView, firstDivider, listRecyclerView, listSwipeRefreshLayout, parentLayout,
          secondDivider, shimmerLayout, sortImageLayout, sortImageView, toolbar, utilityBar);
    }
    // Reached only by a break; getResourceName turns the ID into its package:type/entry name, such
    // as "<package>:id/sort_image_view", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
