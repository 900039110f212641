/*
 * Binds the subscriber_segment_view resource, exposing its FrameLayout root plus a StatusDotView,
 * three text views and a divider. inflate builds the tree and hands its root to bind. bind looks
 * up the five children in a fixed order and constructs the binding only if all are present. The
 * first lookup that returns null ends binding with a NullPointerException carrying that view's
 * resource name.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.StatusDotView;

public final class SubscriberSegmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's StatusDotView, so the view found under dotView must be that class or a
   * subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final StatusDotView dotView;

  @NonNull
  public final TextView segmentCreatedDate;

  @NonNull
  public final TextView segmentCreatedUserName;

  /**
   * Declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View segmentDivider;

  @NonNull
  public final TextView segmentName;

  private SubscriberSegmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull StatusDotView dotView, @NonNull TextView segmentCreatedDate,
      @NonNull TextView segmentCreatedUserName, @NonNull View segmentDivider,
      @NonNull TextView segmentName) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.segmentCreatedDate = segmentCreatedDate;
    this.segmentCreatedUserName = segmentCreatedUserName;
    this.segmentDivider = segmentDivider;
    this.segmentName = segmentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens through addView. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.subscriber_segment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberSegmentViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that a break out of the labeled block can report which one
    // failed.
    int id;
    // Order decides what is reported: if segmentCreatedDate and segmentName are both absent, the
    // break at the second check leaves id at segmentCreatedDate, and segmentName is never tried.
    missingId: {
      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.segmentCreatedDate;
      TextView segmentCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (segmentCreatedDate == null) {
        break missingId;
      }

      id = R.id.segmentCreatedUserName;
      TextView segmentCreatedUserName = ViewBindings.findChildViewById(rootView, id);
      if (segmentCreatedUserName == null) {
        break missingId;
      }

      id = R.id.segmentDivider;
      View segmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (segmentDivider == null) {
        break missingId;
      }

      id = R.id.segmentName;
      TextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a wrong root type
      // throws ClassCastException instead.
      return new SubscriberSegmentViewBinding((FrameLayout) rootView, dotView, segmentCreatedDate,
          segmentCreatedUserName, segmentDivider, segmentName);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
