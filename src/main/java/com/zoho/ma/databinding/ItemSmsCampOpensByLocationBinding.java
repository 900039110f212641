/*
 * Binds the item_sms_camp_opens_by_location row: a location name, a clicks count, a linear
 * progress indicator and a constraint Barrier. inflate builds the row from the layout, optionally
 * adds it to a parent, and passes the root to bind. bind fetches each child by ID in a set order
 * and only constructs the binding once all four are present. Otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemSmsCampOpensByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper rather than visible content, yet it is still a required
   * child, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final TextView clicksCount;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView locationName;

  private ItemSmsCampOpensByLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull TextView clicksCount,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.clicksCount = clicksCount;
    this.linearProgressIndicator = linearProgressIndicator;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmsCampOpensByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmsCampOpensByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row's root rather than the parent. This matters
    // because bind below expects the root of this layout.
    View root = inflater.inflate(R.layout.item_sms_camp_opens_by_location, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmsCampOpensByLocationBinding bind(@NonNull View rootView) {
    // Tracks the ID under test. A break out of the block leaves it at the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.clicksCount;
      TextView clicksCount = ViewBindings.findChildViewById(rootView, id);
      if (clicksCount == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      // The progress indicator is checked third, after barrier3 and clicksCount, so a layout
      // missing both it and locationName reports this one.
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The casted root must be a ConstraintLayout, or this line throws a ClassCastException.
      return new ItemSmsCampOpensByLocationBinding((ConstraintLayout) rootView, barrier3,
          clicksCount, linearProgressIndicator, locationName);
    }
    // The numeric ID is turned into its resource name so that the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
