/*
 * Gives typed access to the views in the fragment_settings2 layout, whose root is a
 * CoordinatorLayout holding the app bar, scrolling settings cards and plan widgets. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Either way, bind does all the lookups. It resolves each required child id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming that
 * resource. When every lookup succeeds, it hands the views to the private constructor, which
 * stores them in final fields that never change afterwards. The user_info child is not stored as a
 * plain view but wrapped in its own LayoutUserInformationBinding.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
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

import androidx.viewbinding.ViewBinding;


/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Instances
 * can only be obtained through bind, directly or via inflate, because the constructor is private.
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

  /**
   * Typed as plain View because bind does no cast for this id, so any view class placed under
   * informationView is accepted.
   */
  @NonNull
  public final View informationView;

  @NonNull
  public final SettingsRowView personalisationRowView;

  @NonNull
  public final CardView planCardView;

  @NonNull
  public final ConstraintLayout planContent;

  /**
   * The odd field name mirrors the layout id planCounr that bind looks up; renaming the field
   * alone would not change the lookup.
   */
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

  /**
   * Like informationView, this is stored uncast, so any view class under portal_divider is
   * accepted.
   */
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

  /**
   * Stored as a plain View without a cast, so the layout may use any view class for profileId.
   */
  @NonNull
  public final View profileId;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SettingsRowView pushNotificationRowView;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always identical to
   * getRoot().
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
   * Holds a nested binding rather than a View. bind builds it by calling
   * LayoutUserInformationBinding.bind on the view found under user_info, so the included layout's
   * own children are reached through this object.
   */
  @NonNull
  public final LayoutUserInformationBinding userInfo;

  @NonNull
  public final SettingsRowView workspaceRowView;

  /**
   * Only bind calls this constructor, and bind returns before reaching it if any lookup was null.
   * That is why every parameter can be non-null and each field is assigned exactly once.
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
    // Returns the CoordinatorLayout that bind received, which is the same object stored in
    // settingsCoordinatorLayout.
    return rootView;
  }

  /**
   * Convenience overload for inflating without a container. It passes a null parent, so the root
   * gets no layout params generated from a parent.
   */
  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the other overload skips addView and goes
    // straight to bind.
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be supplied for layout params alone. If attachToParent is true, parent must be
   * non-null, because addView is then called on it directly.
   */
  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when the caller wants attaching. The inflater still uses
    // parent to build the root's layout params but returns the root itself, not the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_settings2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the view handed to bind is always the layout
      // root whatever attachToParent says.
      parent.addView(root);
    }
    // The lookups run after any attach, but they search only under root, so the parent's other
    // children can never be matched.
    return bind(root);
  }

  /**
   * rootView must be the fragment_settings2 root, a CoordinatorLayout containing every id below.
   * Lookups search rootView's descendants, so bind also works on a root that is not attached to
   * any window.
   */
  @NonNull
  public static FragmentSettings2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit. Success returns from inside the
    // block, so the code after the block runs only after a break, with id still holding the id
    // that failed.
    missingId: {
      // id is set before each lookup so that a break reports the right view. For example, if
      // about_row_view is found but account_action_card_view is not, id holds
      // R.id.account_action_card_view when the block exits, and the message names that id.
      id = R.id.about_row_view;
      // Each result is cast to the class the field expects. A view of another class under this id
      // would throw ClassCastException here instead of the missing-view message.
      SettingsRowView aboutRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.about_row_view);
      if (aboutRowView == null) {
        break missingId;
      }

      id = R.id.account_action_card_view;
      MaterialCardView accountActionCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.account_action_card_view);
      if (accountActionCardView == null) {
        break missingId;
      }

      id = R.id.account_detail_card_view;
      MaterialCardView accountDetailCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.account_detail_card_view);
      if (accountDetailCardView == null) {
        break missingId;
      }

      id = R.id.acknowledgementRowView;
      SettingsRowView acknowledgementRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.acknowledgementRowView);
      if (acknowledgementRowView == null) {
        break missingId;
      }

      id = R.id.app_settings_card_view;
      MaterialCardView appSettingsCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.app_settings_card_view);
      if (appSettingsCardView == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier5);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView2);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.chevron_image_view;
      ImageView chevronImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chevron_image_view);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.expiredContent;
      ConstraintLayout expiredContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.expiredContent);
      if (expiredContent == null) {
        break missingId;
      }

      id = R.id.informationView;
      // No cast is applied here, matching the plain View field, so only absence can fail this
      // step.
      View informationView = ViewBindings.findChildViewById(rootView, R.id.informationView);
      if (informationView == null) {
        break missingId;
      }

      id = R.id.personalisationRowView;
      SettingsRowView personalisationRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.personalisationRowView);
      if (personalisationRowView == null) {
        break missingId;
      }

      id = R.id.planCardView;
      CardView planCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.planCardView);
      if (planCardView == null) {
        break missingId;
      }

      id = R.id.planContent;
      ConstraintLayout planContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.planContent);
      if (planContent == null) {
        break missingId;
      }

      id = R.id.planCounr;
      TextView planCounr = (TextView) ViewBindings.findChildViewById(rootView, R.id.planCounr);
      if (planCounr == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = (TextView) ViewBindings.findChildViewById(rootView, R.id.planName);
      if (planName == null) {
        break missingId;
      }

      id = R.id.planUICardView;
      MaterialCardView planUICardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.planUICardView);
      if (planUICardView == null) {
        break missingId;
      }

      id = R.id.planUIConstraintLayout;
      ConstraintLayout planUIConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.planUIConstraintLayout);
      if (planUIConstraintLayout == null) {
        break missingId;
      }

      id = R.id.planUiShimmerLayout;
      AppShimmerLayout planUiShimmerLayout = (AppShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.planUiShimmerLayout);
      if (planUiShimmerLayout == null) {
        break missingId;
      }

      id = R.id.portal_divider;
      // Also taken as a plain View with no cast; only a missing portal_divider breaks out.
      View portalDivider = ViewBindings.findChildViewById(rootView, R.id.portal_divider);
      if (portalDivider == null) {
        break missingId;
      }

      id = R.id.portalRowView;
      SettingsRowView portalRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.portalRowView);
      if (portalRowView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRowView;
      SettingsRowView privacyPolicyRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyRowView);
      if (privacyPolicyRowView == null) {
        break missingId;
      }

      id = R.id.privacyRowView;
      SettingsRowView privacyRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.privacyRowView);
      if (privacyRowView == null) {
        break missingId;
      }

      id = R.id.privacy_settings_card_view;
      MaterialCardView privacySettingsCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.privacy_settings_card_view);
      if (privacySettingsCardView == null) {
        break missingId;
      }

      id = R.id.profileId;
      // Uncast like informationView; the null check is the only condition that ends the block
      // here.
      View profileId = ViewBindings.findChildViewById(rootView, R.id.profileId);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pushNotificationRowView;
      SettingsRowView pushNotificationRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.pushNotificationRowView);
      if (pushNotificationRowView == null) {
        break missingId;
      }

      // The root is used directly, with no lookup, so id is not updated. If rootView is not a
      // CoordinatorLayout, this cast throws ClassCastException, but only once every earlier lookup
      // has already succeeded.
      CoordinatorLayout settingsCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.settings_frame_layout;
      FrameLayout settingsFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.settings_frame_layout);
      if (settingsFrameLayout == null) {
        break missingId;
      }

      id = R.id.settingsMainAppBarLayout;
      AppBarLayout settingsMainAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.settingsMainAppBarLayout);
      if (settingsMainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.settings_scroll_view;
      ScrollView settingsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.settings_scroll_view);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.submit_feedback_card_view;
      MaterialCardView submitFeedbackCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.submit_feedback_card_view);
      if (submitFeedbackCardView == null) {
        break missingId;
      }

      id = R.id.submitFeedbackRowView;
      SettingsRowView submitFeedbackRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.submitFeedbackRowView);
      if (submitFeedbackRowView == null) {
        break missingId;
      }

      id = R.id.termServiceRowView;
      SettingsRowView termServiceRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.termServiceRowView);
      if (termServiceRowView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_info;
      // Only the presence of the user_info view is checked here. Its contents are resolved on the
      // next line by the nested binding, not by this method.
      View userInfo = ViewBindings.findChildViewById(rootView, R.id.user_info);
      if (userInfo == null) {
        break missingId;
      }
      // The nested binding replaces the raw view, so the constructor receives binding_userInfo and
      // the View found under user_info is not stored.
      LayoutUserInformationBinding binding_userInfo = LayoutUserInformationBinding.bind(userInfo);

      id = R.id.workspaceRowView;
      // workspaceRowView is the last id checked. Reaching the return below means all 36 id lookups
      // and the root cast have succeeded.
      SettingsRowView workspaceRowView = (SettingsRowView) ViewBindings.findChildViewById(rootView, R.id.workspaceRowView);
      if (workspaceRowView == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. The earlier cast at
      // settingsCoordinatorLayout already proved this succeeds, so both fields get the same
      // object.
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
    // Reached only through a break. getResourceName turns the numeric id left by the last
    // attempted lookup into its full resource name, so the error names the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a checked exception. The first absent
    // id in lookup order is the only one reported, even if later ids are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
