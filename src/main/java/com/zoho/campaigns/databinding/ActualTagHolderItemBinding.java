/*
 * Binds one actual_tag_holder_item row: a RelativeLayout root with an ImageView named selection
 * and a TextView named tagName. inflate builds the row, optionally attaches it to parent and
 * delegates to bind. bind looks both views up in order and returns the binding only if each is
 * present.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ActualTagHolderItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selection;

  @NonNull
  public final TextView tagName;

  private ActualTagHolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selection, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.selection = selection;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActualTagHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActualTagHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself rather than the parent, which is
    // what bind needs. parent must be non-null when attaching below.
    View root = inflater.inflate(R.layout.actual_tag_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActualTagHolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // selection is looked up before tagName, so when both are absent the exception reports
    // R.id.selection.
    missingId: {
      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast.
      return new ActualTagHolderItemBinding((RelativeLayout) rootView, selection, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
