/*
 * Binds a row with a Barrier, a divider View, a file name text and an arrow image under a
 * ConstraintLayout root. Both inflate overloads inflate the row and pass it to bind. bind resolves
 * the four children by id in order and throws naming the first one absent. unMappingConstraintView
 * is the root itself.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowImportUnmappingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This is declared as plain View, so the lookup accepts whatever view class the layout uses for
   * this id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fileContainName;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ConstraintLayout unMappingConstraintView;

  private RowImportUnmappingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View dividerLine, @NonNull TextView fileContainName,
      @NonNull ImageView rightArrow, @NonNull ConstraintLayout unMappingConstraintView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerLine = dividerLine;
    this.fileContainName = fileContainName;
    this.rightArrow = rightArrow;
    this.unMappingConstraintView = unMappingConstraintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImportUnmappingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImportUnmappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row, not parent; attaching happens next,
    // only on request.
    View root = inflater.inflate(R.layout.row_import_unmapping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImportUnmappingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The id is file_contain_name, in underscore form, while the field is fileContainName, so
      // the two must be kept in step by hand.
      id = R.id.file_contain_name;
      TextView fileContainName = ViewBindings.findChildViewById(rootView, id);
      if (fileContainName == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // This aliases the root with no lookup; it fails with ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout unMappingConstraintView = (ConstraintLayout) rootView;

      return new RowImportUnmappingItemBinding((ConstraintLayout) rootView, barrier, dividerLine,
          fileContainName, rightArrow, unMappingConstraintView);
    }
    // id holds the failed lookup; the message gives its resource name, such as package:id/barrier
    // when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
