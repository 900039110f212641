/*
 * Inflates or wraps the layout row_sync_crm_list_detail and resolves each of its id-bearing child
 * views once, keeping them in public final fields so callers can reach them without repeated
 * searches. Both inflate overloads end in bind, which looks the ids up in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that resource. The
 * root view has to be a CoordinatorLayout: getRoot returns it, and the same object is also exposed
 * as syncCRMListDetailCoordinatorLayout. The constructor is private, so an instance can only come
 * from inflate or bind, and it holds nothing but these view references.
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

public final class RowSyncCrmListDetailBinding implements ViewBinding {
  /**
   * Same object as syncCRMListDetailCoordinatorLayout, because bind passes the root view for both
   * constructor arguments; keep them in step if the root handling in bind changes.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as CampaignCardView because findChildViewById is generic and its result is assigned to
   * this type; a view with this id of another class makes bind fail with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final CampaignCardView contactsCardView;

  @NonNull
  public final ConstraintLayout contactsConsId;

  /**
   * The duplicate row, like the ignored, newContact, reAdded and unProcess rows, has five parts: a
   * ConstraintLayout container, a divider View, a right-arrow ImageView, a count TextView and a
   * label TextView.
   */
  @NonNull
  public final ConstraintLayout duplicateContactConsId;

  @NonNull
  public final View duplicateContactDivider;

  @NonNull
  public final ImageView duplicateContactRightArrow;

  @NonNull
  public final TextView duplicateCount;

  @NonNull
  public final TextView duplicateText;

  /**
   * Ignored row; same five-part shape as the duplicate row, with fields in the same order.
   */
  @NonNull
  public final ConstraintLayout ignoredContactConsId;

  @NonNull
  public final View ignoredContactDivider;

  @NonNull
  public final ImageView ignoredContactRightArrow;

  @NonNull
  public final TextView ignoredCount;

  @NonNull
  public final TextView ignoredText;

  /**
   * NewContact row; its count field is declared before the divider, unlike the other rows, but it
   * has the same five parts and bind fills them in this declared order.
   */
  @NonNull
  public final ConstraintLayout newContactConsId;

  @NonNull
  public final TextView newContactCount;

  @NonNull
  public final View newContactDivider;

  @NonNull
  public final ImageView newContactRightArrow;

  @NonNull
  public final TextView newContactText;

  /**
   * ReAdded row; same five-part shape as the duplicate row.
   */
  @NonNull
  public final ConstraintLayout reAddedContactConsId;

  @NonNull
  public final View reAddedContactDivider;

  @NonNull
  public final ImageView reAddedContactRightArrow;

  @NonNull
  public final TextView reAddedCount;

  @NonNull
  public final TextView reAddedText;

  /**
   * Typed as EmptyStateView, so the view under this id in the layout has to be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final EmptyStateView resultSummaryStateView;

  @NonNull
  public final AppBarLayout syncCRMListDetailAppBarLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is never a descendant
   * of the root.
   */
  @NonNull
  public final CoordinatorLayout syncCRMListDetailCoordinatorLayout;

  /**
   * Typed as LiftingNestedScrollView; bind looks it up after taking the root cast, so a missing
   * scroll view is reported only if every earlier id was found.
   */
  @NonNull
  public final LiftingNestedScrollView syncCRMListDetailLiftingNestedScrollView;

  @NonNull
  public final ConstraintLayout syncCRMListDetailRootLayout;

  @NonNull
  public final Toolbar syncCRMListDetailToolbar;

  /**
   * Total row has only a container, a count and a label, with no divider or arrow, unlike the five
   * other rows.
   */
  @NonNull
  public final ConstraintLayout totalContactConsId;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalText;

  /**
   * UnProcess row; same five-part shape as the duplicate row, and its parts are the last ids bind
   * checks.
   */
  @NonNull
  public final ConstraintLayout unProcessContactConsId;

  @NonNull
  public final View unProcessContactDivider;

  @NonNull
  public final ImageView unProcessContactRightArrow;

  @NonNull
  public final TextView unProcessCount;

  @NonNull
  public final TextView unProcessText;

  /**
   * Private, and called only by bind once every lookup has succeeded, so none of these arguments
   * is null; the constructor itself copies references without checking them.
   */
  private RowSyncCrmListDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CampaignCardView contactsCardView, @NonNull ConstraintLayout contactsConsId,
      @NonNull ConstraintLayout duplicateContactConsId, @NonNull View duplicateContactDivider,
      @NonNull ImageView duplicateContactRightArrow, @NonNull TextView duplicateCount,
      @NonNull TextView duplicateText, @NonNull ConstraintLayout ignoredContactConsId,
      @NonNull View ignoredContactDivider, @NonNull ImageView ignoredContactRightArrow,
      @NonNull TextView ignoredCount, @NonNull TextView ignoredText,
      @NonNull ConstraintLayout newContactConsId, @NonNull TextView newContactCount,
      @NonNull View newContactDivider, @NonNull ImageView newContactRightArrow,
      @NonNull TextView newContactText, @NonNull ConstraintLayout reAddedContactConsId,
      @NonNull View reAddedContactDivider, @NonNull ImageView reAddedContactRightArrow,
      @NonNull TextView reAddedCount, @NonNull TextView reAddedText,
      @NonNull EmptyStateView resultSummaryStateView,
      @NonNull AppBarLayout syncCRMListDetailAppBarLayout,
      @NonNull CoordinatorLayout syncCRMListDetailCoordinatorLayout,
      @NonNull LiftingNestedScrollView syncCRMListDetailLiftingNestedScrollView,
      @NonNull ConstraintLayout syncCRMListDetailRootLayout, @NonNull Toolbar syncCRMListDetailToolbar,
      @NonNull ConstraintLayout totalContactConsId, @NonNull TextView totalCount,
      @NonNull TextView totalText, @NonNull ConstraintLayout unProcessContactConsId,
      @NonNull View unProcessContactDivider, @NonNull ImageView unProcessContactRightArrow,
      @NonNull TextView unProcessCount, @NonNull TextView unProcessText) {
    this.rootView = rootView;
    this.contactsCardView = contactsCardView;
    this.contactsConsId = contactsConsId;
    this.duplicateContactConsId = duplicateContactConsId;
    this.duplicateContactDivider = duplicateContactDivider;
    this.duplicateContactRightArrow = duplicateContactRightArrow;
    this.duplicateCount = duplicateCount;
    this.duplicateText = duplicateText;
    this.ignoredContactConsId = ignoredContactConsId;
    this.ignoredContactDivider = ignoredContactDivider;
    this.ignoredContactRightArrow = ignoredContactRightArrow;
    this.ignoredCount = ignoredCount;
    this.ignoredText = ignoredText;
    this.newContactConsId = newContactConsId;
    this.newContactCount = newContactCount;
    this.newContactDivider = newContactDivider;
    this.newContactRightArrow = newContactRightArrow;
    this.newContactText = newContactText;
    this.reAddedContactConsId = reAddedContactConsId;
    this.reAddedContactDivider = reAddedContactDivider;
    this.reAddedContactRightArrow = reAddedContactRightArrow;
    this.reAddedCount = reAddedCount;
    this.reAddedText = reAddedText;
    this.resultSummaryStateView = resultSummaryStateView;
    this.syncCRMListDetailAppBarLayout = syncCRMListDetailAppBarLayout;
    this.syncCRMListDetailCoordinatorLayout = syncCRMListDetailCoordinatorLayout;
    this.syncCRMListDetailLiftingNestedScrollView = syncCRMListDetailLiftingNestedScrollView;
    this.syncCRMListDetailRootLayout = syncCRMListDetailRootLayout;
    this.syncCRMListDetailToolbar = syncCRMListDetailToolbar;
    this.totalContactConsId = totalContactConsId;
    this.totalCount = totalCount;
    this.totalText = totalText;
    this.unProcessContactConsId = unProcessContactConsId;
    this.unProcessContactDivider = unProcessContactDivider;
    this.unProcessContactRightArrow = unProcessContactRightArrow;
    this.unProcessCount = unProcessCount;
    this.unProcessText = unProcessText;
  }

  /**
   * Satisfies ViewBinding; callers hand this view to setContentView or to a parent, and it is the
   * same view that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without parent layout params and is never
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static RowSyncCrmListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSyncCrmListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that LayoutInflater returns the inflated root
    // rather than the parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.row_sync_crm_list_detail, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-id failure still leaves the root added to the
    // parent.
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on a view tree built elsewhere as long as its root is a
   * CoordinatorLayout and every required id is present.
   */
  @NonNull
  public static RowSyncCrmListDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the only way to reach the throw below: any null lookup breaks out of
    // it, skipping the return, while a full pass returns from inside it and never leaves the block
    // normally.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported; for example, if both contactsCardView and totalText are absent, the message
      // names contactsCardView and says nothing of totalText.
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

      id = R.id.duplicateContactConsId;
      ConstraintLayout duplicateContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContactConsId == null) {
        break missingId;
      }

      id = R.id.duplicateContactDivider;
      View duplicateContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContactDivider == null) {
        break missingId;
      }

      id = R.id.duplicateContactRightArrow;
      ImageView duplicateContactRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContactRightArrow == null) {
        break missingId;
      }

      id = R.id.duplicateCount;
      TextView duplicateCount = ViewBindings.findChildViewById(rootView, id);
      if (duplicateCount == null) {
        break missingId;
      }

      id = R.id.duplicateText;
      TextView duplicateText = ViewBindings.findChildViewById(rootView, id);
      if (duplicateText == null) {
        break missingId;
      }

      id = R.id.ignoredContactConsId;
      ConstraintLayout ignoredContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (ignoredContactConsId == null) {
        break missingId;
      }

      id = R.id.ignoredContactDivider;
      View ignoredContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (ignoredContactDivider == null) {
        break missingId;
      }

      id = R.id.ignoredContactRightArrow;
      ImageView ignoredContactRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ignoredContactRightArrow == null) {
        break missingId;
      }

      id = R.id.ignoredCount;
      TextView ignoredCount = ViewBindings.findChildViewById(rootView, id);
      if (ignoredCount == null) {
        break missingId;
      }

      id = R.id.ignoredText;
      TextView ignoredText = ViewBindings.findChildViewById(rootView, id);
      if (ignoredText == null) {
        break missingId;
      }

      id = R.id.newContactConsId;
      ConstraintLayout newContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (newContactConsId == null) {
        break missingId;
      }

      id = R.id.newContactCount;
      TextView newContactCount = ViewBindings.findChildViewById(rootView, id);
      if (newContactCount == null) {
        break missingId;
      }

      id = R.id.newContactDivider;
      View newContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (newContactDivider == null) {
        break missingId;
      }

      id = R.id.newContactRightArrow;
      ImageView newContactRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (newContactRightArrow == null) {
        break missingId;
      }

      id = R.id.newContactText;
      TextView newContactText = ViewBindings.findChildViewById(rootView, id);
      if (newContactText == null) {
        break missingId;
      }

      id = R.id.reAddedContactConsId;
      ConstraintLayout reAddedContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (reAddedContactConsId == null) {
        break missingId;
      }

      id = R.id.reAddedContactDivider;
      View reAddedContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (reAddedContactDivider == null) {
        break missingId;
      }

      id = R.id.reAddedContactRightArrow;
      ImageView reAddedContactRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (reAddedContactRightArrow == null) {
        break missingId;
      }

      id = R.id.reAddedCount;
      TextView reAddedCount = ViewBindings.findChildViewById(rootView, id);
      if (reAddedCount == null) {
        break missingId;
      }

      id = R.id.reAddedText;
      TextView reAddedText = ViewBindings.findChildViewById(rootView, id);
      if (reAddedText == null) {
        break missingId;
      }

      // A view found under this id but of another class fails here with a ClassCastException,
      // which skips the labeled-block path and its id-naming message.
      id = R.id.resultSummaryStateView;
      EmptyStateView resultSummaryStateView = ViewBindings.findChildViewById(rootView, id);
      if (resultSummaryStateView == null) {
        break missingId;
      }

      id = R.id.syncCRMListDetailAppBarLayout;
      AppBarLayout syncCRMListDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMListDetailAppBarLayout == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast, which throws ClassCastException for
      // a non-CoordinatorLayout root, while id still holds the app bar's id and goes unused.
      CoordinatorLayout syncCRMListDetailCoordinatorLayout = (CoordinatorLayout) rootView;

      // From here to the end, each id is again assigned before its lookup, so the exception names
      // the view that is actually missing rather than an earlier one.
      id = R.id.syncCRMListDetailLiftingNestedScrollView;
      LiftingNestedScrollView syncCRMListDetailLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMListDetailLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.syncCRMListDetailRootLayout;
      ConstraintLayout syncCRMListDetailRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMListDetailRootLayout == null) {
        break missingId;
      }

      id = R.id.syncCRMListDetailToolbar;
      Toolbar syncCRMListDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncCRMListDetailToolbar == null) {
        break missingId;
      }

      id = R.id.totalContactConsId;
      ConstraintLayout totalContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (totalContactConsId == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.unProcessContactConsId;
      ConstraintLayout unProcessContactConsId = ViewBindings.findChildViewById(rootView, id);
      if (unProcessContactConsId == null) {
        break missingId;
      }

      id = R.id.unProcessContactDivider;
      View unProcessContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (unProcessContactDivider == null) {
        break missingId;
      }

      id = R.id.unProcessContactRightArrow;
      ImageView unProcessContactRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (unProcessContactRightArrow == null) {
        break missingId;
      }

      id = R.id.unProcessCount;
      TextView unProcessCount = ViewBindings.findChildViewById(rootView, id);
      if (unProcessCount == null) {
        break missingId;
      }

      // Last required lookup; adding a new view to the layout means adding a step like this one
      // and extending the constructor call below.
      id = R.id.unProcessText;
      TextView unProcessText = ViewBindings.findChildViewById(rootView, id);
      if (unProcessText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and
      // syncCRMListDetailCoordinatorLayout both refer to the same view.
      return new RowSyncCrmListDetailBinding((CoordinatorLayout) rootView, contactsCardView,
          contactsConsId, duplicateContactConsId, duplicateContactDivider,
          duplicateContactRightArrow, duplicateCount, duplicateText, ignoredContactConsId,
          ignoredContactDivider, ignoredContactRightArrow, ignoredCount, ignoredText,
          newContactConsId, newContactCount, newContactDivider, newContactRightArrow,
          newContactText, reAddedContactConsId, reAddedContactDivider, reAddedContactRightArrow,
          reAddedCount, reAddedText, resultSummaryStateView, syncCRMListDetailAppBarLayout,
          syncCRMListDetailCoordinatorLayout, syncCRMListDetailLiftingNestedScrollView,
          syncCRMListDetailRootLayout, syncCRMListDetailToolbar, totalContactConsId, totalCount,
          totalText, unProcessContactConsId, unProcessContactDivider, unProcessContactRightArrow,
          unProcessCount, unProcessText);
    }
    // Reached only by a break, so id holds the resource id whose lookup returned null;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so every public
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
