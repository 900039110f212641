/*
 * Binds a detail layout whose root ConstraintLayout also serves as the container field. Its
 * required children are a CampaignCardView, a logo image, a DetailRowView and a URLRowView. Both
 * inflate overloads load the layout and pass the root to bind. bind finds the four children below
 * the root and throws a NullPointerException naming the first one that is absent.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView;
import com.zoho.campaigns.viewpresenter.campaign.detail.URLRowView;

/**
 * rootView and the container field hold the same object, because bind assigns the root to both.
 */
public final class ViewZohoFormsSurveyMonkeyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampaignCardView formsMeetingSurveyMonkeyDetailCardView;

  @NonNull
  public final ConstraintLayout formsMeetingSurveyMonkeyDetailContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final DetailRowView nameView;

  @NonNull
  public final URLRowView previewView;

  /**
   * Called only from bind after all four lookups and the root cast have succeeded, so every
   * argument is non-null.
   */
  private ViewZohoFormsSurveyMonkeyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampaignCardView formsMeetingSurveyMonkeyDetailCardView,
      @NonNull ConstraintLayout formsMeetingSurveyMonkeyDetailContainer, @NonNull ImageView logo,
      @NonNull DetailRowView nameView, @NonNull URLRowView previewView) {
    this.rootView = rootView;
    this.formsMeetingSurveyMonkeyDetailCardView = formsMeetingSurveyMonkeyDetailCardView;
    this.formsMeetingSurveyMonkeyDetailContainer = formsMeetingSurveyMonkeyDetailContainer;
    this.logo = logo;
    this.nameView = nameView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZohoFormsSurveyMonkeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZohoFormsSurveyMonkeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the root keeps the root, not the parent, as the view
    // passed to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_zoho_forms_survey_monkey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZohoFormsSurveyMonkeyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The card is looked up before the root is cast for the container, so a missing card is
      // reported even when the root has the wrong type.
      id = R.id.formsMeetingSurveyMonkeyDetailCardView;
      CampaignCardView formsMeetingSurveyMonkeyDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (formsMeetingSurveyMonkeyDetailCardView == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup, so it can never be reported missing;
      // a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout formsMeetingSurveyMonkeyDetailContainer = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nameView;
      // findChildViewById casts to DetailRowView without checking, so a view with this id but
      // another class fails with ClassCastException at this assignment.
      DetailRowView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.previewView;
      URLRowView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // rootView is cast a second time here, so getRoot and the container field return the same
      // view.
      return new ViewZohoFormsSurveyMonkeyDetailBinding((ConstraintLayout) rootView,
          formsMeetingSurveyMonkeyDetailCardView, formsMeetingSurveyMonkeyDetailContainer, logo,
          nameView, previewView);
    }
    // The first missing id reaches this line still stored in id, and getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
