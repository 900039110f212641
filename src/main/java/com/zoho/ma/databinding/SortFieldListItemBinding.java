/*
 * Binds the sort_field_list_item layout, whose ConstraintLayout root holds a divider View, a
 * TextView and an ImageView found by id. bind resolves the three in that order and throws
 * NullPointerException naming the first missing one. The inflate overloads create the tree from
 * the layout resource and then call bind.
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


public final class SortFieldListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Divider
   */
  @NonNull
  public final View ziSortFieldDivider;

  /**
   * Sort Field text
   */
  @NonNull
  public final TextView ziSortFieldText;

  /**
   * Tick mark Image
   */
  @NonNull
  public final ImageView ziSortFieldTickMark;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found.
   */
  private SortFieldListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ziSortFieldDivider, @NonNull TextView ziSortFieldText,
      @NonNull ImageView ziSortFieldTickMark) {
    this.rootView = rootView;
    this.ziSortFieldDivider = ziSortFieldDivider;
    this.ziSortFieldText = ziSortFieldText;
    this.ziSortFieldTickMark = ziSortFieldTickMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFieldListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each id here is snake_case with a zi_ prefix, while the fields drop the underscores, so an
    // error message shows the resource form, such as zi_sort_field_text.
    missingId: {
      id = R.id.zi_sort_field_divider;
      View ziSortFieldDivider = ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_divider);
      if (ziSortFieldDivider == null) {
        break missingId;
      }

      id = R.id.zi_sort_field_text;
      TextView ziSortFieldText = (TextView) ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_text);
      if (ziSortFieldText == null) {
        break missingId;
      }

      id = R.id.zi_sort_field_tick_mark;
      ImageView ziSortFieldTickMark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.zi_sort_field_tick_mark);
      if (ziSortFieldTickMark == null) {
        break missingId;
      }

      // The root cast runs only once all three children are found, so a missing child is reported
      // before any ClassCastException for a root of the wrong type.
      return new SortFieldListItemBinding((ConstraintLayout) rootView, ziSortFieldDivider,
          ziSortFieldText, ziSortFieldTickMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SortFieldListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. The inflater
   * is always told not to attach, so the root is added only once.
   */
  @NonNull
  public static SortFieldListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_field_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
