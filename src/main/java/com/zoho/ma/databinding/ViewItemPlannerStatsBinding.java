/*
 * Binds the view_item_planner_stats layout. inflate inflates it and hands the root to bind, which
 * looks up each of the seven child views by id. It then either returns them all in one binding or
 * throws, naming the first id it could not find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zoho.ma.R;

/**
 * Binding for view_item_planner_stats: a title over two stat columns, each with a label and a value.
 */
public final class ViewItemPlannerStatsBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; the other fields are the children found by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftConstraintLayout;

  @NonNull
  public final ConstraintLayout rightConstraintLayout;

  @NonNull
  public final TextView subTitle1Text;

  @NonNull
  public final TextView subTitle1Value;

  @NonNull
  public final TextView subTitle2Text;

  @NonNull
  public final TextView subTitle2Value;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private ViewItemPlannerStatsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout leftConstraintLayout, @NonNull ConstraintLayout rightConstraintLayout, @NonNull TextView subTitle1Text, @NonNull TextView subTitle1Value, @NonNull TextView subTitle2Text, @NonNull TextView subTitle2Value, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftConstraintLayout = leftConstraintLayout;
    this.rightConstraintLayout = rightConstraintLayout;
    this.subTitle1Text = subTitle1Text;
    this.subTitle1Value = subTitle1Value;
    this.subTitle2Text = subTitle2Text;
    this.subTitle2Value = subTitle2Value;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPlannerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPlannerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added afterwards
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_planner_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPlannerStatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the missing view. The search order is alphabetical by id, not the visual order of the
    // layout.
    missingId: {
      id = R.id.leftConstraintLayout;
      ConstraintLayout leftConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rightConstraintLayout;
      ConstraintLayout rightConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightConstraintLayout == null) {
        break missingId;
      }

      id = R.id.subTitle1Text;
      TextView subTitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1Text == null) {
        break missingId;
      }

      id = R.id.subTitle1Value;
      TextView subTitle1Value = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1Value == null) {
        break missingId;
      }

      id = R.id.subTitle2Text;
      TextView subTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2Text == null) {
        break missingId;
      }

      id = R.id.subTitle2Value;
      TextView subTitle2Value = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2Value == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, so bind accepts only a root whose type is ConstraintLayout.
      return new ViewItemPlannerStatsBinding((ConstraintLayout) rootView, leftConstraintLayout, rightConstraintLayout, subTitle1Text, subTitle1Value, subTitle2Text, subTitle2Value, title);
    }
    // The thrown message carries the full resource name of the missing id; for example, it ends in
    // id/title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
