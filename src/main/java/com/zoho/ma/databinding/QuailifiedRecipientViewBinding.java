/*
 * Binds the quailified_recipient_view layout, a ConstraintLayout root with ten required
 * descendants: two guidelines, count and title texts, a circular progress indicator, a shimmer
 * container, a card and a ReportStateView. Each inflate path creates the tree and passes its root
 * to bind, which looks up every id in a fixed order and keeps the found views in final public
 * fields. A binding is built only when all ten views exist. Otherwise bind throws before any
 * instance is made, so callers never receive a partly filled binding.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.ReportStateView;


public final class QuailifiedRecipientViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are View subclasses that sit in the view tree, so bind can find and require them
   * like the visible widgets.
   */
  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final TextView recipientCountMessage;

  @NonNull
  public final CircularProgressIndicator recipientCountProgress;

  @NonNull
  public final TextView recipientCounts;

  @NonNull
  public final ReportStateView reportStateView;

  @NonNull
  public final BaseMaterialCardView totalQualifiedCardViewDivider;

  @NonNull
  public final TextView totalQualifiedReciTitle;

  @NonNull
  public final TextView totalQualifiedRecipients;

  @NonNull
  public final ShimmerFrameLayout totalQualifiedRecipientsShimmer;

  /**
   * Private so that instances come only from bind, which passes every argument only after its
   * lookup has returned non-null.
   */
  private QuailifiedRecipientViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull TextView recipientCountMessage,
      @NonNull CircularProgressIndicator recipientCountProgress,
      @NonNull TextView recipientCounts, @NonNull ReportStateView reportStateView,
      @NonNull BaseMaterialCardView totalQualifiedCardViewDivider,
      @NonNull TextView totalQualifiedReciTitle, @NonNull TextView totalQualifiedRecipients,
      @NonNull ShimmerFrameLayout totalQualifiedRecipientsShimmer) {
    this.rootView = rootView;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.recipientCountMessage = recipientCountMessage;
    this.recipientCountProgress = recipientCountProgress;
    this.recipientCounts = recipientCounts;
    this.reportStateView = reportStateView;
    this.totalQualifiedCardViewDivider = totalQualifiedCardViewDivider;
    this.totalQualifiedReciTitle = totalQualifiedReciTitle;
    this.totalQualifiedRecipients = totalQualifiedRecipients;
    this.totalQualifiedRecipientsShimmer = totalQualifiedRecipientsShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuailifiedRecipientViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes are not turned into layout params
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuailifiedRecipientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: with true it would return the parent instead of the new
    // root. Attaching is therefore done by hand below, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.quailified_recipient_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuailifiedRecipientViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id set to the view that was not found.
    missingId: {
      id = R.id.contentEndGuideline;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, R.id.contentEndGuideline);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, R.id.contentStartGuideline);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.recipientCountMessage;
      TextView recipientCountMessage = ViewBindings.findChildViewById(rootView, R.id.recipientCountMessage);
      if (recipientCountMessage == null) {
        break missingId;
      }

      id = R.id.recipientCountProgress;
      CircularProgressIndicator recipientCountProgress = ViewBindings.findChildViewById(rootView, R.id.recipientCountProgress);
      if (recipientCountProgress == null) {
        break missingId;
      }

      id = R.id.recipientCounts;
      TextView recipientCounts = ViewBindings.findChildViewById(rootView, R.id.recipientCounts);
      if (recipientCounts == null) {
        break missingId;
      }

      // This id is spelled report_state_view in resources, so an error message shows that name
      // rather than the field name reportStateView.
      id = R.id.report_state_view;
      ReportStateView reportStateView = ViewBindings.findChildViewById(rootView, R.id.report_state_view);
      if (reportStateView == null) {
        break missingId;
      }

      id = R.id.totalQualifiedCardViewDivider;
      BaseMaterialCardView totalQualifiedCardViewDivider = ViewBindings.findChildViewById(rootView, R.id.totalQualifiedCardViewDivider);
      if (totalQualifiedCardViewDivider == null) {
        break missingId;
      }

      id = R.id.totalQualifiedReciTitle;
      TextView totalQualifiedReciTitle = ViewBindings.findChildViewById(rootView, R.id.totalQualifiedReciTitle);
      if (totalQualifiedReciTitle == null) {
        break missingId;
      }

      id = R.id.totalQualifiedRecipients;
      TextView totalQualifiedRecipients = ViewBindings.findChildViewById(rootView, R.id.totalQualifiedRecipients);
      if (totalQualifiedRecipients == null) {
        break missingId;
      }

      id = R.id.totalQualifiedRecipientsShimmer;
      ShimmerFrameLayout totalQualifiedRecipientsShimmer = ViewBindings.findChildViewById(rootView, R.id.totalQualifiedRecipientsShimmer);
      if (totalQualifiedRecipientsShimmer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException even after all ten children were found.
      return new QuailifiedRecipientViewBinding((ConstraintLayout) rootView, contentEndGuideline,
          contentStartGuideline, recipientCountMessage, recipientCountProgress, recipientCounts,
          reportStateView, totalQualifiedCardViewDivider, totalQualifiedReciTitle,
          totalQualifiedRecipients, totalQualifiedRecipientsShimmer);
    }
    // getResourceName gives the full package:id/name form, so a missing shimmer yields a message
    // ending in id/totalQualifiedRecipientsShimmer. Only the first absent id in lookup order is
    // reported, and later ids are never checked.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
