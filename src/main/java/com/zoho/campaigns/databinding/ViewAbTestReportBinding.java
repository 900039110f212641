/*
 * Binds the view_ab_test_report layout and exposes sixteen typed children. They are a header card
 * with its text, a flag image, a winner indicator, and three matching groups for sent, opens and
 * clicks, each a ConstraintLayout with its own count text, label text and image. The binding holds
 * only these view references; callers set contents through the public fields. Creation goes either
 * through inflate, which inflates view_ab_test_report and then calls bind, or through bind on a
 * root inflated elsewhere. Both paths end in the same all-or-nothing check of the sixteen ids, so
 * a partly matching layout never yields a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;

public final class ViewAbTestReportBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The clicks, opens and sent containers are bound alongside their own children, so a caller can
   * reach either a whole group or a single view inside it.
   */
  @NonNull
  public final ConstraintLayout clicksConstraintLayout;

  @NonNull
  public final TextView clicksCount;

  @NonNull
  public final ImageView clicksImage;

  @NonNull
  public final TextView clicksText;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final MaterialCardView headerCardView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ConstraintLayout opensConstraintLayout;

  @NonNull
  public final TextView opensCount;

  @NonNull
  public final ImageView opensImage;

  @NonNull
  public final TextView opensText;

  @NonNull
  public final ConstraintLayout sentConstraintLayout;

  @NonNull
  public final TextView sentCount;

  @NonNull
  public final ImageView sentImage;

  @NonNull
  public final TextView sentText;

  @NonNull
  public final FrameLayout winnerIndicator;

  /**
   * Private, so only bind constructs instances, and only after all sixteen lookups returned
   * non-null.
   */
  private ViewAbTestReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clicksConstraintLayout, @NonNull TextView clicksCount,
      @NonNull ImageView clicksImage, @NonNull TextView clicksText, @NonNull ImageView flag,
      @NonNull MaterialCardView headerCardView, @NonNull TextView headerTextView,
      @NonNull ConstraintLayout opensConstraintLayout, @NonNull TextView opensCount,
      @NonNull ImageView opensImage, @NonNull TextView opensText,
      @NonNull ConstraintLayout sentConstraintLayout, @NonNull TextView sentCount,
      @NonNull ImageView sentImage, @NonNull TextView sentText,
      @NonNull FrameLayout winnerIndicator) {
    this.rootView = rootView;
    this.clicksConstraintLayout = clicksConstraintLayout;
    this.clicksCount = clicksCount;
    this.clicksImage = clicksImage;
    this.clicksText = clicksText;
    this.flag = flag;
    this.headerCardView = headerCardView;
    this.headerTextView = headerTextView;
    this.opensConstraintLayout = opensConstraintLayout;
    this.opensCount = opensCount;
    this.opensImage = opensImage;
    this.opensText = opensText;
    this.sentConstraintLayout = sentConstraintLayout;
    this.sentCount = sentCount;
    this.sentImage = sentImage;
    this.sentText = sentText;
    this.winnerIndicator = winnerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent; the root gets no parent layout params
   * and is not attached anywhere.
   */
  @NonNull
  public static ViewAbTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes are applied as
   * params for it. Adding to the parent happens by addView, and attachToParent true with a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static ViewAbTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ab_test_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, which here is alphabetical. For a layout missing both flag and
   * sentText, the lookup stops at flag and the error names flag; sentText is never searched.
   */
  @NonNull
  public static ViewAbTestReportBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, once a break leaves the block, it holds the first
    // missing id.
    int id;
    // Labelled block whose breaks skip the constructor and land on the error path.
    missingId: {
      id = R.id.clicksConstraintLayout;
      ConstraintLayout clicksConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clicksConstraintLayout == null) {
        break missingId;
      }

      id = R.id.clicksCount;
      TextView clicksCount = ViewBindings.findChildViewById(rootView, id);
      if (clicksCount == null) {
        break missingId;
      }

      id = R.id.clicksImage;
      ImageView clicksImage = ViewBindings.findChildViewById(rootView, id);
      if (clicksImage == null) {
        break missingId;
      }

      id = R.id.clicksText;
      TextView clicksText = ViewBindings.findChildViewById(rootView, id);
      if (clicksText == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.headerCardView;
      MaterialCardView headerCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerCardView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.opensConstraintLayout;
      ConstraintLayout opensConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (opensConstraintLayout == null) {
        break missingId;
      }

      id = R.id.opensCount;
      TextView opensCount = ViewBindings.findChildViewById(rootView, id);
      if (opensCount == null) {
        break missingId;
      }

      id = R.id.opensImage;
      ImageView opensImage = ViewBindings.findChildViewById(rootView, id);
      if (opensImage == null) {
        break missingId;
      }

      id = R.id.opensText;
      TextView opensText = ViewBindings.findChildViewById(rootView, id);
      if (opensText == null) {
        break missingId;
      }

      id = R.id.sentConstraintLayout;
      ConstraintLayout sentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.sentCount;
      TextView sentCount = ViewBindings.findChildViewById(rootView, id);
      if (sentCount == null) {
        break missingId;
      }

      id = R.id.sentImage;
      ImageView sentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.sentText;
      TextView sentText = ViewBindings.findChildViewById(rootView, id);
      if (sentText == null) {
        break missingId;
      }

      id = R.id.winnerIndicator;
      FrameLayout winnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (winnerIndicator == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewAbTestReportBinding((ConstraintLayout) rootView, clicksConstraintLayout,
          clicksCount, clicksImage, clicksText, flag, headerCardView, headerTextView,
          opensConstraintLayout, opensCount, opensImage, opensText, sentConstraintLayout, sentCount,
          sentImage, sentText, winnerIndicator);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so the
    // NullPointerException message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
