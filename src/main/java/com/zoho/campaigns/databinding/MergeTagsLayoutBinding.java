/*
 * Binds the merge tags layout, whose FrameLayout root contains a ProgressBar, a RelativeLayout and
 * a RecyclerView. bind resolves the three children in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. Otherwise it passes every view
 * to the private constructor. The root is exposed both through getRoot and through
 * mailingListFragment.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class MergeTagsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind takes it by casting the root, so it has no lookup and no
   * missing-view case of its own.
   */
  @NonNull
  public final FrameLayout mailingListFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressbarMailingParentlayout;

  @NonNull
  public final RecyclerView recyclerView;

  private MergeTagsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mailingListFragment, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressbarMailingParentlayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mailingListFragment = mailingListFragment;
    this.progressBar = progressBar;
    this.progressbarMailingParentlayout = progressbarMailingParentlayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root; when attachToParent is
    // set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.merge_tags_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeTagsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken before any lookup because the root needs no search. A root that is not a FrameLayout
      // throws ClassCastException here, before any child id is checked.
      FrameLayout mailingListFragment = (FrameLayout) rootView;

      // Checks run progressBar, then progressbar_mailing_Parentlayout, then recyclerView. If only
      // the recycler view is missing, id holds R.id.recyclerView at the break and the message
      // names it.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_mailing_Parentlayout;
      RelativeLayout progressbarMailingParentlayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMailingParentlayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MergeTagsLayoutBinding((FrameLayout) rootView, mailingListFragment, progressBar,
          progressbarMailingParentlayout, recyclerView);
    }
    // Converts the id left by the failing check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
