/*
 * Binds the bounce variant of the smart-action layout, a separate layout resource bound to the
 * same child ids and types as ViewSmartActionsBinding: label and value texts, a switch, a video
 * view, two card views and a barrier. inflate inflates that resource and hands the root to bind,
 * which resolves the children in a fixed order and throws a NullPointerException naming the first
 * one absent. A returned binding therefore has every field non-null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ViewSmartActionsBounceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Refers to the root view itself.
   */
  @NonNull
  public final ConstraintLayout smartActionCardConstraintLayout;

  @NonNull
  public final CampaignCardView smartActionCardView;

  /**
   * The layout must hold a VideoView or subclass under this id, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final VideoView smartActionImageView;

  @NonNull
  public final CampaignCardView smartActionInfoCardView;

  @NonNull
  public final Barrier switchBarrier;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final TextView valueTextView;

  private ViewSmartActionsBounceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView,
      @NonNull ConstraintLayout smartActionCardConstraintLayout,
      @NonNull CampaignCardView smartActionCardView, @NonNull VideoView smartActionImageView,
      @NonNull CampaignCardView smartActionInfoCardView, @NonNull Barrier switchBarrier,
      @NonNull SwitchMaterial switchMaterial, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.smartActionCardConstraintLayout = smartActionCardConstraintLayout;
    this.smartActionCardView = smartActionCardView;
    this.smartActionImageView = smartActionImageView;
    this.smartActionInfoCardView = smartActionInfoCardView;
    this.switchBarrier = switchBarrier;
    this.switchMaterial = switchMaterial;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ViewSmartActionsBounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartActionsBounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_smart_actions_bounce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, checked only by casts, and every required child must be a
   * descendant of it.
   */
  @NonNull
  public static ViewSmartActionsBounceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // No id change here, since the root itself is taken; a failure on the next lookup reports
      // the card view.
      ConstraintLayout smartActionCardConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.smartActionCardView;
      CampaignCardView smartActionCardView = ViewBindings.findChildViewById(rootView, id);
      if (smartActionCardView == null) {
        break missingId;
      }

      id = R.id.smartActionImageView;
      VideoView smartActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (smartActionImageView == null) {
        break missingId;
      }

      id = R.id.smartActionInfoCardView;
      CampaignCardView smartActionInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (smartActionInfoCardView == null) {
        break missingId;
      }

      // The barrier is required even though it draws nothing; its absence aborts binding like any
      // other child.
      id = R.id.switchBarrier;
      Barrier switchBarrier = ViewBindings.findChildViewById(rootView, id);
      if (switchBarrier == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ViewSmartActionsBounceBinding((ConstraintLayout) rootView, labelTextView,
          smartActionCardConstraintLayout, smartActionCardView, smartActionImageView,
          smartActionInfoCardView, switchBarrier, switchMaterial, valueTextView);
    }
    // id holds the last lookup attempted, which is the failed one, so the message names exactly
    // that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
