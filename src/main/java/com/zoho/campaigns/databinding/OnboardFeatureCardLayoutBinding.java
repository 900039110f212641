/*
 * Binds the onboarding feature card, whose root is a CampaignCardView holding two
 * AppCompatImageViews and two AppCompatTextViews. inflate creates the card and calls bind. bind
 * resolves the four children by id in a fixed order and throws a NullPointerException naming the
 * first one missing. Otherwise it passes all views, plus the root cast to CampaignCardView, to the
 * private constructor. The card root is reachable both from getRoot and from onBoardFeatureCard.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

public final class OnboardFeatureCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final AppCompatImageView onBoardFeatureBird;

  /**
   * Refers to the same object as rootView; bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CampaignCardView onBoardFeatureCard;

  @NonNull
  public final AppCompatTextView onBoardFeatureDescLabel;

  @NonNull
  public final AppCompatTextView onBoardFeatureLabel;

  @NonNull
  public final AppCompatImageView rightArrow;

  private OnboardFeatureCardLayoutBinding(@NonNull CampaignCardView rootView,
      @NonNull AppCompatImageView onBoardFeatureBird,
      @NonNull CampaignCardView onBoardFeatureCard,
      @NonNull AppCompatTextView onBoardFeatureDescLabel,
      @NonNull AppCompatTextView onBoardFeatureLabel, @NonNull AppCompatImageView rightArrow) {
    this.rootView = rootView;
    this.onBoardFeatureBird = onBoardFeatureBird;
    this.onBoardFeatureCard = onBoardFeatureCard;
    this.onBoardFeatureDescLabel = onBoardFeatureDescLabel;
    this.onBoardFeatureLabel = onBoardFeatureLabel;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardFeatureCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardFeatureCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the card is not attached yet, so bind receives the card
    // itself. When attachToParent is set, parent.addView follows.
    View root = inflater.inflate(R.layout.onboard_feature_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardFeatureCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // onBoardFeatureBird is checked first, so a missing bird is reported even if later views are
      // also absent.
      id = R.id.onBoardFeatureBird;
      AppCompatImageView onBoardFeatureBird = ViewBindings.findChildViewById(rootView, id);
      if (onBoardFeatureBird == null) {
        break missingId;
      }

      // The cast comes after the bird lookup. If the root is not a CampaignCardView but the bird
      // exists, this line throws ClassCastException before the remaining ids are checked.
      CampaignCardView onBoardFeatureCard = (CampaignCardView) rootView;

      // The next three checks run description label, label, then arrow. If only rightArrow is
      // missing, id holds R.id.rightArrow at the break and the message names it.
      id = R.id.onBoardFeatureDescLabel;
      AppCompatTextView onBoardFeatureDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (onBoardFeatureDescLabel == null) {
        break missingId;
      }

      id = R.id.onBoardFeatureLabel;
      AppCompatTextView onBoardFeatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (onBoardFeatureLabel == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new OnboardFeatureCardLayoutBinding((CampaignCardView) rootView, onBoardFeatureBird,
          onBoardFeatureCard, onBoardFeatureDescLabel, onBoardFeatureLabel, rightArrow);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
