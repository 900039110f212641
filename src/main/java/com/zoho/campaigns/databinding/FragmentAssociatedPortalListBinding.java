/*
 * Gives typed, final access to the views of the fragment_associated_portal_list layout. inflate
 * inflates the layout detached and hands its root to bind. bind resolves seven descendant views by
 * ID in a fixed order and returns a new instance only if all exist; otherwise it throws a
 * NullPointerException naming the first missing resource. The root itself fills two fields: the
 * private rootView returned by getRoot and the public associateCoordinatorLayout.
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
import com.zoho.campaigns.components.CampaignCardView;

public final class FragmentAssociatedPortalListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout associateAppBarLayout;

  @NonNull
  public final CampaignCardView associateCampaignCardView;

  @NonNull
  public final CampaignCardView associateCampaignCardViewTab;

  /**
   * This is the same object as rootView, not a separate view, because bind fills it by casting the
   * root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout associateCoordinatorLayout;

  @NonNull
  public final LinearLayout associateLinearLayout;

  @NonNull
  public final RecyclerView associateRecyclerView;

  @NonNull
  public final RecyclerView associateRecyclerViewTab;

  @NonNull
  public final Toolbar associateToolbar;

  private FragmentAssociatedPortalListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout associateAppBarLayout,
      @NonNull CampaignCardView associateCampaignCardView,
      @NonNull CampaignCardView associateCampaignCardViewTab,
      @NonNull CoordinatorLayout associateCoordinatorLayout,
      @NonNull LinearLayout associateLinearLayout, @NonNull RecyclerView associateRecyclerView,
      @NonNull RecyclerView associateRecyclerViewTab, @NonNull Toolbar associateToolbar) {
    this.rootView = rootView;
    this.associateAppBarLayout = associateAppBarLayout;
    this.associateCampaignCardView = associateCampaignCardView;
    this.associateCampaignCardViewTab = associateCampaignCardViewTab;
    this.associateCoordinatorLayout = associateCoordinatorLayout;
    this.associateLinearLayout = associateLinearLayout;
    this.associateRecyclerView = associateRecyclerView;
    this.associateRecyclerViewTab = associateRecyclerViewTab;
    this.associateToolbar = associateToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssociatedPortalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssociatedPortalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached, so a given parent only provides LayoutParams. The inflated root
    // itself reaches bind, not the parent that an attaching inflate would return. With
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_associated_portal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so a null result breaks out of the labeled
   * block with that ID and skips the return; the code after the block then reports it. Example: if
   * associateLinearLayout is absent, the three views before it and the root cast succeed, then id
   * is R.id.associateLinearLayout and the message names it.
   */
  @NonNull
  public static FragmentAssociatedPortalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.associateAppBarLayout;
      AppBarLayout associateAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (associateAppBarLayout == null) {
        break missingId;
      }

      id = R.id.associateCampaignCardView;
      CampaignCardView associateCampaignCardView = ViewBindings.findChildViewById(rootView, id);
      if (associateCampaignCardView == null) {
        break missingId;
      }

      id = R.id.associateCampaignCardViewTab;
      CampaignCardView associateCampaignCardViewTab = ViewBindings.findChildViewById(rootView, id);
      if (associateCampaignCardViewTab == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, not the root itself, so the root is taken
      // directly. This cast can throw ClassCastException before the later lookups run, so a root
      // that is not a CoordinatorLayout fails that way even when views are also missing.
      CoordinatorLayout associateCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.associateLinearLayout;
      LinearLayout associateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (associateLinearLayout == null) {
        break missingId;
      }

      id = R.id.associateRecyclerView;
      RecyclerView associateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (associateRecyclerView == null) {
        break missingId;
      }

      id = R.id.associateRecyclerViewTab;
      RecyclerView associateRecyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (associateRecyclerViewTab == null) {
        break missingId;
      }

      id = R.id.associateToolbar;
      Toolbar associateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (associateToolbar == null) {
        break missingId;
      }

      return new FragmentAssociatedPortalListBinding((CoordinatorLayout) rootView,
          associateAppBarLayout, associateCampaignCardView, associateCampaignCardViewTab,
          associateCoordinatorLayout, associateLinearLayout, associateRecyclerView,
          associateRecyclerViewTab, associateToolbar);
    }
    // Turns the failing ID into its full resource name so the exception says which view was
    // required.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
