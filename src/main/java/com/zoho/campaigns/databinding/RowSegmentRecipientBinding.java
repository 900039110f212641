/*
 * Binds the segment recipient row: a segment name text, a related list name text and a Barrier
 * named contentBarrier, under a ConstraintLayout root. Both inflate overloads call bind after
 * inflating, and bind requires all three children, checking them in the order barrier, related
 * list name, segment name. A missing child ends bind with a NullPointerException carrying the id's
 * resource name.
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

import com.zoho.campaigns.R;

public final class RowSegmentRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView relatedListName;

  @NonNull
  public final TextView segmentName;

  private RowSegmentRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull TextView relatedListName,
      @NonNull TextView segmentName) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.relatedListName = relatedListName;
    this.segmentName = segmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSegmentRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSegmentRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; a given parent only supplies layout
    // params, and the add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_segment_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSegmentRecipientBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this block sets id first, so the throw after it always names the child that
    // was absent.
    missingId: {
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, R.id.contentBarrier);
      if (contentBarrier == null) {
        id = R.id.contentBarrier;
        break missingId;
      }

      TextView relatedListName = ViewBindings.findChildViewById(rootView, R.id.relatedListName);
      if (relatedListName == null) {
        id = R.id.relatedListName;
        break missingId;
      }

      TextView segmentName = ViewBindings.findChildViewById(rootView, R.id.segmentName);
      if (segmentName == null) {
        id = R.id.segmentName;
        break missingId;
      }

      // Only reached when all three lookups returned non-null views.
      return new RowSegmentRecipientBinding((ConstraintLayout) rootView, contentBarrier,
          relatedListName, segmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
