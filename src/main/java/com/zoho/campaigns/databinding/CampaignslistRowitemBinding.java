/*
 * Binds a campaigns list row: a RelativeLayout root with content, status and time text views.
 * inflate builds R.layout.campaignslist_rowitem and passes it to bind. bind finds the three text
 * views by id and throws a NullPointerException naming the first id not found. The
 * campaignslistMainlayout field is the root itself, taken by cast rather than by lookup.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class CampaignslistRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView campaignslistContent;

  /**
   * Same object as rootView, so changes through either reference affect the one root layout.
   */
  @NonNull
  public final RelativeLayout campaignslistMainlayout;

  @NonNull
  public final TextView campaignslistStatus;

  @NonNull
  public final TextView campaignslistTime;

  private CampaignslistRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView campaignslistContent, @NonNull RelativeLayout campaignslistMainlayout,
      @NonNull TextView campaignslistStatus, @NonNull TextView campaignslistTime) {
    this.rootView = rootView;
    this.campaignslistContent = campaignslistContent;
    this.campaignslistMainlayout = campaignslistMainlayout;
    this.campaignslistStatus = campaignslistStatus;
    this.campaignslistTime = campaignslistTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignslistRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignslistRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout as the returned root for bind. addView attaches
    // it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.campaignslist_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignslistRowitemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run content, status, time; the first null leaves the block with id naming that view.
    missingId: {
      id = R.id.campaignslist_content;
      TextView campaignslistContent = ViewBindings.findChildViewById(rootView, id);
      if (campaignslistContent == null) {
        break missingId;
      }

      // No lookup for the main layout because it is the root. id stays at
      // R.id.campaignslist_content, which was already found, so no break can report it. A
      // non-RelativeLayout root throws a ClassCastException here.
      RelativeLayout campaignslistMainlayout = (RelativeLayout) rootView;

      id = R.id.campaignslist_status;
      TextView campaignslistStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignslistStatus == null) {
        break missingId;
      }

      id = R.id.campaignslist_time;
      TextView campaignslistTime = ViewBindings.findChildViewById(rootView, id);
      if (campaignslistTime == null) {
        break missingId;
      }

      // Reached only when all three text views were found; the root is passed twice, once as
      // rootView and once as campaignslistMainlayout.
      return new CampaignslistRowitemBinding((RelativeLayout) rootView, campaignslistContent,
          campaignslistMainlayout, campaignslistStatus, campaignslistTime);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
