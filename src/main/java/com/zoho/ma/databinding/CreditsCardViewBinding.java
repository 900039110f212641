/*
 * Binds the credits_card_view layout. Its ConstraintLayout root holds three TextViews for a title
 * and the available and required credit counts, a shimmer layout, a ReportStateView, a NoticeView,
 * a BaseMaterialCardView, two LinearLayouts and a CircularProgressIndicator. bind resolves all ten
 * child views in declaration order and only then casts the root and builds the binding. The first
 * id that cannot be found ends the search with a NullPointerException carrying that id's resource
 * name. Each id must also resolve to a view of the declared type, or the assignment fails with
 * ClassCastException.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.NoticeView;
import com.zoho.ma.component.ReportStateView;

import androidx.viewbinding.ViewBinding;


@SuppressWarnings("all")
public final class CreditsCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCredits;

  @NonNull
  public final BaseMaterialCardView creditsCardViewDivider;

  @NonNull
  public final LinearLayout creditsContent;

  @NonNull
  public final ShimmerFrameLayout creditsShimmer;

  @NonNull
  public final ReportStateView creditsStateView;

  @NonNull
  public final TextView creditsTitle;

  @NonNull
  public final NoticeView insufficientCreditsNotice;

  @NonNull
  public final TextView requiredCredits;

  @NonNull
  public final LinearLayout requiredCreditsLayout;

  @NonNull
  public final CircularProgressIndicator requiredCreditsProgress;

  /**
   * Private, so instances come only from bind, after all ten child views have been found.
   */
  private CreditsCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableCredits, @NonNull BaseMaterialCardView creditsCardViewDivider,
      @NonNull LinearLayout creditsContent, @NonNull ShimmerFrameLayout creditsShimmer,
      @NonNull ReportStateView creditsStateView, @NonNull TextView creditsTitle,
      @NonNull NoticeView insufficientCreditsNotice, @NonNull TextView requiredCredits,
      @NonNull LinearLayout requiredCreditsLayout,
      @NonNull CircularProgressIndicator requiredCreditsProgress) {
    this.rootView = rootView;
    this.availableCredits = availableCredits;
    this.creditsCardViewDivider = creditsCardViewDivider;
    this.creditsContent = creditsContent;
    this.creditsShimmer = creditsShimmer;
    this.creditsStateView = creditsStateView;
    this.creditsTitle = creditsTitle;
    this.insufficientCreditsNotice = insufficientCreditsNotice;
    this.requiredCredits = requiredCredits;
    this.requiredCreditsLayout = requiredCreditsLayout;
    this.requiredCreditsProgress = requiredCreditsProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.credits_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return; id holds the id tried last.
    // Example: if creditsShimmer is missing, id equals R.id.creditsShimmer at the break, and only
    // that view is named.
    missingId: {
      id = R.id.availableCredits;
      TextView availableCredits = ViewBindings.findChildViewById(rootView, R.id.availableCredits);
      if (availableCredits == null) {
        break missingId;
      }

      id = R.id.creditsCardViewDivider;
      BaseMaterialCardView creditsCardViewDivider = ViewBindings.findChildViewById(rootView, R.id.creditsCardViewDivider);
      if (creditsCardViewDivider == null) {
        break missingId;
      }

      id = R.id.creditsContent;
      LinearLayout creditsContent = ViewBindings.findChildViewById(rootView, R.id.creditsContent);
      if (creditsContent == null) {
        break missingId;
      }

      id = R.id.creditsShimmer;
      ShimmerFrameLayout creditsShimmer = ViewBindings.findChildViewById(rootView, R.id.creditsShimmer);
      if (creditsShimmer == null) {
        break missingId;
      }

      id = R.id.creditsStateView;
      // The generic lookup result is assigned to a component type, so a view of another class at
      // this id throws ClassCastException instead of the missing-view exception.
      ReportStateView creditsStateView = ViewBindings.findChildViewById(rootView, R.id.creditsStateView);
      if (creditsStateView == null) {
        break missingId;
      }

      id = R.id.creditsTitle;
      TextView creditsTitle = ViewBindings.findChildViewById(rootView, R.id.creditsTitle);
      if (creditsTitle == null) {
        break missingId;
      }

      id = R.id.insufficientCreditsNotice;
      NoticeView insufficientCreditsNotice = ViewBindings.findChildViewById(rootView, R.id.insufficientCreditsNotice);
      if (insufficientCreditsNotice == null) {
        break missingId;
      }

      id = R.id.requiredCredits;
      TextView requiredCredits = ViewBindings.findChildViewById(rootView, R.id.requiredCredits);
      if (requiredCredits == null) {
        break missingId;
      }

      id = R.id.requiredCreditsLayout;
      LinearLayout requiredCreditsLayout = ViewBindings.findChildViewById(rootView, R.id.requiredCreditsLayout);
      if (requiredCreditsLayout == null) {
        break missingId;
      }

      id = R.id.requiredCreditsProgress;
      CircularProgressIndicator requiredCreditsProgress = ViewBindings.findChildViewById(rootView, R.id.requiredCreditsProgress);
      if (requiredCreditsProgress == null) {
        break missingId;
      }

      // The root cast comes last here, after all ten lookups, so a wrong root type shows up only
      // once every child has been found.
      return new CreditsCardViewBinding((ConstraintLayout) rootView, availableCredits,
          creditsCardViewDivider, creditsContent, creditsShimmer, creditsStateView, creditsTitle,
          insufficientCreditsNotice, requiredCredits, requiredCreditsLayout,
          requiredCreditsProgress);
    }
    // Reached only through a break; getResourceName turns the stored id into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
