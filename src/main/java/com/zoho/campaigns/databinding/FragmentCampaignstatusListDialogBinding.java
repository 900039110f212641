/*
 * Binds the campaign status list dialog layout to typed fields: a LinearLayout root with one
 * RecyclerView. Both inflate overloads end in bind, which checks that the RecyclerView exists
 * before building the binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentCampaignstatusListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView statusList;

  private FragmentCampaignstatusListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView statusList) {
    this.rootView = rootView;
    this.statusList = statusList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignstatusListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignstatusListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only shapes the root's layout
    // params, and the addView below attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_campaignstatus_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignstatusListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required view, so a failed lookup always reports statusList. The cast
      // below assumes the layout root is a LinearLayout.
      id = R.id.statusList;
      RecyclerView statusList = ViewBindings.findChildViewById(rootView, id);
      if (statusList == null) {
        break missingId;
      }

      return new FragmentCampaignstatusListDialogBinding((LinearLayout) rootView, statusList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
