/*
 * Binds row_contact_detail_association, a ConstraintLayout row holding a text view, a plain
 * divider View and an image view. bind looks up those three children in order, then reuses the
 * root itself as constraintLayout3, so that field and getRoot() return the same object. A missing
 * child stops bind with a NullPointerException naming its id.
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


public final class RowContactDetailAssociationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView associatedTextview;

  /**
   * Typed as plain View, so any view kind carrying this id satisfies the binding.
   */
  @NonNull
  public final View associationDivider;

  @NonNull
  public final ImageView associationImageView;

  /**
   * Same object as rootView; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  private RowContactDetailAssociationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView associatedTextview, @NonNull View associationDivider,
      @NonNull ImageView associationImageView, @NonNull ConstraintLayout constraintLayout3) {
    this.rootView = rootView;
    this.associatedTextview = associatedTextview;
    this.associationDivider = associationDivider;
    this.associationImageView = associationImageView;
    this.constraintLayout3 = constraintLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactDetailAssociationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactDetailAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new row rather than the parent; the parent only provides
    // layout params until addView attaches the row below.
    View root = inflater.inflate(R.layout.row_contact_detail_association, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactDetailAssociationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.associatedTextview;
      TextView associatedTextview = ViewBindings.findChildViewById(rootView, R.id.associatedTextview);
      if (associatedTextview == null) {
        break missingId;
      }

      id = R.id.associationDivider;
      View associationDivider = ViewBindings.findChildViewById(rootView, R.id.associationDivider);
      if (associationDivider == null) {
        break missingId;
      }

      id = R.id.associationImageView;
      ImageView associationImageView = ViewBindings.findChildViewById(rootView, R.id.associationImageView);
      if (associationImageView == null) {
        break missingId;
      }

      // Taken by cast because the child search does not match the root itself; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;

      return new RowContactDetailAssociationBinding((ConstraintLayout) rootView, associatedTextview,
          associationDivider, associationImageView, constraintLayout3);
    }
    // Example: if associationImageView is absent, the first two lookups pass, id is
    // R.id.associationImageView, and the message ends in id/associationImageView.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
