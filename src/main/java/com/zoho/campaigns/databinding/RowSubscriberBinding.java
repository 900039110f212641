/*
 * Binds the row_subscriber layout, whose root is a FrameLayout, to final fields for an email text,
 * an image view and a score text. inflate creates the tree and passes it to bind. bind resolves
 * the three children by id in that order and throws a NullPointerException naming the first one
 * missing.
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

public final class RowSubscriberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emailIdOfSubscriber;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View imageOfSubscriber;

  @NonNull
  public final TextView subscriberScore;

  private RowSubscriberBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emailIdOfSubscriber, @NonNull View imageOfSubscriber,
      @NonNull TextView subscriberScore) {
    this.rootView = rootView;
    this.emailIdOfSubscriber = emailIdOfSubscriber;
    this.imageOfSubscriber = imageOfSubscriber;
    this.subscriberScore = subscriberScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root comes back. The parent only supplies layout params,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubscriberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emailIdOfSubscriber;
      TextView emailIdOfSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (emailIdOfSubscriber == null) {
        break missingId;
      }

      id = R.id.imageOfSubscriber;
      View imageOfSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (imageOfSubscriber == null) {
        break missingId;
      }

      id = R.id.subscriberScore;
      TextView subscriberScore = ViewBindings.findChildViewById(rootView, id);
      if (subscriberScore == null) {
        break missingId;
      }

      // Unlike the other rows, the root is cast to FrameLayout, so the layout root must be a
      // FrameLayout or this throws ClassCastException.
      return new RowSubscriberBinding((FrameLayout) rootView, emailIdOfSubscriber, imageOfSubscriber,
          subscriberScore);
    }
    // id holds whichever lookup broke out; for a row lacking only subscriberScore, the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
