/*
 * Holds typed references to the views of the layout R.layout.fragment_result_overview_ignored, so
 * callers can reach them without their own id lookups. Use goes inflate, then bind, then the
 * private constructor: inflate builds the view tree, and bind finds each required child by id
 * under the root. bind stops at the first child it cannot find and throws, so a binding object
 * only exists when every lookup succeeded. The object keeps no state beyond these final
 * references, and getRoot hands back the outer CoordinatorLayout that a fragment or activity would
 * display.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Immutable holder: all fields are final and are assigned once in the private constructor, so
 * whoever holds a binding sees the same view objects for its whole life, even if the views
 * themselves change.
 */
public final class FragmentResultOverviewIgnoredBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the very view passed in,
   * after casting it to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The fields starting with "blocked" follow a pattern repeated by bounced, doNotMail,
   * fileDuplicates, groupEmail and invalidPattern: a ConstraintLayout, two TextViews, a plain View
   * and an ImageView, each matched by the R.id entry of the same name.
   */
  @NonNull
  public final ConstraintLayout blockedConsId;

  @NonNull
  public final TextView blockedCount;

  @NonNull
  public final View blockedDivider;

  @NonNull
  public final ImageView blockedRightArrow;

  @NonNull
  public final TextView blockedText;

  @NonNull
  public final ConstraintLayout bouncedConsId;

  @NonNull
  public final TextView bouncedCount;

  @NonNull
  public final View bouncedDivider;

  @NonNull
  public final ImageView bouncedRightArrow;

  @NonNull
  public final TextView bouncedText;

  /**
   * A CampaignCardView from the app's own components package, found by id like the framework
   * views; bind casts the lookup result to this type.
   */
  @NonNull
  public final CampaignCardView contactsCardView;

  @NonNull
  public final ConstraintLayout contactsConsId;

  @NonNull
  public final ConstraintLayout doNotMailConsId;

  @NonNull
  public final TextView doNotMailCount;

  @NonNull
  public final View doNotMailDivider;

  @NonNull
  public final ImageView doNotMailRightArrow;

  @NonNull
  public final TextView doNotMailText;

  /**
   * The emptyEmailAddress group differs from the other repeated groups: it has only a
   * ConstraintLayout and two TextViews, with no divider View or arrow ImageView field.
   */
  @NonNull
  public final ConstraintLayout emptyEmailAddressConsId;

  @NonNull
  public final TextView emptyEmailAddressCount;

  @NonNull
  public final TextView emptyEmailAddressText;

  @NonNull
  public final ConstraintLayout fileDuplicatesConsId;

  @NonNull
  public final TextView fileDuplicatesCount;

  @NonNull
  public final View fileDuplicatesDivider;

  @NonNull
  public final ImageView fileDuplicatesRightArrow;

  @NonNull
  public final TextView fileDuplicatesText;

  @NonNull
  public final ConstraintLayout groupEmailConsId;

  @NonNull
  public final TextView groupEmailCount;

  @NonNull
  public final View groupEmailDivider;

  @NonNull
  public final ImageView groupEmailRightArrow;

  @NonNull
  public final TextView groupEmailText;

  @NonNull
  public final AppBarLayout ignoredContactAppBarLayout;

  /**
   * Not found by id: bind assigns it the root view itself, so it is always the same object as
   * rootView and as the result of getRoot.
   */
  @NonNull
  public final CoordinatorLayout ignoredContactCoordinatorLayout;

  @NonNull
  public final ConstraintLayout ignoredResultSummaryRootLayout;

  /**
   * An EmptyStateView from the app's base package; bind requires it, so the layout must declare it
   * even on screens that never show it.
   */
  @NonNull
  public final EmptyStateView ignoredResultSummaryStateView;

  @NonNull
  public final Toolbar ignoredResultSummaryToolbar;

  @NonNull
  public final ConstraintLayout invalidPatternConsId;

  @NonNull
  public final TextView invalidPatternCount;

  @NonNull
  public final View invalidPatternDivider;

  @NonNull
  public final ImageView invalidPatternRightArrow;

  @NonNull
  public final TextView invalidPatternText;

  /**
   * A LiftingNestedScrollView from the app's components package, found through the same id lookup
   * as the other children.
   */
  @NonNull
  public final LiftingNestedScrollView overViewIgnoredLiftingNestedScrollView;

  @NonNull
  public final ConstraintLayout uploadConsId;

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ImageView uploadImage;

  private FragmentResultOverviewIgnoredBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout blockedConsId, @NonNull TextView blockedCount,
      @NonNull View blockedDivider, @NonNull ImageView blockedRightArrow,
      @NonNull TextView blockedText, @NonNull ConstraintLayout bouncedConsId,
      @NonNull TextView bouncedCount, @NonNull View bouncedDivider,
      @NonNull ImageView bouncedRightArrow, @NonNull TextView bouncedText,
      @NonNull CampaignCardView contactsCardView, @NonNull ConstraintLayout contactsConsId,
      @NonNull ConstraintLayout doNotMailConsId, @NonNull TextView doNotMailCount,
      @NonNull View doNotMailDivider, @NonNull ImageView doNotMailRightArrow,
      @NonNull TextView doNotMailText, @NonNull ConstraintLayout emptyEmailAddressConsId,
      @NonNull TextView emptyEmailAddressCount, @NonNull TextView emptyEmailAddressText,
      @NonNull ConstraintLayout fileDuplicatesConsId, @NonNull TextView fileDuplicatesCount,
      @NonNull View fileDuplicatesDivider, @NonNull ImageView fileDuplicatesRightArrow,
      @NonNull TextView fileDuplicatesText, @NonNull ConstraintLayout groupEmailConsId,
      @NonNull TextView groupEmailCount, @NonNull View groupEmailDivider,
      @NonNull ImageView groupEmailRightArrow, @NonNull TextView groupEmailText,
      @NonNull AppBarLayout ignoredContactAppBarLayout,
      @NonNull CoordinatorLayout ignoredContactCoordinatorLayout,
      @NonNull ConstraintLayout ignoredResultSummaryRootLayout,
      @NonNull EmptyStateView ignoredResultSummaryStateView,
      @NonNull Toolbar ignoredResultSummaryToolbar,
      @NonNull ConstraintLayout invalidPatternConsId, @NonNull TextView invalidPatternCount,
      @NonNull View invalidPatternDivider, @NonNull ImageView invalidPatternRightArrow,
      @NonNull TextView invalidPatternText,
      @NonNull LiftingNestedScrollView overViewIgnoredLiftingNestedScrollView,
      @NonNull ConstraintLayout uploadConsId, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.blockedConsId = blockedConsId;
    this.blockedCount = blockedCount;
    this.blockedDivider = blockedDivider;
    this.blockedRightArrow = blockedRightArrow;
    this.blockedText = blockedText;
    this.bouncedConsId = bouncedConsId;
    this.bouncedCount = bouncedCount;
    this.bouncedDivider = bouncedDivider;
    this.bouncedRightArrow = bouncedRightArrow;
    this.bouncedText = bouncedText;
    this.contactsCardView = contactsCardView;
    this.contactsConsId = contactsConsId;
    this.doNotMailConsId = doNotMailConsId;
    this.doNotMailCount = doNotMailCount;
    this.doNotMailDivider = doNotMailDivider;
    this.doNotMailRightArrow = doNotMailRightArrow;
    this.doNotMailText = doNotMailText;
    this.emptyEmailAddressConsId = emptyEmailAddressConsId;
    this.emptyEmailAddressCount = emptyEmailAddressCount;
    this.emptyEmailAddressText = emptyEmailAddressText;
    this.fileDuplicatesConsId = fileDuplicatesConsId;
    this.fileDuplicatesCount = fileDuplicatesCount;
    this.fileDuplicatesDivider = fileDuplicatesDivider;
    this.fileDuplicatesRightArrow = fileDuplicatesRightArrow;
    this.fileDuplicatesText = fileDuplicatesText;
    this.groupEmailConsId = groupEmailConsId;
    this.groupEmailCount = groupEmailCount;
    this.groupEmailDivider = groupEmailDivider;
    this.groupEmailRightArrow = groupEmailRightArrow;
    this.groupEmailText = groupEmailText;
    this.ignoredContactAppBarLayout = ignoredContactAppBarLayout;
    this.ignoredContactCoordinatorLayout = ignoredContactCoordinatorLayout;
    this.ignoredResultSummaryRootLayout = ignoredResultSummaryRootLayout;
    this.ignoredResultSummaryStateView = ignoredResultSummaryStateView;
    this.ignoredResultSummaryToolbar = ignoredResultSummaryToolbar;
    this.invalidPatternConsId = invalidPatternConsId;
    this.invalidPatternCount = invalidPatternCount;
    this.invalidPatternDivider = invalidPatternDivider;
    this.invalidPatternRightArrow = invalidPatternRightArrow;
    this.invalidPatternText = invalidPatternText;
    this.overViewIgnoredLiftingNestedScrollView = overViewIgnoredLiftingNestedScrollView;
    this.uploadConsId = uploadConsId;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadImage = uploadImage;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultOverviewIgnoredBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // params, so this form suits a caller that will attach the root itself, such as a fragment
    // returning it from onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultOverviewIgnoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot always false so that inflate returns the layout's own
    // root view rather than the parent. Passing the parent still lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.fragment_result_overview_ignored, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, or addView is called on null and a NullPointerException is thrown before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root goes through bind, so both inflate forms end in the same
    // lookups and the same missing-view failure.
    return bind(root);
  }

  /**
   * Takes a view that already exists, e.g. one inflated elsewhere from the same layout, and wraps
   * it. Each ViewBindings.findChildViewById call searches inside rootView for the id and returns
   * null when nothing matches. Its generic return is assigned to the declared type, so a view
   * found under the right id but of another class fails with ClassCastException rather than taking
   * the missing-id path.
   */
  @NonNull
  public static FragmentResultOverviewIgnoredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, for the error below.
    int id;
    // The labeled block lets one shared failure path follow all the checks; a normal exit happens
    // only through the return at the end of the block.
    missingId: {
      // id is set before each lookup, so when a check breaks out, id already names the view that
      // was not found; reordering the assignment after the lookup would report the previous id
      // instead.
      id = R.id.blockedConsId;
      ConstraintLayout blockedConsId = ViewBindings.findChildViewById(rootView, id);
      if (blockedConsId == null) {
        break missingId;
      }

      id = R.id.blockedCount;
      TextView blockedCount = ViewBindings.findChildViewById(rootView, id);
      if (blockedCount == null) {
        break missingId;
      }

      id = R.id.blockedDivider;
      View blockedDivider = ViewBindings.findChildViewById(rootView, id);
      if (blockedDivider == null) {
        break missingId;
      }

      id = R.id.blockedRightArrow;
      ImageView blockedRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (blockedRightArrow == null) {
        break missingId;
      }

      id = R.id.blockedText;
      TextView blockedText = ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      id = R.id.bouncedConsId;
      ConstraintLayout bouncedConsId = ViewBindings.findChildViewById(rootView, id);
      if (bouncedConsId == null) {
        break missingId;
      }

      id = R.id.bouncedCount;
      TextView bouncedCount = ViewBindings.findChildViewById(rootView, id);
      if (bouncedCount == null) {
        break missingId;
      }

      id = R.id.bouncedDivider;
      View bouncedDivider = ViewBindings.findChildViewById(rootView, id);
      if (bouncedDivider == null) {
        break missingId;
      }

      id = R.id.bouncedRightArrow;
      ImageView bouncedRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (bouncedRightArrow == null) {
        break missingId;
      }

      id = R.id.bouncedText;
      TextView bouncedText = ViewBindings.findChildViewById(rootView, id);
      if (bouncedText == null) {
        break missingId;
      }

      // Lookups run in the order of the constructor parameters; if several ids are absent, only
      // the first one reached here is reported.
      id = R.id.contactsCardView;
      CampaignCardView contactsCardView = ViewBindings.findChildViewById(rootView, id);
      if (contactsCardView == null) {
        break missingId;
      }

      id = R.id.contactsConsId;
      ConstraintLayout contactsConsId = ViewBindings.findChildViewById(rootView, id);
      if (contactsConsId == null) {
        break missingId;
      }

      id = R.id.doNotMailConsId;
      ConstraintLayout doNotMailConsId = ViewBindings.findChildViewById(rootView, id);
      if (doNotMailConsId == null) {
        break missingId;
      }

      id = R.id.doNotMailCount;
      TextView doNotMailCount = ViewBindings.findChildViewById(rootView, id);
      if (doNotMailCount == null) {
        break missingId;
      }

      id = R.id.doNotMailDivider;
      View doNotMailDivider = ViewBindings.findChildViewById(rootView, id);
      if (doNotMailDivider == null) {
        break missingId;
      }

      id = R.id.doNotMailRightArrow;
      ImageView doNotMailRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (doNotMailRightArrow == null) {
        break missingId;
      }

      id = R.id.doNotMailText;
      TextView doNotMailText = ViewBindings.findChildViewById(rootView, id);
      if (doNotMailText == null) {
        break missingId;
      }

      // Only three lookups for this group, matching its three fields; adding a divider or arrow
      // here would need a new field and constructor parameter too.
      id = R.id.emptyEmailAddressConsId;
      ConstraintLayout emptyEmailAddressConsId = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailAddressConsId == null) {
        break missingId;
      }

      id = R.id.emptyEmailAddressCount;
      TextView emptyEmailAddressCount = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailAddressCount == null) {
        break missingId;
      }

      id = R.id.emptyEmailAddressText;
      TextView emptyEmailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailAddressText == null) {
        break missingId;
      }

      id = R.id.fileDuplicatesConsId;
      ConstraintLayout fileDuplicatesConsId = ViewBindings.findChildViewById(rootView, id);
      if (fileDuplicatesConsId == null) {
        break missingId;
      }

      id = R.id.fileDuplicatesCount;
      TextView fileDuplicatesCount = ViewBindings.findChildViewById(rootView, id);
      if (fileDuplicatesCount == null) {
        break missingId;
      }

      id = R.id.fileDuplicatesDivider;
      View fileDuplicatesDivider = ViewBindings.findChildViewById(rootView, id);
      if (fileDuplicatesDivider == null) {
        break missingId;
      }

      id = R.id.fileDuplicatesRightArrow;
      ImageView fileDuplicatesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (fileDuplicatesRightArrow == null) {
        break missingId;
      }

      id = R.id.fileDuplicatesText;
      TextView fileDuplicatesText = ViewBindings.findChildViewById(rootView, id);
      if (fileDuplicatesText == null) {
        break missingId;
      }

      id = R.id.groupEmailConsId;
      ConstraintLayout groupEmailConsId = ViewBindings.findChildViewById(rootView, id);
      if (groupEmailConsId == null) {
        break missingId;
      }

      id = R.id.groupEmailCount;
      TextView groupEmailCount = ViewBindings.findChildViewById(rootView, id);
      if (groupEmailCount == null) {
        break missingId;
      }

      id = R.id.groupEmailDivider;
      View groupEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupEmailDivider == null) {
        break missingId;
      }

      id = R.id.groupEmailRightArrow;
      ImageView groupEmailRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupEmailRightArrow == null) {
        break missingId;
      }

      id = R.id.groupEmailText;
      TextView groupEmailText = ViewBindings.findChildViewById(rootView, id);
      if (groupEmailText == null) {
        break missingId;
      }

      // The AppBarLayout and Toolbar lookups work the same way as the row lookups; the search is
      // by id within rootView, not by how deep the view sits.
      id = R.id.ignoredContactAppBarLayout;
      AppBarLayout ignoredContactAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ignoredContactAppBarLayout == null) {
        break missingId;
      }

      // No lookup or null check here because the root is the view itself; if the layout's root is
      // not a CoordinatorLayout, this cast throws ClassCastException and id keeps the previous
      // value.
      CoordinatorLayout ignoredContactCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ignoredResultSummaryRootLayout;
      ConstraintLayout ignoredResultSummaryRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (ignoredResultSummaryRootLayout == null) {
        break missingId;
      }

      id = R.id.ignoredResultSummaryStateView;
      EmptyStateView ignoredResultSummaryStateView = ViewBindings.findChildViewById(rootView, id);
      if (ignoredResultSummaryStateView == null) {
        break missingId;
      }

      id = R.id.ignoredResultSummaryToolbar;
      Toolbar ignoredResultSummaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ignoredResultSummaryToolbar == null) {
        break missingId;
      }

      id = R.id.invalidPatternConsId;
      ConstraintLayout invalidPatternConsId = ViewBindings.findChildViewById(rootView, id);
      if (invalidPatternConsId == null) {
        break missingId;
      }

      id = R.id.invalidPatternCount;
      TextView invalidPatternCount = ViewBindings.findChildViewById(rootView, id);
      if (invalidPatternCount == null) {
        break missingId;
      }

      id = R.id.invalidPatternDivider;
      View invalidPatternDivider = ViewBindings.findChildViewById(rootView, id);
      if (invalidPatternDivider == null) {
        break missingId;
      }

      id = R.id.invalidPatternRightArrow;
      ImageView invalidPatternRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (invalidPatternRightArrow == null) {
        break missingId;
      }

      id = R.id.invalidPatternText;
      TextView invalidPatternText = ViewBindings.findChildViewById(rootView, id);
      if (invalidPatternText == null) {
        break missingId;
      }

      // Custom view types are matched by id alone; the cast to LiftingNestedScrollView is what
      // checks that the view has the right class.
      id = R.id.overViewIgnoredLiftingNestedScrollView;
      LiftingNestedScrollView overViewIgnoredLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (overViewIgnoredLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.uploadConsId;
      ConstraintLayout uploadConsId = ViewBindings.findChildViewById(rootView, id);
      if (uploadConsId == null) {
        break missingId;
      }

      id = R.id.uploadFileName;
      TextView uploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileName == null) {
        break missingId;
      }

      id = R.id.uploadFileSize;
      TextView uploadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileSize == null) {
        break missingId;
      }

      // Last required lookup; passing it means every non-null check in the block has passed.
      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only when nothing broke out of the block. The root is cast again here for the
      // rootView parameter, giving the same object that was stored in
      // ignoredContactCoordinatorLayout.
      return new FragmentResultOverviewIgnoredBinding((CoordinatorLayout) rootView, blockedConsId,
          blockedCount, blockedDivider, blockedRightArrow, blockedText, bouncedConsId, bouncedCount,
          bouncedDivider, bouncedRightArrow, bouncedText, contactsCardView, contactsConsId,
          doNotMailConsId, doNotMailCount, doNotMailDivider, doNotMailRightArrow, doNotMailText,
          emptyEmailAddressConsId, emptyEmailAddressCount, emptyEmailAddressText,
          fileDuplicatesConsId, fileDuplicatesCount, fileDuplicatesDivider,
          fileDuplicatesRightArrow, fileDuplicatesText, groupEmailConsId, groupEmailCount,
          groupEmailDivider, groupEmailRightArrow, groupEmailText, ignoredContactAppBarLayout,
          ignoredContactCoordinatorLayout, ignoredResultSummaryRootLayout,
          ignoredResultSummaryStateView, ignoredResultSummaryToolbar, invalidPatternConsId,
          invalidPatternCount, invalidPatternDivider, invalidPatternRightArrow, invalidPatternText,
          overViewIgnoredLiftingNestedScrollView, uploadConsId, uploadFileName, uploadFileSize,
          uploadImage);
    }
    // Runs only after a break, with id holding the id of the view that was not found.
    // getResourceName returns the full name in the form package:type/entry; for example, if
    // blockedCount is absent, the text becomes the package name, then ":id/blockedCount".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries that full resource name, so a
    // mismatch between the layout file and this binding shows up at bind time instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
