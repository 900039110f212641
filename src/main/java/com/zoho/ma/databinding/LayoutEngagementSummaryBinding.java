/*
 * Binds the views of layout_engagement_summary into one holder: a channel tab strip, section
 * labels, rows, a shimmer placeholder, error and no-report views, and nine metric items. Each
 * metric item is an included layout wrapped in its own LayoutEntityBinding, so callers reach its
 * count and label through that nested binding rather than through a raw View. inflate builds the
 * tree and calls bind. bind looks up every required view in field order and throws on the first
 * one missing. A view missing inside a metric item is reported by the nested bind instead.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.ma.R;
import com.zoho.ma.component.NoDataView;
import com.zoho.ma.component.ReportStateView;


public final class LayoutEngagementSummaryBinding implements ViewBinding {
  /**
   * The summary's LinearLayout root; it is returned by getRoot and is the view that bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the item found under R.id.bounceRateItem; its count and label are looked up inside that
   * item's own subtree, and the other LayoutEntityBinding fields work the same way.
   */
  @NonNull
  public final LayoutEntityBinding bounceRateItem;

  @NonNull
  public final View channelTabBorder;

  @NonNull
  public final TabLayout channelTabLayout;

  @NonNull
  public final LayoutEntityBinding clickRateItem;

  @NonNull
  public final LayoutEntityBinding ctorItem;

  @NonNull
  public final LayoutEntityBinding deliveryRateItem;

  @NonNull
  public final LinearLayout deliveryRow;

  @NonNull
  public final TextView deliverySectionLabel;

  @NonNull
  public final ConstraintLayout engagementContentLayout;

  @NonNull
  public final View engagementDivider;

  @NonNull
  public final NoDataView engagementErrorLayout;

  /**
   * A ConstraintLayout Group is found by id like any view, but it does not draw anything itself;
   * setting its visibility changes the visibility of the views it references.
   */
  @NonNull
  public final Group engagementMetricsGroup;

  @NonNull
  public final LinearLayout engagementRow1;

  @NonNull
  public final LinearLayout engagementRow2;

  @NonNull
  public final TextView engagementSectionLabel;

  @NonNull
  public final ShimmerFrameLayout engagementShimmerLayout;

  @NonNull
  public final ReportStateView engagementTabNoReportView;

  @NonNull
  public final LayoutEntityBinding openRateItem;

  @NonNull
  public final LayoutEntityBinding recipientsItem;

  @NonNull
  public final LayoutEntityBinding replyRateItem;

  @NonNull
  public final LayoutEntityBinding spamRateItem;

  @NonNull
  public final LayoutEntityBinding unsubscribeRateItem;

  /**
   * Private so instances come only from bind, once every plain view and all nine nested bindings
   * exist.
   */
  private LayoutEngagementSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEntityBinding bounceRateItem, @NonNull View channelTabBorder,
      @NonNull TabLayout channelTabLayout, @NonNull LayoutEntityBinding clickRateItem,
      @NonNull LayoutEntityBinding ctorItem, @NonNull LayoutEntityBinding deliveryRateItem,
      @NonNull LinearLayout deliveryRow, @NonNull TextView deliverySectionLabel,
      @NonNull ConstraintLayout engagementContentLayout, @NonNull View engagementDivider,
      @NonNull NoDataView engagementErrorLayout, @NonNull Group engagementMetricsGroup,
      @NonNull LinearLayout engagementRow1, @NonNull LinearLayout engagementRow2,
      @NonNull TextView engagementSectionLabel, @NonNull ShimmerFrameLayout engagementShimmerLayout,
      @NonNull ReportStateView engagementTabNoReportView, @NonNull LayoutEntityBinding openRateItem,
      @NonNull LayoutEntityBinding recipientsItem, @NonNull LayoutEntityBinding replyRateItem,
      @NonNull LayoutEntityBinding spamRateItem,
      @NonNull LayoutEntityBinding unsubscribeRateItem) {
    this.rootView = rootView;
    this.bounceRateItem = bounceRateItem;
    this.channelTabBorder = channelTabBorder;
    this.channelTabLayout = channelTabLayout;
    this.clickRateItem = clickRateItem;
    this.ctorItem = ctorItem;
    this.deliveryRateItem = deliveryRateItem;
    this.deliveryRow = deliveryRow;
    this.deliverySectionLabel = deliverySectionLabel;
    this.engagementContentLayout = engagementContentLayout;
    this.engagementDivider = engagementDivider;
    this.engagementErrorLayout = engagementErrorLayout;
    this.engagementMetricsGroup = engagementMetricsGroup;
    this.engagementRow1 = engagementRow1;
    this.engagementRow2 = engagementRow2;
    this.engagementSectionLabel = engagementSectionLabel;
    this.engagementShimmerLayout = engagementShimmerLayout;
    this.engagementTabNoReportView = engagementTabNoReportView;
    this.openRateItem = openRateItem;
    this.recipientsItem = recipientsItem;
    this.replyRateItem = replyRateItem;
    this.spamRateItem = spamRateItem;
    this.unsubscribeRateItem = unsubscribeRateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEngagementSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEngagementSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand below, so the value
    // passed to bind is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_engagement_summary, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEngagementSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view in it. For
    // example, if engagementRow2 is absent, the lookups before it succeed, including the nested
    // binds for bounceRateItem, clickRateItem, ctorItem and deliveryRateItem. id then holds
    // R.id.engagementRow2, and openRateItem and the items after it are never looked up.
    missingId: {
      id = R.id.bounceRateItem;
      // An included item is first found as a plain View because only its root id is known at this
      // level; its inner views are checked by the nested bind.
      View bounceRateItem = ViewBindings.findChildViewById(rootView, R.id.bounceRateItem);
      if (bounceRateItem == null) {
        break missingId;
      }
      // LayoutEntityBinding.bind throws on its own if this item lacks R.id.count or R.id.label, so
      // that error names the inner id, not bounceRateItem. That failure also stops this method
      // before channelTabBorder is looked up. It also casts the item's root to ConstraintLayout.
      LayoutEntityBinding binding_bounceRateItem = LayoutEntityBinding.bind(bounceRateItem);

      id = R.id.channelTabBorder;
      View channelTabBorder = ViewBindings.findChildViewById(rootView, R.id.channelTabBorder);
      if (channelTabBorder == null) {
        break missingId;
      }

      id = R.id.channelTabLayout;
      TabLayout channelTabLayout = ViewBindings.findChildViewById(rootView, R.id.channelTabLayout);
      if (channelTabLayout == null) {
        break missingId;
      }

      id = R.id.clickRateItem;
      View clickRateItem = ViewBindings.findChildViewById(rootView, R.id.clickRateItem);
      if (clickRateItem == null) {
        break missingId;
      }
      // Same wrapping as for bounceRateItem. A failure inside this item is reported as count or
      // label and says nothing about which item it came from.
      LayoutEntityBinding binding_clickRateItem = LayoutEntityBinding.bind(clickRateItem);

      id = R.id.ctorItem;
      View ctorItem = ViewBindings.findChildViewById(rootView, R.id.ctorItem);
      if (ctorItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_ctorItem = LayoutEntityBinding.bind(ctorItem);

      id = R.id.deliveryRateItem;
      View deliveryRateItem = ViewBindings.findChildViewById(rootView, R.id.deliveryRateItem);
      if (deliveryRateItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_deliveryRateItem = LayoutEntityBinding.bind(deliveryRateItem);

      id = R.id.deliveryRow;
      LinearLayout deliveryRow = ViewBindings.findChildViewById(rootView, R.id.deliveryRow);
      if (deliveryRow == null) {
        break missingId;
      }

      id = R.id.deliverySectionLabel;
      TextView deliverySectionLabel = ViewBindings.findChildViewById(rootView, R.id.deliverySectionLabel);
      if (deliverySectionLabel == null) {
        break missingId;
      }

      id = R.id.engagementContentLayout;
      ConstraintLayout engagementContentLayout = ViewBindings.findChildViewById(rootView, R.id.engagementContentLayout);
      if (engagementContentLayout == null) {
        break missingId;
      }

      id = R.id.engagementDivider;
      View engagementDivider = ViewBindings.findChildViewById(rootView, R.id.engagementDivider);
      if (engagementDivider == null) {
        break missingId;
      }

      id = R.id.engagementErrorLayout;
      NoDataView engagementErrorLayout = ViewBindings.findChildViewById(rootView, R.id.engagementErrorLayout);
      if (engagementErrorLayout == null) {
        break missingId;
      }

      id = R.id.engagementMetricsGroup;
      // The Group is looked up like the other views and must be present, even though it only
      // controls the visibility of other views.
      Group engagementMetricsGroup = ViewBindings.findChildViewById(rootView, R.id.engagementMetricsGroup);
      if (engagementMetricsGroup == null) {
        break missingId;
      }

      id = R.id.engagementRow1;
      LinearLayout engagementRow1 = ViewBindings.findChildViewById(rootView, R.id.engagementRow1);
      if (engagementRow1 == null) {
        break missingId;
      }

      id = R.id.engagementRow2;
      LinearLayout engagementRow2 = ViewBindings.findChildViewById(rootView, R.id.engagementRow2);
      if (engagementRow2 == null) {
        break missingId;
      }

      id = R.id.engagementSectionLabel;
      TextView engagementSectionLabel = ViewBindings.findChildViewById(rootView, R.id.engagementSectionLabel);
      if (engagementSectionLabel == null) {
        break missingId;
      }

      id = R.id.engagementShimmerLayout;
      ShimmerFrameLayout engagementShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.engagementShimmerLayout);
      if (engagementShimmerLayout == null) {
        break missingId;
      }

      id = R.id.engagementTabNoReportView;
      ReportStateView engagementTabNoReportView = ViewBindings.findChildViewById(rootView, R.id.engagementTabNoReportView);
      if (engagementTabNoReportView == null) {
        break missingId;
      }

      id = R.id.openRateItem;
      View openRateItem = ViewBindings.findChildViewById(rootView, R.id.openRateItem);
      if (openRateItem == null) {
        break missingId;
      }
      // From here on, every lookup is a metric item. A failure past this point names either one of
      // these ids or count or label from inside one of them.
      LayoutEntityBinding binding_openRateItem = LayoutEntityBinding.bind(openRateItem);

      id = R.id.recipientsItem;
      View recipientsItem = ViewBindings.findChildViewById(rootView, R.id.recipientsItem);
      if (recipientsItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_recipientsItem = LayoutEntityBinding.bind(recipientsItem);

      id = R.id.replyRateItem;
      View replyRateItem = ViewBindings.findChildViewById(rootView, R.id.replyRateItem);
      if (replyRateItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_replyRateItem = LayoutEntityBinding.bind(replyRateItem);

      id = R.id.spamRateItem;
      View spamRateItem = ViewBindings.findChildViewById(rootView, R.id.spamRateItem);
      if (spamRateItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_spamRateItem = LayoutEntityBinding.bind(spamRateItem);

      id = R.id.unsubscribeRateItem;
      View unsubscribeRateItem = ViewBindings.findChildViewById(rootView, R.id.unsubscribeRateItem);
      if (unsubscribeRateItem == null) {
        break missingId;
      }
      LayoutEntityBinding binding_unsubscribeRateItem = LayoutEntityBinding.bind(unsubscribeRateItem);

      // The cast requires the summary layout's root to be a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutEngagementSummaryBinding((LinearLayout) rootView, binding_bounceRateItem,
          channelTabBorder, channelTabLayout, binding_clickRateItem, binding_ctorItem,
          binding_deliveryRateItem, deliveryRow, deliverySectionLabel, engagementContentLayout,
          engagementDivider, engagementErrorLayout, engagementMetricsGroup, engagementRow1,
          engagementRow2, engagementSectionLabel, engagementShimmerLayout,
          engagementTabNoReportView, binding_openRateItem, binding_recipientsItem,
          binding_replyRateItem, binding_spamRateItem, binding_unsubscribeRateItem);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
