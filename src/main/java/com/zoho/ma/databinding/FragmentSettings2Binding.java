package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.ma.component.AppShimmerLayout;
import com.zoho.ma.component.SettingsRowView;

import viewbinding.ViewBinding;

import viewutil.ViewFinder;

/**
 * Typed holder for every view in the fragment_settings2 layout that has an id. Instances come only
 * from bind(), which fails unless every view is found, so each public field is non-null once
 * construction succeeds.
 */
public final class FragmentSettings2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SettingsRowView aboutRowView;

  @NonNull
  public final MaterialCardView accountActionCardView;

  @NonNull
  public final MaterialCardView accountDetailCardView;

  @NonNull
  public final SettingsRowView acknowledgementRowView;

  @NonNull
  public final MaterialCardView appSettingsCardView;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final ConstraintLayout expiredContent;

  @NonNull
  public final View informationView;

  @NonNull
  public final SettingsRowView personalisationRowView;

  @NonNull
  public final CardView planCardView;

  @NonNull
  public final ConstraintLayout planContent;

  @NonNull
  public final TextView planCounr;

  @NonNull
  public final TextView planName;

  @NonNull
  public final MaterialCardView planUICardView;

  @NonNull
  public final ConstraintLayout planUIConstraintLayout;

  @NonNull
  public final AppShimmerLayout planUiShimmerLayout;

  @NonNull
  public final View portalDivider;

  @NonNull
  public final SettingsRowView portalRowView;

  @NonNull
  public final SettingsRowView privacyPolicyRowView;

  @NonNull
  public final SettingsRowView privacyRowView;

  @NonNull
  public final MaterialCardView privacySettingsCardView;

  @NonNull
  public final View profileId;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SettingsRowView pushNotificationRowView;

  /**
   * Same instance as the value returned by getRoot().
   */
  @NonNull
  public final CoordinatorLayout settingsCoordinatorLayout;

  @NonNull
  public final FrameLayout settingsFrameLayout;

  @NonNull
  public final AppBarLayout settingsMainAppBarLayout;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final MaterialCardView submitFeedbackCardView;

  @NonNull
  public final SettingsRowView submitFeedbackRowView;

  @NonNull
  public final SettingsRowView termServiceRowView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A nested binding for the included layout, not a View. Reach its views through this object.
   */
  @NonNull
  public final LayoutUserInformationBinding userInfo;

  @NonNull
  public final SettingsRowView workspaceRowView;

  /**
   * Private: bind() is the only caller, and it has checked every argument for null first. Argument
   * order must match the call in bind() exactly, because several neighbours share a type and a
   * swap would still compile.
   */
  private FragmentSettings2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsRowView aboutRowView, @NonNull MaterialCardView accountActionCardView,
      @NonNull MaterialCardView accountDetailCardView,
      @NonNull SettingsRowView acknowledgementRowView,
      @NonNull MaterialCardView appSettingsCardView, @NonNull Barrier barrier5,
      @NonNull CardView cardView2, @NonNull ImageView chevronImageView,
      @NonNull ConstraintLayout expiredContent, @NonNull View informationView,
      @NonNull SettingsRowView personalisationRowView, @NonNull CardView planCardView,
      @NonNull ConstraintLayout planContent, @NonNull TextView planCounr,
      @NonNull TextView planName, @NonNull MaterialCardView planUICardView,
      @NonNull ConstraintLayout planUIConstraintLayout,
      @NonNull AppShimmerLayout planUiShimmerLayout, @NonNull View portalDivider,
      @NonNull SettingsRowView portalRowView, @NonNull SettingsRowView privacyPolicyRowView,
      @NonNull SettingsRowView privacyRowView,
      @NonNull MaterialCardView privacySettingsCardView, @NonNull View profileId,
      @NonNull ProgressBar progressBar, @NonNull SettingsRowView pushNotificationRowView,
      @NonNull CoordinatorLayout settingsCoordinatorLayout,
      @NonNull FrameLayout settingsFrameLayout, @NonNull AppBarLayout settingsMainAppBarLayout,
      @NonNull ScrollView settingsScrollView, @NonNull MaterialCardView submitFeedbackCardView,
      @NonNull SettingsRowView submitFeedbackRowView, @NonNull SettingsRowView termServiceRowView,
      @NonNull TextView textView5, @NonNull MaterialToolbar toolbar,
      @NonNull LayoutUserInformationBinding userInfo, @NonNull SettingsRowView workspaceRowView) {
    // rootView and settingsCoordinatorLayout receive the same object, so both fields refer to the
    // layout root.
    this.rootView = rootView;
    this.aboutRowView = aboutRowView;
    this.accountActionCardView = accountActionCardView;
    this.accountDetailCardView = accountDetailCardView;
    this.acknowledgementRowView = acknowledgementRowView;
    this.appSettingsCardView = appSettingsCardView;
    this.barrier5 = barrier5;
    this.cardView2 = cardView2;
    this.chevronImageView = chevronImageView;
    this.expiredContent = expiredContent;
    this.informationView = informationView;
    this.personalisationRowView = personalisationRowView;
    this.planCardView = planCardView;
    this.planContent = planContent;
    this.planCounr = planCounr;
    this.planName = planName;
    this.planUICardView = planUICardView;
    this.planUIConstraintLayout = planUIConstraintLayout;
    this.planUiShimmerLayout = planUiShimmerLayout;
    this.portalDivider = portalDivider;
    this.portalRowView = portalRowView;
    this.privacyPolicyRowView = privacyPolicyRowView;
    this.privacyRowView = privacyRowView;
    this.privacySettingsCardView = privacySettingsCardView;
    this.profileId = profileId;
    this.progressBar = progressBar;
    this.pushNotificationRowView = pushNotificationRowView;
    this.settingsCoordinatorLayout = settingsCoordinatorLayout;
    this.settingsFrameLayout = settingsFrameLayout;
    this.settingsMainAppBarLayout = settingsMainAppBarLayout;
    this.settingsScrollView = settingsScrollView;
    this.submitFeedbackCardView = submitFeedbackCardView;
    this.submitFeedbackRowView = submitFeedbackRowView;
    this.termServiceRowView = termServiceRowView;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
    this.workspaceRowView = workspaceRowView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view the layout was inflated into or bound from. This is what a fragment hands
    // back as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout params are then not
    // resolved against any container, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the inflater returns the layout's own root
    // rather than the parent. bind() needs that root to be a CoordinatorLayout. The parent is
    // still passed, so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_settings2, parent, false);
    if (attachToParent) {
      // Attached by hand only when asked. parent must be non-null whenever attachToParent is true,
      // or this call throws.
      parent.addView(root);
    }
    // Attaching happens before binding, so a bind failure can leave the inflated view already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettings2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the throw
    // below. At that point id holds the resource id of the view that was not found.
    missingId: {
      // id is set before each lookup so that a break reports this view and not the one before it.
      // A new lookup needs the same assignment first, or the error will name the wrong view.
      id = R.ViewIds.about_row_view;
      // A null result from the finder counts as a missing view. A view that exists under this id
      // but has another class fails at the cast with ClassCastException, not with the missing-view
      // error.
      SettingsRowView aboutRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.about_row_view, rootView);
      if (aboutRowView == null) {
        break missingId;
      }

      id = R.ViewIds.account_action_card_view;
      MaterialCardView accountActionCardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.account_action_card_view, rootView);
      if (accountActionCardView == null) {
        break missingId;
      }

      id = R.ViewIds.account_detail_card_view;
      MaterialCardView accountDetailCardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.account_detail_card_view, rootView);
      if (accountDetailCardView == null) {
        break missingId;
      }

      id = R.ViewIds.acknowledgementRowView;
      SettingsRowView acknowledgementRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.acknowledgementRowView, rootView);
      if (acknowledgementRowView == null) {
        break missingId;
      }

      id = R.ViewIds.app_settings_card_view;
      MaterialCardView appSettingsCardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.app_settings_card_view, rootView);
      if (appSettingsCardView == null) {
        break missingId;
      }

      id = R.ViewIds.barrier5;
      Barrier barrier5 = (Barrier) ViewFinder.findChildViewById(R.ViewIds.barrier5, rootView);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.ViewIds.cardView2;
      CardView cardView2 = (CardView) ViewFinder.findChildViewById(R.ViewIds.cardView2, rootView);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.ViewIds.chevron_image_view;
      ImageView chevronImageView = (ImageView) ViewFinder.findChildViewById(R.ViewIds.chevron_image_view, rootView);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.ViewIds.expiredContent;
      ConstraintLayout expiredContent = (ConstraintLayout) ViewFinder.findChildViewById(R.ViewIds.expiredContent, rootView);
      if (expiredContent == null) {
        break missingId;
      }

      id = R.ViewIds.informationView;
      View informationView = ViewFinder.findChildViewById(R.ViewIds.informationView, rootView);
      if (informationView == null) {
        break missingId;
      }

      id = R.ViewIds.personalisationRowView;
      SettingsRowView personalisationRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.personalisationRowView, rootView);
      if (personalisationRowView == null) {
        break missingId;
      }

      id = R.ViewIds.planCardView;
      CardView planCardView = (CardView) ViewFinder.findChildViewById(R.ViewIds.planCardView, rootView);
      if (planCardView == null) {
        break missingId;
      }

      id = R.ViewIds.planContent;
      ConstraintLayout planContent = (ConstraintLayout) ViewFinder.findChildViewById(R.ViewIds.planContent, rootView);
      if (planContent == null) {
        break missingId;
      }

      id = R.ViewIds.planCounr;
      TextView planCounr = (TextView) ViewFinder.findChildViewById(R.ViewIds.planCounr, rootView);
      if (planCounr == null) {
        break missingId;
      }

      id = R.ViewIds.planName;
      TextView planName = (TextView) ViewFinder.findChildViewById(R.ViewIds.planName, rootView);
      if (planName == null) {
        break missingId;
      }

      id = R.ViewIds.planUICardView;
      MaterialCardView planUICardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.planUICardView, rootView);
      if (planUICardView == null) {
        break missingId;
      }

      id = R.ViewIds.planUIConstraintLayout;
      ConstraintLayout planUIConstraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.ViewIds.planUIConstraintLayout, rootView);
      if (planUIConstraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.planUiShimmerLayout;
      AppShimmerLayout planUiShimmerLayout = (AppShimmerLayout) ViewFinder.findChildViewById(R.ViewIds.planUiShimmerLayout, rootView);
      if (planUiShimmerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.portal_divider;
      View portalDivider = ViewFinder.findChildViewById(R.ViewIds.portal_divider, rootView);
      if (portalDivider == null) {
        break missingId;
      }

      id = R.ViewIds.portalRowView;
      SettingsRowView portalRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.portalRowView, rootView);
      if (portalRowView == null) {
        break missingId;
      }

      id = R.ViewIds.privacyPolicyRowView;
      SettingsRowView privacyPolicyRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.privacyPolicyRowView, rootView);
      if (privacyPolicyRowView == null) {
        break missingId;
      }

      id = R.ViewIds.privacyRowView;
      SettingsRowView privacyRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.privacyRowView, rootView);
      if (privacyRowView == null) {
        break missingId;
      }

      id = R.ViewIds.privacy_settings_card_view;
      MaterialCardView privacySettingsCardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.privacy_settings_card_view, rootView);
      if (privacySettingsCardView == null) {
        break missingId;
      }

      id = R.ViewIds.profileId;
      View profileId = ViewFinder.findChildViewById(R.ViewIds.profileId, rootView);
      if (profileId == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.ViewIds.progress_bar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.pushNotificationRowView;
      SettingsRowView pushNotificationRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.pushNotificationRowView, rootView);
      if (pushNotificationRowView == null) {
        break missingId;
      }

      // No lookup here: the layout root itself is this view. That is why id is not updated and
      // there is no null check. rootView must be a CoordinatorLayout, or this cast throws.
      CoordinatorLayout settingsCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.ViewIds.settings_frame_layout;
      FrameLayout settingsFrameLayout = (FrameLayout) ViewFinder.findChildViewById(R.ViewIds.settings_frame_layout, rootView);
      if (settingsFrameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.settingsMainAppBarLayout;
      AppBarLayout settingsMainAppBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.ViewIds.settingsMainAppBarLayout, rootView);
      if (settingsMainAppBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.settings_scroll_view;
      ScrollView settingsScrollView = (ScrollView) ViewFinder.findChildViewById(R.ViewIds.settings_scroll_view, rootView);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.submit_feedback_card_view;
      MaterialCardView submitFeedbackCardView = (MaterialCardView) ViewFinder.findChildViewById(R.ViewIds.submit_feedback_card_view, rootView);
      if (submitFeedbackCardView == null) {
        break missingId;
      }

      id = R.ViewIds.submitFeedbackRowView;
      SettingsRowView submitFeedbackRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.submitFeedbackRowView, rootView);
      if (submitFeedbackRowView == null) {
        break missingId;
      }

      id = R.ViewIds.termServiceRowView;
      SettingsRowView termServiceRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.termServiceRowView, rootView);
      if (termServiceRowView == null) {
        break missingId;
      }

      id = R.ViewIds.textView5;
      TextView textView5 = (TextView) ViewFinder.findChildViewById(R.ViewIds.textView5, rootView);
      if (textView5 == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.ViewIds.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.user_info;
      // This id marks an included layout. The view found here is the root of that included layout,
      // not a leaf widget.
      View userInfo = ViewFinder.findChildViewById(R.ViewIds.user_info, rootView);
      if (userInfo == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding. That binding, not the raw view, is what
      // userInfo holds.
      LayoutUserInformationBinding binding_userInfo = LayoutUserInformationBinding.bind(userInfo);

      id = R.ViewIds.workspaceRowView;
      SettingsRowView workspaceRowView = (SettingsRowView) ViewFinder.findChildViewById(R.ViewIds.workspaceRowView, rootView);
      if (workspaceRowView == null) {
        break missingId;
      }

      return new FragmentSettings2Binding((CoordinatorLayout) rootView, aboutRowView,
          accountActionCardView, accountDetailCardView, acknowledgementRowView,
          appSettingsCardView, barrier5, cardView2, chevronImageView, expiredContent,
          informationView, personalisationRowView, planCardView, planContent, planCounr, planName,
          planUICardView, planUIConstraintLayout, planUiShimmerLayout, portalDivider, portalRowView,
          privacyPolicyRowView, privacyRowView, privacySettingsCardView, profileId, progressBar,
          pushNotificationRowView, settingsCoordinatorLayout, settingsFrameLayout,
          settingsMainAppBarLayout, settingsScrollView, submitFeedbackCardView,
          submitFeedbackRowView, termServiceRowView, textView5, toolbar, binding_userInfo,
          workspaceRowView);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.zoho.ma:id/about_row_view",
    // so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers do not have to declare it. When several views are missing, only the
    // first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
