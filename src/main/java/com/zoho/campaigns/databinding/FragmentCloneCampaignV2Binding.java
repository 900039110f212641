/*
 * Binds the fragment_clone_campaign_v2 layout, which has the same seven form rows, sender sections
 * and titles as FragmentCloneCampaignBinding, under a CoordinatorLayout root with an app bar,
 * toolbar, card and scrolling column. Inflation hands the root to bind, which resolves each child
 * id in order and wraps the rows in FormRowBinding. It fails on the first absent id with a
 * NullPointerException naming it. The root is exposed twice, through getRoot and through
 * cloneCampaignConstraintLayout, and both refer to the same object.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class FragmentCloneCampaignV2Binding implements ViewBinding {
  /**
   * Holds the same object as cloneCampaignConstraintLayout, since both come from casting the view
   * given to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FormRowBinding campaignNameView;

  @NonNull
  public final FormRowBinding campaignSenderEmailAddressAView;

  @NonNull
  public final FormRowBinding campaignSenderEmailAddressBView;

  @NonNull
  public final FormRowBinding campaignSenderNameAView;

  @NonNull
  public final FormRowBinding campaignSenderNameBView;

  @NonNull
  public final FormRowBinding campaignSubjectAView;

  @NonNull
  public final FormRowBinding campaignSubjectBView;

  /**
   * Checked right after the seven rows, so a missing app bar is reported only if every row exists.
   */
  @NonNull
  public final AppBarLayout cloneAppBarLayout;

  /**
   * Holds the root view itself, cast to CoordinatorLayout, rather than a child found by id.
   */
  @NonNull
  public final CoordinatorLayout cloneCampaignConstraintLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final LinearLayout parentLinearLayout;

  @NonNull
  public final ScrollView parentScrollView;

  /**
   * Resolved from the id progressLayout, whereas FragmentCloneCampaignBinding uses
   * progress_layout, so each layout must keep its own spelling.
   */
  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final FrameLayout sectionSenderAView;

  @NonNull
  public final FrameLayout sectionSenderBView;

  @NonNull
  public final TextView sectionTitleA;

  @NonNull
  public final TextView sectionTitleB;

  /**
   * The toolbar's id is the last one checked in bind, so a missing toolbar is reported only when
   * every earlier lookup passed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind once all eighteen child references exist; the first and
   * tenth arguments are the same root view.
   */
  private FragmentCloneCampaignV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FormRowBinding campaignNameView,
      @NonNull FormRowBinding campaignSenderEmailAddressAView,
      @NonNull FormRowBinding campaignSenderEmailAddressBView,
      @NonNull FormRowBinding campaignSenderNameAView,
      @NonNull FormRowBinding campaignSenderNameBView,
      @NonNull FormRowBinding campaignSubjectAView,
      @NonNull FormRowBinding campaignSubjectBView, @NonNull AppBarLayout cloneAppBarLayout,
      @NonNull CoordinatorLayout cloneCampaignConstraintLayout,
      @NonNull MaterialCardView materialCardView, @NonNull LinearLayout parentLinearLayout,
      @NonNull ScrollView parentScrollView, @NonNull FrameLayout progressLayout,
      @NonNull FrameLayout sectionSenderAView, @NonNull FrameLayout sectionSenderBView,
      @NonNull TextView sectionTitleA, @NonNull TextView sectionTitleB, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignNameView = campaignNameView;
    this.campaignSenderEmailAddressAView = campaignSenderEmailAddressAView;
    this.campaignSenderEmailAddressBView = campaignSenderEmailAddressBView;
    this.campaignSenderNameAView = campaignSenderNameAView;
    this.campaignSenderNameBView = campaignSenderNameBView;
    this.campaignSubjectAView = campaignSubjectAView;
    this.campaignSubjectBView = campaignSubjectBView;
    this.cloneAppBarLayout = cloneAppBarLayout;
    this.cloneCampaignConstraintLayout = cloneCampaignConstraintLayout;
    this.materialCardView = materialCardView;
    this.parentLinearLayout = parentLinearLayout;
    this.parentScrollView = parentScrollView;
    this.progressLayout = progressLayout;
    this.sectionSenderAView = sectionSenderAView;
    this.sectionSenderBView = sectionSenderBView;
    this.sectionTitleA = sectionTitleA;
    this.sectionTitleB = sectionTitleB;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloneCampaignV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root CoordinatorLayout gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloneCampaignV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to compute layout params and attaches through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clone_campaign_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloneCampaignV2Binding bind(@NonNull View rootView) {
    // Every lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break lands after this block at the throw, and the only normal exit is the return at its
    // end.
    missingId: {
      View campaignNameView;
      id = R.id.campaignNameView;
      campaignNameView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameView == null) {
        break missingId;
      }
      // Wraps the row view at once, so its inner views are bound before the next id is tried.
      FormRowBinding binding_campaignNameView = FormRowBinding.bind(campaignNameView);

      View campaignSenderEmailAddressAView;
      id = R.id.campaignSenderEmailAddressAView;
      campaignSenderEmailAddressAView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSenderEmailAddressAView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSenderEmailAddressAView = FormRowBinding.bind(campaignSenderEmailAddressAView);

      View campaignSenderEmailAddressBView;
      id = R.id.campaignSenderEmailAddressBView;
      campaignSenderEmailAddressBView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSenderEmailAddressBView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSenderEmailAddressBView = FormRowBinding.bind(campaignSenderEmailAddressBView);

      View campaignSenderNameAView;
      id = R.id.campaignSenderNameAView;
      campaignSenderNameAView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSenderNameAView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSenderNameAView = FormRowBinding.bind(campaignSenderNameAView);

      View campaignSenderNameBView;
      id = R.id.campaignSenderNameBView;
      campaignSenderNameBView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSenderNameBView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSenderNameBView = FormRowBinding.bind(campaignSenderNameBView);

      View campaignSubjectAView;
      id = R.id.campaignSubjectAView;
      campaignSubjectAView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSubjectAView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSubjectAView = FormRowBinding.bind(campaignSubjectAView);

      View campaignSubjectBView;
      id = R.id.campaignSubjectBView;
      campaignSubjectBView = ViewBindings.findChildViewById(rootView, id);
      if (campaignSubjectBView == null) {
        break missingId;
      }
      FormRowBinding binding_campaignSubjectBView = FormRowBinding.bind(campaignSubjectBView);

      id = R.id.cloneAppBarLayout;
      AppBarLayout cloneAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloneAppBarLayout == null) {
        break missingId;
      }

      // No lookup happens here because findChildViewById searches only below the root, so the root
      // is taken by cast. A root that isn't a CoordinatorLayout throws ClassCastException here,
      // before the remaining ids are checked.
      CoordinatorLayout cloneCampaignConstraintLayout = (CoordinatorLayout) rootView;

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // Each of these lookups searches the whole tree below the root, so how these views nest in
      // the layout does not change the result.
      id = R.id.parentLinearLayout;
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      id = R.id.parentScrollView;
      ScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sectionSenderAView;
      FrameLayout sectionSenderAView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSenderAView == null) {
        break missingId;
      }

      id = R.id.sectionSenderBView;
      FrameLayout sectionSenderBView = ViewBindings.findChildViewById(rootView, id);
      if (sectionSenderBView == null) {
        break missingId;
      }

      id = R.id.sectionTitleA;
      TextView sectionTitleA = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleA == null) {
        break missingId;
      }

      id = R.id.sectionTitleB;
      TextView sectionTitleB = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleB == null) {
        break missingId;
      }

      // For example, if only the toolbar id is absent, the sixteen earlier lookups pass, id stays
      // R.id.toolbar, and the message names the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast for
      // cloneCampaignConstraintLayout already succeeded.
      return new FragmentCloneCampaignV2Binding((CoordinatorLayout) rootView,
          binding_campaignNameView, binding_campaignSenderEmailAddressAView,
          binding_campaignSenderEmailAddressBView, binding_campaignSenderNameAView,
          binding_campaignSenderNameBView, binding_campaignSubjectAView,
          binding_campaignSubjectBView, cloneAppBarLayout, cloneCampaignConstraintLayout,
          materialCardView, parentLinearLayout, parentScrollView, progressLayout,
          sectionSenderAView, sectionSenderBView, sectionTitleA, sectionTitleB, toolbar);
    }
    // Converts the last attempted id to its resource name for the message; every break follows an
    // assignment to id, so it always holds the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
