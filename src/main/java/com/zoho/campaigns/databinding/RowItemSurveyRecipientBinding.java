/*
 * Gives typed access to the row_item_survey_recipient layout, a LinearLayout root with a
 * click-count TextView and an email-address TextView. Either inflate overload ends in bind, which
 * resolves both children by id and builds the binding, or throws naming the first child it cannot
 * find.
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

public final class RowItemSurveyRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickCount;

  @NonNull
  public final TextView emailAddress;

  private RowItemSurveyRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickCount, @NonNull TextView emailAddress) {
    this.rootView = rootView;
    this.clickCount = clickCount;
    this.emailAddress = emailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSurveyRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached root with no layout parameters taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSurveyRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_survey_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSurveyRecipientBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because id is overwritten before each lookup, a failed click_count check reports
    // click_count, and email_address is never searched. Only after the first lookup passes can a
    // miss report email_address.
    missingId: {
      id = R.id.click_count;
      TextView clickCount = ViewBindings.findChildViewById(rootView, id);
      if (clickCount == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind accepts only views with a matching root type.
      // Any other root type throws ClassCastException here, after both lookups have succeeded.
      return new RowItemSurveyRecipientBinding((LinearLayout) rootView, clickCount, emailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
