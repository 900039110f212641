/*
 * Binds the topic_layout resource, whose root is a LinearLayout, to thirteen typed, non-null
 * fields covering card, image, text, check box, layout, header, badge and shimmer views. Both
 * inflate overloads inflate the layout without letting the inflater attach it, optionally add it
 * to the parent, and then call bind. bind looks up each id in a fixed sequence, stops at the first
 * that is not found and throws with its resource name. Otherwise it passes all thirteen views,
 * together with the root, to the private constructor. Nothing is cached or shared between
 * instances, and each holder refers only to the views of the tree it was bound to.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.ma.R;
import com.zoho.ma.component.NoticeView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


public final class TopicLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and mapToTopicLayout are both MaterialCardView instances even though only one name
   * says card.
   */
  @NonNull
  public final MaterialCardView consentCardView;

  @NonNull
  public final ImageView consentChevron;

  /**
   * This field and topicConstraintLayout share the ConstraintLayout type, so take care not to swap
   * them when editing the layout.
   */
  @NonNull
  public final ConstraintLayout consentLayout;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final TextView lawfulBasisTextView;

  /**
   * A MaterialCheckBox, so it is bound with a cast to that class and not to a plain CheckBox.
   */
  @NonNull
  public final MaterialCheckBox mapToTopicCheckBox;

  /**
   * Typed as MaterialCardView despite the Layout suffix in its name; the cast in bind depends on
   * that type.
   */
  @NonNull
  public final MaterialCardView mapToTopicLayout;

  @NonNull
  public final NoticeView topicBadgeView;

  @NonNull
  public final ConstraintLayout topicConstraintLayout;

  @NonNull
  public final CampaignHeaderView topicHeaderView;

  @NonNull
  public final ImageView topicImageView;

  @NonNull
  public final ShimmerFrameLayout topicShimmer;

  @NonNull
  public final TextView topicTextView;

  /**
   * Private so every instance comes from bind, which has already rejected null for each of these
   * arguments.
   */
  private TopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView consentCardView, @NonNull ImageView consentChevron,
      @NonNull ConstraintLayout consentLayout, @NonNull TextView consentText,
      @NonNull TextView lawfulBasisTextView, @NonNull MaterialCheckBox mapToTopicCheckBox,
      @NonNull MaterialCardView mapToTopicLayout, @NonNull NoticeView topicBadgeView,
      @NonNull ConstraintLayout topicConstraintLayout,
      @NonNull CampaignHeaderView topicHeaderView, @NonNull ImageView topicImageView,
      @NonNull ShimmerFrameLayout topicShimmer, @NonNull TextView topicTextView) {
    this.rootView = rootView;
    this.consentCardView = consentCardView;
    this.consentChevron = consentChevron;
    this.consentLayout = consentLayout;
    this.consentText = consentText;
    this.lawfulBasisTextView = lawfulBasisTextView;
    this.mapToTopicCheckBox = mapToTopicCheckBox;
    this.mapToTopicLayout = mapToTopicLayout;
    this.topicBadgeView = topicBadgeView;
    this.topicConstraintLayout = topicConstraintLayout;
    this.topicHeaderView = topicHeaderView;
    this.topicImageView = topicImageView;
    this.topicShimmer = topicShimmer;
    this.topicTextView = topicTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the parent is used only for layout params, so addView below
    // is the sole place the root joins a parent.
    View root = inflater.inflate(R.layout.topic_layout, parent, false);
    // Requires a non-null parent when true; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLayoutBinding bind(@NonNull View rootView) {
    // Records the id being tried so the failure path can name it after the labeled break.
    int id;
    // Exiting this labeled block by break is the only way to reach the throw; a full pass returns
    // from inside it.
    missingId: {
      // Lookups run in this fixed order, which decides what is reported when several views are
      // absent: if both consent_text and topic_shimmer are missing, consent_text is named because
      // it comes first.
      id = R.id.consent_card_view;
      // Each cast assumes the view with this id has the expected class; a mismatched type throws
      // ClassCastException at the cast, not the missing-view exception below.
      MaterialCardView consentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.consent_card_view);
      if (consentCardView == null) {
        break missingId;
      }

      id = R.id.consent_chevron;
      ImageView consentChevron = (ImageView) ViewBindings.findChildViewById(rootView, R.id.consent_chevron);
      if (consentChevron == null) {
        break missingId;
      }

      id = R.id.consent_layout;
      ConstraintLayout consentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.consent_layout);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.consent_text;
      TextView consentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.consent_text);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.lawful_basis_text_view;
      TextView lawfulBasisTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.lawful_basis_text_view);
      if (lawfulBasisTextView == null) {
        break missingId;
      }

      id = R.id.map_to_topic_check_box;
      MaterialCheckBox mapToTopicCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.map_to_topic_check_box);
      if (mapToTopicCheckBox == null) {
        break missingId;
      }

      id = R.id.map_to_topic_layout;
      MaterialCardView mapToTopicLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.map_to_topic_layout);
      if (mapToTopicLayout == null) {
        break missingId;
      }

      id = R.id.topic_badge_view;
      NoticeView topicBadgeView = (NoticeView) ViewBindings.findChildViewById(rootView, R.id.topic_badge_view);
      if (topicBadgeView == null) {
        break missingId;
      }

      id = R.id.topic_constraint_layout;
      ConstraintLayout topicConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.topic_constraint_layout);
      if (topicConstraintLayout == null) {
        break missingId;
      }

      id = R.id.topic_header_view;
      CampaignHeaderView topicHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, R.id.topic_header_view);
      if (topicHeaderView == null) {
        break missingId;
      }

      id = R.id.topic_image_view;
      ImageView topicImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topic_image_view);
      if (topicImageView == null) {
        break missingId;
      }

      id = R.id.topic_shimmer;
      ShimmerFrameLayout topicShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.topic_shimmer);
      if (topicShimmer == null) {
        break missingId;
      }

      id = R.id.topic_text_view;
      TextView topicTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.topic_text_view);
      if (topicTextView == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded; the root cast then requires the
      // layout root to be a LinearLayout.
      return new TopicLayoutBinding((LinearLayout) rootView, consentCardView, consentChevron,
          consentLayout, consentText, lawfulBasisTextView, mapToTopicCheckBox, mapToTopicLayout,
          topicBadgeView, topicConstraintLayout, topicHeaderView, topicImageView, topicShimmer,
          topicTextView);
    }
    // For a missing topic_badge_view, the seven earlier lookups pass, id stays at
    // R.id.topic_badge_view, and the message ends in the package name followed by
    // ":id/topic_badge_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
