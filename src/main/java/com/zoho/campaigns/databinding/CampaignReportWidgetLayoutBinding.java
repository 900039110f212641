/*
 * Binds the campaign report widget layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds R.layout.campaign_report_widget_layout and
 * passes the new view to bind. bind finds each required child by id and returns a binding only
 * when every one is present. The opened and sent views come as matching sets of image, percent
 * label and progress bar, and the empty view is wrapped in its own nested binding. Each field is
 * final and set once in the constructor.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignReportWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundColor;

  @NonNull
  public final CampaignReportWidgetErrorLayoutBinding campaignEmptyView;

  @NonNull
  public final LinearLayout campaignProgressDetailContainer;

  @NonNull
  public final ImageView openedImage;

  @NonNull
  public final TextView openedPercentLabel;

  @NonNull
  public final ProgressBar openedProgressbar;

  @NonNull
  public final ImageView sentImage;

  @NonNull
  public final TextView sentPercentLabel;

  @NonNull
  public final ProgressBar sentProgressbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private CampaignReportWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundColor, @NonNull CampaignReportWidgetErrorLayoutBinding campaignEmptyView,
      @NonNull LinearLayout campaignProgressDetailContainer, @NonNull ImageView openedImage,
      @NonNull TextView openedPercentLabel, @NonNull ProgressBar openedProgressbar,
      @NonNull ImageView sentImage, @NonNull TextView sentPercentLabel,
      @NonNull ProgressBar sentProgressbar) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.campaignEmptyView = campaignEmptyView;
    this.campaignProgressDetailContainer = campaignProgressDetailContainer;
    this.openedImage = openedImage;
    this.openedPercentLabel = openedPercentLabel;
    this.openedProgressbar = openedProgressbar;
    this.sentImage = sentImage;
    this.sentPercentLabel = sentPercentLabel;
    this.sentProgressbar = sentProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignReportWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignReportWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned root is the FrameLayout itself
    // and not parent; passing parent still lets it supply layout parameters. A true attachToParent
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.campaign_report_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignReportWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the exception below, with
    // id still holding the id that was not found. If openedImage and sentImage are both absent,
    // the break at openedImage fires first, so only that id is reported.
    missingId: {
      id = R.id.backgroundColor;
      ImageView backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.campaignEmptyView;
      View campaignEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (campaignEmptyView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the empty view is found, before the later lookups,
      // so it runs even if a later view turns out to be missing.
      CampaignReportWidgetErrorLayoutBinding binding_campaignEmptyView = CampaignReportWidgetErrorLayoutBinding.bind(campaignEmptyView);

      id = R.id.campaignProgressDetailContainer;
      LinearLayout campaignProgressDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignProgressDetailContainer == null) {
        break missingId;
      }

      id = R.id.openedImage;
      ImageView openedImage = ViewBindings.findChildViewById(rootView, id);
      if (openedImage == null) {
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

      // The root of the layout must be a FrameLayout, or this cast throws a ClassCastException.
      return new CampaignReportWidgetLayoutBinding((FrameLayout) rootView, backgroundColor,
          binding_campaignEmptyView, campaignProgressDetailContainer, openedImage,
          openedPercentLabel, openedProgressbar, sentImage, sentPercentLabel, sentProgressbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
