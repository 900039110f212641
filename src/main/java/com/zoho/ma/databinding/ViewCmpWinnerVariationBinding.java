/*
 * Binds the winner-variation card of a campaign report, whose root is a LinearLayout. It exposes
 * header, trophy, winner and sent texts, percent views, three stat cards arranged by a Flow
 * helper, guidelines, a shimmer placeholder and an included no-data card. inflate builds the views
 * from the resource and hands the root to bind. bind checks sixteen ids in a fixed order and stops
 * at the first one that is missing. Only the no-data card is wrapped in a nested binding; every
 * other field is the found view itself.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.components.PercentTextView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;
import com.zoho.ma.viewpresenter.campaignV3.ui.OpensByLocationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * All fields are final and are set once by the private constructor. Callers reach views through
 * these fields rather than looking them up again.
 */
public final class ViewCmpWinnerVariationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clickStatCard, deliveredStatCard and openStatCard share one view type and differ only in the
   * id they were found under, so mixing up the ids in the layout would silently swap the cards.
   */
  @NonNull
  public final OpensByLocationView clickStatCard;

  @NonNull
  public final PercentTextView ctorPercentageView;

  @NonNull
  public final OpensByLocationView deliveredStatCard;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final OpensByLocationView openStatCard;

  @NonNull
  public final PercentTextView sentPercentageView;

  @NonNull
  public final TextView sentTextView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Flow is a ConstraintLayout helper, yet it is found by id like any other child and must exist
   * for bind to succeed.
   */
  @NonNull
  public final Flow statsFlow;

  @NonNull
  public final ImageView trophyIcon;

  @NonNull
  public final MaterialCardView winnerCardView;

  @NonNull
  public final CampaignHeaderView winnerDetailHeaderView;

  @NonNull
  public final TextView winnerTextView;

  @NonNull
  public final ConstraintLayout winnerVariationContentRootLayout;

  /**
   * Nested binding whose root is the view found under winner_variation_no_report.
   */
  @NonNull
  public final ViewCmpCardNoDataBinding winnerVariationNoReport;

  @NonNull
  public final ShimmerFrameLayout winnerVariationShimmerLayout;

  private ViewCmpWinnerVariationBinding(@NonNull LinearLayout rootView,
      @NonNull OpensByLocationView clickStatCard, @NonNull PercentTextView ctorPercentageView,
      @NonNull OpensByLocationView deliveredStatCard, @NonNull Guideline endGuideline,
      @NonNull OpensByLocationView openStatCard, @NonNull PercentTextView sentPercentageView,
      @NonNull TextView sentTextView, @NonNull Guideline startGuideline, @NonNull Flow statsFlow,
      @NonNull ImageView trophyIcon, @NonNull MaterialCardView winnerCardView,
      @NonNull CampaignHeaderView winnerDetailHeaderView, @NonNull TextView winnerTextView,
      @NonNull ConstraintLayout winnerVariationContentRootLayout,
      @NonNull ViewCmpCardNoDataBinding winnerVariationNoReport,
      @NonNull ShimmerFrameLayout winnerVariationShimmerLayout) {
    this.rootView = rootView;
    this.clickStatCard = clickStatCard;
    this.ctorPercentageView = ctorPercentageView;
    this.deliveredStatCard = deliveredStatCard;
    this.endGuideline = endGuideline;
    this.openStatCard = openStatCard;
    this.sentPercentageView = sentPercentageView;
    this.sentTextView = sentTextView;
    this.startGuideline = startGuideline;
    this.statsFlow = statsFlow;
    this.trophyIcon = trophyIcon;
    this.winnerCardView = winnerCardView;
    this.winnerDetailHeaderView = winnerDetailHeaderView;
    this.winnerTextView = winnerTextView;
    this.winnerVariationContentRootLayout = winnerVariationContentRootLayout;
    this.winnerVariationNoReport = winnerVariationNoReport;
    this.winnerVariationShimmerLayout = winnerVariationShimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmpWinnerVariationBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmpWinnerVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; a true attachToParent triggers addView
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_cmp_winner_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmpWinnerVariationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress, so a break leaves it pointing at the missing view,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.click_stat_card;
      // findChildViewById searches rootView's descendants and returns null on no match; the
      // declared type is inferred, so a view of another class under this id would fail with a
      // ClassCastException rather than take this null path.
      OpensByLocationView clickStatCard = ViewBindings.findChildViewById(rootView, R.id.click_stat_card);
      if (clickStatCard == null) {
        break missingId;
      }

      id = R.id.ctor_percentage_view;
      PercentTextView ctorPercentageView = ViewBindings.findChildViewById(rootView, R.id.ctor_percentage_view);
      if (ctorPercentageView == null) {
        break missingId;
      }

      id = R.id.delivered_stat_card;
      OpensByLocationView deliveredStatCard = ViewBindings.findChildViewById(rootView, R.id.delivered_stat_card);
      if (deliveredStatCard == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.open_stat_card;
      OpensByLocationView openStatCard = ViewBindings.findChildViewById(rootView, R.id.open_stat_card);
      if (openStatCard == null) {
        break missingId;
      }

      id = R.id.sent_percentage_view;
      PercentTextView sentPercentageView = ViewBindings.findChildViewById(rootView, R.id.sent_percentage_view);
      if (sentPercentageView == null) {
        break missingId;
      }

      id = R.id.sent_text_view;
      TextView sentTextView = ViewBindings.findChildViewById(rootView, R.id.sent_text_view);
      if (sentTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stats_flow;
      Flow statsFlow = ViewBindings.findChildViewById(rootView, R.id.stats_flow);
      if (statsFlow == null) {
        break missingId;
      }

      id = R.id.trophy_icon;
      ImageView trophyIcon = ViewBindings.findChildViewById(rootView, R.id.trophy_icon);
      if (trophyIcon == null) {
        break missingId;
      }

      id = R.id.winner_card_view;
      MaterialCardView winnerCardView = ViewBindings.findChildViewById(rootView, R.id.winner_card_view);
      if (winnerCardView == null) {
        break missingId;
      }

      id = R.id.winner_detail_header_view;
      CampaignHeaderView winnerDetailHeaderView = ViewBindings.findChildViewById(rootView, R.id.winner_detail_header_view);
      if (winnerDetailHeaderView == null) {
        break missingId;
      }

      id = R.id.winner_text_view;
      TextView winnerTextView = ViewBindings.findChildViewById(rootView, R.id.winner_text_view);
      if (winnerTextView == null) {
        break missingId;
      }

      id = R.id.winner_variation_content_root_layout;
      ConstraintLayout winnerVariationContentRootLayout = ViewBindings.findChildViewById(rootView, R.id.winner_variation_content_root_layout);
      if (winnerVariationContentRootLayout == null) {
        break missingId;
      }

      id = R.id.winner_variation_no_report;
      // Found as a plain View so that the nested bind below can wrap it.
      View winnerVariationNoReport = ViewBindings.findChildViewById(rootView, R.id.winner_variation_no_report);
      if (winnerVariationNoReport == null) {
        break missingId;
      }
      // If the included card lacks one of its own children, ViewCmpCardNoDataBinding.bind throws
      // with the inner id, and that exception leaves this method before the shimmer lookup.
      ViewCmpCardNoDataBinding binding_winnerVariationNoReport = ViewCmpCardNoDataBinding.bind(winnerVariationNoReport);

      id = R.id.winner_variation_shimmer_layout;
      ShimmerFrameLayout winnerVariationShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.winner_variation_shimmer_layout);
      if (winnerVariationShimmerLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and the nested bind succeed; rootView must be a
      // LinearLayout for this cast.
      return new ViewCmpWinnerVariationBinding((LinearLayout) rootView, clickStatCard,
          ctorPercentageView, deliveredStatCard, endGuideline, openStatCard, sentPercentageView,
          sentTextView, startGuideline, statsFlow, trophyIcon, winnerCardView,
          winnerDetailHeaderView, winnerTextView, winnerVariationContentRootLayout,
          binding_winnerVariationNoReport, winnerVariationShimmerLayout);
    }
    // Example: if every view through trophy_icon is found but winner_card_view is absent, id holds
    // R.id.winner_card_view, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
