/*
 * Inflates or wraps the push notification screen layout and keeps typed references to its views,
 * so callers use fields instead of looking up ids themselves. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds each child by id, stops at the first required view
 * that is absent, and wraps the nested row view in its own binding. Only bottomViewLayout is
 * allowed to be absent. Every field is final, so a binding never changes after bind builds it.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.StatusDotView;

public final class FragmentPushNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appTitle;

  @Nullable
  public final LinearLayoutCompat bottomViewLayout;

  @NonNull
  public final MaterialRadioButton fullViewRadioButton;

  @NonNull
  public final TextView headerDesc;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MaterialRadioButton headingOnlyRadioButton;

  @NonNull
  public final MaterialRadioButton noPreviewRadioButton;

  @NonNull
  public final AppBarLayout notificationAppBarLayout;

  @NonNull
  public final FlexboxLayout notificationFlexLayout;

  @NonNull
  public final CampaignCardView notificationPreviewType;

  @NonNull
  public final TextView notificationProviderInfoTextView;

  @NonNull
  public final RadioGroup notificationViewGroup;

  @NonNull
  public final CampaignCardView pushNotificationCardView;

  @NonNull
  public final CampaignCardView pushNotificationPreView;

  /**
   * This is a nested binding, not a view. Its views are reached through it, and its root is the
   * child found under the pushNotificationRowView id.
   */
  @NonNull
  public final RowSettingsPushNotificationBinding pushNotificationRowView;

  @NonNull
  public final StatusDotView statusDotView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewNotificationConstraintLayout;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * non-null parameter.
   */
  private FragmentPushNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appTitle, @Nullable LinearLayoutCompat bottomViewLayout,
      @NonNull MaterialRadioButton fullViewRadioButton, @NonNull TextView headerDesc,
      @NonNull TextView headerTitle, @NonNull MaterialRadioButton headingOnlyRadioButton,
      @NonNull MaterialRadioButton noPreviewRadioButton,
      @NonNull AppBarLayout notificationAppBarLayout,
      @NonNull FlexboxLayout notificationFlexLayout,
      @NonNull CampaignCardView notificationPreviewType,
      @NonNull TextView notificationProviderInfoTextView,
      @NonNull RadioGroup notificationViewGroup,
      @NonNull CampaignCardView pushNotificationCardView,
      @NonNull CampaignCardView pushNotificationPreView,
      @NonNull RowSettingsPushNotificationBinding pushNotificationRowView,
      @NonNull StatusDotView statusDotView, @NonNull TextView timeTextView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout viewNotificationConstraintLayout) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.bottomViewLayout = bottomViewLayout;
    this.fullViewRadioButton = fullViewRadioButton;
    this.headerDesc = headerDesc;
    this.headerTitle = headerTitle;
    this.headingOnlyRadioButton = headingOnlyRadioButton;
    this.noPreviewRadioButton = noPreviewRadioButton;
    this.notificationAppBarLayout = notificationAppBarLayout;
    this.notificationFlexLayout = notificationFlexLayout;
    this.notificationPreviewType = notificationPreviewType;
    this.notificationProviderInfoTextView = notificationProviderInfoTextView;
    this.notificationViewGroup = notificationViewGroup;
    this.pushNotificationCardView = pushNotificationCardView;
    this.pushNotificationPreView = pushNotificationPreView;
    this.pushNotificationRowView = pushNotificationRowView;
    this.statusDotView = statusDotView;
    this.timeTextView = timeTextView;
    this.toolbar = toolbar;
    this.viewNotificationConstraintLayout = viewNotificationConstraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the layout root, so the caller
    // must supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root itself rather than the parent. The
    // parent is still passed so the root gets LayoutParams that suit it. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_push_notification, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding that view's id,
    // and the code after the block reports it. A run that finds every required view returns from
    // inside the block and never reaches the throw. When several views are missing, only the first
    // in this order is reported.
    missingId: {
      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = R.id.bottomViewLayout;
      // There is no null check here, so a missing view does not fail the bind and the field is
      // stored as null.
      LinearLayoutCompat bottomViewLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fullViewRadioButton;
      MaterialRadioButton fullViewRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fullViewRadioButton == null) {
        break missingId;
      }

      id = R.id.headerDesc;
      TextView headerDesc = ViewBindings.findChildViewById(rootView, id);
      if (headerDesc == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headingOnlyRadioButton;
      MaterialRadioButton headingOnlyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (headingOnlyRadioButton == null) {
        break missingId;
      }

      id = R.id.noPreviewRadioButton;
      MaterialRadioButton noPreviewRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noPreviewRadioButton == null) {
        break missingId;
      }

      id = R.id.notificationAppBarLayout;
      AppBarLayout notificationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.notificationFlexLayout;
      FlexboxLayout notificationFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationFlexLayout == null) {
        break missingId;
      }

      id = R.id.notificationPreviewType;
      CampaignCardView notificationPreviewType = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreviewType == null) {
        break missingId;
      }

      id = R.id.notificationProviderInfoTextView;
      TextView notificationProviderInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationProviderInfoTextView == null) {
        break missingId;
      }

      id = R.id.notificationViewGroup;
      RadioGroup notificationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationViewGroup == null) {
        break missingId;
      }

      id = R.id.pushNotificationCardView;
      CampaignCardView pushNotificationCardView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationCardView == null) {
        break missingId;
      }

      id = R.id.pushNotificationPreView;
      CampaignCardView pushNotificationPreView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationPreView == null) {
        break missingId;
      }

      id = R.id.pushNotificationRowView;
      // The view is typed as a plain View because it is passed to
      // RowSettingsPushNotificationBinding.bind rather than stored directly.
      View pushNotificationRowView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationRowView == null) {
        break missingId;
      }
      // This nested bind can throw for one of the row's own required views. In that case the
      // reported id comes from the row's views, not from this screen.
      RowSettingsPushNotificationBinding binding_pushNotificationRowView = RowSettingsPushNotificationBinding.bind(pushNotificationRowView);

      id = R.id.statusDotView;
      StatusDotView statusDotView = ViewBindings.findChildViewById(rootView, id);
      if (statusDotView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewNotificationConstraintLayout;
      ConstraintLayout viewNotificationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationConstraintLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind holds these ids but is not
      // itself a CoordinatorLayout.
      return new FragmentPushNotificationBinding((CoordinatorLayout) rootView, appTitle,
          bottomViewLayout, fullViewRadioButton, headerDesc, headerTitle, headingOnlyRadioButton,
          noPreviewRadioButton, notificationAppBarLayout, notificationFlexLayout,
          notificationPreviewType, notificationProviderInfoTextView, notificationViewGroup,
          pushNotificationCardView, pushNotificationPreView, binding_pushNotificationRowView,
          statusDotView, timeTextView, toolbar, viewNotificationConstraintLayout);
    }
    // getResourceName turns the int id into its full resource name. For example, a missing toolbar
    // is reported by a name ending in id/toolbar. It throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing view, so a mismatch between layout and ids shows up at bind
    // time rather than as a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
