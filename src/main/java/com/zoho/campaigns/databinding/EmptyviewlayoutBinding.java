/*
 * Binds an empty-state layout: a RelativeLayout holding a message TextView and a refresh
 * FrameLayout. inflate hands the new view to bind, which looks up each child by id in a fixed
 * order and throws on the first one that is absent. The result keeps the views it found as public
 * fields.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class EmptyviewlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView campaignslistFragmentTextview;

  @NonNull
  public final RelativeLayout campaignslistFragmentTextviewLayout;

  @NonNull
  public final FrameLayout refreshButton;

  private EmptyviewlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView campaignslistFragmentTextview,
      @NonNull RelativeLayout campaignslistFragmentTextviewLayout,
      @NonNull FrameLayout refreshButton) {
    this.rootView = rootView;
    this.campaignslistFragmentTextview = campaignslistFragmentTextview;
    this.campaignslistFragmentTextviewLayout = campaignslistFragmentTextviewLayout;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyviewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyviewlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params from parent. The
    // explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.emptyviewlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyviewlayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the shared error path below, which skips
    // construction.
    missingId: {
      id = R.id.campaignslist_fragment_textview;
      TextView campaignslistFragmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (campaignslistFragmentTextview == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, so it cannot fail and is the
      // same object getRoot returns.
      RelativeLayout campaignslistFragmentTextviewLayout = (RelativeLayout) rootView;

      id = R.id.refreshButton;
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new EmptyviewlayoutBinding((RelativeLayout) rootView, campaignslistFragmentTextview,
          campaignslistFragmentTextviewLayout, refreshButton);
    }
    // For example, if the refresh button is absent, id still holds R.id.refreshButton and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
