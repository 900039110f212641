/*
 * Binds the views of the fragment_settings_v2 layout into one object of final fields, so callers
 * reach each row, divider and text view without repeated lookups. Both inflate overloads inflate
 * the layout and hand its root to bind. bind finds every required child by id in a fixed order,
 * wraps each included row layout in that layout's own binding class, and passes everything to the
 * private constructor. If any id has no matching descendant, bind stops at the first such id and
 * throws with that id's resource name, so a returned binding never holds a null view. The root
 * must be a LiftingNestedScrollView, and it also serves as settingsNestedScrollView.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Instances come only from bind, through the private constructor. Every field is final, so one
 * binding always refers to the views of the single tree it was built from.
 */
public final class FragmentSettingsV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores this same object in
   * settingsNestedScrollView as well.
   */
  @NonNull
  private final LiftingNestedScrollView rootView;

  /**
   * Binding of an included row layout. bind finds the included root by id and passes it to
   * RowSettingsAccountInformationBinding.bind, so the row's inner views are reached through this
   * field's own members.
   */
  @NonNull
  public final RowSettingsAccountInformationBinding accountInfoRowView;

  /**
   * Shares the RowSettingsWithValueBinding type with the other with-value rows, so each of those
   * rows exposes the same inner views.
   */
  @NonNull
  public final RowSettingsWithValueBinding appIconRowView;

  @NonNull
  public final RowSettingsWithValueBinding appLockRowView;

  @NonNull
  public final RowSettingsDefaultBinding appShortcutRowView;

  /**
   * Dividers are bound through ViewDividerBinding like the rows, rather than kept as plain views.
   */
  @NonNull
  public final ViewDividerBinding appShortcutRowViewDivider;

  /**
   * A plain view kept directly, with no nested binding, because it is not an included layout.
   */
  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final RowSettingsDefaultBinding appWidgetRowView;

  @NonNull
  public final TextView buildVariantTextView;

  @NonNull
  public final RowSettingsWithValueBinding cardSizeRowView;

  @NonNull
  public final RowSettingsDefaultBinding closeAccountRowView;

  @NonNull
  public final ViewDividerBinding crashDivider;

  @NonNull
  public final RowSettingsDefaultBinding crashTheAppForTestingRowView;

  @NonNull
  public final RowSettingsWithValueBinding dashboardDataRowView;

  /**
   * Held as a LinearLayout, so the view under this id must be a LinearLayout for the typed lookup
   * in bind to succeed.
   */
  @NonNull
  public final LinearLayout debugInfoLinearLayout;

  /**
   * Uses the project's CampaignCardView type, so a card of any other class under this id fails in
   * bind.
   */
  @NonNull
  public final CampaignCardView debugSettingsCardView;

  @NonNull
  public final RowSettingsWithValueBinding defaultBrowserRowView;

  @NonNull
  public final RowSettingsDefaultBinding deleteLogFileRowView;

  @NonNull
  public final RowSettingsDefaultBinding demoRowView;

  @NonNull
  public final ViewDividerBinding hideDemoBadgeDivider;

  /**
   * The one field bound with RowSettingsSwitchBinding, unlike the default and with-value rows
   * around it.
   */
  @NonNull
  public final RowSettingsSwitchBinding hideDemoBadgeView;

  @NonNull
  public final RowSettingsDefaultBinding importHistoryRowView;

  @NonNull
  public final RowSettingsWithValueBinding languageRowView;

  /**
   * The single LayoutProgressBarWithTextBinding here, wrapping an included layout in the same way
   * as the rows.
   */
  @NonNull
  public final LayoutProgressBarWithTextBinding loadingLayout;

  @NonNull
  public final RowSettingsWithValueBinding personalisationRowView;

  @NonNull
  public final RowSettingsWithValueBinding portalRowView;

  @NonNull
  public final RowSettingsDefaultBinding privacyRowView;

  @NonNull
  public final ViewDividerBinding pushNotificationDivider;

  @NonNull
  public final RowSettingsWithValueBinding pushNotificationRowView;

  @NonNull
  public final RowSettingsDefaultBinding resetAppRowView;

  @NonNull
  public final LinearLayout settingsContentLinearLayout;

  /**
   * Not looked up by id: bind casts the root to this type, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final LiftingNestedScrollView settingsNestedScrollView;

  @NonNull
  public final RowSettingsDefaultBinding smartActionRowView;

  @NonNull
  public final TextView versionCodeTextView;

  @NonNull
  public final ViewDividerBinding workspaceDivider;

  @NonNull
  public final RowSettingsWithValueBinding workspaceRowView;

  /**
   * Private, so bind is the only way in. It receives views that bind has already checked for null
   * and only stores them, doing no lookup of its own.
   */
  private FragmentSettingsV2Binding(@NonNull LiftingNestedScrollView rootView,
      @NonNull RowSettingsAccountInformationBinding accountInfoRowView,
      @NonNull RowSettingsWithValueBinding appIconRowView,
      @NonNull RowSettingsWithValueBinding appLockRowView,
      @NonNull RowSettingsDefaultBinding appShortcutRowView,
      @NonNull ViewDividerBinding appShortcutRowViewDivider,
      @NonNull TextView appVersionTextView, @NonNull RowSettingsDefaultBinding appWidgetRowView,
      @NonNull TextView buildVariantTextView,
      @NonNull RowSettingsWithValueBinding cardSizeRowView,
      @NonNull RowSettingsDefaultBinding closeAccountRowView, @NonNull ViewDividerBinding crashDivider,
      @NonNull RowSettingsDefaultBinding crashTheAppForTestingRowView,
      @NonNull RowSettingsWithValueBinding dashboardDataRowView,
      @NonNull LinearLayout debugInfoLinearLayout, @NonNull CampaignCardView debugSettingsCardView,
      @NonNull RowSettingsWithValueBinding defaultBrowserRowView,
      @NonNull RowSettingsDefaultBinding deleteLogFileRowView,
      @NonNull RowSettingsDefaultBinding demoRowView,
      @NonNull ViewDividerBinding hideDemoBadgeDivider,
      @NonNull RowSettingsSwitchBinding hideDemoBadgeView,
      @NonNull RowSettingsDefaultBinding importHistoryRowView,
      @NonNull RowSettingsWithValueBinding languageRowView,
      @NonNull LayoutProgressBarWithTextBinding loadingLayout,
      @NonNull RowSettingsWithValueBinding personalisationRowView,
      @NonNull RowSettingsWithValueBinding portalRowView,
      @NonNull RowSettingsDefaultBinding privacyRowView,
      @NonNull ViewDividerBinding pushNotificationDivider,
      @NonNull RowSettingsWithValueBinding pushNotificationRowView,
      @NonNull RowSettingsDefaultBinding resetAppRowView,
      @NonNull LinearLayout settingsContentLinearLayout,
      @NonNull LiftingNestedScrollView settingsNestedScrollView,
      @NonNull RowSettingsDefaultBinding smartActionRowView,
      @NonNull TextView versionCodeTextView, @NonNull ViewDividerBinding workspaceDivider,
      @NonNull RowSettingsWithValueBinding workspaceRowView) {
    // Plain stores in parameter order with no checks, so the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.accountInfoRowView = accountInfoRowView;
    this.appIconRowView = appIconRowView;
    this.appLockRowView = appLockRowView;
    this.appShortcutRowView = appShortcutRowView;
    this.appShortcutRowViewDivider = appShortcutRowViewDivider;
    this.appVersionTextView = appVersionTextView;
    this.appWidgetRowView = appWidgetRowView;
    this.buildVariantTextView = buildVariantTextView;
    this.cardSizeRowView = cardSizeRowView;
    this.closeAccountRowView = closeAccountRowView;
    this.crashDivider = crashDivider;
    this.crashTheAppForTestingRowView = crashTheAppForTestingRowView;
    this.dashboardDataRowView = dashboardDataRowView;
    this.debugInfoLinearLayout = debugInfoLinearLayout;
    this.debugSettingsCardView = debugSettingsCardView;
    this.defaultBrowserRowView = defaultBrowserRowView;
    this.deleteLogFileRowView = deleteLogFileRowView;
    this.demoRowView = demoRowView;
    this.hideDemoBadgeDivider = hideDemoBadgeDivider;
    this.hideDemoBadgeView = hideDemoBadgeView;
    this.importHistoryRowView = importHistoryRowView;
    this.languageRowView = languageRowView;
    this.loadingLayout = loadingLayout;
    this.personalisationRowView = personalisationRowView;
    this.portalRowView = portalRowView;
    this.privacyRowView = privacyRowView;
    this.pushNotificationDivider = pushNotificationDivider;
    this.pushNotificationRowView = pushNotificationRowView;
    this.resetAppRowView = resetAppRowView;
    this.settingsContentLinearLayout = settingsContentLinearLayout;
    this.settingsNestedScrollView = settingsNestedScrollView;
    this.smartActionRowView = smartActionRowView;
    this.versionCodeTextView = versionCodeTextView;
    this.workspaceDivider = workspaceDivider;
    this.workspaceRowView = workspaceRowView;
  }

  /**
   * Implements ViewBinding with the narrower LiftingNestedScrollView return type, so callers get
   * the scroll view without a cast.
   */
  @Override
  @NonNull
  public LiftingNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams here;
    // that happens only once some container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. A given parent then only supplies LayoutParams,
    // and inflate returns the layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_settings_v2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as inflating attached, while root
      // stays the layout's own top view.
      parent.addView(root);
    }
    // The view is already added to parent when bind runs, so a missing child makes bind throw with
    // the view left attached.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. Each required id is looked up among
   * rootView's descendants in field order, and the first one not found ends the search. The order
   * of the lookups therefore decides which id a failure names.
   */
  @NonNull
  public static FragmentSettingsV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // Labeled block: break missingId jumps past the return straight to the error path, instead of
    // nesting a separate if-else for each view.
    missingId: {
      id = R.id.accountInfoRowView;
      // findChildViewById searches the children of the root and their subtrees, not the root
      // itself. It yields null when nothing carries the id.
      View accountInfoRowView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoRowView == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding class, which resolves the row's inner
      // views. This binding only keeps the result.
      RowSettingsAccountInformationBinding binding_accountInfoRowView = RowSettingsAccountInformationBinding.bind(accountInfoRowView);

      id = R.id.appIconRowView;
      View appIconRowView = ViewBindings.findChildViewById(rootView, id);
      if (appIconRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_appIconRowView = RowSettingsWithValueBinding.bind(appIconRowView);

      id = R.id.appLockRowView;
      View appLockRowView = ViewBindings.findChildViewById(rootView, id);
      if (appLockRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_appLockRowView = RowSettingsWithValueBinding.bind(appLockRowView);

      id = R.id.appShortcutRowView;
      View appShortcutRowView = ViewBindings.findChildViewById(rootView, id);
      if (appShortcutRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_appShortcutRowView = RowSettingsDefaultBinding.bind(appShortcutRowView);

      id = R.id.appShortcutRowViewDivider;
      View appShortcutRowViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (appShortcutRowViewDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_appShortcutRowViewDivider = ViewDividerBinding.bind(appShortcutRowViewDivider);

      id = R.id.appVersionTextView;
      // findChildViewById is generic, so this assignment casts the found view to TextView. A view
      // of another type under this id fails with ClassCastException rather than reaching the null
      // check.
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.appWidgetRowView;
      View appWidgetRowView = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_appWidgetRowView = RowSettingsDefaultBinding.bind(appWidgetRowView);

      id = R.id.buildVariantTextView;
      TextView buildVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildVariantTextView == null) {
        break missingId;
      }

      id = R.id.cardSizeRowView;
      View cardSizeRowView = ViewBindings.findChildViewById(rootView, id);
      if (cardSizeRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_cardSizeRowView = RowSettingsWithValueBinding.bind(cardSizeRowView);

      id = R.id.closeAccountRowView;
      View closeAccountRowView = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_closeAccountRowView = RowSettingsDefaultBinding.bind(closeAccountRowView);

      id = R.id.crashDivider;
      View crashDivider = ViewBindings.findChildViewById(rootView, id);
      if (crashDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_crashDivider = ViewDividerBinding.bind(crashDivider);

      id = R.id.crashTheAppForTestingRowView;
      View crashTheAppForTestingRowView = ViewBindings.findChildViewById(rootView, id);
      if (crashTheAppForTestingRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_crashTheAppForTestingRowView = RowSettingsDefaultBinding.bind(crashTheAppForTestingRowView);

      id = R.id.dashboardDataRowView;
      View dashboardDataRowView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDataRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_dashboardDataRowView = RowSettingsWithValueBinding.bind(dashboardDataRowView);

      id = R.id.debugInfoLinearLayout;
      LinearLayout debugInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.debugSettingsCardView;
      // Typed like the TextView lookups: the view found under this id must be a CampaignCardView
      // for the assignment to succeed.
      CampaignCardView debugSettingsCardView = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsCardView == null) {
        break missingId;
      }

      id = R.id.defaultBrowserRowView;
      View defaultBrowserRowView = ViewBindings.findChildViewById(rootView, id);
      if (defaultBrowserRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_defaultBrowserRowView = RowSettingsWithValueBinding.bind(defaultBrowserRowView);

      id = R.id.deleteLogFileRowView;
      View deleteLogFileRowView = ViewBindings.findChildViewById(rootView, id);
      if (deleteLogFileRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_deleteLogFileRowView = RowSettingsDefaultBinding.bind(deleteLogFileRowView);

      id = R.id.demoRowView;
      View demoRowView = ViewBindings.findChildViewById(rootView, id);
      if (demoRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_demoRowView = RowSettingsDefaultBinding.bind(demoRowView);

      id = R.id.hideDemoBadgeDivider;
      View hideDemoBadgeDivider = ViewBindings.findChildViewById(rootView, id);
      if (hideDemoBadgeDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_hideDemoBadgeDivider = ViewDividerBinding.bind(hideDemoBadgeDivider);

      id = R.id.hideDemoBadgeView;
      View hideDemoBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (hideDemoBadgeView == null) {
        break missingId;
      }
      // Switch row: bound with RowSettingsSwitchBinding instead of the default or with-value row
      // bindings.
      RowSettingsSwitchBinding binding_hideDemoBadgeView = RowSettingsSwitchBinding.bind(hideDemoBadgeView);

      id = R.id.importHistoryRowView;
      View importHistoryRowView = ViewBindings.findChildViewById(rootView, id);
      if (importHistoryRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_importHistoryRowView = RowSettingsDefaultBinding.bind(importHistoryRowView);

      id = R.id.languageRowView;
      View languageRowView = ViewBindings.findChildViewById(rootView, id);
      if (languageRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_languageRowView = RowSettingsWithValueBinding.bind(languageRowView);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The progress layout is included like a row, so it is wrapped by its own binding class and
      // not kept as a plain view.
      LayoutProgressBarWithTextBinding binding_loadingLayout = LayoutProgressBarWithTextBinding.bind(loadingLayout);

      id = R.id.personalisationRowView;
      View personalisationRowView = ViewBindings.findChildViewById(rootView, id);
      if (personalisationRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_personalisationRowView = RowSettingsWithValueBinding.bind(personalisationRowView);

      id = R.id.portalRowView;
      View portalRowView = ViewBindings.findChildViewById(rootView, id);
      if (portalRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_portalRowView = RowSettingsWithValueBinding.bind(portalRowView);

      id = R.id.privacyRowView;
      View privacyRowView = ViewBindings.findChildViewById(rootView, id);
      if (privacyRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_privacyRowView = RowSettingsDefaultBinding.bind(privacyRowView);

      id = R.id.pushNotificationDivider;
      View pushNotificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_pushNotificationDivider = ViewDividerBinding.bind(pushNotificationDivider);

      id = R.id.pushNotificationRowView;
      View pushNotificationRowView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_pushNotificationRowView = RowSettingsWithValueBinding.bind(pushNotificationRowView);

      id = R.id.resetAppRowView;
      View resetAppRowView = ViewBindings.findChildViewById(rootView, id);
      if (resetAppRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_resetAppRowView = RowSettingsDefaultBinding.bind(resetAppRowView);

      id = R.id.settingsContentLinearLayout;
      LinearLayout settingsContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentLinearLayout == null) {
        break missingId;
      }

      // There is no lookup for the scroll view, because it is the root itself and
      // findChildViewById does not search the root. The root is cast instead. A root of another
      // type throws ClassCastException here, after the earlier lookups have already run.
      LiftingNestedScrollView settingsNestedScrollView = (LiftingNestedScrollView) rootView;

      id = R.id.smartActionRowView;
      View smartActionRowView = ViewBindings.findChildViewById(rootView, id);
      if (smartActionRowView == null) {
        break missingId;
      }
      RowSettingsDefaultBinding binding_smartActionRowView = RowSettingsDefaultBinding.bind(smartActionRowView);

      id = R.id.versionCodeTextView;
      TextView versionCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTextView == null) {
        break missingId;
      }

      id = R.id.workspaceDivider;
      View workspaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (workspaceDivider == null) {
        break missingId;
      }
      ViewDividerBinding binding_workspaceDivider = ViewDividerBinding.bind(workspaceDivider);

      id = R.id.workspaceRowView;
      View workspaceRowView = ViewBindings.findChildViewById(rootView, id);
      if (workspaceRowView == null) {
        break missingId;
      }
      RowSettingsWithValueBinding binding_workspaceRowView = RowSettingsWithValueBinding.bind(workspaceRowView);

      // Reached only when every lookup succeeded. Many arguments share a type, so swapping two of
      // the same type would still compile; the order must follow the constructor's parameter list
      // exactly.
      return new FragmentSettingsV2Binding((LiftingNestedScrollView) rootView,
          binding_accountInfoRowView, binding_appIconRowView, binding_appLockRowView,
          binding_appShortcutRowView, binding_appShortcutRowViewDivider, appVersionTextView,
          binding_appWidgetRowView, buildVariantTextView, binding_cardSizeRowView,
          binding_closeAccountRowView, binding_crashDivider, binding_crashTheAppForTestingRowView,
          binding_dashboardDataRowView, debugInfoLinearLayout, debugSettingsCardView,
          binding_defaultBrowserRowView, binding_deleteLogFileRowView, binding_demoRowView,
          binding_hideDemoBadgeDivider, binding_hideDemoBadgeView, binding_importHistoryRowView,
          binding_languageRowView, binding_loadingLayout, binding_personalisationRowView,
          binding_portalRowView, binding_privacyRowView, binding_pushNotificationDivider,
          binding_pushNotificationRowView, binding_resetAppRowView, settingsContentLinearLayout,
          settingsNestedScrollView, binding_smartActionRowView, versionCodeTextView,
          binding_workspaceDivider, binding_workspaceRowView);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name; for
    // example, a missing appLockRowView yields a name of the form package:id/appLockRowView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view fails at bind time with its id named,
    // instead of later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
