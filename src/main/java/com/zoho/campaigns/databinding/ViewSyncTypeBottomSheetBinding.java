/*
 * Binds typed references to the views of R.layout.view_sync_type_bottom_sheet so callers can reach
 * each child without their own id lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up every required child by id in a fixed order. It either
 * returns a binding whose fields are all non-null or throws an exception naming the first id it
 * could not find. Once built, the fields never change, and getRoot hands back the same root view
 * that bind received.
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

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

/**
 * Instances come only from bind, since the constructor is private, and each one wraps exactly one
 * view tree.
 */
public final class ViewSyncTypeBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in bottomSheet as well, so both fields refer
   * to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView immediateSync;

  @NonNull
  public final ConstraintLayout immediateSyncContainer;

  @NonNull
  public final TextView immediateSyncDesc;

  @NonNull
  public final ImageView immediateSyncIcon;

  @NonNull
  public final ImageView infoImageId;

  @NonNull
  public final TextView initiate;

  @NonNull
  public final MaterialButton pendingImportContinueId;

  @NonNull
  public final TextView periodicSync;

  @NonNull
  public final ConstraintLayout periodicSyncContainer;

  @NonNull
  public final TextView periodicSyncDesc;

  @NonNull
  public final ImageView periodicSyncIcon;

  @NonNull
  public final Barrier upgradeBarrier;

  @NonNull
  public final Barrier upgradeTextBarrier;

  @NonNull
  public final TextView upgradeTextDesc;

  @NonNull
  public final ConstraintLayout upgradeTextGroup;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ViewSyncTypeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View divider,
      @NonNull TextView immediateSync, @NonNull ConstraintLayout immediateSyncContainer,
      @NonNull TextView immediateSyncDesc, @NonNull ImageView immediateSyncIcon,
      @NonNull ImageView infoImageId, @NonNull TextView initiate,
      @NonNull MaterialButton pendingImportContinueId, @NonNull TextView periodicSync,
      @NonNull ConstraintLayout periodicSyncContainer, @NonNull TextView periodicSyncDesc,
      @NonNull ImageView periodicSyncIcon, @NonNull Barrier upgradeBarrier,
      @NonNull Barrier upgradeTextBarrier, @NonNull TextView upgradeTextDesc,
      @NonNull ConstraintLayout upgradeTextGroup) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.immediateSync = immediateSync;
    this.immediateSyncContainer = immediateSyncContainer;
    this.immediateSyncDesc = immediateSyncDesc;
    this.immediateSyncIcon = immediateSyncIcon;
    this.infoImageId = infoImageId;
    this.initiate = initiate;
    this.pendingImportContinueId = pendingImportContinueId;
    this.periodicSync = periodicSync;
    this.periodicSyncContainer = periodicSyncContainer;
    this.periodicSyncDesc = periodicSyncDesc;
    this.periodicSyncIcon = periodicSyncIcon;
    this.upgradeBarrier = upgradeBarrier;
    this.upgradeTextBarrier = upgradeTextBarrier;
    this.upgradeTextDesc = upgradeTextDesc;
    this.upgradeTextGroup = upgradeTextGroup;
  }

  /**
   * The covariant ConstraintLayout return type saves callers a cast; the returned object is the
   * same one held in bottomSheet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the layout_ attributes on the root are not turned into layout
   * params, so the caller supplies params when adding the root somewhere.
   */
  @NonNull
  public static ViewSyncTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root layout params of the matching type and, when attachToParent is true,
   * receives the root; in that case parent must be non-null, or parent.addView throws.
   */
  @NonNull
  public static ViewSyncTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the return value the root
    // itself; inflate would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.view_sync_type_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root stays added to parent even
    // though an exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other type fails with
   * ClassCastException at the first cast, before any lookup. Lookups run in declaration order and
   * stop at the first miss. For example, if divider through immediateSyncIcon exist but
   * infoImageId does not, the message names infoImageId and the ten later ids are never checked.
   */
  @NonNull
  public static ViewSyncTypeBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // bottomSheet is the root itself rather than a looked-up child, so it can never be the
      // missing view; findChildViewById searches only below the root and would not match it.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.divider;
      // findChildViewById casts to the assigned type without checking; a child with this id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.immediateSync;
      TextView immediateSync = ViewBindings.findChildViewById(rootView, id);
      if (immediateSync == null) {
        break missingId;
      }

      id = R.id.immediateSyncContainer;
      ConstraintLayout immediateSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (immediateSyncContainer == null) {
        break missingId;
      }

      id = R.id.immediateSyncDesc;
      TextView immediateSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (immediateSyncDesc == null) {
        break missingId;
      }

      id = R.id.immediateSyncIcon;
      ImageView immediateSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (immediateSyncIcon == null) {
        break missingId;
      }

      id = R.id.infoImageId;
      ImageView infoImageId = ViewBindings.findChildViewById(rootView, id);
      if (infoImageId == null) {
        break missingId;
      }

      id = R.id.initiate;
      TextView initiate = ViewBindings.findChildViewById(rootView, id);
      if (initiate == null) {
        break missingId;
      }

      id = R.id.pendingImportContinueId;
      MaterialButton pendingImportContinueId = ViewBindings.findChildViewById(rootView, id);
      if (pendingImportContinueId == null) {
        break missingId;
      }

      id = R.id.periodicSync;
      TextView periodicSync = ViewBindings.findChildViewById(rootView, id);
      if (periodicSync == null) {
        break missingId;
      }

      id = R.id.periodicSyncContainer;
      ConstraintLayout periodicSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodicSyncContainer == null) {
        break missingId;
      }

      id = R.id.periodicSyncDesc;
      TextView periodicSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (periodicSyncDesc == null) {
        break missingId;
      }

      id = R.id.periodicSyncIcon;
      ImageView periodicSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (periodicSyncIcon == null) {
        break missingId;
      }

      id = R.id.upgradeBarrier;
      Barrier upgradeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBarrier == null) {
        break missingId;
      }

      id = R.id.upgradeTextBarrier;
      Barrier upgradeTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextBarrier == null) {
        break missingId;
      }

      id = R.id.upgradeTextDesc;
      TextView upgradeTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextDesc == null) {
        break missingId;
      }

      id = R.id.upgradeTextGroup;
      ConstraintLayout upgradeTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextGroup == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and bottomSheet end up holding the same object.
      return new ViewSyncTypeBottomSheetBinding((ConstraintLayout) rootView, bottomSheet, divider,
          immediateSync, immediateSyncContainer, immediateSyncDesc, immediateSyncIcon, infoImageId,
          initiate, pendingImportContinueId, periodicSync, periodicSyncContainer, periodicSyncDesc,
          periodicSyncIcon, upgradeBarrier, upgradeTextBarrier, upgradeTextDesc, upgradeTextGroup);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets either a complete binding or this unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
