/*
 * Gives typed access to the views of the merge tags layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by id and stops at the first
 * one that is missing, throwing with that id's resource name; otherwise it builds the binding
 * through the private constructor. All fields are final, so a binding keeps the views found when
 * it was bound.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentMergeTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mergeTagsLinearLayout;

  @NonNull
  public final RecyclerView mergeTagsRecyclerView;

  @NonNull
  public final FrameLayout progressLoadingView;

  @NonNull
  public final FrameLayout refreshButton;

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private FragmentMergeTagsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyStateView, @NonNull TextView errorTextView,
      @NonNull LinearLayout mergeTagsLinearLayout, @NonNull RecyclerView mergeTagsRecyclerView,
      @NonNull FrameLayout progressLoadingView, @NonNull FrameLayout refreshButton) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.errorTextView = errorTextView;
    this.mergeTagsLinearLayout = mergeTagsLinearLayout;
    this.mergeTagsRecyclerView = mergeTagsRecyclerView;
    this.progressLoadingView = progressLoadingView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_merge_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergeTagsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.empty_state_view;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout mergeTagsLinearLayout = (LinearLayout) rootView;

      id = R.id.merge_tags_recycler_view;
      RecyclerView mergeTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mergeTagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_loading_view;
      FrameLayout progressLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new FragmentMergeTagsBinding((LinearLayout) rootView, emptyStateView, errorTextView,
          mergeTagsLinearLayout, mergeTagsRecyclerView, progressLoadingView, refreshButton);
    }
    // Only the first missing view is reported, because the block exits there. For example, a
    // layout lacking errorTextView gives "Missing required view with ID:
    // <package>:id/errorTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
