/*
 * Binds the sms_open_by_location layout: a ConstraintLayout root holding a divider and two
 * TextViews that are found by id. bind resolves them in the order divider, location, locationCount
 * and throws NullPointerException naming the first one that is missing. The inflate overloads
 * build the tree from the layout resource and pass it through bind.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class SmsOpenByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationCount;

  private SmsOpenByLocationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView location, @NonNull TextView locationCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.location = location;
    this.locationCount = locationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsOpenByLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A break from this block skips the constructor and falls through to the error, and id still
    // holds the lookup that returned null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationCount;
      TextView locationCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.locationCount);
      if (locationCount == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a ConstraintLayout then fails
      // this cast with ClassCastException.
      return new SmsOpenByLocationBinding((ConstraintLayout) rootView, divider, location,
          locationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmsOpenByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater itself is told not to attach, so the view is added exactly once.
   */
  @NonNull
  public static SmsOpenByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_open_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
