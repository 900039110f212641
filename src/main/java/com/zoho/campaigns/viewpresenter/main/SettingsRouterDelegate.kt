/*
 * Routes callbacks from the settings, theme, portal, app-shortcut and dashboard-data screens to
 * the attached MainActivity, mostly by adding the matching screen as a dialog fragment tagged with
 * its class name or a fixed string. The activity reference is set by onStart and cleared by
 * onStop, and each callback reaches the activity only through a safe call. Callbacks arriving
 * outside that window therefore do nothing, so the activity must call onStart before any screen
 * can be opened through this delegate.
 */
package com.zoho.campaigns.viewpresenter.main

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchasedDetailFragment
import com.zoho.campaigns.viewpresenter.org.workspace.SelectWorkspaceFragment
import com.zoho.campaigns.viewpresenter.settings.AppShortcutFragment
import com.zoho.campaigns.viewpresenter.settings.CardSizeFragment
import com.zoho.campaigns.viewpresenter.settings.DashboardDataFragment
import com.zoho.campaigns.viewpresenter.settings.DefaultBrowserFragment
import com.zoho.campaigns.viewpresenter.settings.NotificationSettingsFragment
import com.zoho.campaigns.viewpresenter.settings.PrivacyAndSecurityFragment
import com.zoho.campaigns.viewpresenter.settings.SelectAppIcon
import com.zoho.campaigns.viewpresenter.settings.SelectLanguageFragment
import com.zoho.campaigns.viewpresenter.settings.SelectThemeFragment
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentV2
import com.zoho.campaigns.viewpresenter.settings.SettingsMainFragment
import com.zoho.campaigns.viewpresenter.settings.SmartActionsFragment

class SettingsRouterDelegate : SettingsMainFragment.Listener, SettingsFragmentV2.Listener, SelectThemeFragment.Listener,
    PortalMainFragment.Listener , AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, AppShortcutFragment.AppShortcutInterActionListener, DashboardDataFragment.Listener {
    /**
     * Null between onStop and the next onStart; every routing method reads it through a safe call
     * rather than assuming it is set.
     */
    var mainActivity : MainActivity? = null

    /**
     * Must run before the listener callbacks can have any effect, since they all go through this
     * reference.
     */
    fun onStart(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    /**
     * Dropping the reference keeps the delegate from holding a stopped activity and turns later
     * callbacks into no-ops.
     */
    fun onStop() {
        mainActivity = null
    }

    override fun onPersonalisationSelected() {
        // The class-name tag is what lets the fragment manager find this dialog again by tag.
        mainActivity?.addDialogFragment(SelectThemeFragment.newInstance(), SelectThemeFragment::class.java.name)
    }

    override fun onNavigationIconClicked() {}

    override fun onAccountInfoContainerClicked() {
        // The true flag is passed through to the fragment as it stands.
        mainActivity?.addDialogFragment(InAppPurchasedDetailFragment.newInstance(true), InAppPurchasedDetailFragment::class.java.name)
    }

    override fun openInAppPurchaseActivity() {
        mainActivity?.openInAppPurchaseActivity()
    }

    override fun onDemoModeClicked() {
        mainActivity?.onDemoModeClicked()
    }

    override fun onAddedToBackStack() {
    }

    /**
     * Records the change as a flag on the activity instead of acting on it here; without an
     * attached activity the change is not recorded.
     */
    override fun onThemeChanged() {
        if (mainActivity != null) {
            mainActivity?.isThemeChanged = true
        }
    }

    override fun onDefaultBrowserClicked() {
        mainActivity?.addDialogFragment(DefaultBrowserFragment.newInstance(), DefaultBrowserFragment::class.java.name)
    }

    override fun onSmartActionClicked() {
        // Unlike the other settings entries, smart actions are added into R.id.container with
        // addFragment rather than shown as a dialog; the two false arguments are passed as they
        // stand.
        mainActivity?.addFragment(R.id.container, SmartActionsFragment.newInstance(), SmartActionsFragment::class.java.name, false, false)
    }

    override fun onPrivacyAndSecurityClicked() {
        mainActivity?.addDialogFragment(PrivacyAndSecurityFragment.newInstance(), PrivacyAndSecurityFragment::class.java.name)
    }

    override fun onCardSizeClicked() {
        mainActivity?.addDialogFragment(CardSizeFragment.newInstance(), CardSizeFragment::class.java.name)
    }

    override fun onAppShortcutClicked() {
        mainActivity?.addDialogFragment(AppShortcutFragment.newInstance(), AppShortcutFragment::class.java.name)
    }

    override fun onPushNotificationClicked() {
        mainActivity?.addDialogFragment(NotificationSettingsFragment.newInstance(), NotificationSettingsFragment::class.java.name)
    }

    override fun onDashboardDataClicked() {
        mainActivity?.addDialogFragment(DashboardDataFragment.newInstance(), DashboardDataFragment::class.java.name)
    }

    override fun onAppIconClicked() {
        mainActivity?.addDialogFragment(SelectAppIcon.newInstance(), SelectAppIcon::class.java.name)
    }

    override fun onWorkspaceClicked() {
        mainActivity?.addDialogFragment(SelectWorkspaceFragment.newInstance(), SelectWorkspaceFragment::class.java.name)
    }

    override fun onLanguageClicked() {
        mainActivity?.addDialogFragment(SelectLanguageFragment.newInstance(), SelectLanguageFragment::class.java.name)
    }

    /**
     * The portal screens use fixed string tags rather than class names, so a lookup by class name
     * will not find them.
     */
    override fun openPortalTab(portalInfo: PortalInfo) {
        if (mainActivity != null) {
            mainActivity?.addDialogFragment(PortalMainFragment.newInstance(portalInfo), "PORTAL_MAIN_FRAGMENT")
        }
    }

    override fun openAssociatePortal(portalInfo: PortalInfo) {
        if (mainActivity != null) {
            // Only the associated-portal list from the PortalInfo is handed to the fragment.
            mainActivity?.addDialogFragment(AssociatedPortalFragment.newInstance(portalInfo.associatePortalList), "ASSOCIATED_PORTAL_LIST_FRAGMENT")
        }
    }

    override fun openInvitedPortal(portalInfo: PortalInfo) {
        if (mainActivity != null) {
            // Only the invited-portal list is handed over, mirroring openAssociatePortal.
            mainActivity?.addDialogFragment(InvitedPortalFragment.newInstance(portalInfo.invitedPortalList), "INVITED_PORTAL_LIST_FRAGMENT")
        }
    }

    /**
     * Finds the dashboard by its class-name tag and refreshes it; if no activity is attached or no
     * fragment has that tag, the safe calls skip the refresh, and a fragment under that tag must
     * be a DashboardFragment for the cast to succeed.
     */
    override fun onUserViewChanged() {
        (mainActivity?.supportFragmentManager?.findFragmentByTag(DashboardFragment::class.java.name) as DashboardFragment?)?.refreshData()
    }
}
