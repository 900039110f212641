/*
 * Binds the campaign preview layout: a CoordinatorLayout root holding a progress FrameLayout, a
 * Toolbar and a WebView. inflate builds the tree with attachToRoot false, optionally adds it to
 * the parent, and hands it to bind. bind looks up the three children in order and builds the
 * instance. The first one missing ends binding with a NullPointerException carrying its resource
 * name.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ActivityCampaignPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), because bind takes it by casting the root
   * instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout campaignPreviewLinearLayout;

  @NonNull
  public final FrameLayout campaignPreviewProgress;

  @NonNull
  public final Toolbar campaignPreviewToolbar;

  @NonNull
  public final WebView campaignPreviewWebView;

  private ActivityCampaignPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout campaignPreviewLinearLayout,
      @NonNull FrameLayout campaignPreviewProgress, @NonNull Toolbar campaignPreviewToolbar,
      @NonNull WebView campaignPreviewWebView) {
    this.rootView = rootView;
    this.campaignPreviewLinearLayout = campaignPreviewLinearLayout;
    this.campaignPreviewProgress = campaignPreviewProgress;
    this.campaignPreviewToolbar = campaignPreviewToolbar;
    this.campaignPreviewWebView = campaignPreviewWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaign_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no change to id here: this view is the root itself, so it cannot be missing.
      // The cast throws ClassCastException if the root is another type.
      CoordinatorLayout campaignPreviewLinearLayout = (CoordinatorLayout) rootView;

      // Lookups run in field order. id is set first so the error path below can name whichever
      // view broke the block.
      id = R.id.campaignPreviewProgress;
      FrameLayout campaignPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewProgress == null) {
        break missingId;
      }

      id = R.id.campaignPreviewToolbar;
      Toolbar campaignPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewToolbar == null) {
        break missingId;
      }

      id = R.id.campaignPreviewWebView;
      WebView campaignPreviewWebView = ViewBindings.findChildViewById(rootView, id);
      if (campaignPreviewWebView == null) {
        break missingId;
      }

      // The root is cast twice, once here and once earlier for campaignPreviewLinearLayout, so
      // both fields hold one object.
      return new ActivityCampaignPreviewBinding((CoordinatorLayout) rootView,
          campaignPreviewLinearLayout, campaignPreviewProgress, campaignPreviewToolbar,
          campaignPreviewWebView);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
