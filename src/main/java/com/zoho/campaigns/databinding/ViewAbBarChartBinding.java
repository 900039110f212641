/*
 * Wraps the view_ab_bar_chart layout, whose root must be a ConstraintLayout, in an object holding
 * typed references to fourteen children: the a and b percentage bars and labels, the
 * remaining-percentage bar and label, five line views, the a-test bar indicator and two winner
 * images. Callers either call inflate, which inflates the layout and then binds it, or pass an
 * already inflated root to bind. ViewAbDetailBinding also binds this layout through bind on one of
 * its children. Every reference is resolved once in bind, so the fields are final and non-null
 * after construction; a missing view stops construction with an exception instead.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class ViewAbBarChartBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView aTestBarIndicator;

  @NonNull
  public final TextView aTestPercentage;

  @NonNull
  public final FrameLayout aTestPercentageBar;

  @NonNull
  public final TextView bTestPercentage;

  @NonNull
  public final FrameLayout bTestPercentageBar;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final FrameLayout remainingPercentageBar;

  @NonNull
  public final TextView remainingPercentageTextView;

  @NonNull
  public final ImageView winnerA;

  @NonNull
  public final ImageView winnerB;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewAbBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView aTestBarIndicator, @NonNull TextView aTestPercentage,
      @NonNull FrameLayout aTestPercentageBar, @NonNull TextView bTestPercentage,
      @NonNull FrameLayout bTestPercentageBar, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull FrameLayout remainingPercentageBar, @NonNull TextView remainingPercentageTextView,
      @NonNull ImageView winnerA, @NonNull ImageView winnerB) {
    this.rootView = rootView;
    this.aTestBarIndicator = aTestBarIndicator;
    this.aTestPercentage = aTestPercentage;
    this.aTestPercentageBar = aTestPercentageBar;
    this.bTestPercentage = bTestPercentage;
    this.bTestPercentageBar = bTestPercentageBar;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.remainingPercentageBar = remainingPercentageBar;
    this.remainingPercentageTextView = remainingPercentageTextView;
    this.winnerA = winnerA;
    this.winnerB = winnerB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewAbBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root receives layout params that fit it.
   * Attachment is always false there and done by addView afterwards, so the returned binding's
   * root is this layout's root, never the parent.
   */
  @NonNull
  public static ViewAbBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ab_bar_chart, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order; the first one not found ends the
   * lookups, and the views after it are never searched.
   */
  @NonNull
  public static ViewAbBarChartBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Labelled block: each break jumps straight to the error path after it and skips the
    // constructor call.
    missingId: {
      id = R.id.aTestBarIndicator;
      CardView aTestBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (aTestBarIndicator == null) {
        break missingId;
      }

      id = R.id.aTestPercentage;
      TextView aTestPercentage = ViewBindings.findChildViewById(rootView, id);
      if (aTestPercentage == null) {
        break missingId;
      }

      id = R.id.aTestPercentageBar;
      FrameLayout aTestPercentageBar = ViewBindings.findChildViewById(rootView, id);
      if (aTestPercentageBar == null) {
        break missingId;
      }

      id = R.id.bTestPercentage;
      TextView bTestPercentage = ViewBindings.findChildViewById(rootView, id);
      if (bTestPercentage == null) {
        break missingId;
      }

      id = R.id.bTestPercentageBar;
      FrameLayout bTestPercentageBar = ViewBindings.findChildViewById(rootView, id);
      if (bTestPercentageBar == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.remainingPercentageBar;
      FrameLayout remainingPercentageBar = ViewBindings.findChildViewById(rootView, id);
      if (remainingPercentageBar == null) {
        break missingId;
      }

      id = R.id.remainingPercentageTextView;
      TextView remainingPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingPercentageTextView == null) {
        break missingId;
      }

      id = R.id.winnerA;
      ImageView winnerA = ViewBindings.findChildViewById(rootView, id);
      if (winnerA == null) {
        break missingId;
      }

      id = R.id.winnerB;
      ImageView winnerB = ViewBindings.findChildViewById(rootView, id);
      if (winnerB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if a root of another type is passed in, even when every
      // child was found.
      return new ViewAbBarChartBinding((ConstraintLayout) rootView, aTestBarIndicator,
          aTestPercentage, aTestPercentageBar, bTestPercentage, bTestPercentageBar, line1, line2,
          line3, line4, line5, remainingPercentageBar, remainingPercentageTextView, winnerA,
          winnerB);
    }
    // Reached only by a break. getResourceName turns the stored id into its package:type/name form
    // for the message, so a missing winnerB gives a name ending in id/winnerB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
