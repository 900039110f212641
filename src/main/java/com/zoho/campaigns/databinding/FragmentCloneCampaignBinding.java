/*
 * Holds typed references to the views of the fragment_clone_campaign layout, so callers reach them
 * without their own id lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind resolves each required child by id in a fixed order, wraps the seven included form
 * rows in FormRowBinding objects and passes everything to the private constructor. If any id is
 * absent, bind throws before an instance exists, so a returned binding has every field set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Holds seven form-row bindings, three FrameLayout containers and two section titles, all resolved
 * from beneath one root.
 */
public final class FragmentCloneCampaignBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and getRoot returns this exact object, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a FormRowBinding rather than a raw view, so the included row's own children are
   * reached through it; the A and B fields below follow the same pattern.
   */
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
   * Resolved from the id progress_layout, not progressLayout, so the layout must keep that
   * underscored id.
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
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private FragmentCloneCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull FormRowBinding campaignNameView,
      @NonNull FormRowBinding campaignSenderEmailAddressAView,
      @NonNull FormRowBinding campaignSenderEmailAddressBView,
      @NonNull FormRowBinding campaignSenderNameAView,
      @NonNull FormRowBinding campaignSenderNameBView,
      @NonNull FormRowBinding campaignSubjectAView,
      @NonNull FormRowBinding campaignSubjectBView, @NonNull FrameLayout progressLayout,
      @NonNull FrameLayout sectionSenderAView, @NonNull FrameLayout sectionSenderBView,
      @NonNull TextView sectionTitleA, @NonNull TextView sectionTitleB) {
    this.rootView = rootView;
    this.campaignNameView = campaignNameView;
    this.campaignSenderEmailAddressAView = campaignSenderEmailAddressAView;
    this.campaignSenderEmailAddressBView = campaignSenderEmailAddressBView;
    this.campaignSenderNameAView = campaignSenderNameAView;
    this.campaignSenderNameBView = campaignSenderNameBView;
    this.campaignSubjectAView = campaignSubjectAView;
    this.campaignSubjectBView = campaignSubjectBView;
    this.progressLayout = progressLayout;
    this.sectionSenderAView = sectionSenderAView;
    this.sectionSenderBView = sectionSenderBView;
    this.sectionTitleA = sectionTitleA;
    this.sectionTitleB = sectionTitleB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloneCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from any container;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloneCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // is left to the addView below. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clone_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloneCampaignBinding bind(@NonNull View rootView) {
    // Every lookup records its id first, so a missing view can be named in the exception.
    int id;
    // In this labelled block every failed lookup breaks out past the return, so control reaches
    // the throw only while id holds the missing id.
    missingId: {
      View campaignNameView;
      id = R.id.campaignNameView;
      campaignNameView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameView == null) {
        break missingId;
      }
      // Wraps the found row view right after its lookup, before the next id is tried.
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

      // For example, if the layout lacks progress_layout, the seven row lookups succeed, id is
      // left at R.id.progress_layout, and the exception names that id.
      id = R.id.progress_layout;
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

      // Any root type other than LinearLayout throws ClassCastException here, even when all
      // children were found.
      return new FragmentCloneCampaignBinding((LinearLayout) rootView, binding_campaignNameView,
          binding_campaignSenderEmailAddressAView, binding_campaignSenderEmailAddressBView,
          binding_campaignSenderNameAView, binding_campaignSenderNameBView,
          binding_campaignSubjectAView, binding_campaignSubjectBView, progressLayout,
          sectionSenderAView, sectionSenderBView, sectionTitleA, sectionTitleB);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as written in the layout; it throws NotFoundException if these resources don't
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
