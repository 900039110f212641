/*
 * Binds the whatsapp_content_button layout to a holder for a button name text, an icon image and a
 * plain view named view2. bind looks up the three children in that order and throws naming the
 * first missing one. The inflate overloads create the layout, attach it by hand when asked, then
 * call bind.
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


public final class WhatsappContentButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonName;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View view2;

  private WhatsappContentButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonName, @NonNull ImageView imageIcon, @NonNull View view2) {
    this.rootView = rootView;
    this.buttonName = buttonName;
    this.imageIcon = imageIcon;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does so, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsapp_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappContentButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found; a layout lacking only imageIcon reports R.id.imageIcon.
      id = R.id.buttonName;
      TextView buttonName = ViewBindings.findChildViewById(rootView, R.id.buttonName);
      if (buttonName == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.imageIcon);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new WhatsappContentButtonBinding((ConstraintLayout) rootView, buttonName, imageIcon,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
