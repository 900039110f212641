/*
 * Gives typed access to a topic selection screen rooted at a CoordinatorLayout. The screen holds
 * an extended floating action button, an app bar, an empty state view, a recycler view, a
 * selection frame and a toolbar. The inflate methods build the tree and call bind, which resolves
 * the children by id in field order. bind throws a NullPointerException naming the first child
 * that is missing. Every field is required, so a returned instance holds no null references, and
 * the root coordinator is exposed twice, through getRoot() and mailingListCoordinatorLayout.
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

public final class FragmentTopicMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addTopicList;

  /**
   * Same object as rootView; bind takes it from the root directly instead of searching the tree
   * for it.
   */
  @NonNull
  public final CoordinatorLayout mailingListCoordinatorLayout;

  @NonNull
  public final DialogFragmentAppBarLayout topicListAppBarLayout;

  @NonNull
  public final EmptyStateView topicListEmptyStateView;

  @NonNull
  public final RecyclerView topicListRecyclerView;

  @NonNull
  public final FrameLayout topicListSelectionContainer;

  @NonNull
  public final Toolbar topicListToolbar;

  private FragmentTopicMultiSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addTopicList,
      @NonNull CoordinatorLayout mailingListCoordinatorLayout,
      @NonNull DialogFragmentAppBarLayout topicListAppBarLayout,
      @NonNull EmptyStateView topicListEmptyStateView,
      @NonNull RecyclerView topicListRecyclerView,
      @NonNull FrameLayout topicListSelectionContainer, @NonNull Toolbar topicListToolbar) {
    this.rootView = rootView;
    this.addTopicList = addTopicList;
    this.mailingListCoordinatorLayout = mailingListCoordinatorLayout;
    this.topicListAppBarLayout = topicListAppBarLayout;
    this.topicListEmptyStateView = topicListEmptyStateView;
    this.topicListRecyclerView = topicListRecyclerView;
    this.topicListSelectionContainer = topicListSelectionContainer;
    this.topicListToolbar = topicListToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards only on request;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_topic_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicMultiSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so the exception after the block names the view that was
    // missing; for example, it reports R.id.topicListEmptyStateView when only that view is absent.
    missingId: {
      id = R.id.addTopicList;
      ExtendedFloatingActionButton addTopicList = ViewBindings.findChildViewById(rootView, id);
      if (addTopicList == null) {
        break missingId;
      }

      // No lookup and no change to id here, because this coordinator is the root itself; a root
      // that is not a CoordinatorLayout throws ClassCastException at this cast.
      CoordinatorLayout mailingListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.topicListAppBarLayout;
      DialogFragmentAppBarLayout topicListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.topicListEmptyStateView;
      EmptyStateView topicListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (topicListEmptyStateView == null) {
        break missingId;
      }

      id = R.id.topicListRecyclerView;
      RecyclerView topicListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicListRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicListSelectionContainer;
      FrameLayout topicListSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicListSelectionContainer == null) {
        break missingId;
      }

      id = R.id.topicListToolbar;
      Toolbar topicListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicListToolbar == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so two constructor arguments end up as one and
      // the same view.
      return new FragmentTopicMultiSelectionBinding((CoordinatorLayout) rootView, addTopicList,
          mailingListCoordinatorLayout, topicListAppBarLayout, topicListEmptyStateView,
          topicListRecyclerView, topicListSelectionContainer, topicListToolbar);
    }
    // getResourceName renders the failed id as package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
