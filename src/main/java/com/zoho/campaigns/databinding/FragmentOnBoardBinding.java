/*
 * Binds the onboarding screen's views to typed fields: three feature card frames, three nested
 * feature card bindings, labels, an image and a skip button. inflate creates the tree and hands
 * its root to bind. bind resolves the views in field order and builds the nested bindings by
 * calling OnboardFeatureCardLayoutBinding.bind on each included card root. It throws for the first
 * required id it cannot find. The menu constraint layout is the one optional view, so it alone may
 * be null in a returned binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class FragmentOnBoardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout featureCard1;

  @NonNull
  public final FrameLayout featureCard2;

  @NonNull
  public final FrameLayout featureCard3;

  @NonNull
  public final AppCompatImageView initialOnBoardBird;

  @NonNull
  public final ConstraintLayout onBoardConstraintLayout;

  /**
   * Null when the inflated layout variant lacks this view. Callers must check it before use,
   * unlike every other field here.
   */
  @Nullable
  public final ConstraintLayout onBoardMenuConstraintLayout;

  @NonNull
  public final CoordinatorLayout onBoardRootLayout;

  /**
   * A nested binding over an included card layout, rooted at the view found under id
   * onboardFeatureCardLayout1, not a plain view.
   */
  @NonNull
  public final OnboardFeatureCardLayoutBinding onboardFeatureCardLayout1;

  @NonNull
  public final OnboardFeatureCardLayoutBinding onboardFeatureCardLayout2;

  @NonNull
  public final OnboardFeatureCardLayoutBinding onboardFeatureCardLayout3;

  @NonNull
  public final AppCompatTextView optionDescriptionLabel;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final AppCompatTextView welcomeToLabel;

  @NonNull
  public final AppCompatTextView zohoCampaignsLabel;

  /**
   * Accepts null only for onBoardMenuConstraintLayout. bind guarantees that every other argument
   * is present.
   */
  private FragmentOnBoardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout featureCard1, @NonNull FrameLayout featureCard2,
      @NonNull FrameLayout featureCard3, @NonNull AppCompatImageView initialOnBoardBird,
      @NonNull ConstraintLayout onBoardConstraintLayout,
      @Nullable ConstraintLayout onBoardMenuConstraintLayout,
      @NonNull CoordinatorLayout onBoardRootLayout,
      @NonNull OnboardFeatureCardLayoutBinding onboardFeatureCardLayout1,
      @NonNull OnboardFeatureCardLayoutBinding onboardFeatureCardLayout2,
      @NonNull OnboardFeatureCardLayoutBinding onboardFeatureCardLayout3,
      @NonNull AppCompatTextView optionDescriptionLabel, @NonNull MaterialButton skipButton,
      @NonNull AppCompatTextView welcomeToLabel, @NonNull AppCompatTextView zohoCampaignsLabel) {
    this.rootView = rootView;
    this.featureCard1 = featureCard1;
    this.featureCard2 = featureCard2;
    this.featureCard3 = featureCard3;
    this.initialOnBoardBird = initialOnBoardBird;
    this.onBoardConstraintLayout = onBoardConstraintLayout;
    this.onBoardMenuConstraintLayout = onBoardMenuConstraintLayout;
    this.onBoardRootLayout = onBoardRootLayout;
    this.onboardFeatureCardLayout1 = onboardFeatureCardLayout1;
    this.onboardFeatureCardLayout2 = onboardFeatureCardLayout2;
    this.onboardFeatureCardLayout3 = onboardFeatureCardLayout3;
    this.optionDescriptionLabel = optionDescriptionLabel;
    this.skipButton = skipButton;
    this.welcomeToLabel = welcomeToLabel;
    this.zohoCampaignsLabel = zohoCampaignsLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Lookups follow field order. A failure breaks out before any later view or nested binding is
    // touched.
    missingId: {
      id = R.id.featureCard1;
      FrameLayout featureCard1 = ViewBindings.findChildViewById(rootView, id);
      if (featureCard1 == null) {
        break missingId;
      }

      id = R.id.featureCard2;
      FrameLayout featureCard2 = ViewBindings.findChildViewById(rootView, id);
      if (featureCard2 == null) {
        break missingId;
      }

      id = R.id.featureCard3;
      FrameLayout featureCard3 = ViewBindings.findChildViewById(rootView, id);
      if (featureCard3 == null) {
        break missingId;
      }

      id = R.id.initialOnBoardBird;
      AppCompatImageView initialOnBoardBird = ViewBindings.findChildViewById(rootView, id);
      if (initialOnBoardBird == null) {
        break missingId;
      }

      id = R.id.onBoardConstraintLayout;
      ConstraintLayout onBoardConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (onBoardConstraintLayout == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      ConstraintLayout onBoardMenuConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.onBoardMenuConstraintLayout);

      // Assigned from the root rather than looked up. The cast needs the layout's root to be a
      // CoordinatorLayout.
      CoordinatorLayout onBoardRootLayout = (CoordinatorLayout) rootView;

      // id is reassigned before each required lookup. The optional lookup above never breaks, so
      // it leaves id unchanged without affecting the reported name.
      id = R.id.onboardFeatureCardLayout1;
      View onboardFeatureCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardFeatureCardLayout1 == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding. Any check inside that bind runs
      // before the later cards and labels are looked up.
      OnboardFeatureCardLayoutBinding binding_onboardFeatureCardLayout1 = OnboardFeatureCardLayoutBinding.bind(onboardFeatureCardLayout1);

      id = R.id.onboardFeatureCardLayout2;
      View onboardFeatureCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardFeatureCardLayout2 == null) {
        break missingId;
      }
      // The same two steps as the first card: find the included root by id, then bind it.
      OnboardFeatureCardLayoutBinding binding_onboardFeatureCardLayout2 = OnboardFeatureCardLayoutBinding.bind(onboardFeatureCardLayout2);

      id = R.id.onboardFeatureCardLayout3;
      View onboardFeatureCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardFeatureCardLayout3 == null) {
        break missingId;
      }
      // The third card binding. It must succeed before optionDescriptionLabel is checked.
      OnboardFeatureCardLayoutBinding binding_onboardFeatureCardLayout3 = OnboardFeatureCardLayoutBinding.bind(onboardFeatureCardLayout3);

      id = R.id.optionDescriptionLabel;
      AppCompatTextView optionDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.welcomeToLabel;
      AppCompatTextView welcomeToLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToLabel == null) {
        break missingId;
      }

      id = R.id.zohoCampaignsLabel;
      AppCompatTextView zohoCampaignsLabel = ViewBindings.findChildViewById(rootView, id);
      if (zohoCampaignsLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor. rootView and onBoardRootLayout are the same
      // CoordinatorLayout instance.
      return new FragmentOnBoardBinding((CoordinatorLayout) rootView, featureCard1, featureCard2,
          featureCard3, initialOnBoardBird, onBoardConstraintLayout, onBoardMenuConstraintLayout,
          onBoardRootLayout, binding_onboardFeatureCardLayout1, binding_onboardFeatureCardLayout2,
          binding_onboardFeatureCardLayout3, optionDescriptionLabel, skipButton, welcomeToLabel,
          zohoCampaignsLabel);
    }
    // Names only the first required view that was missing. For example, a layout without
    // skipButton reads "Missing required view with ID: <package>:id/skipButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
