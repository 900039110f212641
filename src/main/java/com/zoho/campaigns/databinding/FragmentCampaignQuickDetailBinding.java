/*
 * Maps the campaign quick detail layout onto typed fields for its app bar, empty-state view,
 * content frame, toolbar and coordinator root. Callers either inflate the tree through the
 * overloads or pass an existing tree to bind. bind resolves each child by id, reuses the root
 * itself for the root-view field instead of searching for it, and throws an exception naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentCampaignQuickDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout campaignQuickDetailAppBarLayout;

  @NonNull
  public final EmptyStateView campaignQuickDetailEmptyView;

  @NonNull
  public final FrameLayout campaignQuickDetailRoot;

  /**
   * This is the same object as rootView and getRoot(). bind fills it by casting the root, not by
   * an id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout campaignQuickDetailRootView;

  @NonNull
  public final Toolbar campaignQuickDetailToolbar;

  private FragmentCampaignQuickDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout campaignQuickDetailAppBarLayout,
      @NonNull EmptyStateView campaignQuickDetailEmptyView,
      @NonNull FrameLayout campaignQuickDetailRoot,
      @NonNull CoordinatorLayout campaignQuickDetailRootView,
      @NonNull Toolbar campaignQuickDetailToolbar) {
    this.rootView = rootView;
    this.campaignQuickDetailAppBarLayout = campaignQuickDetailAppBarLayout;
    this.campaignQuickDetailEmptyView = campaignQuickDetailEmptyView;
    this.campaignQuickDetailRoot = campaignQuickDetailRoot;
    this.campaignQuickDetailRootView = campaignQuickDetailRootView;
    this.campaignQuickDetailToolbar = campaignQuickDetailToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignQuickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignQuickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the parent contributes only layout parameters. When
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_campaign_quick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignQuickDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break carry the failing id out of the block. Checks
    // stop at the first absent view in this order: app bar, empty view, content frame, toolbar.
    missingId: {
      id = R.id.campaignQuickDetailAppBarLayout;
      ElevatedAppBarLayout campaignQuickDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignQuickDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignQuickDetailEmptyView;
      EmptyStateView campaignQuickDetailEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (campaignQuickDetailEmptyView == null) {
        break missingId;
      }

      id = R.id.campaignQuickDetailRoot;
      FrameLayout campaignQuickDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (campaignQuickDetailRoot == null) {
        break missingId;
      }

      // The top view of the layout is the one passed in, so it is cast rather than searched for. A
      // root that is not a CoordinatorLayout throws ClassCastException here, before the toolbar
      // lookup runs.
      CoordinatorLayout campaignQuickDetailRootView = (CoordinatorLayout) rootView;

      id = R.id.campaignQuickDetailToolbar;
      Toolbar campaignQuickDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignQuickDetailToolbar == null) {
        break missingId;
      }

      return new FragmentCampaignQuickDetailBinding((CoordinatorLayout) rootView,
          campaignQuickDetailAppBarLayout, campaignQuickDetailEmptyView, campaignQuickDetailRoot,
          campaignQuickDetailRootView, campaignQuickDetailToolbar);
    }
    // Turns the numeric id left by the break into its resource name, so the NullPointerException
    // message identifies which of the required views the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
