/*
 * Binds the subscriber_inference_item resource, exposing its ConstraintLayout root, a divider
 * view, a text view and an image view. inflate builds the tree and passes its root to bind. bind
 * looks up the three children in order and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class SubscriberInferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View dividerLineInference;

  @NonNull
  public final TextView subscriberInferenceContentDesc;

  @NonNull
  public final ImageView subscriberInferenceIcon;

  private SubscriberInferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLineInference, @NonNull TextView subscriberInferenceContentDesc,
      @NonNull ImageView subscriberInferenceIcon) {
    this.rootView = rootView;
    this.dividerLineInference = dividerLineInference;
    this.subscriberInferenceContentDesc = subscriberInferenceContentDesc;
    this.subscriberInferenceIcon = subscriberInferenceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberInferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberInferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still applies its layout parameters, and the addView
    // below does the attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.subscriber_inference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberInferenceItemBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the message after the labeled block names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.dividerLineInference;
      // The result is cast to the variable's type, so a view with this id but the wrong class
      // throws ClassCastException. With dividerLineInference present but the icon absent, the
      // block breaks at the third check with id equal to subscriberInferenceIcon.
      View dividerLineInference = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineInference == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceContentDesc;
      TextView subscriberInferenceContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceContentDesc == null) {
        break missingId;
      }

      id = R.id.subscriberInferenceIcon;
      ImageView subscriberInferenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInferenceIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SubscriberInferenceItemBinding((ConstraintLayout) rootView, dividerLineInference,
          subscriberInferenceContentDesc, subscriberInferenceIcon);
    }
    // Converts the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
