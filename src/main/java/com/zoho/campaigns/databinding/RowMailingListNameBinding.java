/*
 * Gives typed access to the row_mailing_list_name layout, whose ConstraintLayout root contains a
 * divider line and a name TextView. inflate hands the new view to bind. bind checks dividerLine
 * before mailingListNameText and constructs the binding only when both are found.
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

public final class RowMailingListNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout that carries this id satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView mailingListNameText;

  private RowMailingListNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView mailingListNameText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.mailingListNameText = mailingListNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root comes back detached, with no container to derive layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_mailing_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If dividerLine is missing, the block ends at once and mailingListNameText is never looked
    // up. The message then names dividerLine even when both views are absent.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.mailingListNameText;
      TextView mailingListNameText = ViewBindings.findChildViewById(rootView, id);
      if (mailingListNameText == null) {
        break missingId;
      }

      return new RowMailingListNameBinding((ConstraintLayout) rootView, dividerLine,
          mailingListNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
