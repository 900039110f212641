/*
 * Wraps the row_mailing_list_recipient layout so callers reach its image view and text view
 * through typed fields instead of repeated lookups. Callers either inflate a fresh row or pass an
 * existing root to bind. Both paths end in bind, which resolves each child once and then either
 * returns a complete instance or throws.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowMailingListRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView listName;

  private RowMailingListRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listImageView, @NonNull TextView listName) {
    this.rootView = rootView;
    this.listImageView = listImageView;
    this.listName = listName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailingListRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailingListRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind needs that root. Attaching is done by hand below, so a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_mailing_list_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailingListRecipientBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so a break leaves it naming the first absent
    // child. For example, if listImageView is found but listName is not, id is R.id.listName when
    // the block exits, and the message names listName.
    missingId: {
      id = R.id.listImageView;
      ImageView listImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.listImageView);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.listName;
      TextView listName = (TextView) ViewBindings.findChildViewById(rootView, R.id.listName);
      if (listName == null) {
        break missingId;
      }

      return new RowMailingListRecipientBinding((ConstraintLayout) rootView, listImageView,
          listName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
