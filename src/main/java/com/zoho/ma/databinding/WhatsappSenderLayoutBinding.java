/*
 * Binds whatsapp_sender_layout, whose ConstraintLayout root holds an AddDataView, a
 * BaseMaterialCardView, two inner ConstraintLayouts, a title, two images, name and number text
 * views and an included area. bind resolves ten child ids in a fixed order and wraps the included
 * area in its own ReportStateViewBinding. It constructs the holder only after every lookup has
 * succeeded. The first id not found stops the search and becomes the NullPointerException message,
 * so callers either get a holder with every field filled or no holder at all.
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
import com.zoho.ma.component.AddDataView;
import com.zoho.ma.component.BaseMaterialCardView;


public final class WhatsappSenderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddDataView addContacts;

  @NonNull
  public final BaseMaterialCardView cardView;

  @NonNull
  public final ConstraintLayout fromContent;

  /**
   * A nested binding for an included layout rather than a raw view; the children inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final ReportStateViewBinding fromErrorContainer;

  @NonNull
  public final ConstraintLayout fromFrameLayout;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final TextView phoneNumber;

  private WhatsappSenderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddDataView addContacts, @NonNull BaseMaterialCardView cardView,
      @NonNull ConstraintLayout fromContent,
      @NonNull ReportStateViewBinding fromErrorContainer,
      @NonNull ConstraintLayout fromFrameLayout, @NonNull TextView fromTitle,
      @NonNull ImageView imageView5, @NonNull ImageView imageView7, @NonNull TextView phoneName,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.addContacts = addContacts;
    this.cardView = cardView;
    this.fromContent = fromContent;
    this.fromErrorContainer = fromErrorContainer;
    this.fromFrameLayout = fromFrameLayout;
    this.fromTitle = fromTitle;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.phoneName = phoneName;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappSenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappSenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root, with params taken from parent,
    // rather than returning parent. A true attachToParent then adds it explicitly and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.whatsapp_sender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappSenderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: addContacts is checked
      // first and phoneNumber last, so a layout lacking both reports addContacts.
      id = R.id.addContacts;
      AddDataView addContacts = ViewBindings.findChildViewById(rootView, R.id.addContacts);
      if (addContacts == null) {
        break missingId;
      }

      id = R.id.cardView;
      BaseMaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      // The resource id is from_content while the field is fromContent; the id in the layout, not
      // the field name, is what has to match.
      id = R.id.from_content;
      ConstraintLayout fromContent = ViewBindings.findChildViewById(rootView, R.id.from_content);
      if (fromContent == null) {
        break missingId;
      }

      id = R.id.fromErrorContainer;
      // Looked up as a plain View because the include's root is wrapped as a whole by
      // ReportStateViewBinding.bind on the next line. The null check comes first so that bind
      // receives only a view that exists.
      View fromErrorContainer = ViewBindings.findChildViewById(rootView, R.id.fromErrorContainer);
      if (fromErrorContainer == null) {
        break missingId;
      }
      ReportStateViewBinding binding_fromErrorContainer = ReportStateViewBinding.bind(fromErrorContainer);

      id = R.id.fromFrameLayout;
      ConstraintLayout fromFrameLayout = ViewBindings.findChildViewById(rootView, R.id.fromFrameLayout);
      if (fromFrameLayout == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, R.id.fromTitle);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.phoneName;
      TextView phoneName = ViewBindings.findChildViewById(rootView, R.id.phoneName);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. The constructor
      // only stores the references and checks nothing further.
      return new WhatsappSenderLayoutBinding((ConstraintLayout) rootView, addContacts, cardView,
          fromContent, binding_fromErrorContainer, fromFrameLayout, fromTitle, imageView5,
          imageView7, phoneName, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
