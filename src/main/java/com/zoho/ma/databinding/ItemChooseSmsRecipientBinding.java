/*
 * Holds the five required views of the item_choose_sms_recipient layout under a ConstraintLayout
 * root: a divider, two image views and two text views. inflate creates the tree and passes it to
 * bind, which resolves each id in order. It builds the holder only when all are present and
 * otherwise throws naming the first absent id.
 */
package com.zoho.ma.databinding;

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

import com.zoho.ma.R;


public final class ItemChooseSmsRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so any widget with this id is accepted without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * icon and rightChevron share the ImageView type, as do title and titleDescription, so a swapped
   * id in the layout passes bind and only shows on screen.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  private ItemChooseSmsRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView icon, @NonNull ImageView rightChevron,
      @NonNull TextView title, @NonNull TextView titleDescription) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.icon = icon;
    this.rightChevron = rightChevron;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSmsRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSmsRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root; the parent, if given, only
    // supplies LayoutParams until addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_choose_sms_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSmsRecipientBinding bind(@NonNull View rootView) {
    // Resolve each required child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rightChevron;
      ImageView rightChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      TextView titleDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      return new ItemChooseSmsRecipientBinding((ConstraintLayout) rootView, dividerView, icon,
          rightChevron, title, titleDescription);
    }
    // With R.id.icon missing, the divider lookup passes, id is left as R.id.icon, and the message
    // ends in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
