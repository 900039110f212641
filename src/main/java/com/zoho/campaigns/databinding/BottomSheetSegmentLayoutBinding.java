/*
 * Binds the segment bottom-sheet row layout: a ConstraintLayout root holding an icon, a label and
 * a divider, each exposed as a final field. inflate builds the layout and hands the root to bind,
 * which looks up the three children by id and stops at the first absent one, so a returned binding
 * always has every field set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class BottomSheetSegmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSheetSegmentIcon;

  @NonNull
  public final TextView bottomSheetSegmentLabel;

  @NonNull
  public final View dividerOne;

  private BottomSheetSegmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomSheetSegmentIcon, @NonNull TextView bottomSheetSegmentLabel,
      @NonNull View dividerOne) {
    this.rootView = rootView;
    this.bottomSheetSegmentIcon = bottomSheetSegmentIcon;
    this.bottomSheetSegmentLabel = bottomSheetSegmentLabel;
    this.dividerOne = dividerOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSegmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while the parent still supplies
    // layout parameters; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_segment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSegmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that when a lookup returns null and breaks out of this
    // block, id still names the missing view; lookups run in a fixed order and the first absent
    // one is the one reported.
    missingId: {
      id = R.id.bottomSheetSegmentIcon;
      ImageView bottomSheetSegmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSegmentIcon == null) {
        break missingId;
      }

      id = R.id.bottomSheetSegmentLabel;
      TextView bottomSheetSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSegmentLabel == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      return new BottomSheetSegmentLayoutBinding((ConstraintLayout) rootView, bottomSheetSegmentIcon,
          bottomSheetSegmentLabel, dividerOne);
    }
    // Only reached by a break; getResourceName turns the recorded numeric id into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
