/*
 * Binds one contact split data row, a ConstraintLayout root with a MaterialCardView, two TextViews
 * and a divider, to typed fields. inflate creates the row and passes its root to bind, which can
 * also wrap a row that already exists. bind resolves each child by id below the root and builds
 * the binding only if all four are found; otherwise it throws a NullPointerException naming the
 * missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


/**
 * A view binding class for the {@link androidx.constraintlayout.widget.ConstraintLayout} layout resource file {@code layout/layout_contacts_split_data.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutContactsSplitDataBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView colorView;

  @NonNull
  public final TextView contactCount;

  @NonNull
  public final TextView contactType;

  /**
   * Declared as a plain View, so any view class carrying the divider id is accepted without a
   * cast.
   */
  @NonNull
  public final View divider;

  private LayoutContactsSplitDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView colorView, @NonNull TextView contactCount,
      @NonNull TextView contactType, @NonNull View divider) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.contactCount = contactCount;
    this.contactType = contactType;
    this.divider = divider;
  }

  @NonNull
  public static LayoutContactsSplitDataBinding bind(@NonNull View rootView) {
    // Always set before the matching lookup, so a break leaves the failing id here for the
    // message. If contact_type is missing, for example, the exception names contact_type.
    int id;
    missingId: {
      id = R.id.colorView;
      // Only descendants of rootView are searched, not the root. A view with this id that is not a
      // MaterialCardView throws ClassCastException at the cast.
      MaterialCardView colorView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.colorView);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.contact_count;
      TextView contactCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_count);
      if (contactCount == null) {
        break missingId;
      }

      id = R.id.contact_type;
      TextView contactType = (TextView) ViewBindings.findChildViewById(rootView, R.id.contact_type);
      if (contactType == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, because the field type is View.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child has been found.
      return new LayoutContactsSplitDataBinding((ConstraintLayout) rootView, colorView, contactCount,
          contactType, divider);
    }
    // getResourceName gives the id's package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutContactsSplitDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactsSplitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root; a non-null parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_contacts_split_data, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
