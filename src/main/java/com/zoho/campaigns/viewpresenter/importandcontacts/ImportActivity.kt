/*
 * Hosts the contact bulk-import flow as one activity whose screens all live in a single container
 * and report back through the listener interfaces it implements. onCreate reads a mode from the
 * launching intent and places the first screen: mapping, file upload or import history. Each
 * callback then either stacks the next fragment or dialog under a fixed tag, or finds an existing
 * fragment by that tag and hands it the user's choice, so the tag used when adding must match the
 * tag used when looking up. onBackPressed decides, per fragment type, whether to confirm, pop one
 * or two entries, or finish. Device-contact selection goes out and comes back through
 * ContactDataHolder and the file upload view model.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.databinding.ActivityImportBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.setViewToFullscreen
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat.AnniversaryDateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.contactlist.ContactListFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.dateformat.DateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.FileUploadFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.FileUploadViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistorySearchFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.MappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.UnMappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewIgnoredFragment
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchaseActivity
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchasedDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import com.zoho.import_device_contacts.usecase.ContactDataHolder

/**
 * Each interface below is a callback target for one screen. The activity keeps no fragment
 * references and resolves them by tag each time a callback arrives.
 */
class ImportActivity : BaseAppCompatActivity(),
        AddMailingListFragment.AddMailingListFragmentInteractionListener,
        FileUploadFragment.FileUploadFragmentInteractionListener,
        PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
        ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
        MailingListSelectionFragment.MailingListSelectionInteractionListener,
        MappingFragment.MappingFragmentInteractionListener,
        UnMappingFragment.UnMappingFragmentInteractionListener,
        DateFormatFragment.DateFormatFragmentInteractionListener,
        AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
        ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
        ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
        ContactListFragment.ImportContactListInteractionListener,
        MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
        ImportHistoryFragment.ImportHistoryInteractionListener,
        ImportHistorySearchFragment.HistorySearchInteractionListener,
        InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
        TopicsListSelectionFragment.TopicListSelectionInteractionListener,
        AddTopicFragment.Listener,
        SingleSelectionFragment.SubscriptionTypeSelectionListener,
        SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener {

    private lateinit var binding: ActivityImportBinding
    // It is scoped to this activity by ViewModelProvider(this). Its selectedContacts keeps the
    // device-contact selection between launches of the picker.
    private lateinit var fileUploadViewModel: FileUploadViewModel
    // Set in onCreate. openImportDeviceContactsActivity dereferences it with !!, so it must not be
    // used before onCreate has run.
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    // These are the values of the MODE extra that choose the first screen in onCreate. Any other
    // value, including the default 0, places no fragment at all.
    companion object {
        const val BULK_IMPORT_FILE = 1
        const val BULK_IMPORT_BANNER = 2
        const val BULK_IMPORT_HISTORY = 3
        const val IS_FROM_NOTIFICATION = 4
        const val MODE = "mode"
        /**
         * Extras key under which onCreate reads the file URI that it passes to the upload screen.
         */
        const val DROPPED_FILE_URI = "isFromBulkImportDeviceContacts"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result callback gets the picked file and its name and shows them on the upload
        // screen. It then copies the holder's contacts into the view model. The non-null cast
        // means the upload screen must exist under its tag when the result arrives.
        activityLauncher = DeviceContactsHelper.getResultActivityLauncher(this) { file, name ->
            val fileUploadFragment: FileUploadFragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment
            fileUploadFragment.updateUi(file, name)
            fileUploadViewModel.selectedContacts = ContactDataHolder.getData()
        }
        // Defaults for a null intent or a missing extra. fromDeviceContacts is only the fallback
        // for the elvis in the BULK_IMPORT_FILE branch.
        var mode = 0
        var importId = ""
        var fileName = ""
        var uploadedFileSize = ""
        val fromDeviceContacts = false

        intent?.let {
            mode = it.getIntExtra(MODE, 0)
            // getStringExtra returns null for a missing extra, and the template here (toString() for
            // fileName and uploadedFileSize below) turns that into the text "null", not an empty
            // string.
            importId = "${it.getStringExtra("importId")}"
            // Every mode except history, including an unknown one, sets the status bar color to 0,
            // which is fully transparent in Android's ARGB encoding.
            if (mode != BULK_IMPORT_HISTORY) {
                window.statusBarColor = 0
            }
            // Only a notification launch carries the file name and row count. The history screen
            // then receives these along with the import id.
            if (mode == IS_FROM_NOTIFICATION) {
                fileName = it.getStringExtra("fileName").toString()
                uploadedFileSize = it.getStringExtra("file_rows").toString()
            }
        }
        binding = ActivityImportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.importActivityRootView.setViewToFullscreen()
        fileUploadViewModel = ViewModelProvider(this).get(FileUploadViewModel::class.java)

        // Sends the same insets to every child instead of stopping at the first child that
        // consumes them, so each stacked screen receives them. The result counts as consumed if at
        // least one child consumed. Example: with three children where only the second consumes,
        // all three still get the insets and the listener returns consumed insets.
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            (v as ViewGroup).let {
                it.childCount.let { childCount ->
                    var consumed = false
                    for (i in 0 until childCount) {
                        it.getChildAt(i).apply {
                            if (dispatchApplyWindowInsets(insets).isConsumed) {
                                consumed = true
                            }
                        }
                    }
                    if (consumed) insets.consumeSystemWindowInsets() else insets
                }
            }
        }

        // avoid fragment duplication when the activity is recreated
        if (savedInstanceState == null) {
            when (mode) {
                BULK_IMPORT_BANNER -> {
                    replaceFragment(R.id.container, MappingFragment.getInstance(), "MAPPING_FRAGMENT")
                }
                BULK_IMPORT_FILE -> {
                    // With a null default, a missing key gives null, and FileUploadFragment
                    // receives that null as it is.
                    val getFileUri = intent?.extras?.getString(DROPPED_FILE_URI, null)
                    // Bundle.getBoolean already gives false for a missing key. The fallback to
                    // fromDeviceContacts therefore applies only when the intent or its extras are
                    // null.
                    val fromDeviceContactsIntent = intent?.extras?.getBoolean("from_import_device_contacts")
                    replaceFragment(R.id.container, FileUploadFragment.getInstance(getFileUri, fromDeviceContactsIntent
                            ?: fromDeviceContacts), "IMPORT_FILE_UPLOAD_FRAGMENT")
                }
                BULK_IMPORT_HISTORY -> {
                    replaceFragment(R.id.container, ImportHistoryFragment.newInstance(importId), "IMPORT_HISTORY_FRAGMENT")
                }
                IS_FROM_NOTIFICATION -> {
                    replaceFragment(R.id.container, ImportHistoryFragment.newInstance(importId, fileName, uploadedFileSize), "IMPORT_HISTORY_FRAGMENT")
                }
            }
        }
    }

    // A normal upload goes straight to mapping. The plan-limit and configuration callbacks below
    // stack their own screens with the same file info.
    override fun onUploadClick(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")
    }

    override fun onPlanLimitReached(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, PlanLimitReachedFragment.getInstance(uploadBulkImport), "PLAN_LIMIT_REACHED_FRAGMENT")
    }

    override fun onBulkImportConfiguration(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")
    }

    // Reached from the plan-limit screen. It adds the same configuration screen as
    // onBulkImportConfiguration, under the same tag.
    override fun onBulkImportConfigurationFromPlanLimit(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")
    }

    // Going on past the plan limit opens mapping with the same file info, under the tag that the
    // date and un-mapping callbacks later look up.
    override fun onProceedAnyway(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")
    }

    // Opens the list picker as a dialog, under the tag that the search and create-list callbacks
    // look up later.
    override fun onMailingListTextClickedFromBulkImport(selectedMailingList: HashMap<String, MailingList>) {
        addDialogFragment(MailingListSelectionFragment.getInstance(selectedMailingList), "mailing_list_selection_fragment")
    }

    // Passes the picked lists to the upload screen. The non-null cast requires that screen to
    // exist under its tag.
    override fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        val fileUploadFragment: FileUploadFragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment
        fileUploadFragment.getOnSelectMailingListReceived(mailingList)
    }

    // Search results go back to the open picker dialog, not to the upload screen.
    override fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        val mailingListSelectionFragment: MailingListSelectionFragment = supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment") as MailingListSelectionFragment
        mailingListSelectionFragment.onSearchFilterSelectionData(mailingList)
    }

    // Because of the nullable cast, nothing happens when the upload screen is absent, unlike with
    // the mailing-list callbacks.
    override fun onTopicListItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        val fileUploadFragment: FileUploadFragment? = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
        fileUploadFragment?.updateTopicsList(topicList)
    }

    override fun onTopicListSearchItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        val topicListSelectionFragment: TopicsListSelectionFragment? = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment?
        topicListSelectionFragment?.updateTopicSelectionData(topicList)
    }

    // type is compared with strings by equality, so any other value is ignored. Both branches
    // update the same single-selection dialog and differ only in which field they set.
    override fun <T : Any?> onSingleItemSelectedFromSearch(selectedItem: String, type: T) {
        if (type == "subscription") {
            val subscriptionTypeSelectionFragment: SingleSelectionFragment? = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            subscriptionTypeSelectionFragment?.updateSubscriptionType(selectedItem)
        } else if (type == "communication") {
            val subscriptionTypeSelectionFragment: SingleSelectionFragment? = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            subscriptionTypeSelectionFragment?.updateCommunicationType(selectedItem)
        }
    }

    // Same string dispatch as above, but here the target is the upload screen. A missing screen is
    // skipped through the nullable cast.
    override fun <T : Any?> onSingleItemSelectedForBulkImport(selectedItem: String, type: T) {
        if (type == "communication") {
            val fileUploadFragment: FileUploadFragment? = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
            fileUploadFragment?.updateCommunicationType(selectedItem)
        } else if (type == "subscription") {
            val fileUploadFragment: FileUploadFragment? = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
            fileUploadFragment?.updateSubscriptionType(selectedItem)
        }
    }

    // Mailing-list search opens as a full fragment in the container, while topic search below
    // opens as a dialog. Both come from MultiListSearchSelectionFragment through different
    // factories.
    override fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>) {
        val multiListSearchSelectionFragment: MultiListSearchSelectionFragment = MultiListSearchSelectionFragment.getMailingInstance(selectedMailingListData = selectedMailingListData)
        addFragment(R.id.container, multiListSearchSelectionFragment, "mailing_list_search_selection_fragment")
    }

    override fun onTopicListSearchClickedForBulkImport(selectedTopicListData: ArrayList<Topic>) {
        val multiListSearchSelectionFragment: MultiListSearchSelectionFragment = MultiListSearchSelectionFragment.getTopicInstance(selectedTopicListData = selectedTopicListData)
        addDialogFragment(multiListSearchSelectionFragment, MultiListSearchSelectionFragment::class.java.name)
    }

    // type is cast to String, so callers must pass a string. Any other type throws before the
    // dialog opens.
    override fun <T> onSingleItemSearchClickedForBulkImport(selectedItem: String?, selectedList: ArrayList<String>, type: T) {
        val singleSearchSelectionFragment: SingleSearchSelectionFragment = SingleSearchSelectionFragment.getInstance(selectedList, selectedItem, type as String)
        addDialogFragment(singleSearchSelectionFragment, "subscription_communication_search_selection_fragment")
    }

    // Added under the tag that onTopicAdded and the topic search callback use to find it.
    override fun onTopicsClicked(selectedTopicList: ArrayList<Topic>) {
        val topicListSelectionFragment: TopicsListSelectionFragment = TopicsListSelectionFragment.getInstance(selectedTopicList)
        addDialogFragment(topicListSelectionFragment, "topic_list_selection_fragment")
    }

    override fun onMultiMailingListTextClicked(selectedMailingListKey: Map<String, MailingList>) {
        // The cast requires the caller's map to actually be a HashMap instance; any other Map
        // implementation makes it throw.
        val mailingListSelectionFragment: MailingListSelectionFragment = MailingListSelectionFragment.getInstance((selectedMailingListKey
                ?: HashMap<String, MailingList>()) as HashMap<String, MailingList>)
        addDialogFragment(mailingListSelectionFragment, "mailing_list_selection_fragment", false)
    }

    override fun onMailingListTextClicked(selectedMailingListKey: String) {
    }

    // Hides the soft keyboard, then shows the subscription or communication choice dialog under
    // the tag that both search callbacks look up.
    override fun onSubscriptionOrCommunicationTypeClicked(subscriptionType: String, currentFrag: String) {
        ViewUtils.hideKeyboard(this)
        val subscriptionTypeSelectionFragment: SingleSelectionFragment = SingleSelectionFragment.getInstance(subscriptionType, currentFrag)
        addDialogFragment(subscriptionTypeSelectionFragment, "subscription_choose_fragment")
    }

    override fun onCreateMailingListForBulkImport() {
        addDialogFragment(AddMailingListFragment.getInstance(), "ADD_MAILING_LIST_FRAGMENT")
    }

    // The created list itself is not used. Instead, the open picker is told to reload its lists,
    // so it must be present under its tag.
    override fun returnCreateMailingListData(mailingList: MailingList) {
        val mailingListSelectionFragment: MailingListSelectionFragment = supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment") as MailingListSelectionFragment
        mailingListSelectionFragment.syncMailingLists()
    }

    // Sends the navigation icon through the same per-fragment back handling as the system back
    // key.
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    // Each fragment first gets isBackNavigationHandled, and the activity acts only when that
    // returns false. The when takes the first branch that matches, so the specific types listed
    // above BaseFragment take priority over it. A fragment that matches none of the types falls to
    // the default back behaviour.
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this)
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment: Fragment? = supportFragmentManager.getCurrentFragmentFromBackStack()
            when (fragment) {
                is FileUploadFragment -> {
                    // While the loading layout shows, back does nothing. An empty uploadedFileSize
                    // means nothing was uploaded, so the activity just closes; any non-empty value
                    // asks for confirmation first.
                    if (!fragment.isBackNavigationHandled() && !fragment.isLoadingLayoutVisible()) {
                        if (fragment.uploadedFileSize != "") {
                            fragment.getConfirmationDialog()
                        } else {
                            finish()
                        }
                    }
                }
                is PlanLimitReachedFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        fragment.getConfirmationDialog()
                    }
                }
                is ImportConfigurationFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        fragment.getConfirmationDialog()
                    }
                }
                is MappingFragment -> {
                    if (!fragment.isBackNavigationHandled() && !fragment.isLoadingLayoutVisible()) {
                        fragment.getConfirmationDialog()
                    }
                }
                is UnMappingFragment -> {
                    // The un-mapping screen is popped directly, without confirmation.
                    if (!fragment.isBackNavigationHandled()) {
                        supportFragmentManager.popBackStack()
                    }
                }
                is ResultOverviewFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        // On the mapping path the whole activity closes. Otherwise only this entry
                        // is popped, which returns to the screen beneath it.
                        if (fragment.actionFromMapping) {
                            // Confirmation is asked for only when the status is exactly
                            // NotStarted, Inprogress or Scheduled and the fragment was not opened
                            // from a dialog. Any other status string skips it.
                            if ((fragment.resultSummary.status == "NotStarted" || fragment.resultSummary.status == "Inprogress"
                                    || fragment.resultSummary.status == "Scheduled") && !fragment.isFromDialog) {
                                fragment.getConfirmationDialog()
                            }
                            // On every mapping-path exit, these steps run in order: record the
                            // bulk-import rating event, store is_demo_mode_exited as true, and
                            // finish.
                            AppticsEvents.addEvent(ZAEvents.InAppRating.BulkImport)
                            // The first apply is Kotlin's scope function, which puts the flag. The
                            // trailing apply() is the editor's own, and it writes the preference
                            // asynchronously.
                            SharedPreferenceManager.getSharedPreference(this).edit()
                                    .apply {
                                        putBoolean(
                                                "is_demo_mode_exited",
                                                true
                                        )
                                    }.apply()

                            finish()
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                    }
                }
                is DateFormatFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        // Pops the date format entry. When a date was picked it pops once more, so
                        // two entries leave together: the date screen and the one beneath it.
                        supportFragmentManager.popBackStack()
                        if (fragment.datePicked) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                }
                is AnniversaryDateFormatFragment -> {
                    // Same two-step pop as for DateFormatFragment.
                    if (!fragment.isBackNavigationHandled()) {
                        supportFragmentManager.popBackStack()
                        if (fragment.datePicked) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                }
                is ImportHistoryFragment -> {
                    // Back from history closes the activity instead of popping an entry.
                    if (!fragment.isBackNavigationHandled()) {
                        finish()
                    }
                }
                is BaseFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        super.onBackPressed()
                    }
                }
                is ResultOverviewIgnoredFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        super.onBackPressed()
                    }
                }
                is ContactListFragment -> {
                    if (!fragment.isBackNavigationHandled()) {
                        super.onBackPressed()
                    }
                }
                else -> {
                    super.onBackPressed()
                }
            }

        } else {
            // With an empty back stack, the upload screen is found by tag instead of from the
            // stack. It gets the same loading check and the same confirm-or-finish rule as above;
            // without it, default handling applies.
            val fileUploadFragment: FileUploadFragment? = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?

            if (fileUploadFragment != null) {
                if (!fileUploadFragment.isBackNavigationHandled() && !fileUploadFragment.isLoadingLayoutVisible()) {
                    if (fileUploadFragment.uploadedFileSize != "") {
                        fileUploadFragment.getConfirmationDialog()
                    } else {
                        finish()
                    }
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun openImportDeviceContactsActivity() {
        // Writes the current selection into the shared holder before launching. The result
        // callback set in onCreate reads the holder back into the view model, so the selection
        // makes a full round trip.
        ContactDataHolder.setData(fileUploadViewModel.selectedContacts)
        DeviceContactsHelper.openDeviceContactsActivity(this, activityLauncher = activityLauncher!!, showBackBtn = true)
    }

    override fun onUpgrade() {
        // Opens the purchase screen as a separate activity without finishing this one.
        startActivity(Intent(this, InAppPurchaseActivity::class.java))
    }

    override fun openMappingFragment(uploadedFileInfo: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadedFileInfo), "MAPPING_FRAGMENT")
    }

    override fun onClickedDate(selectedMappingItem: FileAndAccountMetaData, dateFormatList: ArrayList<BaseViewItem>) {
        // Both date format screens are added under the same tag, IMPORT_DATE_FORMAT_FRAGMENT.
        addFragment(R.id.container, DateFormatFragment.getInstance(selectedMappingItem, dateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }

    override fun onClickedAnniversaryDate(selectedMappingItem: FileAndAccountMetaData, anniversaryDateFormatList: ArrayList<DateFormat>) {
        addFragment(R.id.container, AnniversaryDateFormatFragment.getInstance(selectedMappingItem, anniversaryDateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }

    // Hands the chosen format to the mapping screen, which must be present under MAPPING_FRAGMENT.
    override fun selectedDateFromDateFormat(fileAndAccountMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        val mappingFragment: MappingFragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT") as MappingFragment
        mappingFragment.onSelectedDateFromDateFormat(fileAndAccountMetaData, dateFormat)
    }

    // Anniversary dates go to the same mapping handler as ordinary dates.
    override fun selectedDateFromAnniversaryDateFormat(fileColumnMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        val mappingFragment: MappingFragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT") as MappingFragment
        mappingFragment.onSelectedDateFromDateFormat(fileColumnMetaData, dateFormat)
    }

    override fun onClickedItem(isFromUnMapped: Boolean, selectedItem: FileAndAccountMetaData, unMappedGroupFilter: ArrayList<FileAndAccountMetaData>, dateFormatList: ArrayList<BaseViewItem>, anniversaryDateFormatList: ArrayList<DateFormat>) {
        // The un-mapping screen opens as a dialog and gets the item plus both date format lists.
        addDialogFragment(UnMappingFragment.getInstance(isFromUnMapped, selectedItem, unMappedGroupFilter, dateFormatList, anniversaryDateFormatList), "IMPORT_UN_MAPPING_FRAGMENT")
    }

    override fun onSelectUnMappingItem(selectedMappingItem: FileAndAccountMetaData) {
        // Hands the chosen item to the mapping screen; the non-null cast requires it to be
        // present.
        val mappingFragment: MappingFragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT") as MappingFragment
        mappingFragment.onSelectUnMappingReceived(selectedMappingItem)
    }

    override fun onBulkImportResultSummary(importId: String, fileName: String, fileRowsCount: String) {
        // Passes true as the last argument, while the history path in onClickedImportHistoryItem
        // passes false. Both use the same result-summary tag.
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount, true), "IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun openIgnoredContactsFragment(importId: String, fileName: String, fileRowsCount: String, resultSummary: ResultOverview) {
        addDialogFragment(ResultOverviewIgnoredFragment.getInstance(importId, fileName, fileRowsCount, resultSummary), "IMPORT_IGNORED_RESULT_SUMMARY_FRAGMENT")
    }

    override fun openContactListFragment(importId: String, contactType: String) {
        // The result summary and its ignored-contacts view both open the same contact list dialog
        // under one tag.
        addDialogFragment(ContactListFragment.newInstance(importId, contactType), "CONTACT_LIST_FRAGMENT")
    }

    override fun openContactListFragmentFromIgnoredResultSummary(importId: String, contactType: String) {
        addDialogFragment(ContactListFragment.newInstance(importId, contactType), "CONTACT_LIST_FRAGMENT")
    }

    override fun onClickedImportHistoryItem(importId: String, fileName: String?, fileRowsCount: String?) {
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount, false), "IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun onSearchImportHistory() {
        addFragment(R.id.container, ImportHistorySearchFragment.newInstance(), "IMPORT_HISTORY_SEARCH_FRAGMENT")
    }

    override fun onTopicAdded(topic: Topic) {
        // The new topic goes straight into the topic selection dialog, which must be present under
        // its tag.
        val topicListSelectionFragment: TopicsListSelectionFragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment
        topicListSelectionFragment.onTopicAdded(topic)
    }

    override fun onCreateTopic(productId: String?) {
        // Tagged by class name, while most screens here use fixed strings.
        addDialogFragment(AddTopicFragment.newInstance(productId), AddTopicFragment::class.java.name)
    }

    override fun onAddedToBackStack() {
        TODO("not implemented")
    }
}
