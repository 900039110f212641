/*
 * Binds a selectable row that shows a date format and its sample: two texts, a ConstraintLayout
 * Barrier and a Material radio button under a ConstraintLayout root. Both inflate paths end in
 * bind, which finds the four children by id in turn and throws naming the first one missing. The
 * fifth field, unMappingSelection, is the root again rather than a child.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;

public final class RowImportDateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateFormatSample;

  @NonNull
  public final TextView dateFormatText;

  /**
   * A Barrier is only a layout helper, yet it is looked up and required like the visible children,
   * so dropping it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final MaterialRadioButton selectionRadioButtonDateFormat;

  @NonNull
  public final ConstraintLayout unMappingSelection;

  private RowImportDateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateFormatSample, @NonNull TextView dateFormatText,
      @NonNull Barrier previewBarrier, @NonNull MaterialRadioButton selectionRadioButtonDateFormat,
      @NonNull ConstraintLayout unMappingSelection) {
    this.rootView = rootView;
    this.dateFormatSample = dateFormatSample;
    this.dateFormatText = dateFormatText;
    this.previewBarrier = previewBarrier;
    this.selectionRadioButtonDateFormat = selectionRadioButtonDateFormat;
    this.unMappingSelection = unMappingSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImportDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImportDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so the returned view is this row; when attachToParent
    // is true the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.row_import_date_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImportDateListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.dateFormatSample;
      TextView dateFormatSample = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatSample == null) {
        break missingId;
      }

      id = R.id.dateFormatText;
      TextView dateFormatText = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatText == null) {
        break missingId;
      }

      // The barrier is checked third, so a layout lacking both it and the radio button reports
      // previewBarrier.
      id = R.id.previewBarrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.selectionRadioButtonDateFormat;
      MaterialRadioButton selectionRadioButtonDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioButtonDateFormat == null) {
        break missingId;
      }

      // This only aliases the root and does no lookup, so it can never be the view named in the
      // error, and it is the same object getRoot() returns.
      ConstraintLayout unMappingSelection = (ConstraintLayout) rootView;

      return new RowImportDateListBinding((ConstraintLayout) rootView, dateFormatSample,
          dateFormatText, previewBarrier, selectionRadioButtonDateFormat, unMappingSelection);
    }
    // id was last set just before the failed lookup, so the message names exactly that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
