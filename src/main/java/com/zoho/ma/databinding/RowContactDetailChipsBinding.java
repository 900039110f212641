/*
 * Binds row_contact_detail_chips, a ConstraintLayout row with a MaterialCardView, an inner
 * container, a close image, a StatusDotView and a name text. bind resolves these five children in
 * order. Between the container and tagClose lookups it takes the root itself as the root field, so
 * root and getRoot() share one object. Any absent child makes bind throw a NullPointerException
 * naming that id, and no binding is built.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.components.StatusDotView;


public final class RowContactDetailChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not a child: bind stores the root view here, so this field equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView tagClose;

  @NonNull
  public final StatusDotView tagColor;

  @NonNull
  public final TextView tagName;

  private RowContactDetailChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout root, @NonNull ImageView tagClose,
      @NonNull StatusDotView tagColor, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.container = container;
    this.root = root;
    this.tagClose = tagClose;
    this.tagColor = tagColor;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactDetailChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactDetailChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so inflate returns the new row rather than the parent; the parent is used only
    // for layout params before the optional addView.
    View root = inflater.inflate(R.layout.row_contact_detail_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactDetailChipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed check leaves this labeled block early, skipping the return and reaching the throw
    // with id set to the missing view.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // This cast runs before tagClose is searched, so a root of another type throws
      // ClassCastException even if later children are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tagClose;
      ImageView tagClose = ViewBindings.findChildViewById(rootView, R.id.tagClose);
      if (tagClose == null) {
        break missingId;
      }

      id = R.id.tagColor;
      StatusDotView tagColor = ViewBindings.findChildViewById(rootView, R.id.tagColor);
      if (tagColor == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, R.id.tagName);
      if (tagName == null) {
        break missingId;
      }

      return new RowContactDetailChipsBinding((ConstraintLayout) rootView, cardview, container, root,
          tagClose, tagColor, tagName);
    }
    // Example: with tagColor absent, id holds R.id.tagColor at the break, and the message ends in
    // id/tagColor; tagName is never looked up.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
