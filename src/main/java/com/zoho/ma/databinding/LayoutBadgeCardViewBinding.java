/*
 * Binds the views of the badge card layout, whose root is a MaterialCardView, to typed final
 * fields so callers need no lookups of their own. Either inflate overload builds the layout and
 * passes its root to bind; bind can also wrap a view that is already inflated. bind looks up each
 * required child by id, casts it, and hands all of them to the private constructor. A missing
 * child ends bind with a NullPointerException that names the id, so every binding object holds
 * only non-null fields.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


/**
 * A view binding class for the {@link com.google.android.material.card.MaterialCardView} layout resource file {@code layout/layout_badge_card_view.xml}.
 *
 * <p> This class implements {@link androidx.viewbinding.ViewBinding} and provides access
 * to the root view, as well as the ID'd views in the layout.
 */
public final class LayoutBadgeCardViewBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object as cardView, kept private and returned through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Flow actionBtnFlow;

  @NonNull
  public final ImageView badgeImageView;

  /**
   * Filled from the root view itself rather than from a child lookup, so it is the same card as
   * rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final Barrier imgBarrier;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private LayoutBadgeCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull Flow actionBtnFlow, @NonNull ImageView badgeImageView,
      @NonNull MaterialCardView cardView, @NonNull TextView descTextView,
      @NonNull Guideline endGuideLine, @NonNull TextView headingTextView,
      @NonNull Barrier imgBarrier, @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.actionBtnFlow = actionBtnFlow;
    this.badgeImageView = badgeImageView;
    this.cardView = cardView;
    this.descTextView = descTextView;
    this.endGuideLine = endGuideLine;
    this.headingTextView = headingTextView;
    this.imgBarrier = imgBarrier;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @NonNull
  public static LayoutBadgeCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the message names the first child that was
    // absent. For example, if badge_image_view is missing, the break leaves id set to
    // R.id.badge_image_view and that name is reported.
    int id;
    missingId: {
      id = R.id.action_btn_flow;
      // ViewBindings.findChildViewById searches below rootView and skips the root itself. If a
      // view has this id but a different type, the cast throws ClassCastException instead of the
      // missing-view exception.
      Flow actionBtnFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.action_btn_flow);
      if (actionBtnFlow == null) {
        break missingId;
      }

      id = R.id.badge_image_view;
      ImageView badgeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image_view);
      if (badgeImageView == null) {
        break missingId;
      }

      // Taken straight from the root, because findChildViewById would skip the root; this cast
      // fails with ClassCastException if the view passed in is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.desc_text_view;
      TextView descTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.desc_text_view);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.end_guide_line;
      Guideline endGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, R.id.end_guide_line);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading_text_view);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.img_barrier;
      Barrier imgBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.img_barrier);
      if (imgBarrier == null) {
        break missingId;
      }

      id = R.id.root_constraint_layout;
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root_constraint_layout);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      return new LayoutBadgeCardViewBinding((MaterialCardView) rootView, actionBtnFlow,
          badgeImageView, cardView, descTextView, endGuideLine, headingTextView, imgBarrier,
          rootConstraintLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBadgeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's root rather than
    // the parent. A non-null parent still lets the inflater derive the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_badge_card_view, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
