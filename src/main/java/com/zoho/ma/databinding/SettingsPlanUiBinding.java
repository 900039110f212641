package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import viewbinding.ViewBinding;

import ui.BarLabelPositioner;

/**
 * Holds the views of settings_plan_ui, whose root is a MaterialCardView. All seven children must
 * be present or bind throws.
 */
@SuppressWarnings("all")
public final class SettingsPlanUiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final CardView planCardView;

  @NonNull
  public final TextView planCounr;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView textView5;

  private SettingsPlanUiBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier5,
      @NonNull CardView cardView2, @NonNull ImageView chevronImageView,
      @NonNull CardView planCardView, @NonNull TextView planCounr, @NonNull TextView planName,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.cardView2 = cardView2;
    this.chevronImageView = chevronImageView;
    this.planCardView = planCardView;
    this.planCounr = planCounr;
    this.planName = planName;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPlanUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPlanUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the card rather than parent, so bind receives the card. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_plan_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPlanUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception names the first view not found, in the order
      // listed here.
      id = R.ViewIds.barrier5;
      Barrier barrier5 = (Barrier) BarLabelPositioner.find(R.ViewIds.barrier5, rootView);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.ViewIds.cardView2;
      // The cast is to CardView, so a MaterialCardView, being a subclass, also passes.
      CardView cardView2 = (CardView) BarLabelPositioner.find(R.ViewIds.cardView2, rootView);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.ViewIds.chevron_image_view;
      ImageView chevronImageView = (ImageView) BarLabelPositioner.find(R.ViewIds.chevron_image_view, rootView);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.ViewIds.planCardView;
      CardView planCardView = (CardView) BarLabelPositioner.find(R.ViewIds.planCardView, rootView);
      if (planCardView == null) {
        break missingId;
      }

      // planCounr is the id as declared in the layout. Renaming the field alone would not change
      // the lookup.
      id = R.ViewIds.planCounr;
      TextView planCounr = (TextView) BarLabelPositioner.find(R.ViewIds.planCounr, rootView);
      if (planCounr == null) {
        break missingId;
      }

      id = R.ViewIds.planName;
      TextView planName = (TextView) BarLabelPositioner.find(R.ViewIds.planName, rootView);
      if (planName == null) {
        break missingId;
      }

      id = R.ViewIds.textView5;
      TextView textView5 = (TextView) BarLabelPositioner.find(R.ViewIds.textView5, rootView);
      if (textView5 == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here.
      return new SettingsPlanUiBinding((MaterialCardView) rootView, barrier5, cardView2,
          chevronImageView, planCardView, planCounr, planName, textView5);
    }
    // Only reached through a break. The message reads like "<package>:id/barrier5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
