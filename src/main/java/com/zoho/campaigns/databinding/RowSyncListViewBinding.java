/*
 * Holds typed references to every view the row_sync_list_view layout needs, with a
 * CampaignCardView as the root, so callers reach each child without repeated id lookups. Both
 * inflate overloads build the layout and pass its root to bind. bind finds each required child by
 * id, in a fixed order, and stops at the first one that is absent with a NullPointerException
 * naming it. After construction the instance only holds final references and recomputes nothing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

public final class RowSyncListViewBinding implements ViewBinding {
  /**
   * The row's root view; it is the same object as syncDetailViewCardView, so both fields point at
   * one view.
   */
  @NonNull
  private final CampaignCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final CampaignCardView contactsCardView;

  @NonNull
  public final ConstraintLayout contactsConsId;

  @NonNull
  public final TextView date;

  @NonNull
  public final StatusDotView dotView;

  /**
   * Each contact group (duplicate, ignored, new, re-added, total) is bound as a ConstraintLayout
   * container with a count and a text TextView; every group but total also has a divider View.
   */
  @NonNull
  public final ConstraintLayout duplicateContactConsId;

  @NonNull
  public final View duplicateContactDivider;

  @NonNull
  public final TextView duplicateCount;

  @NonNull
  public final TextView duplicateText;

  @NonNull
  public final ConstraintLayout ignoredContactConsId;

  @NonNull
  public final View ignoredContactDivider;

  @NonNull
  public final TextView ignoredCount;

  @NonNull
  public final TextView ignoredText;

  @NonNull
  public final ConstraintLayout newContactConsId;

  @NonNull
  public final TextView newContactCount;

  @NonNull
  public final View newContactDivider;

  @NonNull
  public final TextView newContactText;

  @NonNull
  public final ConstraintLayout reAddedContactConsId;

  @NonNull
  public final View reAddedContactDivider;

  @NonNull
  public final TextView reAddedCount;

  @NonNull
  public final TextView reAddedText;

  @NonNull
  public final FlexboxLayout rowSyncDetails;

  @NonNull
  public final ImageView statusoFSync;

  /**
   * Not found by id but set to the root itself in bind, so changing it changes the whole row and
   * it is the instance getRoot returns.
   */
  @NonNull
  public final CampaignCardView syncDetailViewCardView;

  @NonNull
  public final ConstraintLayout syncListConsId;

  @NonNull
  public final ConstraintLayout syncListRootLayout;

  @NonNull
  public final TextView syncName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout totalContactConsId;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalText;

  /**
   * Private, so instances come only from bind; it stores the references with no checks and relies
   * on bind having already rejected any absent view.
   */
  private RowSyncListViewBinding(@NonNull CampaignCardView rootView, @NonNull Barrier barrier,
      @NonNull ImageView collapseArrow, @NonNull CampaignCardView contactsCardView,
      @NonNull ConstraintLayout contactsConsId, @NonNull TextView date, @NonNull StatusDotView dotView,
      @NonNull ConstraintLayout duplicateContactConsId, @NonNull View duplicateContactDivider,
      @NonNull TextView duplicateCount, @NonNull TextView duplicateText,
      @NonNull ConstraintLayout ignoredContactConsId, @NonNull View ignoredContactDivider,
      @NonNull TextView ignoredCount, @NonNull TextView ignoredText,
      @NonNull ConstraintLayout newContactConsId, @NonNull TextView newContactCount,
      @NonNull View newContactDivider, @NonNull TextView newContactText,
      @NonNull ConstraintLayout reAddedContactConsId, @NonNull View reAddedContactDivider,
      @NonNull TextView reAddedCount, @NonNull TextView reAddedText,
      @NonNull FlexboxLayout rowSyncDetails, @NonNull ImageView statusoFSync,
      @NonNull CampaignCardView syncDetailViewCardView, @NonNull ConstraintLayout syncListConsId,
      @NonNull ConstraintLayout syncListRootLayout, @NonNull TextView syncName,
      @NonNull TextView time, @NonNull ConstraintLayout totalContactConsId,
      @NonNull TextView totalCount, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.collapseArrow = collapseArrow;
    this.contactsCardView = contactsCardView;
    this.contactsConsId = contactsConsId;
    this.date = date;
    this.dotView = dotView;
    this.duplicateContactConsId = duplicateContactConsId;
    this.duplicateContactDivider = duplicateContactDivider;
    this.duplicateCount = duplicateCount;
    this.duplicateText = duplicateText;
    this.ignoredContactConsId = ignoredContactConsId;
    this.ignoredContactDivider = ignoredContactDivider;
    this.ignoredCount = ignoredCount;
    this.ignoredText = ignoredText;
    this.newContactConsId = newContactConsId;
    this.newContactCount = newContactCount;
    this.newContactDivider = newContactDivider;
    this.newContactText = newContactText;
    this.reAddedContactConsId = reAddedContactConsId;
    this.reAddedContactDivider = reAddedContactDivider;
    this.reAddedCount = reAddedCount;
    this.reAddedText = reAddedText;
    this.rowSyncDetails = rowSyncDetails;
    this.statusoFSync = statusoFSync;
    this.syncDetailViewCardView = syncDetailViewCardView;
    this.syncListConsId = syncListConsId;
    this.syncListRootLayout = syncListRootLayout;
    this.syncName = syncName;
    this.time = time;
    this.totalContactConsId = totalContactConsId;
    this.totalCount = totalCount;
    this.totalText = totalText;
  }

  /**
   * The return type is narrowed from ViewBinding's View to CampaignCardView, so callers can use
   * the root as a card without a cast.
   */
  @Override
  @NonNull
  public CampaignCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no ViewGroup to turn the root's layout_
   * attributes into layout params; the row is also left detached.
   */
  @NonNull
  public static RowSyncListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so that combination needs a
   * non-null parent.
   */
  @NonNull
  public static RowSyncListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the row root rather than the
    // parent; the parent is still passed so it can supply matching layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.row_sync_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so a layout that lacks any required id fails here rather
    // than later.
    return bind(root);
  }

  /**
   * rootView must be a CampaignCardView, since it is cast twice below, and must contain every id
   * looked up here; otherwise this throws instead of returning.
   */
  @NonNull
  public static RowSyncListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block while id still holds the id that failed, and
    // only a full pass reaches the return. For example, if barrier, collapseArrow,
    // contactsCardView and contactsConsId are found but date is absent, the break leaves id equal
    // to R.id.date, and dotView and the later ids are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.collapseArrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dotView;
      StatusDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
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

      // The resource id uses underscores (row_sync_details) while the field is rowSyncDetails, so
      // searching the layout for the field name will not find it.
      id = R.id.row_sync_details;
      FlexboxLayout rowSyncDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowSyncDetails == null) {
        break missingId;
      }

      id = R.id.statusoFSync;
      ImageView statusoFSync = ViewBindings.findChildViewById(rootView, id);
      if (statusoFSync == null) {
        break missingId;
      }

      // The root is used directly because ViewBindings.findChildViewById searches only inside the
      // root's children and would not match the root's own id; the cast throws ClassCastException
      // if the root is another view type.
      CampaignCardView syncDetailViewCardView = (CampaignCardView) rootView;

      id = R.id.syncListConsId;
      ConstraintLayout syncListConsId = ViewBindings.findChildViewById(rootView, id);
      if (syncListConsId == null) {
        break missingId;
      }

      id = R.id.syncListRootLayout;
      ConstraintLayout syncListRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncListRootLayout == null) {
        break missingId;
      }

      id = R.id.syncName;
      TextView syncName = ViewBindings.findChildViewById(rootView, id);
      if (syncName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      return new RowSyncListViewBinding((CampaignCardView) rootView, barrier, collapseArrow,
          contactsCardView, contactsConsId, date, dotView, duplicateContactConsId,
          duplicateContactDivider, duplicateCount, duplicateText, ignoredContactConsId,
          ignoredContactDivider, ignoredCount, ignoredText, newContactConsId, newContactCount,
          newContactDivider, newContactText, reAddedContactConsId, reAddedContactDivider,
          reAddedCount, reAddedText, rowSyncDetails, statusoFSync, syncDetailViewCardView,
          syncListConsId, syncListRootLayout, syncName, time, totalContactConsId, totalCount,
          totalText);
    }
    // getResourceName turns the failing id into its package:type/entry name, giving a message such
    // as "Missing required view with ID: <package>:id/date".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is not caught here, so both inflate overloads fail with it
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
