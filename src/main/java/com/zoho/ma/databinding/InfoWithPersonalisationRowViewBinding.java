/*
 * Holds the eight required views of the info_with_personalisation_row_view layout under a
 * ConstraintLayout root. They are label and value text views, an alternate label with a Group, a
 * divider, a Flow and two PersonalisationRowView instances. inflate creates the tree and hands it
 * to bind, which resolves every id in turn and builds the holder only when none is missing.
 * Otherwise it throws with the name of the first missing id.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.ma.R;
import com.zoho.ma.component.PersonalisationRowView;


public final class InfoWithPersonalisationRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternateLabelTextView;

  /**
   * A ConstraintLayout Group refers to other views by id; changing its visibility applies to the
   * views it refers to.
   */
  @NonNull
  public final Group alternateViewGroup;

  /**
   * Plain View, so no cast is applied and any widget type with this id passes.
   */
  @NonNull
  public final View contentDivider;

  @NonNull
  public final TextView labelTextView;

  /**
   * A ConstraintLayout Flow, a helper that arranges the views it refers to as a chain, optionally
   * wrapping; it is itself a child view, so it is found by id like the rest.
   */
  @NonNull
  public final Flow personalisationFlow;

  /**
   * Both personalisation fields share one class, so their ids are the only thing telling them
   * apart; the casts cannot catch a mix-up.
   */
  @NonNull
  public final PersonalisationRowView personalisedEmailView;

  @NonNull
  public final PersonalisationRowView personalisedNameView;

  @NonNull
  public final TextView valueTextView;

  private InfoWithPersonalisationRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alternateLabelTextView, @NonNull Group alternateViewGroup,
      @NonNull View contentDivider, @NonNull TextView labelTextView,
      @NonNull Flow personalisationFlow, @NonNull PersonalisationRowView personalisedEmailView,
      @NonNull PersonalisationRowView personalisedNameView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.alternateLabelTextView = alternateLabelTextView;
    this.alternateViewGroup = alternateViewGroup;
    this.contentDivider = contentDivider;
    this.labelTextView = labelTextView;
    this.personalisationFlow = personalisationFlow;
    this.personalisedEmailView = personalisedEmailView;
    this.personalisedNameView = personalisedNameView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWithPersonalisationRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWithPersonalisationRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects; the parent
    // only supplies LayoutParams until addView attaches it.
    View root = inflater.inflate(R.layout.info_with_personalisation_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWithPersonalisationRowViewBinding bind(@NonNull View rootView) {
    // Resolve each required child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.alternate_label_text_view;
      TextView alternateLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alternateLabelTextView == null) {
        break missingId;
      }

      id = R.id.alternate_view_group;
      Group alternateViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (alternateViewGroup == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.personalisation_flow;
      Flow personalisationFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (personalisationFlow == null) {
        break missingId;
      }

      id = R.id.personalised_email_view;
      PersonalisationRowView personalisedEmailView = (PersonalisationRowView) ViewBindings.findChildViewById(rootView, id);
      if (personalisedEmailView == null) {
        break missingId;
      }

      id = R.id.personalised_name_view;
      PersonalisationRowView personalisedNameView = (PersonalisationRowView) ViewBindings.findChildViewById(rootView, id);
      if (personalisedNameView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new InfoWithPersonalisationRowViewBinding((ConstraintLayout) rootView,
          alternateLabelTextView, alternateViewGroup, contentDivider, labelTextView,
          personalisationFlow, personalisedEmailView, personalisedNameView, valueTextView);
    }
    // Example: if the Flow were absent, the first four lookups succeed, id ends as
    // R.id.personalisation_flow, and the message names personalisation_flow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
