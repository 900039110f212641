/*
 * Gives typed access to the SMS sender layout: a toolbar, an app bar and a RecyclerView under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind, which requires
 * all three children and throws naming the first one it cannot find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;


public final class FragmentSmsSenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final AppBarLayout createCampaignAppBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSmsSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar campaignListToolbar, @NonNull AppBarLayout createCampaignAppBarLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the call return the layout root rather than parent;
    // attachment happens through addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sms_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsSenderBinding bind(@NonNull View rootView) {
    // The lookups run toolbar, app bar, then list, and id is set before each one, so if the app
    // bar and the list are both absent the error names createCampaignAppBarLayout.
    int id;
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = ViewBindings.findChildViewById(rootView, R.id.campaignListToolbar);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.createCampaignAppBarLayout);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every child is found; any other root type throws
      // ClassCastException.
      return new FragmentSmsSenderBinding((ConstraintLayout) rootView, campaignListToolbar,
          createCampaignAppBarLayout, recyclerView);
    }
    // Only a failed lookup reaches this point; the stored id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
