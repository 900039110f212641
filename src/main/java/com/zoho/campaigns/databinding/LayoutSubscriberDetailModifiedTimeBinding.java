/*
 * Binds the modified-time layout, a LinearLayout root with one required TextView. inflate builds
 * the tree, bind finds the TextView, and the result exposes it as a final field next to getRoot.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LayoutSubscriberDetailModifiedTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifiedTime;

  private LayoutSubscriberDetailModifiedTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifiedTime) {
    this.rootView = rootView;
    this.modifiedTime = modifiedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriberDetailModifiedTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriberDetailModifiedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, reaches bind. The
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_subscriber_detail_modified_time, parent, false);
    // A true flag with a null parent makes addView throw, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriberDetailModifiedTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup only searches below the root, so modified_time must be a descendant and not the
      // root view itself.
      id = R.id.modified_time;
      TextView modifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (modifiedTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new LayoutSubscriberDetailModifiedTimeBinding((LinearLayout) rootView, modifiedTime);
    }
    // Builds the message from the resource name of modified_time, of the form
    // package:id/modified_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
