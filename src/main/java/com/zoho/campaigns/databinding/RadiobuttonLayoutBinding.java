/*
 * Binds a layout holding two radio buttons and their RadioGroup under a LinearLayout root. The
 * inflate overloads inflate radiobutton_layout and pass the root to bind, which requires all three
 * ids and throws on the first one missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RadiobuttonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton campaignName;

  @NonNull
  public final RadioButton parentSubject;

  /**
   * The group is held separately from its buttons; bind locates each one by id on its own rather
   * than through the group.
   */
  @NonNull
  public final RadioGroup radiobuttongrp;

  private RadiobuttonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton campaignName, @NonNull RadioButton parentSubject,
      @NonNull RadioGroup radiobuttongrp) {
    this.rootView = rootView;
    this.campaignName = campaignName;
    this.parentSubject = parentSubject;
    this.radiobuttongrp = radiobuttongrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiobuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiobuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radiobutton_layout, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiobuttonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Resource ids here use underscores while the fields are camel case, so a renamed id has to
      // be changed in the R.id reference, not in the field name.
      id = R.id.campaign_name;
      RadioButton campaignName = ViewBindings.findChildViewById(rootView, id);
      if (campaignName == null) {
        break missingId;
      }

      id = R.id.parent_subject;
      RadioButton parentSubject = ViewBindings.findChildViewById(rootView, id);
      if (parentSubject == null) {
        break missingId;
      }

      // Checked last, so when several views are missing the reported id is the first absent one in
      // the order campaign_name, parent_subject, radiobuttongrp.
      id = R.id.radiobuttongrp;
      RadioGroup radiobuttongrp = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttongrp == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups; a root of another type throws
      // ClassCastException only after the three views are found.
      return new RadiobuttonLayoutBinding((LinearLayout) rootView, campaignName, parentSubject,
          radiobuttongrp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
