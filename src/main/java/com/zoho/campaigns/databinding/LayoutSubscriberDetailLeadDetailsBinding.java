/*
 * Binds the subscriber lead-details layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID and passes them all to the
 * private constructor. Callers reach the root through getRoot and reach the seven children through
 * public final fields that are set once. If any child is missing, bind throws rather than
 * returning a partly filled binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LayoutSubscriberDetailLeadDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout leadScore;

  @NonNull
  public final TextView leadScoreLabel;

  @NonNull
  public final TextView leadScoreValue;

  @NonNull
  public final LinearLayout leadSource;

  @NonNull
  public final TextView leadSourceLabel;

  @NonNull
  public final TextView leadSourceValue;

  private LayoutSubscriberDetailLeadDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull LinearLayout leadScore, @NonNull TextView leadScoreLabel,
      @NonNull TextView leadScoreValue, @NonNull LinearLayout leadSource,
      @NonNull TextView leadSourceLabel, @NonNull TextView leadSourceValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.leadScore = leadScore;
    this.leadScoreLabel = leadScoreLabel;
    this.leadScoreValue = leadScoreValue;
    this.leadSource = leadSource;
    this.leadSourceLabel = leadSourceLabel;
    this.leadSourceValue = leadSourceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriberDetailLeadDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriberDetailLeadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type, and makes it return the new root rather than the parent. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_subscriber_detail_lead_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriberDetailLeadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the code after the block knowing
    // which view was missing. findChildViewById searches the root's descendants at any depth, but
    // never the root itself.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if divider is found
      // but lead_score is not, id still holds R.id.lead_score and the exception names it.
      id = R.id.lead_score;
      LinearLayout leadScore = ViewBindings.findChildViewById(rootView, id);
      if (leadScore == null) {
        break missingId;
      }

      id = R.id.lead_score_label;
      TextView leadScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (leadScoreLabel == null) {
        break missingId;
      }

      id = R.id.lead_score_value;
      TextView leadScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (leadScoreValue == null) {
        break missingId;
      }

      id = R.id.lead_source;
      LinearLayout leadSource = ViewBindings.findChildViewById(rootView, id);
      if (leadSource == null) {
        break missingId;
      }

      id = R.id.lead_source_label;
      TextView leadSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (leadSourceLabel == null) {
        break missingId;
      }

      id = R.id.lead_source_value;
      TextView leadSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (leadSourceValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutSubscriberDetailLeadDetailsBinding((LinearLayout) rootView, divider,
          leadScore, leadScoreLabel, leadScoreValue, leadSource, leadSourceLabel, leadSourceValue);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
