/*
 * Wraps the view tree of the fragment_in_app_notification layout, whose root is a
 * ConstraintLayout, and exposes its 23 required children as non-null public fields. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind resolves each child by resource ID in a fixed order
 * and throws with the name of the first absent ID. Only after every lookup succeeds does it call
 * the private constructor, so an instance is never built with a partial set of views. The field
 * references are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.ABCampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.PercentTextView;
import com.zoho.campaigns.components.StatusDotView;

public final class FragmentInAppNotificationBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which satisfies the ViewBinding contract
   * while returning the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ABCampaignCardView aCampaignCardView;

  @NonNull
  public final ImageView abImageView;

  @NonNull
  public final ImageView advancedTypeImageView;

  @NonNull
  public final ABCampaignCardView bCampaignCardView;

  @NonNull
  public final MaterialCardView bounceRateCardView;

  @NonNull
  public final TextView bounceRateLabelTextView;

  @NonNull
  public final PercentTextView bounceRatePercentTextView;

  @NonNull
  public final LinearLayout campaignDetailLinearLayout;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final ColoredBorderedBadge campaignStatusBadge;

  /**
   * Barriers are ConstraintLayout helper views, but bind still requires them like any visible
   * child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier cardViewBarrier;

  @NonNull
  public final FrameLayout closeFrameLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final MaterialButton goToButton;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final MaterialCardView iconCardView;

  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final MaterialButton scheduleButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final StatusDotView separatorDotView;

  @NonNull
  public final MaterialCardView successMessageCardView;

  @NonNull
  public final TextView successMessageLabelTextView;

  @NonNull
  public final ImageView trophyImageView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; several parameters
   * share a type (two ABCampaignCardView, three MaterialButton, three MaterialCardView, two
   * Barrier), so swapping two arguments would still compile yet wire the wrong views.
   */
  private FragmentInAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ABCampaignCardView aCampaignCardView, @NonNull ImageView abImageView,
      @NonNull ImageView advancedTypeImageView, @NonNull ABCampaignCardView bCampaignCardView,
      @NonNull MaterialCardView bounceRateCardView, @NonNull TextView bounceRateLabelTextView,
      @NonNull PercentTextView bounceRatePercentTextView,
      @NonNull LinearLayout campaignDetailLinearLayout, @NonNull TextView campaignNameTextView,
      @NonNull ColoredBorderedBadge campaignStatusBadge, @NonNull Barrier cardViewBarrier,
      @NonNull FrameLayout closeFrameLayout, @NonNull TextView dateTextView,
      @NonNull MaterialButton goToButton, @NonNull Barrier iconBarrier,
      @NonNull MaterialCardView iconCardView, @NonNull ImageView iconImageview,
      @NonNull MaterialButton scheduleButton, @NonNull MaterialButton sendButton,
      @NonNull StatusDotView separatorDotView, @NonNull MaterialCardView successMessageCardView,
      @NonNull TextView successMessageLabelTextView, @NonNull ImageView trophyImageView) {
    this.rootView = rootView;
    this.aCampaignCardView = aCampaignCardView;
    this.abImageView = abImageView;
    this.advancedTypeImageView = advancedTypeImageView;
    this.bCampaignCardView = bCampaignCardView;
    this.bounceRateCardView = bounceRateCardView;
    this.bounceRateLabelTextView = bounceRateLabelTextView;
    this.bounceRatePercentTextView = bounceRatePercentTextView;
    this.campaignDetailLinearLayout = campaignDetailLinearLayout;
    this.campaignNameTextView = campaignNameTextView;
    this.campaignStatusBadge = campaignStatusBadge;
    this.cardViewBarrier = cardViewBarrier;
    this.closeFrameLayout = closeFrameLayout;
    this.dateTextView = dateTextView;
    this.goToButton = goToButton;
    this.iconBarrier = iconBarrier;
    this.iconCardView = iconCardView;
    this.iconImageview = iconImageview;
    this.scheduleButton = scheduleButton;
    this.sendButton = sendButton;
    this.separatorDotView = separatorDotView;
    this.successMessageCardView = successMessageCardView;
    this.successMessageLabelTextView = successMessageLabelTextView;
    this.trophyImageView = trophyImageView;
  }

  /**
   * Returns exactly the view that was handed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no LayoutParams from the root's layout_
   * attributes at inflation time.
   */
  @NonNull
  public static FragmentInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: a non-null parent is still used to
    // build LayoutParams from the root's layout_ attributes, but inflate then returns the inflated
    // root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_in_app_notification, parent, false);
    // Attaching by hand after inflation keeps the view added to the parent and the view passed to
    // bind the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one produced by inflate; the view must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentInAppNotificationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Labeled block used as one exit for every failed lookup: a break skips the constructor call
    // and lands on the error path below, with id still holding the ID that was being searched.
    missingId: {
      // id is assigned before each lookup so the error path reports that exact ID; lookups run in
      // field declaration order, so if both aCampaignCardView and trophyImageView are absent, only
      // aCampaignCardView is named.
      id = R.id.aCampaignCardView;
      // findChildViewById searches the children of rootView, so the root itself never matches; a
      // view found with this ID but of another type fails the assignment with ClassCastException
      // instead of taking the missing-view path.
      ABCampaignCardView aCampaignCardView = ViewBindings.findChildViewById(rootView, id);
      if (aCampaignCardView == null) {
        break missingId;
      }

      id = R.id.abImageView;
      ImageView abImageView = ViewBindings.findChildViewById(rootView, id);
      if (abImageView == null) {
        break missingId;
      }

      id = R.id.advancedTypeImageView;
      ImageView advancedTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (advancedTypeImageView == null) {
        break missingId;
      }

      id = R.id.bCampaignCardView;
      ABCampaignCardView bCampaignCardView = ViewBindings.findChildViewById(rootView, id);
      if (bCampaignCardView == null) {
        break missingId;
      }

      id = R.id.bounceRateCardView;
      MaterialCardView bounceRateCardView = ViewBindings.findChildViewById(rootView, id);
      if (bounceRateCardView == null) {
        break missingId;
      }

      id = R.id.bounceRateLabelTextView;
      TextView bounceRateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bounceRateLabelTextView == null) {
        break missingId;
      }

      id = R.id.bounceRatePercentTextView;
      PercentTextView bounceRatePercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bounceRatePercentTextView == null) {
        break missingId;
      }

      id = R.id.campaignDetailLinearLayout;
      LinearLayout campaignDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailLinearLayout == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.campaignStatusBadge;
      ColoredBorderedBadge campaignStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatusBadge == null) {
        break missingId;
      }

      id = R.id.cardViewBarrier;
      Barrier cardViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBarrier == null) {
        break missingId;
      }

      id = R.id.closeFrameLayout;
      FrameLayout closeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeFrameLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.goToButton;
      MaterialButton goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.iconCardView;
      MaterialCardView iconCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

      id = R.id.iconImageview;
      ImageView iconImageview = ViewBindings.findChildViewById(rootView, id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      MaterialButton scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.separatorDotView;
      StatusDotView separatorDotView = ViewBindings.findChildViewById(rootView, id);
      if (separatorDotView == null) {
        break missingId;
      }

      id = R.id.successMessageCardView;
      MaterialCardView successMessageCardView = ViewBindings.findChildViewById(rootView, id);
      if (successMessageCardView == null) {
        break missingId;
      }

      id = R.id.successMessageLabelTextView;
      TextView successMessageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (successMessageLabelTextView == null) {
        break missingId;
      }

      id = R.id.trophyImageView;
      ImageView trophyImageView = ViewBindings.findChildViewById(rootView, id);
      if (trophyImageView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views; the argument order must stay
      // aligned with the constructor's parameter list.
      return new FragmentInAppNotificationBinding((ConstraintLayout) rootView, aCampaignCardView,
          abImageView, advancedTypeImageView, bCampaignCardView, bounceRateCardView,
          bounceRateLabelTextView, bounceRatePercentTextView, campaignDetailLinearLayout,
          campaignNameTextView, campaignStatusBadge, cardViewBarrier, closeFrameLayout, dateTextView,
          goToButton, iconBarrier, iconCardView, iconImageview, scheduleButton, sendButton,
          separatorDotView, successMessageCardView, successMessageLabelTextView, trophyImageView);
    }
    // getResourceName gives the ID in its package:type/entry form, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // overloads true: a caller never receives a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
