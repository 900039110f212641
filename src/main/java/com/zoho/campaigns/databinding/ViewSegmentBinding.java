/*
 * Binds the child views of the segment card layout: a status dot and three text views for the
 * name, the creating user and the creation date. The root is itself a CampaignCardView and is
 * exposed twice, as the root and as segmentCard. inflate builds the layout and delegates to bind,
 * which looks up each child and throws on the first one missing, naming it by resource name.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

public final class ViewSegmentBinding implements ViewBinding {
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final StatusDotView dotView;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final CampaignCardView segmentCard;

  @NonNull
  public final TextView segmentCreatedDate;

  @NonNull
  public final TextView segmentCreatedUserName;

  @NonNull
  public final TextView segmentName;

  private ViewSegmentBinding(@NonNull CampaignCardView rootView, @NonNull StatusDotView dotView,
      @NonNull CampaignCardView segmentCard, @NonNull TextView segmentCreatedDate,
      @NonNull TextView segmentCreatedUserName, @NonNull TextView segmentName) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.segmentCard = segmentCard;
    this.segmentCreatedDate = segmentCreatedDate;
    this.segmentCreatedUserName = segmentCreatedUserName;
    this.segmentName = segmentName;
  }

  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ViewSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run dot, date, user name, name; because id is reassigned before each, a layout lacking
   * both the date and the name view reports the date view.
   */
  @NonNull
  public static ViewSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // No lookup is done and id is left unchanged, since the card is the root itself; a root of
      // another type throws ClassCastException here.
      CampaignCardView segmentCard = (CampaignCardView) rootView;

      id = R.id.segmentCreatedDate;
      TextView segmentCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (segmentCreatedDate == null) {
        break missingId;
      }

      id = R.id.segmentCreatedUserName;
      TextView segmentCreatedUserName = ViewBindings.findChildViewById(rootView, id);
      if (segmentCreatedUserName == null) {
        break missingId;
      }

      id = R.id.segmentName;
      TextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      return new ViewSegmentBinding((CampaignCardView) rootView, dotView, segmentCard,
          segmentCreatedDate, segmentCreatedUserName, segmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
