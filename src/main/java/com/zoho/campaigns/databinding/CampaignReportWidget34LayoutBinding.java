/*
 * Wraps the layout campaign_report_widget_3_4_layout in a typed holder whose public fields point
 * straight at its child views, so callers can read them without searching by ID again. Both
 * inflate overloads end in bind, and bind is the only path to the private constructor. bind
 * resolves each required child by ID in a fixed order and, at the first one it cannot find, throws
 * a NullPointerException that names it. The campaignEmptyView child is wrapped by
 * CampaignReportWidgetErrorLayoutBinding.bind, so that layout's own children are checked during
 * the same pass.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Instances come only from bind, which reaches the constructor only after every lookup has
 * returned non-null, so each field below holds a real view for the life of the object.
 */
@SuppressWarnings("all")
public final class CampaignReportWidget34LayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a RelativeLayout rather than
   * a plain View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundColor;

  @NonNull
  public final LinearLayout bounceProgressContainer;

  @NonNull
  public final ImageView bouncedImage;

  @NonNull
  public final TextView bouncedLabel;

  @NonNull
  public final TextView bouncedPercentLabel;

  @NonNull
  public final ProgressBar bouncedProgressbar;

  /**
   * Holds a nested binding rather than a view: the child under this ID is bound as its own layout,
   * and that child view is reached again through campaignEmptyView.getRoot().
   */
  @NonNull
  public final CampaignReportWidgetErrorLayoutBinding campaignEmptyView;

  @NonNull
  public final LinearLayout campaignProgressDetailContainer;

  @NonNull
  public final LinearLayout clickProgressContainer;

  @NonNull
  public final ImageView clickedImage;

  @NonNull
  public final TextView clickedLabel;

  @NonNull
  public final TextView clickedPercentLabel;

  @NonNull
  public final ProgressBar clickedProgressbar;

  @NonNull
  public final ImageView openedImage;

  @NonNull
  public final TextView openedLabel;

  @NonNull
  public final TextView openedPercentLabel;

  @NonNull
  public final ProgressBar openedProgressbar;

  @NonNull
  public final ImageView sentImage;

  @NonNull
  public final TextView sentLabel;

  @NonNull
  public final TextView sentPercentLabel;

  @NonNull
  public final ProgressBar sentProgressbar;

  /**
   * Stores the arguments unchanged and checks none of them; it relies on bind having rejected
   * nulls first.
   */
  private CampaignReportWidget34LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundColor, @NonNull LinearLayout bounceProgressContainer,
      @NonNull ImageView bouncedImage, @NonNull TextView bouncedLabel,
      @NonNull TextView bouncedPercentLabel, @NonNull ProgressBar bouncedProgressbar,
      @NonNull CampaignReportWidgetErrorLayoutBinding campaignEmptyView,
      @NonNull LinearLayout campaignProgressDetailContainer,
      @NonNull LinearLayout clickProgressContainer, @NonNull ImageView clickedImage,
      @NonNull TextView clickedLabel, @NonNull TextView clickedPercentLabel,
      @NonNull ProgressBar clickedProgressbar, @NonNull ImageView openedImage,
      @NonNull TextView openedLabel, @NonNull TextView openedPercentLabel,
      @NonNull ProgressBar openedProgressbar, @NonNull ImageView sentImage,
      @NonNull TextView sentLabel, @NonNull TextView sentPercentLabel,
      @NonNull ProgressBar sentProgressbar) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.bounceProgressContainer = bounceProgressContainer;
    this.bouncedImage = bouncedImage;
    this.bouncedLabel = bouncedLabel;
    this.bouncedPercentLabel = bouncedPercentLabel;
    this.bouncedProgressbar = bouncedProgressbar;
    this.campaignEmptyView = campaignEmptyView;
    this.campaignProgressDetailContainer = campaignProgressDetailContainer;
    this.clickProgressContainer = clickProgressContainer;
    this.clickedImage = clickedImage;
    this.clickedLabel = clickedLabel;
    this.clickedPercentLabel = clickedPercentLabel;
    this.clickedProgressbar = clickedProgressbar;
    this.openedImage = openedImage;
    this.openedLabel = openedLabel;
    this.openedPercentLabel = openedPercentLabel;
    this.openedProgressbar = openedProgressbar;
    this.sentImage = sentImage;
    this.sentLabel = sentLabel;
    this.sentPercentLabel = sentPercentLabel;
    this.sentProgressbar = sentProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the root element are not resolved against
   * any container, and the view is returned detached.
   */
  @NonNull
  public static CampaignReportWidget34LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so that the root's layout parameters are built
   * for that container; attaching is done here by hand. With attachToParent true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static CampaignReportWidget34LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, because with it on the inflater would return the parent
    // instead of the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.campaign_report_widget_3_4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing child is already attached to the parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Checks the required children in the order written below, so when several are missing only the
   * first is reported. For example, if sentLabel and sentProgressbar are both absent, the checks
   * stop at sentLabel, id holds R.id.sentLabel, and sentProgressbar is never looked up.
   */
  @NonNull
  public static CampaignReportWidget34LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup searches below rootView but not rootView itself. Its generic result is cast on
      // assignment, so a view of the wrong class under a correct ID fails here with
      // ClassCastException instead of the missing-view error.
      id = R.id.backgroundColor;
      ImageView backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.bounceProgressContainer;
      LinearLayout bounceProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (bounceProgressContainer == null) {
        break missingId;
      }

      id = R.id.bouncedImage;
      ImageView bouncedImage = ViewBindings.findChildViewById(rootView, id);
      if (bouncedImage == null) {
        break missingId;
      }

      id = R.id.bouncedLabel;
      TextView bouncedLabel = ViewBindings.findChildViewById(rootView, id);
      if (bouncedLabel == null) {
        break missingId;
      }

      id = R.id.bouncedPercentLabel;
      TextView bouncedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (bouncedPercentLabel == null) {
        break missingId;
      }

      id = R.id.bouncedProgressbar;
      ProgressBar bouncedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bouncedProgressbar == null) {
        break missingId;
      }

      id = R.id.campaignEmptyView;
      View campaignEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (campaignEmptyView == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later lookups. A child missing inside the error
      // layout therefore throws from there and names that nested ID, even if a later view in this
      // layout is also absent.
      CampaignReportWidgetErrorLayoutBinding binding_campaignEmptyView = CampaignReportWidgetErrorLayoutBinding.bind(campaignEmptyView);

      id = R.id.campaignProgressDetailContainer;
      LinearLayout campaignProgressDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignProgressDetailContainer == null) {
        break missingId;
      }

      id = R.id.clickProgressContainer;
      LinearLayout clickProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickProgressContainer == null) {
        break missingId;
      }

      id = R.id.clickedImage;
      ImageView clickedImage = ViewBindings.findChildViewById(rootView, id);
      if (clickedImage == null) {
        break missingId;
      }

      id = R.id.clickedLabel;
      TextView clickedLabel = ViewBindings.findChildViewById(rootView, id);
      if (clickedLabel == null) {
        break missingId;
      }

      id = R.id.clickedPercentLabel;
      TextView clickedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (clickedPercentLabel == null) {
        break missingId;
      }

      id = R.id.clickedProgressbar;
      ProgressBar clickedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (clickedProgressbar == null) {
        break missingId;
      }

      id = R.id.openedImage;
      ImageView openedImage = ViewBindings.findChildViewById(rootView, id);
      if (openedImage == null) {
        break missingId;
      }

      id = R.id.openedLabel;
      TextView openedLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedLabel == null) {
        break missingId;
      }

      id = R.id.openedPercentLabel;
      TextView openedPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (openedPercentLabel == null) {
        break missingId;
      }

      id = R.id.openedProgressbar;
      ProgressBar openedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (openedProgressbar == null) {
        break missingId;
      }

      id = R.id.sentImage;
      ImageView sentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.sentLabel;
      TextView sentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentLabel == null) {
        break missingId;
      }

      id = R.id.sentPercentLabel;
      TextView sentPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentPercentLabel == null) {
        break missingId;
      }

      id = R.id.sentProgressbar;
      ProgressBar sentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (sentProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new CampaignReportWidget34LayoutBinding((RelativeLayout) rootView, backgroundColor,
          bounceProgressContainer, bouncedImage, bouncedLabel, bouncedPercentLabel,
          bouncedProgressbar, binding_campaignEmptyView, campaignProgressDetailContainer,
          clickProgressContainer, clickedImage, clickedLabel, clickedPercentLabel,
          clickedProgressbar, openedImage, openedLabel, openedPercentLabel, openedProgressbar,
          sentImage, sentLabel, sentPercentLabel, sentProgressbar);
    }
    // Reached only through break, so id is the ID of the view that was not found. getResourceName
    // turns it into a readable name ending in id/ and the view's name, so a missing sentLabel
    // produces a message ending in id/sentLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
