/*
 * Binds the views of R.layout.fragment_import_configuration to typed, final fields so a caller can
 * reach them without repeated lookups. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind resolves twenty children by ID and takes the root itself as the
 * CoordinatorLayout field. It either returns a fully populated instance or throws, naming the
 * first ID it could not find. The fields never change after construction, and they point at the
 * same views that live in the tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Every public field refers to a view inside the tree under rootView. Holding this binding
 * therefore keeps that whole tree reachable.
 */
public final class FragmentImportConfigurationBinding implements ViewBinding {
  /**
   * Same object as configurationCoordinatorLayout, because bind passes the root view for both;
   * this private field is what getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LiftingNestedScrollView ConfigLiftingNestedScrollView;

  @NonNull
  public final AppCompatCheckBox allowDuplicates;

  @NonNull
  public final ConstraintLayout allowDuplicatesConsId;

  @NonNull
  public final TextView allowDuplicatesDesc;

  @NonNull
  public final TextView allowDuplicatesTitle;

  @NonNull
  public final AppCompatCheckBox allowOverwriting;

  @NonNull
  public final ConstraintLayout allowOverwritingConsId;

  @NonNull
  public final TextView allowOverwritingDesc;

  @NonNull
  public final TextView allowOverwritingTitle;

  @NonNull
  public final AppBarLayout configurationAppBarLayout;

  /**
   * Not looked up by ID: bind stores the root view itself here.
   */
  @NonNull
  public final CoordinatorLayout configurationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout configureContentLayout;

  @NonNull
  public final EmptyStateView configureStateView;

  @NonNull
  public final Toolbar configureToolbar;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout options;

  @NonNull
  public final MaterialButton proceed;

  @NonNull
  public final ConstraintLayout uploadConsId;

  @NonNull
  public final TextView uploadFileName;

  @NonNull
  public final TextView uploadFileSize;

  @NonNull
  public final ImageView uploadImage;

