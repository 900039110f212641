/*
 * Binds the campaign recipients layout to typed fields for its recycler view, toolbar, app bar and
 * coordinator root. The inflate overloads build the tree and pass it to bind. bind looks up the
 * three children by id in order, reuses the root view as the coordinator field, and throws an
 * exception naming the first id it could not find.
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

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;

public final class FragmentCampaignRecipientsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView campaignRecipientRecyclerView;

  @NonNull
  public final Toolbar campaignRecipientToolbar;

  @NonNull
  public final AppBarLayout campaignRecipientsAppBarLayout;

  /**
   * The same object as rootView and getRoot(). bind assigns it by casting the root after the three
   * lookups, so it is never searched for by id.
   */
  @NonNull
  public final CoordinatorLayout campaignRecipientsCoordinatorLayout;

  private FragmentCampaignRecipientsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView campaignRecipientRecyclerView,
      @NonNull Toolbar campaignRecipientToolbar,
      @NonNull AppBarLayout campaignRecipientsAppBarLayout,
      @NonNull CoordinatorLayout campaignRecipientsCoordinatorLayout) {
    this.rootView = rootView;
    this.campaignRecipientRecyclerView = campaignRecipientRecyclerView;
    this.campaignRecipientToolbar = campaignRecipientToolbar;
    this.campaignRecipientsAppBarLayout = campaignRecipientsAppBarLayout;
    this.campaignRecipientsCoordinatorLayout = campaignRecipientsCoordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here, so the parent is used only for layout parameters and
    // attaching is done by addView. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_campaign_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignRecipientsBinding bind(@NonNull View rootView) {
    int id;
    // Each search first records its id, so after a break id names the missing view. The recycler
    // view is checked first, then the toolbar, then the app bar.
    missingId: {
      id = R.id.campaignRecipientRecyclerView;
      RecyclerView campaignRecipientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientRecyclerView == null) {
        break missingId;
      }

      id = R.id.campaignRecipientToolbar;
      Toolbar campaignRecipientToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientToolbar == null) {
        break missingId;
      }

      id = R.id.campaignRecipientsAppBarLayout;
      AppBarLayout campaignRecipientsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecipientsAppBarLayout == null) {
        break missingId;
      }

      // This cast runs only after all three children are found. A root that is not a
      // CoordinatorLayout throws ClassCastException here rather than producing the missing-id
      // error.
      CoordinatorLayout campaignRecipientsCoordinatorLayout = (CoordinatorLayout) rootView;

      return new FragmentCampaignRecipientsBinding((CoordinatorLayout) rootView,
          campaignRecipientRecyclerView, campaignRecipientToolbar, campaignRecipientsAppBarLayout,
          campaignRecipientsCoordinatorLayout);
    }
    // Converts the numeric id left by the break into its resource name, so the exception message
    // shows which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
