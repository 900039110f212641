/*
 * Binds the contact_detail_notes layout, a ConstraintLayout root that holds a divider view and a
 * notes TextView. inflate builds the view tree and hands it to bind, which looks up divider and
 * then notesTextview. It returns the binding only if both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class ContactDetailNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView notesTextview;

  private ContactDetailNotesBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView notesTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.notesTextview = notesTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_detail_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailNotesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after the block reports which of the two views
    // was missing, with divider checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notesTextview;
      TextView notesTextview = ViewBindings.findChildViewById(rootView, R.id.notesTextview);
      if (notesTextview == null) {
        break missingId;
      }

      return new ContactDetailNotesBinding((ConstraintLayout) rootView, divider, notesTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