  /**
   * Private, so instances come only from bind. Every argument is non-null because bind reaches the
   * throw instead of this call when any lookup fails.
   */
  private FragmentImportConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LiftingNestedScrollView ConfigLiftingNestedScrollView,
      @NonNull AppCompatCheckBox allowDuplicates, @NonNull ConstraintLayout allowDuplicatesConsId,
      @NonNull TextView allowDuplicatesDesc, @NonNull TextView allowDuplicatesTitle,
      @NonNull AppCompatCheckBox allowOverwriting,
      @NonNull ConstraintLayout allowOverwritingConsId, @NonNull TextView allowOverwritingDesc,
      @NonNull TextView allowOverwritingTitle, @NonNull AppBarLayout configurationAppBarLayout,
      @NonNull CoordinatorLayout configurationCoordinatorLayout,
      @NonNull ConstraintLayout configureContentLayout, @NonNull EmptyStateView configureStateView,
      @NonNull Toolbar configureToolbar, @NonNull View dividerLine,
      @NonNull ConstraintLayout options, @NonNull MaterialButton proceed,
      @NonNull ConstraintLayout uploadConsId, @NonNull TextView uploadFileName,
      @NonNull TextView uploadFileSize, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.ConfigLiftingNestedScrollView = ConfigLiftingNestedScrollView;
    this.allowDuplicates = allowDuplicates;
    this.allowDuplicatesConsId = allowDuplicatesConsId;
    this.allowDuplicatesDesc = allowDuplicatesDesc;
    this.allowDuplicatesTitle = allowDuplicatesTitle;
    this.allowOverwriting = allowOverwriting;
    this.allowOverwritingConsId = allowOverwritingConsId;
    this.allowOverwritingDesc = allowOverwritingDesc;
    this.allowOverwritingTitle = allowOverwritingTitle;
    this.configurationAppBarLayout = configurationAppBarLayout;
    this.configurationCoordinatorLayout = configurationCoordinatorLayout;
    this.configureContentLayout = configureContentLayout;
    this.configureStateView = configureStateView;
    this.configureToolbar = configureToolbar;
    this.dividerLine = dividerLine;
    this.options = options;
    this.proceed = proceed;
    this.uploadConsId = uploadConsId;
    this.uploadFileName = uploadFileName;
    this.uploadFileSize = uploadFileSize;
    this.uploadImage = uploadImage;
  }

  /**
   * Returns the view bind was given, i.e. the inflated root; callers attach or display this view,
   * not any single field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentImportConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which is
    // what bind needs. A non-null parent still serves to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_import_configuration, parent, false);
    // Attaching is done here instead. Passing true with a null parent throws a
    // NullPointerException at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout elsewhere. The view must be a CoordinatorLayout, and
   * each found child must match its declared type; otherwise a ClassCastException is thrown
   * instead of the missing-ID NullPointerException.
   */
  @NonNull
  public static FragmentImportConfigurationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the ID whose lookup failed. The success path leaves the block only by
    // returning.
    missingId: {
      // id is assigned before each lookup, so the failure path always reports the lookup that just
      // failed.
      id = R.id.ConfigLiftingNestedScrollView;
      LiftingNestedScrollView ConfigLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ConfigLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.allowDuplicates;
      AppCompatCheckBox allowDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (allowDuplicates == null) {
        break missingId;
      }

      id = R.id.allowDuplicatesConsId;
      ConstraintLayout allowDuplicatesConsId = ViewBindings.findChildViewById(rootView, id);
      if (allowDuplicatesConsId == null) {
        break missingId;
      }

      id = R.id.allowDuplicatesDesc;
      TextView allowDuplicatesDesc = ViewBindings.findChildViewById(rootView, id);
      if (allowDuplicatesDesc == null) {
        break missingId;
      }

      id = R.id.allowDuplicatesTitle;
      TextView allowDuplicatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowDuplicatesTitle == null) {
        break missingId;
      }

      id = R.id.allowOverwriting;
      AppCompatCheckBox allowOverwriting = ViewBindings.findChildViewById(rootView, id);
      if (allowOverwriting == null) {
        break missingId;
      }

      id = R.id.allowOverwritingConsId;
      ConstraintLayout allowOverwritingConsId = ViewBindings.findChildViewById(rootView, id);
      if (allowOverwritingConsId == null) {
        break missingId;
      }

      id = R.id.allowOverwritingDesc;
      TextView allowOverwritingDesc = ViewBindings.findChildViewById(rootView, id);
      if (allowOverwritingDesc == null) {
        break missingId;
      }

      id = R.id.allowOverwritingTitle;
      TextView allowOverwritingTitle = ViewBindings.findChildViewById(rootView, id);
      if (allowOverwritingTitle == null) {
        break missingId;
      }

      id = R.id.configurationAppBarLayout;
      AppBarLayout configurationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (configurationAppBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. Because this cast comes after ten lookups, a
      // root of the wrong type with, say, allowDuplicates absent reports that missing ID rather
      // than a ClassCastException.
      CoordinatorLayout configurationCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.configureContentLayout;
      ConstraintLayout configureContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (configureContentLayout == null) {
        break missingId;
      }

      id = R.id.configureStateView;
      EmptyStateView configureStateView = ViewBindings.findChildViewById(rootView, id);
      if (configureStateView == null) {
        break missingId;
      }

      id = R.id.configureToolbar;
      Toolbar configureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (configureToolbar == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.options;
      ConstraintLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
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

      id = R.id.uploadImage;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and
      // configurationCoordinatorLayout end up as one object.
      return new FragmentImportConfigurationBinding((CoordinatorLayout) rootView,
          ConfigLiftingNestedScrollView, allowDuplicates, allowDuplicatesConsId, allowDuplicatesDesc,
          allowDuplicatesTitle, allowOverwriting, allowOverwritingConsId, allowOverwritingDesc,
          allowOverwritingTitle, configurationAppBarLayout, configurationCoordinatorLayout,
          configureContentLayout, configureStateView, configureToolbar, dividerLine, options,
          proceed, uploadConsId, uploadFileName, uploadFileSize, uploadImage);
    }
    // For example, if every lookup through dividerLine succeeds but options is absent, id equals
    // R.id.options here. getResourceName then returns its full name in package:id/options form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time, before any caller can read an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
