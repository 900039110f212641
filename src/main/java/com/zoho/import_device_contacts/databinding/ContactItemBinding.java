/*
 * Binds the contact_item layout, whose root is a MaterialCardView, to final typed fields so
 * callers reach its text views, profile photo, checkbox and inner cards without repeated lookups.
 * Either inflate overload creates the tree and routes its root through bind. bind resolves eleven
 * child IDs in a fixed order and builds the binding only after every one is found, throwing
 * otherwise. The root card is reachable both as getRoot() and as topLayout, which hold the same
 * object.
 */
package com.zoho.import_device_contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView chip4;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView emailOrPhoneNumber;

  @NonNull
  public final CardView frameLayout4;

  @NonNull
  public final TextView heading;

  @NonNull
  public final CardView profileCardView;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final CheckBox selectCheckbox;

  /**
   * Same object as rootView; bind assigns it from the root with a cast, not from an ID lookup.
   */
  @NonNull
  public final MaterialCardView topLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up view
   * is non-null.
   */
  private ContactItemBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier2,
      @NonNull TextView chip4, @NonNull TextView companyName,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView emailOrPhoneNumber,
      @NonNull CardView frameLayout4, @NonNull TextView heading,
      @NonNull CardView profileCardView, @NonNull ImageView profilePhoto,
      @NonNull TextView profileText, @NonNull CheckBox selectCheckbox,
      @NonNull MaterialCardView topLayout) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.chip4 = chip4;
    this.companyName = companyName;
    this.constraintLayout2 = constraintLayout2;
    this.emailOrPhoneNumber = emailOrPhoneNumber;
    this.frameLayout4 = frameLayout4;
    this.heading = heading;
    this.profileCardView = profileCardView;
    this.profilePhoto = profilePhoto;
    this.profileText = profileText;
    this.selectCheckbox = selectCheckbox;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so layout attributes on the root card are not turned into
    // LayoutParams and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view afterwards so parent still provides LayoutParams;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is written to id just before its lookup, so a break leaves id holding the first
      // missing view's ID and the remaining views are never searched.
      id = R.id.barrier2;
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.chip4;
      TextView chip4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      // A view that exists under this ID but is of another type fails at the cast with
      // ClassCastException rather than reaching the null check.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.emailOrPhoneNumber;
      TextView emailOrPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      CardView frameLayout4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.profileCardView;
      CardView profileCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      ImageView profilePhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profileText;
      TextView profileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.selectCheckbox;
      CheckBox selectCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // The root itself, not a child lookup; if the layout root is not a MaterialCardView, this
      // cast throws ClassCastException.
      MaterialCardView topLayout = (MaterialCardView) rootView;

      return new ContactItemBinding((MaterialCardView) rootView, barrier2, chip4, companyName,
          constraintLayout2, emailOrPhoneNumber, frameLayout4, heading, profileCardView,
          profilePhoto, profileText, selectCheckbox, topLayout);
    }
    // Reached only by a break; getResourceName turns the int ID into its full resource name
    // (package:type/entry), so the message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
