/*
 * Activity that hosts either the module list or the settings page in one fragment container,
 * picked from intent extras on first creation, and stacks settings, search, navigation-editing and
 * subscription screens on top as callbacks arrive from those fragments. It also loads workspaces
 * through the workspace view model and mirrors them into the list UI view model, which a Compose
 * bottom sheet shows. When a different workspace is confirmed, the choice is saved to preferences,
 * shared state is reset and MainActivity restarts in a fresh task. Module order lives in the
 * "module_order" preference as comma-separated ids. Saving a new navigation order sets
 * isOrderChanged, which survives recreation through the saved-instance bundle and is returned from
 * finish along with any tapped module.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModelProvider
import com.zoho.akItemOrganizer.fragments.allmodulelist.AMLToolBarDataModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.AllModuleListViewModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLActivityListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui.QuickActionListItem
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListFragment
import com.zoho.akItemOrganizer.fragments.searchlist.SearchListViewModel
import com.zoho.akItemOrganizer.fragments.searchlist.ui.SearchListFragment
import com.zoho.akItemOrganizer.interactions.AKNBActivityListener
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment
import com.zoho.akNavigationbar.editnavigation.listeners.AKEditNavigationInteractionListener
import com.zoho.akNavigationbar.util.ViewUtils
import com.zoho.ma.NavConstants
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.base.Globals
import com.zoho.ma.compose.ComposeListScreen
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.compose.deepCopy
import com.zoho.ma.databinding.ActivityMoreBinding
import com.zoho.ma.ktextensions.addFragment
import com.zoho.ma.ktextensions.addMAFragment
import com.zoho.ma.ktextensions.replaceFragment
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showFeedback
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewpresenter.org.workspace.SelectWorkspaceFragment
import com.zoho.ma.viewpresenter.org.workspace.SelectWorkspaceViewModel
import com.zoho.ma.viewpresenter.setting.AboutFragment
import com.zoho.ma.viewpresenter.setting.AcknowledgementFragment
import com.zoho.ma.viewpresenter.setting.AppearanceFragment
import com.zoho.ma.viewpresenter.setting.NotificationFragment
import com.zoho.ma.viewpresenter.setting.SelectPortalFragment
import com.zoho.ma.viewpresenter.setting.SettingsFragment
import com.zoho.ma.viewpresenter.settings.PrivacyAndSecurityFragment
import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.StringQualifier

class MoreActivity : BaseActivity(), AMLActivityListener, AKEditNavigationInteractionListener, AKNBActivityListener,
    SettingsFragment.SettingsListener, SubscriptionFragment.SubscriptionInteractionListener {

    /**
     * Stays null until a navigation order is saved or restored. Only a non-null value is written
     * to the saved state or the result intent, so the extra is absent rather than false when
     * nothing was edited.
     */
    private var isOrderChanged: Boolean? = null
    /**
     * Set when a module is tapped just before finishing, and passed back by finish as
     * "selected_module".
     */
    private var selectedModule: String? = null

    /**
     * Preferences resolved from the Koin container by string qualifier. They are the one store for
     * module order, selected module and workspace id and name.
     */
    private val userPrefs: SharedPreferences = get(StringQualifier("com.zoho.campaigns_preferences"))
    private lateinit var binding: ActivityMoreBinding

    companion object {
        /**
         * Boolean extras read in onCreate only on first creation. When both are true, the
         * notification extra wins.
         */
        const val EXTRA_OPEN_NOTIFICATION_SETTINGS = "extra_open_notification_settings"
        const val EXTRA_OPEN_SETTINGS = "extra_open_settings"

        fun show(context: Context) {
            context.startActivity(Intent(context, MoreActivity::class.java))
        }

        /**
         * Opens the settings page with the notification page stacked on top of it, as arranged in
         * onCreate.
         */
        fun showNotificationSettings(context: Context) {
            val intent = Intent(context, MoreActivity::class.java).apply {
                putExtra(EXTRA_OPEN_NOTIFICATION_SETTINGS, true)
            }
            context.startActivity(intent)
        }
    }

    private val moreViewModel: MoreActivityViewModel by viewModel()
    private val listUIViewModel: ListUIViewModel by viewModel()
    private val workspaceViewModel: SelectWorkspaceViewModel by viewModel()

    /**
     * Only one customization option is offered, and onAMLCustomizationItemCLick ignores the passed
     * text, so any click opens edit navigation.
     */
    override fun getAMLCustomizationList(): ArrayList<String> {
        return arrayListOf(getString(R.string.edit_navigation))
    }

    override fun getAMLQuickActionList(): ArrayList<QuickActionListItem> {
        return arrayListOf(QuickActionListItem("feedback", getString(R.string.feedback), R.drawable.feedback_fill_20),
            QuickActionListItem("settings", getString(R.string.module_settings), R.drawable.settings_24))
    }

    override fun getModuleList(): ArrayList<AllModuleListViewItem> {
        return NavUtil.getModuleList(this, getModuleOrderFromPref())
    }

    override fun getRearrangeToolbarHeaderName(): String {
        TODO("Not yet implemented")
    }

    /**
     * Falls back to the first id of the default comma-separated order, both when the key is
     * missing and when getString yields null. For example, a default of "x,y,z" gives "x".
     */
    override fun getSelectedModuleName(): String {
        return userPrefs.getString("selected_module", NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").first())
            ?: NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").first()
    }

    override fun getToolBarDataModel(): AMLToolBarDataModel {
        return moreViewModel.getAMLToolBarDataModel()
    }

    override fun hideAMLSearchBar(): Boolean {
        return true
    }

    override fun isDropDownOptionAvailable(): Boolean {
        // The toolbar dropdown and the title-click sheet both depend on this same view model flag.
        return moreViewModel.isWorkspaceEnabled
    }

    override fun onAMLBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Builds navigation items in the saved order and offers the first three, or fewer if the list
     * is shorter, as the current selection with the full list as the pool. The result comes back
     * through onSaveClicked.
     */
    override fun onAMLCustomizationItemCLick(selectedOption: String) {
        val akModuleListItems = NavUtil.getAKNavItems(this, getModuleOrderFromPref())
        val akItemList = getEditableItems(akModuleListItems)

        addFragment(
            R.id.fragmentContainer,
            EditNavigationFragment.getNewInstance(
                akItemList,
                akModuleListItems,
                getString(R.string.edit_navigation),
                NavUtil.getMoreItem(this),
                ViewUtils.isTabletDevice(this)
            ),
            EditNavigationFragment::class.java.name,
        )
    }

    override fun onAMLQuickActionItemClicked(quickActionListItem: QuickActionListItem) {
        HashMap<String, String>()
        // Ids match those built in getAMLQuickActionList; any other id is ignored.
        when (quickActionListItem.actionId) {
            "settings" -> {
                // Settings replaces the current page with addToBackStack set, so back returns to
                // the previous page.
                replaceFragment(
                    id = R.id.fragmentContainer,
                    fragment = SettingsFragment.newInstance(),
                    tagName = SettingsFragment::class.java.name,
                    addToBackStack = true
                )
            }

            "feedback" -> showFeedback()
        }
    }

    override fun onAMLSearchBarClicked() {
        addFragment(R.id.fragmentContainer, SearchListFragment.newInstance(this), SearchListFragment::class.java.name)
    }

    /**
     * Seeds both lists of the list UI view model with separate deep copies of the stored
     * current-workspace snapshot, so the sheet starts with that workspace selected without sharing
     * the stored list. If the snapshot is still null, the lists are left as they were.
     */
    override fun onAMLToolBarTitleClicked() {
        if (moreViewModel.isWorkspaceEnabled) {
            moreViewModel.snapShotList?.let { listUIViewModel.setLists(it.deepCopy(), it.deepCopy()) }
            moreViewModel.showBottomSheet.value = true
        }
    }

    override fun onAboutClicked() {
        addFragment(R.id.fragmentContainer, AboutFragment.newInstance(), AboutFragment::class.java.name)
    }

    override fun onAccountInformationClicked() {
        addMAFragment(R.id.fragmentContainer, SubscriptionFragment.newInstance(), SubscriptionFragment::class.java.name)
    }

    override fun onAcknowledgementClicked() {
        addFragment(R.id.fragmentContainer, AcknowledgementFragment.newInstance(), AcknowledgementFragment::class.java.name)
    }

    override fun onAppearanceClicked() {
        addFragment(R.id.fragmentContainer, AppearanceFragment.newInstance(), AppearanceFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this)

        binding = ActivityMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start is the first page added and loading started. After recreation the
        // fragment manager restores its fragments, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            val openSettingsPage = intent.getBooleanExtra(EXTRA_OPEN_SETTINGS, false)
            val openNotificationSettings = intent.getBooleanExtra(EXTRA_OPEN_NOTIFICATION_SETTINGS, false)

            when {
                // The notification page is added over settings, so leaving it lands on settings
                // rather than closing the activity.
                openNotificationSettings -> {
                    replaceFragment(
                        id = R.id.fragmentContainer,
                        fragment = SettingsFragment.newInstance(),
                        tagName = SettingsFragment::class.java.name,
                    )
                    addFragment(
                        id = R.id.fragmentContainer,
                        fragment = NotificationFragment.newInstance(),
                        tagName = NotificationFragment::class.java.name,
                    )
                }
                openSettingsPage -> {
                    replaceFragment(
                        id = R.id.fragmentContainer,
                        fragment = SettingsFragment.newInstance(),
                        tagName = SettingsFragment::class.java.name,
                    )
                }
                else -> {
                    replaceFragment(
                        id = R.id.fragmentContainer,
                        fragment = AllModuleListFragment.newInstance(this),
                        tagName = AllModuleListFragment::class.java.name,
                    )
                }
            }

            // Puts the list UI into its loading state before the workspace request starts.
            listUIViewModel.setData(false, false, DataState.Loading(), false, isLoading = true, false)
            workspaceViewModel.getWorkspace()
            // The success callback stores the photo, and the failure callback clears it to null.
            AuthProvider.loadUserPhoto(
                this,
                { moreViewModel.userImage.value = it },
                { moreViewModel.userImage.value = null }
            )
        } else {
            // Marks the view models of restored module-list and search fragments as not
            // initialised, so each one rebuilds its data.
            invalidateCachedModuleStrings()
        }

        // This Compose view holds only the workspace bottom sheet; moreViewModel.showBottomSheet
        // controls whether it is shown.
        binding.composeView.setContent { MakeWorkspaceBottomSheet() }
        // Observers are attached on every creation, recreation included, because they do not
        // outlive the activity. The loading flag follows whether the state is Loading; states
        // other than full-screen error and success change nothing else.
        workspaceViewModel.workspacesLiveData.observe(this) { state ->
            listUIViewModel.isLoading.value = state is DataState.Loading
            when (state) {
                is DataState.FullScreenError -> listUIViewModel.updateListState(state.toUIType())
                is DataState.Success -> {
                    // Each workspace becomes a list item. The one whose id equals
                    // Globals.workspaceId also becomes a one-item selection and the snapshot that
                    // onAMLToolBarTitleClicked reuses. If no id matches, the snapshot keeps its
                    // previous value.
                    val list = state.data!!.map { workspace ->
                        ListUiState(
                            id = workspace.id,
                            null,
                            name = workspace.name
                        ).also { listItem ->
                            if (listItem.id == Globals.workspaceId) {
                                val list = SnapshotStateList<ListUiState>()
                                list.add(listItem)
                                listUIViewModel.setLists(list.deepCopy(), list.deepCopy())
                                moreViewModel.snapShotList = list
                            }
                        }
                    }
                    // The full mapped list is published as the sheet's content, separately from
                    // the selection set above.
                    listUIViewModel.updateListState(DataState.Success(ListUiDataHolder(list = ArrayList(list), false)))
                }
                else -> {}
            }
        }

        // Refresh re-requests workspaces; Done applies the first selected workspace.
        listUIViewModel.event.observe(this) { state ->
            when (state) {
                is ListState.Refresh -> workspaceViewModel.getWorkspace()
                is ListState.Done -> {
                    // An empty selection ends the handler with nothing changed and the sheet still
                    // open.
                    val selectedWorkspace = listUIViewModel.selectedLists.firstOrNull() ?: return@observe
                    // Picking the workspace already in use does nothing, so no restart happens.
                    if (Globals.workspaceId != selectedWorkspace.id) {
                        Globals.workspaceId = selectedWorkspace.id
                        // The new id and name are stored with apply, which writes asynchronously,
                        // before the reset helpers run.
                        userPrefs.edit().apply {
                            putString("workspace_id", selectedWorkspace.id)
                            putString("workspace_name", selectedWorkspace.name)
                            apply()
                        }

                        userPrefs.resetPreference(true)
                        UserPrivilegeManager.reset()
                        moreViewModel.showBottomSheet.value = false

                        // Restart the main screen so it loads the newly selected workspace
                        Intent(this@MoreActivity, MainActivity::class.java).also { intent ->
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                            // Custom enter and exit animations for the transition into the
                            // restarted main screen.
                            val options = ActivityOptions.makeCustomAnimation(
                                this@MoreActivity,
                                R.anim.fragment_popenter_animation,
                                R.anim.fragment_popexit_animation,
                            )
                            LogHelper.write(LogType.INFO, "Workspace switched")
                            // NEW_TASK together with CLEAR_TASK clears the existing task, this
                            // activity included, so MainActivity starts as the only screen.
                            startActivity(intent, options.toBundle())
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCustomizationToolbarBackClicked() {
    }

    override fun onCustomizationToolbarSaveClicked(newModuleList: ArrayList<AllModuleListViewItem>) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onEditNavigationBackConfirmed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The module name is returned through finish, which sets the result before closing.
     */
    override fun onModuleItemClicked(moduleItem: AllModuleListViewItem.ModuleItem) {
        selectedModule = moduleItem.moduleName
        finish()
    }

    override fun onNotificationClicked() {
        addFragment(
            id = R.id.fragmentContainer,
            fragment = NotificationFragment.newInstance(),
            tagName = NotificationFragment::class.java.name,
        )
    }

    override fun onPortalClicked() {
        addFragment(R.id.fragmentContainer, SelectPortalFragment.newInstance(), SelectPortalFragment::class.java.name)
    }

    override fun onPrivacyClicked() {
        addFragment(R.id.fragmentContainer, PrivacyAndSecurityFragment.newInstance(), PrivacyAndSecurityFragment::class.java.name)
    }

    /**
     * Finds the settings page by the tag it was added under and asks it to refetch the
     * subscription.
     */
    override fun onRefreshClicked() {
        val fragment = supportFragmentManager.findFragmentByTag(SettingsFragment::class.java.name) as SettingsFragment
        fragment.fetchCurrentSubscription(toUpdate = true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The key is saved only when the value was non-null, and getBoolean returns false for a
        // missing key, so a never-set value comes back as false.
        isOrderChanged = savedInstanceState.getBoolean("is_order_changed")
    }

    /**
     * Compares the current first three items with the new selection. For example, with order
     * [A,B,C,D,E] and selection [D,A,B], the lists differ, and the new order is [D,A,B,C,E],
     * stored as ids joined by commas. Back is pressed whether or not anything changed.
     */
    override fun onSaveClicked(modifiedSelectedItems: ArrayList<AKNavigationBarItem>) {
        val akModuleListItems = NavUtil.getAKNavItems(this, getModuleOrderFromPref())
        val currentTopThree = akModuleListItems.take(3)

        if (currentTopThree != modifiedSelectedItems) {
            // Removing the selected items from wherever they sit before prepending them keeps
            // every item exactly once.
            val updatedList = akModuleListItems.filterNot { it in modifiedSelectedItems }.toMutableList()
            updatedList.addAll(0, modifiedSelectedItems)

            val editor = userPrefs.edit()
            editor.putString("module_order", updatedList.joinToString(",") { it.id })
            editor.apply()

            // Notify fragment about updated module list
            (supportFragmentManager.findFragmentByTag(AllModuleListFragment::class.java.name) as? AllModuleListFragment)?.apply {
                updateAMLModuleList(updatedList.convertToModuleItemList())
            }

            // Marks the order as changed so the flag is saved across recreation and returned by
            // finish.
            isOrderChanged = true
        }

        onBackPressedDispatcher.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null, which keeps "never edited" distinct from false before
        // restore.
        isOrderChanged?.let { outState.putBoolean("is_order_changed", it) }
    }

    /**
     * Leaving search pops it from the fragment stack through the back dispatcher, the same way
     * edit navigation does.
     */
    override fun onSearchNavBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onUpdateSubscription() {
        // Looks up the subscription page by the tag addMAFragment used and tells it to update.
        val fragment = supportFragmentManager.findFragmentByTag(SubscriptionFragment::class.java.name) as SubscriptionFragment
        fragment.updateSubscription()
    }

    override fun onWorkspaceClicked() {
        addFragment(R.id.fragmentContainer, SelectWorkspaceFragment.newInstance(), SelectWorkspaceFragment::class.java.name)
    }

    /**
     * Every finish, whether from a module tap or from back on the last page, returns
     * MORE_ACTIVITY_RESULT with whichever of the two extras are set.
     */
    override fun finish() {
        val intent = Intent().apply {
            isOrderChanged?.let { putExtra("is_order_changed", it) }
            selectedModule?.let { putExtra("selected_module", it) }
        }
        setResult(MainActivity.MORE_ACTIVITY_RESULT, intent)
        super.finish()
    }

    /**
     * Returns at most the first three items. For example, a list of 2 gives both items and a list
     * of 5 gives the first three.
     */
    private fun getEditableItems(list: List<AKNavigationBarItem>): ArrayList<AKNavigationBarItem> {
        val result = ArrayList<AKNavigationBarItem>()
        if (list.size < 3) {
            result.addAll(list.subList(0, list.size))
        } else {
            result.addAll(list.subList(0, 3))
        }
        return result
    }

    /**
     * Reads the saved order or the default and splits it on commas. The result is nullable only if
     * getString returns null.
     */
    private fun getModuleOrderFromPref() = userPrefs.getString("module_order", NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER())?.split(",")

    private fun invalidateCachedModuleStrings() {
        supportFragmentManager.findFragmentByTag(AllModuleListFragment::class.java.name)?.run {
            val viewModel = ViewModelProvider(this).get(AllModuleListViewModel::class.java)
            viewModel.isInitialised = false
        }

        supportFragmentManager.findFragmentByTag(SearchListFragment::class.java.name)?.run {
            val viewModel = ViewModelProvider(this).get(SearchListViewModel::class.java)
            viewModel.isInitialised = false
        }
    }

    /**
     * The expanded state is remembered across recompositions. The sheet follows showBottomSheet,
     * and popping the list hides it by clearing that flag.
     */
    @Composable
    fun MakeWorkspaceBottomSheet() {
        val expandedState = remember { mutableStateOf(true) }
        MABottomSheetWithContent(showSheet = moreViewModel.showBottomSheet, expandedState, content = { paddingValues ->
            ComposeListScreen(
                viewModel = listUIViewModel,
                identifier = ListModifiers.LAWFUL_BASIS,
                title = getString(R.string.nav_workspaces),
                isVisible = true,
                bottomSheetState = paddingValues,
                onPop = { moreViewModel.showBottomSheet.value = false },
            )
        })
    }
}
