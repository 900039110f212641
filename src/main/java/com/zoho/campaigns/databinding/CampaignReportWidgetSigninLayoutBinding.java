/*
 * Binds the sign-in variant of the campaign report widget: a FrameLayout root holding a background
 * image, a sign-in button and an info text. inflate builds
 * R.layout.campaign_report_widget_signin_layout and hands it to bind. bind looks up the three
 * children in order and throws on the first one missing, so a partly matching layout never yields
 * a binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignReportWidgetSigninLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundColor;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signInInfoTextView;

  private CampaignReportWidgetSigninLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundColor, @NonNull Button signInButton,
      @NonNull TextView signInInfoTextView) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.signInButton = signInButton;
    this.signInInfoTextView = signInInfoTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignReportWidgetSigninLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignReportWidgetSigninLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and addView does the attaching. That call needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_report_widget_signin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignReportWidgetSigninLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order backgroundColor, signInButton, signInInfoTextView. A break leaves
    // id at the one that failed and skips the return.
    missingId: {
      id = R.id.backgroundColor;
      ImageView backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInInfoTextView;
      TextView signInInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInInfoTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new CampaignReportWidgetSigninLayoutBinding(
          (FrameLayout) rootView, backgroundColor, signInButton, signInInfoTextView);
    }
    // Reports the missing view by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
