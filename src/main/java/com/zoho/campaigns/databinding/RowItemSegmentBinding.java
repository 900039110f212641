/*
 * Binds the segment name and segment owner text views of the row_item_segment layout under its
 * LinearLayout root. The inflate overloads create the view and hand it to bind, which looks both
 * children up by id and builds the holder only when each is present.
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

public final class RowItemSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView segmentName;

  @NonNull
  public final TextView segmentOwner;

  private RowItemSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView segmentName,
      @NonNull TextView segmentOwner) {
    this.rootView = rootView;
    this.segmentName = segmentName;
    this.segmentOwner = segmentOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it inform layout params without adding the row; when
    // attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_item_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.segment_name;
      TextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      // Searched only after segment_name is found; a miss here leaves id at segment_owner for the
      // error below.
      id = R.id.segment_owner;
      TextView segmentOwner = ViewBindings.findChildViewById(rootView, id);
      if (segmentOwner == null) {
        break missingId;
      }

      // A root of another class fails the LinearLayout cast with ClassCastException.
      return new RowItemSegmentBinding((LinearLayout) rootView, segmentName, segmentOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
