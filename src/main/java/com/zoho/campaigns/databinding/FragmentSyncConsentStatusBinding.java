/*
 * Holds typed references to the views of the fragment_sync_consent_status layout, so callers can
 * reach its two consent radio buttons, their texts, the radio group, the toolbar and the scroll
 * containers without looking each one up by id. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds every required view and passes them all to the private
 * constructor, and it can also be called directly on a tree inflated elsewhere. An instance only
 * keeps these references and holds no other state.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentSyncConsentStatusBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to CoordinatorLayout, so the same object
   * is also stored in syncConsentStatusCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public view field here, this is set once in the constructor and is never null,
   * because bind throws rather than build an instance with a view missing.
   */
  @NonNull
  public final MaterialRadioButton consentExpressedRadio;

  @NonNull
  public final TextView consentExpressedText;

  @NonNull
  public final TextView consentRequiredDesc;

  @NonNull
  public final MaterialRadioButton consentRequiredRadio;

  @NonNull
  public final AppBarLayout syncConsentStatusAppBarLayout;

  @NonNull
  public final ConstraintLayout syncConsentStatusContentLayout;

  @NonNull
  public final CoordinatorLayout syncConsentStatusCoordinatorLayout;

  @NonNull
  public final LiftingNestedScrollView syncConsentStatusLiftingNestedScrollView;

  @NonNull
  public final RadioGroup syncConsentStatusRadioGroup;

  @NonNull
  public final Toolbar syncConsentStatusToolbar;

  /**
   * Private, so instances come only from bind, which has already checked each view argument
   * against null.
   */
  private FragmentSyncConsentStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialRadioButton consentExpressedRadio,
      @NonNull TextView consentExpressedText, @NonNull TextView consentRequiredDesc,
      @NonNull MaterialRadioButton consentRequiredRadio,
      @NonNull AppBarLayout syncConsentStatusAppBarLayout,
      @NonNull ConstraintLayout syncConsentStatusContentLayout,
      @NonNull CoordinatorLayout syncConsentStatusCoordinatorLayout,
      @NonNull LiftingNestedScrollView syncConsentStatusLiftingNestedScrollView,
      @NonNull RadioGroup syncConsentStatusRadioGroup, @NonNull Toolbar syncConsentStatusToolbar) {
    this.rootView = rootView;
    this.consentExpressedRadio = consentExpressedRadio;
    this.consentExpressedText = consentExpressedText;
    this.consentRequiredDesc = consentRequiredDesc;
    this.consentRequiredRadio = consentRequiredRadio;
    this.syncConsentStatusAppBarLayout = syncConsentStatusAppBarLayout;
    this.syncConsentStatusContentLayout = syncConsentStatusContentLayout;
    this.syncConsentStatusCoordinatorLayout = syncConsentStatusCoordinatorLayout;
    this.syncConsentStatusLiftingNestedScrollView = syncConsentStatusLiftingNestedScrollView;
    this.syncConsentStatusRadioGroup = syncConsentStatusRadioGroup;
    this.syncConsentStatusToolbar = syncConsentStatusToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncConsentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that add getRoot to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncConsentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can use it for the root's layout parameters, but
    // attachToRoot is always false: with true, inflate would return the parent, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_sync_consent_status, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncConsentStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching, so breaking out of this labeled
    // block leaves id naming the view that was not found. The checks run in the order listed, so
    // when several views are missing only the earliest one is reported.
    missingId: {
      id = R.id.consentExpressedRadio;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view carries it.
      MaterialRadioButton consentExpressedRadio = ViewBindings.findChildViewById(rootView, id);
      if (consentExpressedRadio == null) {
        break missingId;
      }

      id = R.id.consentExpressedText;
      TextView consentExpressedText = ViewBindings.findChildViewById(rootView, id);
      if (consentExpressedText == null) {
        break missingId;
      }

      id = R.id.consentRequiredDesc;
      TextView consentRequiredDesc = ViewBindings.findChildViewById(rootView, id);
      if (consentRequiredDesc == null) {
        break missingId;
      }

      id = R.id.consentRequiredRadio;
      MaterialRadioButton consentRequiredRadio = ViewBindings.findChildViewById(rootView, id);
      if (consentRequiredRadio == null) {
        break missingId;
      }

      id = R.id.syncConsentStatusAppBarLayout;
      AppBarLayout syncConsentStatusAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncConsentStatusAppBarLayout == null) {
        break missingId;
      }

      id = R.id.syncConsentStatusContentLayout;
      ConstraintLayout syncConsentStatusContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncConsentStatusContentLayout == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; if rootView is not a
      // CoordinatorLayout, this cast throws ClassCastException instead of the missing-view error.
      CoordinatorLayout syncConsentStatusCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.syncConsentStatusLiftingNestedScrollView;
      LiftingNestedScrollView syncConsentStatusLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (syncConsentStatusLiftingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.syncConsentStatusRadioGroup;
      RadioGroup syncConsentStatusRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (syncConsentStatusRadioGroup == null) {
        break missingId;
      }

      id = R.id.syncConsentStatusToolbar;
      Toolbar syncConsentStatusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncConsentStatusToolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so every argument is non-null.
      return new FragmentSyncConsentStatusBinding((CoordinatorLayout) rootView,
          consentExpressedRadio, consentExpressedText, consentRequiredDesc, consentRequiredRadio,
          syncConsentStatusAppBarLayout, syncConsentStatusContentLayout,
          syncConsentStatusCoordinatorLayout, syncConsentStatusLiftingNestedScrollView,
          syncConsentStatusRadioGroup, syncConsentStatusToolbar);
    }
    // Turns the failing numeric id into its full resource name, of the form package:id/entry, so
    // the message names the view, for example ending in id/consentRequiredRadio when that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
