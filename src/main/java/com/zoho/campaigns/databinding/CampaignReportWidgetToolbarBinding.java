/*
 * Binds the widget toolbar layout: a FrameLayout root containing a LinearLayout toolbar, a logo,
 * refresh and settings images, a title text and a background image. Both inflate overloads build
 * R.layout.campaign_report_widget_toolbar and route it to bind, the single place where the views
 * are found and checked. bind throws a NullPointerException naming the first missing id, so no
 * binding exists with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignReportWidgetToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Held as an ImageView rather than a Button, so only ImageView methods are available on it
   * without a cast.
   */
  @NonNull
  public final ImageView refreshImageButton;

  @NonNull
  public final ImageView settingsImageButton;

  @NonNull
  public final TextView titleCampaign;

  /**
   * Found by lookup rather than taken from the root, so this is a separate LinearLayout inside the
   * FrameLayout root.
   */
  @NonNull
  public final LinearLayout widgetToolbar;

  @NonNull
  public final ImageView widgetToolbarBackgroundImageView;

  private CampaignReportWidgetToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView logoImage, @NonNull ImageView refreshImageButton,
      @NonNull ImageView settingsImageButton, @NonNull TextView titleCampaign,
      @NonNull LinearLayout widgetToolbar, @NonNull ImageView widgetToolbarBackgroundImageView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.refreshImageButton = refreshImageButton;
    this.settingsImageButton = settingsImageButton;
    this.titleCampaign = titleCampaign;
    this.widgetToolbar = widgetToolbar;
    this.widgetToolbarBackgroundImageView = widgetToolbarBackgroundImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignReportWidgetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignReportWidgetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the toolbar's own root as the return value for bind.
    // With true, inflate would return parent instead, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.campaign_report_widget_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignReportWidgetToolbarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The six lookups follow declaration order. Each break leaves id set to the view not found,
    // and the return runs only when none broke out.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.refreshImageButton;
      ImageView refreshImageButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageButton == null) {
        break missingId;
      }

      id = R.id.settingsImageButton;
      ImageView settingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageButton == null) {
        break missingId;
      }

      id = R.id.titleCampaign;
      TextView titleCampaign = ViewBindings.findChildViewById(rootView, id);
      if (titleCampaign == null) {
        break missingId;
      }

      id = R.id.widgetToolbar;
      LinearLayout widgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbar == null) {
        break missingId;
      }

      id = R.id.widgetToolbarBackgroundImageView;
      ImageView widgetToolbarBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetToolbarBackgroundImageView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout; any other type throws a
      // ClassCastException.
      return new CampaignReportWidgetToolbarBinding((FrameLayout) rootView, logoImage,
          refreshImageButton, settingsImageButton, titleCampaign, widgetToolbar,
          widgetToolbarBackgroundImageView);
    }
    // Only the first missing id is named, because the block is left at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
