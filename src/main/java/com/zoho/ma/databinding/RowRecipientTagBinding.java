/*
 * Binds the row_recipient_tag layout, whose root is a LinearLayout that holds a divider and an
 * MATagsRowView. inflate creates the tree and calls bind. bind finds both children by id and then
 * either builds the holder or throws a NullPointerException naming the one that is missing.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.ma.R;
import com.zoho.ma.components.MATagsRowView;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class RowRecipientTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MATagsRowView maTagRowView;

  private RowRecipientTagBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull MATagsRowView maTagRowView) {
    this.rootView = rootView;
    this.divider = divider;
    this.maTagRowView = maTagRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecipientTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecipientTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_recipient_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecipientTagBinding bind(@NonNull View rootView) {
    int id;
    // The divider is checked first, so when both children are missing the exception names divider
    // rather than ma_tag_row_view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ma_tag_row_view;
      MATagsRowView maTagRowView = (MATagsRowView) ViewBindings.findChildViewById(rootView, R.id.ma_tag_row_view);
      if (maTagRowView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type fails here with
      // ClassCastException, even after both children were found.
      return new RowRecipientTagBinding((LinearLayout) rootView, divider, maTagRowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
