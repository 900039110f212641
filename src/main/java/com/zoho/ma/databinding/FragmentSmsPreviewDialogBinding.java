/*
 * Gives typed access to the SMS preview dialog layout, whose root is a MaterialCardView holding a
 * toolbar, an app bar, an inner ConstraintLayout and an SmsMobileView. inflate builds the view
 * tree and hands its root to bind. bind requires all four children, finds them in a fixed order,
 * and then either constructs the binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.component.SmsMobileView;


public final class FragmentSmsPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Toolbar campaignListToolbar;

  @NonNull
  public final AppBarLayout createCampaignAppBarLayout;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final SmsMobileView smsContentMobileView;

  private FragmentSmsPreviewDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull Toolbar campaignListToolbar, @NonNull AppBarLayout createCampaignAppBarLayout,
      @NonNull ConstraintLayout rootConstraint, @NonNull SmsMobileView smsContentMobileView) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.createCampaignAppBarLayout = createCampaignAppBarLayout;
    this.rootConstraint = rootConstraint;
    this.smsContentMobileView = smsContentMobileView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's root rather than parent, which
   * bind needs; attaching is done afterwards by addView, so a null parent with attachToParent true
   * fails there.
   */
  @NonNull
  public static FragmentSmsPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsPreviewDialogBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup so the shared error path knows which one failed;
    // with rootConstraint and sms_content_mobile_view both absent, the message names
    // rootConstraint.
    int id;
    missingId: {
      id = R.id.campaignListToolbar;
      Toolbar campaignListToolbar = ViewBindings.findChildViewById(rootView, R.id.campaignListToolbar);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.createCampaignAppBarLayout;
      AppBarLayout createCampaignAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.createCampaignAppBarLayout);
      if (createCampaignAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rootConstraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, R.id.rootConstraint);
      if (rootConstraint == null) {
        break missingId;
      }

      id = R.id.sms_content_mobile_view;
      SmsMobileView smsContentMobileView = ViewBindings.findChildViewById(rootView, R.id.sms_content_mobile_view);
      if (smsContentMobileView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // MaterialCardView throws ClassCastException instead of the missing-view error.
      return new FragmentSmsPreviewDialogBinding((MaterialCardView) rootView, campaignListToolbar,
          createCampaignAppBarLayout, rootConstraint, smsContentMobileView);
    }
    // getResourceName converts the last id stored before the break into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
