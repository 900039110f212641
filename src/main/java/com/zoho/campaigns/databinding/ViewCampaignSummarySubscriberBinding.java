/*
 * Holds typed references to a layout whose root is a ConstraintLayout with one required TextView,
 * emailAddress. Both inflate methods end in bind. bind looks up the child under the root and
 * builds the holder, or throws when the child is missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewCampaignSummarySubscriberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailAddress;

  private ViewCampaignSummarySubscriberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailAddress) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignSummarySubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignSummarySubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached so that attachToParent alone decides whether addView runs before binding.
    View root = inflater.inflate(R.layout.view_campaign_summary_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignSummarySubscriberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.emailAddress;
      // The search covers views under rootView, not rootView itself; null means the layout has no
      // view with this id.
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ViewCampaignSummarySubscriberBinding((ConstraintLayout) rootView, emailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
