/*
 * Holds typed references to the two text views of one segments row and to its RelativeLayout root.
 * Both inflate overloads build the row and pass it to bind, or callers can bind a view they
 * inflated themselves. bind checks each required child in order and throws with the first missing
 * id's resource name. The root and segmentsMainlayout are the same object, so a change through
 * either field affects one view.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RecipientsSegmentsRowitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recipientsSegmentsListname;

  @NonNull
  public final TextView recipientsSegmentsName;

  @NonNull
  public final RelativeLayout segmentsMainlayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private RecipientsSegmentsRowitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recipientsSegmentsListname, @NonNull TextView recipientsSegmentsName,
      @NonNull RelativeLayout segmentsMainlayout) {
    this.rootView = rootView;
    this.recipientsSegmentsListname = recipientsSegmentsListname;
    this.recipientsSegmentsName = recipientsSegmentsName;
    this.segmentsMainlayout = segmentsMainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientsSegmentsRowitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the row comes back detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipientsSegmentsRowitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in this call, so the parent only supplies layout params. The
    // addView below does the attaching, and it throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recipients_segments_rowitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientsSegmentsRowitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recipients_segments_listname;
      TextView recipientsSegmentsListname = ViewBindings.findChildViewById(rootView, id);
      if (recipientsSegmentsListname == null) {
        break missingId;
      }

      id = R.id.recipients_segments_name;
      TextView recipientsSegmentsName = ViewBindings.findChildViewById(rootView, id);
      if (recipientsSegmentsName == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself. A root of any other type throws
      // ClassCastException here.
      RelativeLayout segmentsMainlayout = (RelativeLayout) rootView;

      return new RecipientsSegmentsRowitemBinding((RelativeLayout) rootView,
          recipientsSegmentsListname, recipientsSegmentsName, segmentsMainlayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
