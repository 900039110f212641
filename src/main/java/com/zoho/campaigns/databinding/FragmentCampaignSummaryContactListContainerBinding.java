/*
 * Binds the campaign summary contact list container layout: a CoordinatorLayout root holding an
 * elevated app bar, a tab layout, a toolbar and a ViewPager. inflate always delegates to bind,
 * which resolves each child by ID in a fixed order. bind stops at the first absent child and
 * throws a NullPointerException with that view's resource name. The coordinator layout field is
 * the root view itself, so it and getRoot() return the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.AppTabLayout;
import com.zoho.campaigns.components.ElevatedAppBarLayout;

public final class FragmentCampaignSummaryContactListContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ElevatedAppBarLayout campaignSummaryContactListAppBarLayout;

  @NonNull
  public final CoordinatorLayout campaignSummaryContactListCoordinatorLayout;

  @NonNull
  public final AppTabLayout contactListTabLayout;

  @NonNull
  public final Toolbar contactListToolbar;

  @NonNull
  public final ViewPager contactListViewPager;

  private FragmentCampaignSummaryContactListContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ElevatedAppBarLayout campaignSummaryContactListAppBarLayout,
      @NonNull CoordinatorLayout campaignSummaryContactListCoordinatorLayout,
      @NonNull AppTabLayout contactListTabLayout, @NonNull Toolbar contactListToolbar,
      @NonNull ViewPager contactListViewPager) {
    this.rootView = rootView;
    this.campaignSummaryContactListAppBarLayout = campaignSummaryContactListAppBarLayout;
    this.campaignSummaryContactListCoordinatorLayout = campaignSummaryContactListCoordinatorLayout;
    this.contactListTabLayout = contactListTabLayout;
    this.contactListToolbar = contactListToolbar;
    this.contactListViewPager = contactListViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignSummaryContactListContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignSummaryContactListContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: parent only supplies layout params, and the addView
    // below does the attaching. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_campaign_summary_contact_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignSummaryContactListContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order app bar, tab layout, toolbar, view pager. When more than one
    // view is absent, only the first of these is reported, because id holds the ID being looked up
    // when the block is left.
    missingId: {
      id = R.id.campaignSummaryContactListAppBarLayout;
      ElevatedAppBarLayout campaignSummaryContactListAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryContactListAppBarLayout == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a child search, because findChildViewById
      // searches the root's children and does not check the root itself. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout campaignSummaryContactListCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.contactListTabLayout;
      AppTabLayout contactListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactListTabLayout == null) {
        break missingId;
      }

      id = R.id.contactListToolbar;
      Toolbar contactListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactListToolbar == null) {
        break missingId;
      }

      id = R.id.contactListViewPager;
      ViewPager contactListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contactListViewPager == null) {
        break missingId;
      }

      return new FragmentCampaignSummaryContactListContainerBinding((CoordinatorLayout) rootView,
          campaignSummaryContactListAppBarLayout, campaignSummaryContactListCoordinatorLayout,
          contactListTabLayout, contactListToolbar, contactListViewPager);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
