/*
 * Binds the feedback form layout, whose root is a ScrollView, to typed fields: inflate builds the
 * tree, and bind looks up the attachment container, attachment label and feedback text box by id
 * before the private constructor stores them.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final EditText feedback;

  private FragmentFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout attachmentContainer, @NonNull TextView attachmentLabel,
      @NonNull EditText feedback) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.attachmentLabel = attachmentLabel;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree because parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned value the new layout root; attaching is done
    // explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup jumps to the throw with id set to that view's id; if the label is absent,
    // the container check has already passed and the message names attachment_label.
    missingId: {
      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachment_label;
      TextView attachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLabel == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if bind is given a root of another type.
      return new FragmentFeedbackBinding((ScrollView) rootView, attachmentContainer,
          attachmentLabel, feedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
