/*
 * Binds a row that shows a location's name, an AnimatingProgressBar and a value text under a
 * ConstraintLayout root. Either inflate overload ends in bind, which fetches the three children in
 * the order name, bar, value and builds the holder only when all three are present. The first
 * absent child stops the lookups and produces a NullPointerException naming its id.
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
import com.zoho.campaigns.components.AnimatingProgressBar;

public final class RowOpensByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final AnimatingProgressBar locationProgressBar;

  @NonNull
  public final TextView locationValue;

  private RowOpensByLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationName, @NonNull AnimatingProgressBar locationProgressBar,
      @NonNull TextView locationValue) {
    this.rootView = rootView;
    this.locationName = locationName;
    this.locationProgressBar = locationProgressBar;
    this.locationValue = locationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOpensByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the row is inflated with no parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOpensByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_opens_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOpensByLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView locationName = ViewBindings.findChildViewById(rootView, R.id.locationName);
      if (locationName == null) {
        id = R.id.locationName;
        break missingId;
      }

      // The lookup is generic, so a view with this id of another class would fail at this
      // assignment with a ClassCastException rather than return null.
      AnimatingProgressBar locationProgressBar = ViewBindings.findChildViewById(rootView, R.id.locationProgressBar);
      if (locationProgressBar == null) {
        id = R.id.locationProgressBar;
        break missingId;
      }

      TextView locationValue = ViewBindings.findChildViewById(rootView, R.id.locationValue);
      if (locationValue == null) {
        id = R.id.locationValue;
        break missingId;
      }

      return new RowOpensByLocationBinding((ConstraintLayout) rootView, locationName,
          locationProgressBar, locationValue);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
