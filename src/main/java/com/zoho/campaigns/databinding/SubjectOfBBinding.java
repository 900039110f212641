/*
 * Binds the subject_of_b layout, a RelativeLayout root holding two TextViews and a FrameLayout.
 * inflate produces the tree and passes it to bind. bind resolves the three children by id in the
 * order b_campaign_detail_subject, b_campaign_detail_subject_icon, campaign_detail_subject_b. It
 * then either returns a holder of all of them or throws NullPointerException for the first one
 * missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SubjectOfBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two TextViews are exposed here, this one and campaignDetailSubjectB, each bound to its own id.
   * Callers must pick the field that matches the id they mean.
   */
  @NonNull
  public final TextView bCampaignDetailSubject;

  /**
   * Typed as FrameLayout, so only FrameLayout members are available without a cast.
   */
  @NonNull
  public final FrameLayout bCampaignDetailSubjectIcon;

  @NonNull
  public final TextView campaignDetailSubjectB;

  private SubjectOfBBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bCampaignDetailSubject,
      @NonNull FrameLayout bCampaignDetailSubjectIcon,
      @NonNull TextView campaignDetailSubjectB) {
    this.rootView = rootView;
    this.bCampaignDetailSubject = bCampaignDetailSubject;
    this.bCampaignDetailSubjectIcon = bCampaignDetailSubjectIcon;
    this.campaignDetailSubjectB = campaignDetailSubjectB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectOfBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectOfBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The separate addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subject_of_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectOfBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which id is reported. Example: if both the icon and
    // campaign_detail_subject_b are absent, the break happens at the icon, and its id is named in
    // the exception.
    missingId: {
      TextView bCampaignDetailSubject = ViewBindings.findChildViewById(rootView, R.id.b_campaign_detail_subject);
      if (bCampaignDetailSubject == null) {
        id = R.id.b_campaign_detail_subject;
        break missingId;
      }

      FrameLayout bCampaignDetailSubjectIcon = ViewBindings.findChildViewById(rootView, R.id.b_campaign_detail_subject_icon);
      if (bCampaignDetailSubjectIcon == null) {
        id = R.id.b_campaign_detail_subject_icon;
        break missingId;
      }

      TextView campaignDetailSubjectB = ViewBindings.findChildViewById(rootView, R.id.campaign_detail_subject_b);
      if (campaignDetailSubjectB == null) {
        id = R.id.campaign_detail_subject_b;
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires a RelativeLayout root.
      return new SubjectOfBBinding((RelativeLayout) rootView, bCampaignDetailSubject,
          bCampaignDetailSubjectIcon, campaignDetailSubjectB);
    }
    // Converts the stored id to its resource name so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
