/*
 * Binds the campaign name layout's view tree to typed fields, so callers reach its app bar,
 * toolbar, scroll view, content and loading frames, card, name input and scribble area without
 * repeated lookups. Both inflate overloads build the tree and pass it to bind. bind resolves every
 * required child by id in a fixed order, then either returns a fully populated instance or throws
 * an exception naming the first id it could not find. The private constructor sets each final
 * reference once, so an instance always points at the views that existed when bind ran.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.DialogFragmentAppBarLayout;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentCampaignNameV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DialogFragmentAppBarLayout campaignNameAppBarLayout;

  @NonNull
  public final ConstraintLayout campaignNameConstraintLayout;

  @NonNull
  public final Toolbar campaignNameEditorToolbar;

  @NonNull
  public final LiftingNestedScrollView campaignNameScrollView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final FrameLayout loadingFrameLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ScribbleLayoutBinding scribbleLayout;

  private FragmentCampaignNameV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogFragmentAppBarLayout campaignNameAppBarLayout,
      @NonNull ConstraintLayout campaignNameConstraintLayout,
      @NonNull Toolbar campaignNameEditorToolbar,
      @NonNull LiftingNestedScrollView campaignNameScrollView,
      @NonNull FrameLayout contentFrameLayout, @NonNull FrameLayout loadingFrameLayout,
      @NonNull MaterialCardView materialCardView, @NonNull TextInputEditText nameInputEditText,
      @NonNull TextInputLayout nameInputLayout, @NonNull ScribbleLayoutBinding scribbleLayout) {
    this.rootView = rootView;
    this.campaignNameAppBarLayout = campaignNameAppBarLayout;
    this.campaignNameConstraintLayout = campaignNameConstraintLayout;
    this.campaignNameEditorToolbar = campaignNameEditorToolbar;
    this.campaignNameScrollView = campaignNameScrollView;
    this.contentFrameLayout = contentFrameLayout;
    this.loadingFrameLayout = loadingFrameLayout;
    this.materialCardView = materialCardView;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
    this.scribbleLayout = scribbleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignNameV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build the root's layout parameters
    // from, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignNameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach fixed to false, so it only supplies layout parameters.
    // Attaching, when requested, happens through addView on the next line. attachToParent set to
    // true with a null parent makes that addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_campaign_name_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignNameV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. Breaking out of this labeled block therefore
    // leaves id holding the view that was missing. Lookups run in the order shown and stop at the
    // first absent view, so only that one is reported even if later ones are also missing.
    missingId: {
      id = R.id.campaignNameAppBarLayout;
      DialogFragmentAppBarLayout campaignNameAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameAppBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignNameConstraintLayout;
      ConstraintLayout campaignNameConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameConstraintLayout == null) {
        break missingId;
      }

      id = R.id.campaignNameEditorToolbar;
      Toolbar campaignNameEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameEditorToolbar == null) {
        break missingId;
      }

      id = R.id.campaignNameScrollView;
      LiftingNestedScrollView campaignNameScrollView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameScrollView == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.loadingFrameLayout;
      FrameLayout loadingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrameLayout == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.scribble_layout;
      View scribble_layout = ViewBindings.findChildViewById(rootView, id);
      if (scribble_layout == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding. Any exception thrown inside
      // ScribbleLayoutBinding.bind propagates out of this method unchanged, and is not turned into
      // the missing-id message below.
      ScribbleLayoutBinding binding_scribbleLayout = ScribbleLayoutBinding.bind(scribble_layout);

      return new FragmentCampaignNameV2Binding((CoordinatorLayout) rootView,
          campaignNameAppBarLayout, campaignNameConstraintLayout, campaignNameEditorToolbar,
          campaignNameScrollView, contentFrameLayout, loadingFrameLayout, materialCardView,
          nameInputEditText, nameInputLayout, binding_scribbleLayout);
    }
    // This is reached only through a break. getResourceName turns the numeric id left in id into
    // its full resource name, so the message identifies the required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so a layout that lacks a
    // required id fails at bind time and not later on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
