/*
 * Binds the contact_item_large_layout layout, whose root is a MaterialCardView, to final typed
 * fields for its text views, profile image, checkbox and cards. It exposes the same fields as
 * ContactItemBinding except constraintLayout2, so code that handles both rows cannot use that one.
 * inflate builds the tree and hands it to bind. bind checks ten child IDs in order and constructs
 * the binding only when all are present. topLayout and getRoot() return the same card.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.import_device_contacts.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ContactItemLargeLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView chip4;

  @NonNull
  public final TextView companyName;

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
   * Holds the root card itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final MaterialCardView topLayout;

  /**
   * Private, so only bind creates instances, after each child view has been found.
   */
  private ContactItemLargeLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier2, @NonNull TextView chip4, @NonNull TextView companyName,
      @NonNull TextView emailOrPhoneNumber, @NonNull CardView frameLayout4,
      @NonNull TextView heading, @NonNull CardView profileCardView,
      @NonNull ImageView profilePhoto, @NonNull TextView profileText,
      @NonNull CheckBox selectCheckbox, @NonNull MaterialCardView topLayout) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.chip4 = chip4;
    this.companyName = companyName;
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
  public static ContactItemLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams; the caller is left to
    // add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below so that bind runs on the root in
    // both cases. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.contact_item_large_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemLargeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that, after a break, it identifies the first view that
      // could not be found; later IDs are not checked.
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

      id = R.id.emailOrPhoneNumber;
      TextView emailOrPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      // If a view with this ID exists but is not a CardView, the cast throws ClassCastException
      // before the null check runs.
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

      // Taken from the root rather than looked up; a root of another type fails this cast.
      MaterialCardView topLayout = (MaterialCardView) rootView;

      return new ContactItemLargeLayoutBinding((MaterialCardView) rootView, barrier2, chip4,
          companyName, emailOrPhoneNumber, frameLayout4, heading, profileCardView, profilePhoto,
          profileText, selectCheckbox, topLayout);
    }
    // Only reached after a break; the int ID is converted to its resource name so the exception
    // message reads as a view name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
