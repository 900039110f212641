/*
 * Binds the help and support screen, rooted at a LiftingNestedScrollView, to one plain
 * LinearLayout and a set of row bindings. Each row is an included layout. bind finds the row's
 * root view by id and wraps it at once in RowSettingsDefaultBinding, or in
 * RowSettingsWithValueBinding for the version row, then passes the wrappers to the private
 * constructor. Callers reach each row's own views through these nested bindings rather than
 * through views held here. If any required child is missing, bind throws and no binding is built.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.LiftingNestedScrollView;

public final class FragmentHelpandsupportBinding implements ViewBinding {
  /**
   * Private, but getRoot returns it typed as LiftingNestedScrollView.
   */
  @NonNull
  private final LiftingNestedScrollView rootView;

  /**
   * Eleven of the rows, this one included, share RowSettingsDefaultBinding; only versionRowView
   * uses a different row binding.
   */
  @NonNull
  public final RowSettingsDefaultBinding communityRowView;

  @NonNull
  public final RowSettingsDefaultBinding contactRowView;

  @NonNull
  public final RowSettingsDefaultBinding faqRowView;

  @NonNull
  public final RowSettingsDefaultBinding featureRowView;

  @NonNull
  public final LinearLayout helpAndSupportLinearLayout;

  @NonNull
  public final RowSettingsDefaultBinding licenseRowView;

  @NonNull
  public final RowSettingsDefaultBinding privacyPolicyRowView;

  @NonNull
  public final RowSettingsDefaultBinding rateUsRowView;

  @NonNull
  public final RowSettingsDefaultBinding termServiceRowView;

  @NonNull
  public final RowSettingsDefaultBinding twitterRowView;

  @NonNull
  public final RowSettingsDefaultBinding userGuideRowView;

  /**
   * The single row typed as RowSettingsWithValueBinding, so it is bound through a different row
   * class from the rest.
   */
  @NonNull
  public final RowSettingsWithValueBinding versionRowView;

  @NonNull
  public final RowSettingsDefaultBinding whatsNewRowView;

  /**
   * Private, so bind is the only way to create an instance, and every field is set once here.
   */
  private FragmentHelpandsupportBinding(@NonNull LiftingNestedScrollView rootView,
      @NonNull RowSettingsDefaultBinding communityRowView,
      @NonNull RowSettingsDefaultBinding contactRowView,
      @NonNull RowSettingsDefaultBinding faqRowView,
      @NonNull RowSettingsDefaultBinding featureRowView,
      @NonNull LinearLayout helpAndSupportLinearLayout,
      @NonNull RowSettingsDefaultBinding licenseRowView,
      @NonNull RowSettingsDefaultBinding privacyPolicyRowView,
      @NonNull RowSettingsDefaultBinding rateUsRowView,
      @NonNull RowSettingsDefaultBinding termServiceRowView,
      @NonNull RowSettingsDefaultBinding twitterRowView,
      @NonNull RowSettingsDefaultBinding userGuideRowView,
      @NonNull RowSettingsWithValueBinding versionRowView,
      @NonNull RowSettingsDefaultBinding whatsNewRowView) {
    this.rootView = rootView;
    this.communityRowView = communityRowView;
    this.contactRowView = contactRowView;
    this.faqRowView = faqRowView;
    this.featureRowView = featureRowView;
    this.helpAndSupportLinearLayout = helpAndSupportLinearLayout;
    this.licenseRowView = licenseRowView;
    this.privacyPolicyRowView = privacyPolicyRowView;
    this.rateUsRowView = rateUsRowView;
    this.termServiceRowView = termServiceRowView;
    this.twitterRowView = twitterRowView;
    this.userGuideRowView = userGuideRowView;
    this.versionRowView = versionRowView;
    this.whatsNewRowView = whatsNewRowView;
  }

  @Override
  @NonNull
  public LiftingNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpandsupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpandsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated root rather than parent,
    // while a non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_helpandsupport, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpandsupportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks to the throw below with id naming the view just sought. Lookups
    // follow alphabetical field order, so if the twitter and whats-new rows were both missing, id
    // would end as R.id.twitterRowView and only that name would appear.
    missingId: {
      id = R.id.communityRowView;
      // The row is fetched as a plain View because only its root is needed; the typed row binding
      // is built from it on the next line.
      View communityRowView = ViewBindings.findChildViewById(rootView, id);
      if (communityRowView == null) {
        break missingId;
      }
      // Each row binding is created right after its own lookup succeeds, so the nested bind for
      // one row runs before the next id is checked.
      RowSettingsDefaultBinding binding_communityRowView = RowSettingsDefaultBinding.bind(communityRowView);

      id = R.id.contactRowView;
      View contactRowView = ViewBindings.findChildViewById(rootView, id);
      if (contactRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_contactRowView = RowSettingsDefaultBinding.bind(contactRowView);

      id = R.id.faqRowView;
      View faqRowView = ViewBindings.findChildViewById(rootView, id);
      if (faqRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_faqRowView = RowSettingsDefaultBinding.bind(faqRowView);

      id = R.id.featureRowView;
      View featureRowView = ViewBindings.findChildViewById(rootView, id);
      if (featureRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_featureRowView = RowSettingsDefaultBinding.bind(featureRowView);

      id = R.id.helpAndSupportLinearLayout;
      // Unlike the rows, this container is stored as a view with no nested binding.
      LinearLayout helpAndSupportLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupportLinearLayout == null) {
        break missingId;
      }

      id = R.id.licenseRowView;
      View licenseRowView = ViewBindings.findChildViewById(rootView, id);
      if (licenseRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_licenseRowView = RowSettingsDefaultBinding.bind(licenseRowView);

      id = R.id.privacyPolicyRowView;
      View privacyPolicyRowView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_privacyPolicyRowView = RowSettingsDefaultBinding.bind(privacyPolicyRowView);

      id = R.id.rateUsRowView;
      View rateUsRowView = ViewBindings.findChildViewById(rootView, id);
      if (rateUsRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_rateUsRowView = RowSettingsDefaultBinding.bind(rateUsRowView);

      id = R.id.termServiceRowView;
      View termServiceRowView = ViewBindings.findChildViewById(rootView, id);
      if (termServiceRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_termServiceRowView = RowSettingsDefaultBinding.bind(termServiceRowView);

      id = R.id.twitterRowView;
      View twitterRowView = ViewBindings.findChildViewById(rootView, id);
      if (twitterRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_twitterRowView = RowSettingsDefaultBinding.bind(twitterRowView);

      id = R.id.userGuideRowView;
      View userGuideRowView = ViewBindings.findChildViewById(rootView, id);
      if (userGuideRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_userGuideRowView = RowSettingsDefaultBinding.bind(userGuideRowView);

      id = R.id.versionRowView;
      View versionRowView = ViewBindings.findChildViewById(rootView, id);
      if (versionRowView == null) {
        break missingId;
      }
      // The version row alone is wrapped with RowSettingsWithValueBinding, matching the type of
      // its field.
      RowSettingsWithValueBinding binding_versionRowView = RowSettingsWithValueBinding.bind(versionRowView);

      id = R.id.whatsNewRowView;
      View whatsNewRowView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_whatsNewRowView = RowSettingsDefaultBinding.bind(whatsNewRowView);

      // Only the root is cast; if the layout root is not a LiftingNestedScrollView this throws
      // ClassCastException after all lookups have passed.
      return new FragmentHelpandsupportBinding((LiftingNestedScrollView) rootView,
          binding_communityRowView, binding_contactRowView, binding_faqRowView,
          binding_featureRowView, helpAndSupportLinearLayout, binding_licenseRowView,
          binding_privacyPolicyRowView, binding_rateUsRowView, binding_termServiceRowView,
          binding_twitterRowView, binding_userGuideRowView, binding_versionRowView,
          binding_whatsNewRowView);
    }
    // getResourceName converts the integer id into its full resource name, for example one ending
    // in id/versionRowView, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
