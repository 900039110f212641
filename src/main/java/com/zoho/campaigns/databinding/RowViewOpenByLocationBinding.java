/*
 * Binds the row_view_open_by_location layout to typed fields, so callers can reach the contact
 * count, the contact label and the status dot without looking them up. Both inflate overloads end
 * in bind. bind looks up each child, checks the required ones and builds the instance. The barrier
 * and divider fields are looked up but never checked, so they stay null when the inflated layout
 * has no view with those IDs.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.StatusDotView;

public final class RowViewOpenByLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactCount;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final ConstraintLayout contactLocationRowConstraintLayout;

  /**
   * Null when the root has no child with this ID, because bind does not raise an error for it. The
   * same holds for viewDivider, so callers must null-check both before use.
   */
  @Nullable
  public final Barrier dividerBarrier;

  @NonNull
  public final StatusDotView dotView;

  @Nullable
  public final MaterialDivider viewDivider;

  private RowViewOpenByLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactCount, @NonNull TextView contactLabel,
      @NonNull ConstraintLayout contactLocationRowConstraintLayout,
      @Nullable Barrier dividerBarrier, @NonNull StatusDotView dotView,
      @Nullable MaterialDivider viewDivider) {
    this.rootView = rootView;
    this.contactCount = contactCount;
    this.contactLabel = contactLabel;
    this.contactLocationRowConstraintLayout = contactLocationRowConstraintLayout;
    this.dividerBarrier = dividerBarrier;
    this.dotView = dotView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewOpenByLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewOpenByLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the row gets layout params suited to it. Attach stays false so that
    // inflate returns the row itself and not the parent. Attaching separately with addView keeps
    // that return value. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_view_open_by_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewOpenByLocationBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // Each required lookup first stores its ID in id. After a break, id therefore still holds the
    // ID that failed; for example, a missing dotView makes the error name R.id.dotView's resource
    // name.
    missingId: {
      id = R.id.contactCount;
      TextView contactCount = ViewBindings.findChildViewById(rootView, id);
      if (contactCount == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      // The row container is the root itself, so this field and getRoot return the same object.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contactLocationRowConstraintLayout = (ConstraintLayout) rootView;

      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, R.id.dividerBarrier);

      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      MaterialDivider viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);

      return new RowViewOpenByLocationBinding((ConstraintLayout) rootView, contactCount,
          contactLabel, contactLocationRowConstraintLayout, dividerBarrier, dotView, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
