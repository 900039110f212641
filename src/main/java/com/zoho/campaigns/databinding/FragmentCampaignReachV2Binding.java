/*
 * Binds the campaign reach layout to typed fields for its app bar, content container, toolbar and
 * coordinator root. The inflate overloads build the tree and pass it to bind. bind finds each
 * child by id, takes the root view itself for the root field, and either constructs the binding or
 * throws an exception naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentCampaignReachV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout campaignReachAppBarLayout;

  @NonNull
  public final LinearLayout campaignReachParent;

  /**
   * Refers to the same object as rootView. It is filled by a cast in bind, not by an id lookup, so
   * no missing-view error can arise for it.
   */
  @NonNull
  public final CoordinatorLayout campaignReachRootView;

  @NonNull
  public final Toolbar campaignReachToolbar;

  private FragmentCampaignReachV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout campaignReachAppBarLayout,
      @NonNull LinearLayout campaignReachParent,
      @NonNull CoordinatorLayout campaignReachRootView, @NonNull Toolbar campaignReachToolbar) {
    this.rootView = rootView;
    this.campaignReachAppBarLayout = campaignReachAppBarLayout;
    this.campaignReachParent = campaignReachParent;
    this.campaignReachRootView = campaignReachRootView;
    this.campaignReachToolbar = campaignReachToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignReachV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignReachV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters because attach is passed as false. attachToParent
    // set to true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_campaign_reach_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignReachV2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves the id of the first absent view: the
    // app bar first, then the parent container, then the toolbar.
    missingId: {
      id = R.id.campaignReachAppBarLayout;
      ElevatedAppBarLayout campaignReachAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignReachAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignReachParent;
      LinearLayout campaignReachParent = ViewBindings.findChildViewById(rootView, id);
      if (campaignReachParent == null) {
        break missingId;
      }

      // The cast happens between the parent and toolbar lookups. A root of another type therefore
      // throws ClassCastException before the toolbar is checked.
      CoordinatorLayout campaignReachRootView = (CoordinatorLayout) rootView;

      id = R.id.campaignReachToolbar;
      Toolbar campaignReachToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignReachToolbar == null) {
        break missingId;
      }

      return new FragmentCampaignReachV2Binding((CoordinatorLayout) rootView,
          campaignReachAppBarLayout, campaignReachParent, campaignReachRootView,
          campaignReachToolbar);
    }
    // Resolves the failing numeric id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
