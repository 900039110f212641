/*
 * Holds typed references to the views of the fragment_compose_campaign layout, so callers can
 * reach them without repeated lookups. The static inflate methods build the view tree from that
 * layout and pass its root to bind. bind finds each required child by ID, wraps the nested loading
 * layout in its own binding, and only then calls the private constructor. getRoot hands back the
 * CoordinatorLayout at the top of the tree. Every field is final and set once, so the fields keep
 * pointing at the views found at bind time, and a missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.scribble.ink.ScribbleView;

/**
 * Implements ViewBinding, whose contract here is getRoot. Each public field is a view found under
 * that root, except semiTransparentLoadingLayout, which exposes a nested layout's binding rather
 * than its raw view.
 */
public final class FragmentComposeCampaignBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the supplied
   * view to CoordinatorLayout, so a root of any other type fails before this field is ever set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of two EmptyStateView fields. It and emptyStateView are looked up under different IDs, so
   * they are distinct views, and changing one does not affect the other.
   */
  @NonNull
  public final EmptyStateView campaignContentEmptyStateView;

  @NonNull
  public final WebView campaignContentWebView;

  @NonNull
  public final View campaignNameAnimationContainerView;

  @NonNull
  public final MaterialButton chooseTemplateButton;

  @NonNull
  public final FrameLayout chooseTemplateFrameLayout;

  @NonNull
  public final AppBarLayout composeAppBarLayout;

  @NonNull
  public final ExtendedFloatingActionButton editCampaignContentFab;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * The separators and animation containers are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View fifthSeparator;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final ConstraintLayout formConstraintLayout;

  @NonNull
  public final View fourthSeparator;

  @NonNull
  public final View fromAnimationContainerView;

  @NonNull
  public final TextView fromLabelTextView;

  @NonNull
  public final ConstraintLayout fromValueConstraintLayout;

  @NonNull
  public final ImageView fromValueImageView;

  @NonNull
  public final TextView fromValueTextView;

  /**
   * A ConstraintLayout Barrier, a helper whose position comes from the views it references rather
   * than from content it draws. It is found and held like any other child.
   */
  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final Barrier metaBarrier;

  @NonNull
  public final TextView nameLabelTextView;

  @NonNull
  public final ConstraintLayout nameValueConstraintLayout;

  @NonNull
  public final ImageView nameValueImageView;

  @NonNull
  public final TextView nameValueTextView;

  @NonNull
  public final View secondSeparator;

  /**
   * A child binding, not a View. bind finds the included layout's root by ID and hands it to
   * LayoutSemitransparentLoadingViewBinding.bind, so that layout's inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final View subjectAnimationContainerView;

  @NonNull
  public final TextView subjectLabelTextView;

  @NonNull
  public final ConstraintLayout subjectValueConstraintLayout;

  @NonNull
  public final ImageView subjectValueImageView;

  @NonNull
  public final TextView subjectValueTextView;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final View toAnimationContainerView;

  @NonNull
  public final TextView toLabelTextView;

  @NonNull
  public final ColoredBorderedBadge toMoreBadge;

  @NonNull
  public final ConstraintLayout toValueConstraintLayout;

  @NonNull
  public final ImageView toValueImageView;

  @NonNull
  public final TextView toValueTextView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so it fits
   * AppCompat APIs that expect this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topicAnimationContainerView;

  @NonNull
  public final TextView topicLabelTextView;

  @NonNull
  public final TextView topicMandatorySymbolTextView;

  @NonNull
  public final ConstraintLayout topicValueConstraintLayout;

  @NonNull
  public final ImageView topicValueImageView;

  @NonNull
  public final TextView topicValueTextView;

  /**
   * Its field name is the camel-cased form of the underscore-separated ID
   * zi_scribble_drawing_view, while every other field matches its ID exactly.
   */
  @NonNull
  public final ScribbleView ziScribbleDrawingView;

  /**
   * Private, so bind is the only path in this class that builds an instance, and every argument
   * has been null-checked before it is stored. Many parameters share a type, such as several plain
   * View values and many TextViews. A mismatch between this order and the call in bind could still
   * compile while wiring the wrong view to a field, so the two must stay in step.
   */
  private FragmentComposeCampaignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateView campaignContentEmptyStateView,
      @NonNull WebView campaignContentWebView,
      @NonNull View campaignNameAnimationContainerView,
      @NonNull MaterialButton chooseTemplateButton, @NonNull FrameLayout chooseTemplateFrameLayout,
      @NonNull AppBarLayout composeAppBarLayout,
      @NonNull ExtendedFloatingActionButton editCampaignContentFab,
      @NonNull EmptyStateView emptyStateView, @NonNull View fifthSeparator,
      @NonNull View firstSeparator, @NonNull ConstraintLayout formConstraintLayout,
      @NonNull View fourthSeparator, @NonNull View fromAnimationContainerView,
      @NonNull TextView fromLabelTextView, @NonNull ConstraintLayout fromValueConstraintLayout,
      @NonNull ImageView fromValueImageView, @NonNull TextView fromValueTextView,
      @NonNull Barrier labelBarrier, @NonNull MaterialCardView materialCardView,
      @NonNull Barrier metaBarrier, @NonNull TextView nameLabelTextView,
      @NonNull ConstraintLayout nameValueConstraintLayout, @NonNull ImageView nameValueImageView,
      @NonNull TextView nameValueTextView, @NonNull View secondSeparator,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull View subjectAnimationContainerView, @NonNull TextView subjectLabelTextView,
      @NonNull ConstraintLayout subjectValueConstraintLayout,
      @NonNull ImageView subjectValueImageView, @NonNull TextView subjectValueTextView,
      @NonNull View thirdSeparator, @NonNull View toAnimationContainerView,
      @NonNull TextView toLabelTextView, @NonNull ColoredBorderedBadge toMoreBadge,
      @NonNull ConstraintLayout toValueConstraintLayout, @NonNull ImageView toValueImageView,
      @NonNull TextView toValueTextView, @NonNull Toolbar toolbar,
      @NonNull View topicAnimationContainerView, @NonNull TextView topicLabelTextView,
      @NonNull TextView topicMandatorySymbolTextView,
      @NonNull ConstraintLayout topicValueConstraintLayout, @NonNull ImageView topicValueImageView,
      @NonNull TextView topicValueTextView, @NonNull ScribbleView ziScribbleDrawingView) {
    // Assignments only copy references; no view is inspected or changed here.
    this.rootView = rootView;
    this.campaignContentEmptyStateView = campaignContentEmptyStateView;
    this.campaignContentWebView = campaignContentWebView;
    this.campaignNameAnimationContainerView = campaignNameAnimationContainerView;
    this.chooseTemplateButton = chooseTemplateButton;
    this.chooseTemplateFrameLayout = chooseTemplateFrameLayout;
    this.composeAppBarLayout = composeAppBarLayout;
    this.editCampaignContentFab = editCampaignContentFab;
    this.emptyStateView = emptyStateView;
    this.fifthSeparator = fifthSeparator;
    this.firstSeparator = firstSeparator;
    this.formConstraintLayout = formConstraintLayout;
    this.fourthSeparator = fourthSeparator;
    this.fromAnimationContainerView = fromAnimationContainerView;
    this.fromLabelTextView = fromLabelTextView;
    this.fromValueConstraintLayout = fromValueConstraintLayout;
    this.fromValueImageView = fromValueImageView;
    this.fromValueTextView = fromValueTextView;
    this.labelBarrier = labelBarrier;
    this.materialCardView = materialCardView;
    this.metaBarrier = metaBarrier;
    this.nameLabelTextView = nameLabelTextView;
    this.nameValueConstraintLayout = nameValueConstraintLayout;
    this.nameValueImageView = nameValueImageView;
    this.nameValueTextView = nameValueTextView;
    this.secondSeparator = secondSeparator;
    // Stores the child binding built in bind, not the raw included view.
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.subjectAnimationContainerView = subjectAnimationContainerView;
    this.subjectLabelTextView = subjectLabelTextView;
    this.subjectValueConstraintLayout = subjectValueConstraintLayout;
    this.subjectValueImageView = subjectValueImageView;
    this.subjectValueTextView = subjectValueTextView;
    this.thirdSeparator = thirdSeparator;
    this.toAnimationContainerView = toAnimationContainerView;
    this.toLabelTextView = toLabelTextView;
    this.toMoreBadge = toMoreBadge;
    this.toValueConstraintLayout = toValueConstraintLayout;
    this.toValueImageView = toValueImageView;
    this.toValueTextView = toValueTextView;
    this.toolbar = toolbar;
    this.topicAnimationContainerView = topicAnimationContainerView;
    this.topicLabelTextView = topicLabelTextView;
    this.topicMandatorySymbolTextView = topicMandatorySymbolTextView;
    this.topicValueConstraintLayout = topicValueConstraintLayout;
    this.topicValueImageView = topicValueImageView;
    this.topicValueTextView = topicValueTextView;
    this.ziScribbleDrawingView = ziScribbleDrawingView;
  }

  /**
   * Returns the same CoordinatorLayout instance on every call. The covariant return type narrows
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent. The new tree is not attached anywhere,
   * and its root gets no layout params from a parent, so the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static FragmentComposeCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing attachToParent true requires a non-null parent,
   * since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentComposeCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_compose_campaign, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before bind. A missing child therefore makes bind
      // throw after the tree has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. The lookups search
   * under rootView, and the final cast requires rootView itself to be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentComposeCampaignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Labeled block used as a forward jump. id is reassigned before every lookup, so after a break
    // it holds exactly the ID that failed. Falling off the end of the block is impossible, because
    // its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so when several are
      // missing only the earliest is named. For example, if both toMoreBadge and toolbar are
      // absent, toMoreBadge is reported because its lookup comes first.
      id = R.id.campaignContentEmptyStateView;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared type at this assignment. A view of the wrong class under this ID therefore fails
      // here with ClassCastException, not with the missing-ID error.
      EmptyStateView campaignContentEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (campaignContentEmptyStateView == null) {
        break missingId;
      }

      id = R.id.campaignContentWebView;
      WebView campaignContentWebView = ViewBindings.findChildViewById(rootView, id);
      if (campaignContentWebView == null) {
        break missingId;
      }

      id = R.id.campaignNameAnimationContainerView;
      View campaignNameAnimationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameAnimationContainerView == null) {
        break missingId;
      }

      id = R.id.chooseTemplateButton;
      MaterialButton chooseTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseTemplateButton == null) {
        break missingId;
      }

      id = R.id.chooseTemplateFrameLayout;
      FrameLayout chooseTemplateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseTemplateFrameLayout == null) {
        break missingId;
      }

      id = R.id.composeAppBarLayout;
      AppBarLayout composeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.editCampaignContentFab;
      ExtendedFloatingActionButton editCampaignContentFab = ViewBindings.findChildViewById(rootView, id);
      if (editCampaignContentFab == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fifthSeparator;
      View fifthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fifthSeparator == null) {
        break missingId;
      }

      id = R.id.firstSeparator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.formConstraintLayout;
      ConstraintLayout formConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (formConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fourthSeparator;
      View fourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeparator == null) {
        break missingId;
      }

      id = R.id.fromAnimationContainerView;
      View fromAnimationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fromAnimationContainerView == null) {
        break missingId;
      }

      id = R.id.fromLabelTextView;
      TextView fromLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromLabelTextView == null) {
        break missingId;
      }

      id = R.id.fromValueConstraintLayout;
      ConstraintLayout fromValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fromValueImageView;
      ImageView fromValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromValueImageView == null) {
        break missingId;
      }

      id = R.id.fromValueTextView;
      TextView fromValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromValueTextView == null) {
        break missingId;
      }

      // A Barrier is checked like an ordinary widget. If it is absent from the layout, binding
      // fails the same way as for a visible view.
      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.metaBarrier;
      Barrier metaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metaBarrier == null) {
        break missingId;
      }

      id = R.id.nameLabelTextView;
      TextView nameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTextView == null) {
        break missingId;
      }

      id = R.id.nameValueConstraintLayout;
      ConstraintLayout nameValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nameValueImageView;
      ImageView nameValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameValueImageView == null) {
        break missingId;
      }

      id = R.id.nameValueTextView;
      TextView nameValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameValueTextView == null) {
        break missingId;
      }

      id = R.id.secondSeparator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so the same missing-ID path covers it
      // as every other child.
      id = R.id.semiTransparentLoadingLayout;
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      // The view is wrapped in its own binding only after the null check. Anything that nested
      // bind throws propagates out of this method and skips the remaining lookups.
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.subjectAnimationContainerView;
      View subjectAnimationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (subjectAnimationContainerView == null) {
        break missingId;
      }

      id = R.id.subjectLabelTextView;
      TextView subjectLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectLabelTextView == null) {
        break missingId;
      }

      id = R.id.subjectValueConstraintLayout;
      ConstraintLayout subjectValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.subjectValueImageView;
      ImageView subjectValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (subjectValueImageView == null) {
        break missingId;
      }

      id = R.id.subjectValueTextView;
      TextView subjectValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectValueTextView == null) {
        break missingId;
      }

      id = R.id.thirdSeparator;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      id = R.id.toAnimationContainerView;
      View toAnimationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toAnimationContainerView == null) {
        break missingId;
      }

      id = R.id.toLabelTextView;
      TextView toLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (toLabelTextView == null) {
        break missingId;
      }

      id = R.id.toMoreBadge;
      ColoredBorderedBadge toMoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (toMoreBadge == null) {
        break missingId;
      }

      id = R.id.toValueConstraintLayout;
      ConstraintLayout toValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toValueImageView;
      ImageView toValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (toValueImageView == null) {
        break missingId;
      }

      id = R.id.toValueTextView;
      TextView toValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (toValueTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicAnimationContainerView;
      View topicAnimationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (topicAnimationContainerView == null) {
        break missingId;
      }

      id = R.id.topicLabelTextView;
      TextView topicLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicLabelTextView == null) {
        break missingId;
      }

      id = R.id.topicMandatorySymbolTextView;
      TextView topicMandatorySymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicMandatorySymbolTextView == null) {
        break missingId;
      }

      id = R.id.topicValueConstraintLayout;
      ConstraintLayout topicValueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicValueConstraintLayout == null) {
        break missingId;
      }

      id = R.id.topicValueImageView;
      ImageView topicValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (topicValueImageView == null) {
        break missingId;
      }

      id = R.id.topicValueTextView;
      TextView topicValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicValueTextView == null) {
        break missingId;
      }

      // Last lookup. The ID uses underscores while the local and field use camel case, so
      // searching the layout by field name will not find this view.
      id = R.id.zi_scribble_drawing_view;
      ScribbleView ziScribbleDrawingView = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleDrawingView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to CoordinatorLayout happens
      // here, after every child is found, so a wrong root type throws ClassCastException only once
      // all children have been located.
      return new FragmentComposeCampaignBinding((CoordinatorLayout) rootView,
          campaignContentEmptyStateView, campaignContentWebView,
          campaignNameAnimationContainerView, chooseTemplateButton, chooseTemplateFrameLayout,
          composeAppBarLayout, editCampaignContentFab, emptyStateView, fifthSeparator,
          firstSeparator, formConstraintLayout, fourthSeparator, fromAnimationContainerView,
          fromLabelTextView, fromValueConstraintLayout, fromValueImageView, fromValueTextView,
          labelBarrier, materialCardView, metaBarrier, nameLabelTextView,
          nameValueConstraintLayout, nameValueImageView, nameValueTextView, secondSeparator,
          binding_semiTransparentLoadingLayout, subjectAnimationContainerView, subjectLabelTextView,
          subjectValueConstraintLayout, subjectValueImageView, subjectValueTextView, thirdSeparator,
          toAnimationContainerView, toLabelTextView, toMoreBadge, toValueConstraintLayout,
          toValueImageView, toValueTextView, toolbar, topicAnimationContainerView,
          topicLabelTextView, topicMandatorySymbolTextView, topicValueConstraintLayout,
          topicValueImageView, topicValueTextView, ziScribbleDrawingView);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName turns
    // that ID into its package:type/entry name for the message; an absent toolbar, for instance,
    // yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so callers get either a complete binding or this
    // NullPointerException naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
