/*
 * Holds references to the views of this layout, whose root is a ConstraintLayout. inflate builds
 * the tree and passes it to bind, which finds six children by id and throws a NullPointerException
 * at the first one that is absent. One child is an included row: bind looks up its root and hands
 * it to RowEventDateBinding.bind, then stores that nested binding instead of the view. The root is
 * stored twice, once as rootView and once as a public container field.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView;
import com.zoho.campaigns.viewpresenter.campaign.detail.URLRowView;

public final class ViewEventBriteDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout eventBriteDetailLinearLayout;

  @NonNull
  public final ImageView eventBriteLogo;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.eventDateView, and the
   * row's children are reached through RowEventDateBinding.
   */
  @NonNull
  public final RowEventDateBinding eventDateView;

  @NonNull
  public final DetailRowView eventTitleView;

  @NonNull
  public final URLRowView eventURLView;

  @NonNull
  public final CampaignCardView eventbriteCardView;

  /**
   * The same object as rootView, exposed publicly. It comes from casting the root, not from a
   * child lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout eventbriteDetailContainer;

  private ViewEventBriteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout eventBriteDetailLinearLayout, @NonNull ImageView eventBriteLogo,
      @NonNull RowEventDateBinding eventDateView, @NonNull DetailRowView eventTitleView,
      @NonNull URLRowView eventURLView, @NonNull CampaignCardView eventbriteCardView,
      @NonNull ConstraintLayout eventbriteDetailContainer) {
    this.rootView = rootView;
    this.eventBriteDetailLinearLayout = eventBriteDetailLinearLayout;
    this.eventBriteLogo = eventBriteLogo;
    this.eventDateView = eventDateView;
    this.eventTitleView = eventTitleView;
    this.eventURLView = eventURLView;
    this.eventbriteCardView = eventbriteCardView;
    this.eventbriteDetailContainer = eventbriteDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventBriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventBriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind receives the root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_event_brite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventBriteDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventBriteDetailLinearLayout;
      LinearLayout eventBriteDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventBriteDetailLinearLayout == null) {
        break missingId;
      }

      id = R.id.eventBriteLogo;
      ImageView eventBriteLogo = ViewBindings.findChildViewById(rootView, id);
      if (eventBriteLogo == null) {
        break missingId;
      }

      id = R.id.eventDateView;
      View eventDateView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateView == null) {
        break missingId;
      }
      // Binds the included row as soon as it is found, so any exception from
      // RowEventDateBinding.bind propagates before the remaining ids here are checked.
      RowEventDateBinding binding_eventDateView = RowEventDateBinding.bind(eventDateView);

      id = R.id.eventTitleView;
      DetailRowView eventTitleView = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleView == null) {
        break missingId;
      }

      id = R.id.eventURLView;
      URLRowView eventURLView = ViewBindings.findChildViewById(rootView, id);
      if (eventURLView == null) {
        break missingId;
      }

      id = R.id.eventbriteCardView;
      CampaignCardView eventbriteCardView = ViewBindings.findChildViewById(rootView, id);
      if (eventbriteCardView == null) {
        break missingId;
      }

      // The root itself fills the container field, so no lookup is made for it. If the root is not
      // a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout eventbriteDetailContainer = (ConstraintLayout) rootView;

      return new ViewEventBriteDetailBinding((ConstraintLayout) rootView,
          eventBriteDetailLinearLayout, eventBriteLogo, binding_eventDateView, eventTitleView,
          eventURLView, eventbriteCardView, eventbriteDetailContainer);
    }
    // id still holds the last id tried, which is the missing one; it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
