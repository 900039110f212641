/*
 * Binds a mapping row made of two Barriers, a divider View, two texts and an arrow image under a
 * ConstraintLayout root. Inflating ends in bind, which resolves six children by id in a fixed
 * order and throws on the first absent one. mappingConstraintView is the root again, not a child.
 * A caller holding an already inflated row can skip inflation and call bind directly.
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

public final class RowImportMappingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * barriers is looked up under its own id, separate from barrier, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Barrier barriers;

  /**
   * This is typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fileContainName;

  @NonNull
  public final ConstraintLayout mappingConstraintView;

  @NonNull
  public final TextView mappingName;

  @NonNull
  public final ImageView rightArrow;

  private RowImportMappingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barriers, @NonNull View dividerLine,
      @NonNull TextView fileContainName, @NonNull ConstraintLayout mappingConstraintView,
      @NonNull TextView mappingName, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barriers = barriers;
    this.dividerLine = dividerLine;
    this.fileContainName = fileContainName;
    this.mappingConstraintView = mappingConstraintView;
    this.mappingName = mappingName;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImportMappingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImportMappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row rather than parent, so bind sees the row's root; adding to parent, if
    // asked, follows.
    View root = inflater.inflate(R.layout.row_import_mapping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImportMappingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barriers;
      Barrier barriers = ViewBindings.findChildViewById(rootView, id);
      if (barriers == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The ids file_contain_name and mapping_name use underscores while their fields are camel
      // case, so renaming either in the layout means updating its lookup here.
      id = R.id.file_contain_name;
      TextView fileContainName = ViewBindings.findChildViewById(rootView, id);
      if (fileContainName == null) {
        break missingId;
      }

      // This performs no lookup, so it sits between checks without affecting which id gets
      // reported.
      ConstraintLayout mappingConstraintView = (ConstraintLayout) rootView;

      id = R.id.mapping_name;
      TextView mappingName = ViewBindings.findChildViewById(rootView, id);
      if (mappingName == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new RowImportMappingItemBinding((ConstraintLayout) rootView, barrier, barriers,
          dividerLine, fileContainName, mappingConstraintView, mappingName, rightArrow);
    }
    // id is the view that was not found; if both barriers and rightArrow are missing, it is
    // barriers, since that check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
