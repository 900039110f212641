/*
 * Binds the subscriber_basic_details layout, a ConstraintLayout root with two TextViews,
 * subscriberBasicDetailName and subscriberBasicDetailNameTitle. inflate builds the tree and hands
 * it to bind. bind finds both TextViews in that order and returns a holder with the root, or
 * throws NullPointerException naming the first id not found.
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

public final class SubscriberBasicDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriberBasicDetailName;

  @NonNull
  public final TextView subscriberBasicDetailNameTitle;

  /**
   * Private, so instances exist only through bind, after both TextViews have been found non-null.
   */
  private SubscriberBasicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriberBasicDetailName,
      @NonNull TextView subscriberBasicDetailNameTitle) {
    this.rootView = rootView;
    this.subscriberBasicDetailName = subscriberBasicDetailName;
    this.subscriberBasicDetailNameTitle = subscriberBasicDetailNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberBasicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberBasicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only. Attachment happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subscriber_basic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberBasicDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view records its id and breaks here to the throw. Example: if only
    // subscriberBasicDetailNameTitle is absent, the first lookup succeeds and the second sets id
    // to R.id.subscriberBasicDetailNameTitle.
    missingId: {
      TextView subscriberBasicDetailName = ViewBindings.findChildViewById(rootView, R.id.subscriberBasicDetailName);
      if (subscriberBasicDetailName == null) {
        id = R.id.subscriberBasicDetailName;
        break missingId;
      }

      TextView subscriberBasicDetailNameTitle = ViewBindings.findChildViewById(rootView, R.id.subscriberBasicDetailNameTitle);
      if (subscriberBasicDetailNameTitle == null) {
        id = R.id.subscriberBasicDetailNameTitle;
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new SubscriberBasicDetailsBinding((ConstraintLayout) rootView,
          subscriberBasicDetailName, subscriberBasicDetailNameTitle);
    }
    // Builds the exception message from the full resource name of the recorded id rather than its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
