/*
 * Gives typed references to the fragment_select_sms_recipients layout: a toolbar, an app bar, a
 * nested scroll view and a LinearLayout named recipientsContainer. inflate passes the inflated
 * root to bind, which must find all four children by id, in declaration order, before it builds
 * the binding. A missing child ends the lookup with an exception naming its resource id. The
 * binding keeps no other state.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentSelectSmsRecipientsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Toolbar campaignListToolbar;

  public final AppBarLayout createCampaignAppBarLayout;

  public final NestedScrollView nestedScrollview;

  public final LinearLayout recipientsContainer;

  private FragmentSelectSmsRecipientsBinding(CoordinatorLayout rootView,
      Toolbar campaignListToolbar, AppBarLayout createCampaignAppBarLayout,
      NestedScrollView nestedScrollview, LinearLayout recipientsContainer) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
    this.nestedScrollview = nestedScrollview;
    this.recipientsContainer = recipientsContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectSmsRecipientsBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is inflated detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentSelectSmsRecipientsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_select_sms_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is toolbar, app bar, scroll view, container. When several are missing, only
   * the first absent one is reported.
   */
  public static FragmentSelectSmsRecipientsBinding bind(View rootView) {
    // id holds the view that was looked up last, for the error message when one is missing
    int id;
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.campaignListToolbar);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.createCampaignAppBarLayout);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollview);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recipientsContainer;
      LinearLayout recipientsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recipientsContainer);
      if (recipientsContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // CoordinatorLayout shows up as ClassCastException, not as a missing-view error.
      return new FragmentSelectSmsRecipientsBinding((CoordinatorLayout) rootView,
          campaignListToolbar, createCampaignAppBarLayout, nestedScrollview, recipientsContainer);
    }
    // getResourceName yields a name such as package:id/nestedScrollview for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
