/*
 * Binds a feedback form whose ScrollView root holds an attachment area with its label, a feedback
 * container, an EditText for the text and a horizontal line. inflate produces the view and passes
 * it to bind. bind looks up five children by id one after another, stops at the first absent one
 * and reports it by resource name. Only if all five exist does it build the binding with them.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FeedbackEdittextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout AttachmentLayout;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final View horizontalLine;

  private FeedbackEdittextBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout AttachmentLayout, @NonNull TextView attachmentLabel,
      @NonNull RelativeLayout feedbackLayout, @NonNull EditText feedbackText,
      @NonNull View horizontalLine) {
    this.rootView = rootView;
    this.AttachmentLayout = AttachmentLayout;
    this.attachmentLabel = attachmentLabel;
    this.feedbackLayout = feedbackLayout;
    this.feedbackText = feedbackText;
    this.horizontalLine = horizontalLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params, while the choice to attach
    // stays with attachToParent.
    View root = inflater.inflate(R.layout.feedback_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackEdittextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and id always holds the one being tried, so a failure
    // reports exactly that view.
    missingId: {
      id = R.id.Attachment_layout;
      LinearLayout AttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (AttachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachmentLabel;
      TextView attachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLabel == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      // The text field is found by id like the others, and a layout missing it fails before
      // horizontalLine is even looked up.
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child is found, and a different root type
      // throws a ClassCastException here.
      return new FeedbackEdittextBinding((ScrollView) rootView, AttachmentLayout, attachmentLabel,
          feedbackLayout, feedbackText, horizontalLine);
    }
    // For instance, a layout lacking feedback_text yields a message built from R.id.feedback_text,
    // since id was set to it just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
