/*
 * Shows the device's contacts in a selectable list, lets the user narrow it with a search box and
 * filter chips (phone, email, label, company), and writes the chosen contacts to a CSV file that
 * is handed to the host activity. The columns requested in the arguments are split into
 * single-valued and multi-valued ContactsContract data kinds. Two Data queries build Contact
 * objects: single-valued rows are merged into one contact per lookup key, and each multi-valued
 * row becomes its own copy of that contact. An activity-scoped view model holds the loaded list,
 * the selection LiveData, the active filters and the collected labels and company names, and the
 * adapter renders what it is given. onViewCreated must set up arguments, toolbar, view model,
 * adapter and observers before onStart asks for the READ_CONTACTS permission and loads data.
 */
package com.zoho.import_device_contacts.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.Surface.ROTATION_270
import android.view.Surface.ROTATION_90
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zoho.import_device_contacts.R
import com.zoho.import_device_contacts.adapter.BaseAdapter
import com.zoho.import_device_contacts.adapter.ContactListAdapter
import com.zoho.import_device_contacts.databinding.FragmentContactsBinding
import com.zoho.import_device_contacts.extension.createCoroutine
import com.zoho.import_device_contacts.extension.doOnApplyWindowInsets
import com.zoho.import_device_contacts.extension.dpToPx
import com.zoho.import_device_contacts.extension.getSavedItems
import com.zoho.import_device_contacts.extension.isTablet
import com.zoho.import_device_contacts.extension.slideView
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import com.zoho.import_device_contacts.helper.FieldType
import com.zoho.import_device_contacts.helper.Helper
import com.zoho.import_device_contacts.model.Contact
import com.zoho.import_device_contacts.usecase.ContactDataHolder
import com.zoho.import_device_contacts.usecase.ContactsUseCase
import com.zoho.import_device_contacts.viewmodel.ContactsViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Must be created through newInstance, because onViewCreated reads its arguments with
 * requireArguments, and attached to a context that implements ContactsFragmentListener, or
 * onAttach throws.
 */
class ContactsFragment : Fragment() {

    /**
     * Assigned in onCreateView; almost every method reads views through it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentContactsBinding

    /**
     * Set only in onAttach; every call on it uses a safe call, so host callbacks are skipped while
     * it is null.
     */
    private var listener: ContactsFragmentListener? = null

    /**
     * Native column names that map to one data row per contact; filled together with
     * oneToManyColumnsList and used only by setMimetypesToFetch to sort the requested columns.
     */
    private lateinit var oneToOneColumnsList: ArrayList<String>
    private lateinit var oneToManyColumnsList: ArrayList<String>

    /**
     * Replaced by the argument list in initAndSetDataFromArguments; when that list is empty it is
     * filled with allMimeTypes, so it is never empty after setup.
     */
    private var selectColumns: ArrayList<String> = arrayListOf()

    /**
     * Selection handed in through ContactDataHolder; setSelectedContacts decides whether it or the
     * view model's existing selection wins.
     */
    private var selectedContacts: ArrayList<Contact> = arrayListOf()

    /**
     * One-shot flag: set just before the search view is collapsed from Done, and consumed by the
     * next onQueryTextChange so the text change caused by collapsing does not refilter the list.
     */
    private var isDonePressedFromSearchView = false

    private lateinit var searchView: SearchView

    /**
     * ContactsContract MIME strings used as selection arguments of the single-valued query;
     * entries are added in the same order as oneToOneNativeTypes.
     */
    private var oneToOneMimeTypes: ArrayList<String> = arrayListOf()

    /**
     * MIME strings for the multi-valued query; its size sets how many placeholders go into the
     * selection string.
     */
    private var oneToManyMimeTypes: ArrayList<String> = arrayListOf()

    /**
     * Requested native column names of the single-valued kinds, passed to the use case so only
     * those name and company parts are read.
     */
    private var oneToOneNativeTypes: ArrayList<String> = arrayListOf()

    /**
     * Requested native names of the multi-valued kinds; getAddressDetails checks it to decide
     * which address parts to fill.
     */
    private var oneToManyNativeTypes: ArrayList<String> = arrayListOf()

    private val CUSTOM_FIELD_MIME_TYPE = "vnd.com.google.cursor.item/contact_user_defined_field"
    /**
     * Matched in getOneToOneColumnsData to route rows of this MIME type to the file-as reader.
     */
    private val FILE_AS_MIME_TYPE = "vnd.com.google.cursor.item/contact_file_as"
    private lateinit var contactsUseCase: ContactsUseCase

    private lateinit var searchItem: MenuItem

    private lateinit var doneMenuItem: MenuItem

    private lateinit var selectOrUnselectAllMenu: MenuItem

    /**
     * Fallback column list used when the caller passes no columns, meaning every supported field
     * is fetched.
     */
    private val allMimeTypes = arrayListOf(
        "display_name",
        "name_prefix",
        "name_suffix",
        "first_name",
        "middle_name",
        "last_name",
        "phonetic_first_name",
        "phonetic_middle_name",
        "phonetic_last_name",
        "nick_name",
        "file_as",
        "company_name",
        "company_title",
        "company_department",
        "email",
        "phone_number",
        "label",
        "contact_address",
        "street",
        "region",
        "country",
        "city",
        "neighbourhood",
        "event_name",
        "relationship",
        "sip_address",
        "notes",
        "website",
        "Groups"
    )

    /**
     * Same view as binding.list; gets its layout manager and adapter in initAdapter.
     */
    private lateinit var contactsList: RecyclerView

    /**
     * Either the host's customAdapter or a ContactListAdapter, chosen in initAdapter; it keeps the
     * base list, the displayed list and the checked contacts.
     */
    private lateinit var adapter: BaseAdapter

    /**
     * Scoped to the activity, so its lists, filters and selection survive recreation of this
     * fragment's view and are shared with other users of the same activity.
     */
    private lateinit var viewmodel: ContactsViewModels

    /**
     * Points at the written CSV once the export finishes; passed to the host in onDoneClicked.
     */
    private var file: File? = null

    /**
     * Read from the arguments; when true Done asks the host to show a file-name dialog, otherwise
     * the CSV is written at once under the file_name argument.
     */
    private  var shouldShowFileNameDialog :Boolean=false

    /**
     * Measured height of the filter bar, used as the open size of the slide animation; stays -1
     * until the first pre-draw pass runs.
     */
    private var scrollviewHeight = -1

    /**
     * Last side sheet opened by openASideSheetDialog; kept so onDestroy can cancel it if it is
     * still on screen.
     */
    var filterSideSheetDialog: FilterSideSheetListDialogFragment? = null


    /**
     * Adapter callback: a checkbox change is pushed into the view model's selection LiveData,
     * which reaches disableOrEnableDoneButton through the observer; an empty search result turns
     * on the error text.
     */
    private val contactsListAdapterCallback = object : ContactListAdapterListener {
        override fun onCheckBoxClicked(selectedContacts: ArrayList<Contact>) {
            viewmodel.selectedContacts.value = selectedContacts
        }

        override fun onSearchResult(isEmpty: Boolean) {
            showErrorViewIfContactsIsEmpty(isEmpty)
        }

    }

    /**
     * False while the search box is expanded; onQueryTextChange only filters when it is false, so
     * text changes during collapse are ignored.
     */
    private var isCollapsed: Boolean = false

    private fun showErrorViewIfContactsIsEmpty(isEmpty: Boolean) {
        binding.errorTextView.isVisible = isEmpty
    }


    companion object {

        const val IS_TABLET_CONSTANT = 600

        /**
         * Packs the columns, file name and file-dialog flag under the keys that
         * initAndSetDataFromArguments reads back; an empty column list means all columns.
         */
        fun newInstance(
            selectColumns: List<String>,
            fileName: String,
            shouldShowFileDialog: Boolean
        ): ContactsFragment {

            val fragment = ContactsFragment()
            fragment.arguments = Bundle().apply {
                putStringArrayList(
                    "selected_mime_type", ArrayList(selectColumns)
                )
                putString("file_name", fileName)
                putBoolean(DeviceContactsHelper.SHOULD_SHOW_FILE_DIALOG, shouldShowFileDialog)
            }
            return fragment
        }

        // The screen's listeners (ContactsClickListener, ContactsMenuListener, ContactsObserver)
        // hand their events on through these.
        @JvmStatic
        fun forwardNavIconClick(fragment: ContactsFragment, view: View) = fragment.onNavIconClicked()

        @JvmStatic
        fun forwardPhoneFilterClick(fragment: ContactsFragment, view: View) = fragment.onPhoneNumberClicked()

        @JvmStatic
        fun forwardEmailFilterClick(fragment: ContactsFragment, view: View) = fragment.onEmailAddressClicked()

        @JvmStatic
        fun forwardLabelFilterClick(fragment: ContactsFragment, view: View) = fragment.onLabelClicked()

        @JvmStatic
        fun forwardCompanyFilterClick(fragment: ContactsFragment, view: View) = fragment.onCompanyNameClicked()

        @JvmStatic
        fun forwardMenuItemClick(fragment: ContactsFragment, item: MenuItem): Boolean = fragment.onToolbarMenuItemClick(item)

        @JvmStatic
        fun forwardPermissionResult(fragment: ContactsFragment, isGranted: Boolean) = fragment.onReadPermissionResult(isGranted)

        @JvmStatic
        fun forwardLabelChanged(fragment: ContactsFragment, label: String?) = fragment.onLabelChanged(label)

        @JvmStatic
        fun forwardCompanyNameChanged(fragment: ContactsFragment, companyName: String?) = fragment.onCompanyNameChanged(companyName)

        @JvmStatic
        fun forwardSelectedContactsChanged(fragment: ContactsFragment, contacts: ArrayList<Contact>?) =
            fragment.disableOrEnableDoneButton(contacts)
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * ContactsFragmentListener, before any view work starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContactsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentContactsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Runs on every start, so contacts are reloaded each time the fragment becomes visible,
     * including after the user comes back from granting the permission in settings.
     */
    override fun onStart() {
        super.onStart()
        setInsets()
        requestForPermissionOrGetContacts()

    }


    /**
     * Closes a still-open filter side sheet so it is not left showing after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterSideSheetDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

    /**
     * The order matters: arguments fill selectColumns and the MIME lists, the toolbar creates the
     * menu items that later calls change, the view model must exist before the selection, adapter
     * and observers use it, and chip states are restored last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAndSetDataFromArguments()

        initToolbar()

        initViewModels()

        setSelectedContacts()

        setListeners()

        initAdapter()

        initObservers()

        setLabelAndMenuStates()

        setHeightForFiltersScrollview()

        // Export folder under the app's private files directory; createCsvFile builds every CSV
        // path inside it, so it must exist before Done can write.
        subDirectoryFile = File(requireContext().filesDir.path + "/devicecontactsfiles")

        if (!subDirectoryFile.exists()) {
            subDirectoryFile.mkdir()
        }


    }

    /**
     *
     * If filter chips are selected then set the selected state, if user selected all contacts then set the selected state
     *
     */
    private fun setLabelAndMenuStates() {
        // Restores chip highlighting and the select-all icon from the view model after the view is
        // recreated; label and company chips are restored separately by their LiveData observers.
        if (viewmodel.filtersValues.isNotEmpty()) {
            if (viewmodel.filtersValues.contains("phone_number")) {
                setChecked(binding.phoneFilters)
            }
            if (viewmodel.filtersValues.contains("email")) {
                setChecked(binding.emailFilters)
            }
        }
        if (viewmodel.isUnSelectAllSelected) {
            changeMenuIconToUnselected()
        }
    }


    /**
     *
     * Initialize the parameters from the fragment arguments
     *
     */
    private fun initAndSetDataFromArguments() {
        // The use case needs a context to read profile photos and other fields from cursors during
        // loading.
        contactsUseCase = ContactsUseCase(requireContext())

        // The bundle's list is kept as is and may be filled with allMimeTypes afterwards.
        selectColumns = requireArguments().getStringArrayList("selected_mime_type") as ArrayList<String>

        shouldShowFileNameDialog=
            requireArguments().getBoolean(DeviceContactsHelper.SHOULD_SHOW_FILE_DIALOG)

        // Seed selection from the shared holder; setSelectedContacts later merges it with the view
        // model.
        selectedContacts= ContactDataHolder.getData()


        // Saved item names fix the CSV header and the order of cells in every row, independently
        // of selectColumns.
        savedMimetypes = requireContext().getSavedItems().toCollection(ArrayList<String>())

        hideLabelFiltersOrAddAllMimetypes()
    }

    /**
     *
     * Hide the filters if user doesn't need it
     *
     */

    private fun hideLabelFiltersOrAddAllMimetypes() {
        // Empty means every column, so all chips stay visible; otherwise a chip is hidden when its
        // column was not requested. The label chip is not hidden here, since its visibility is
        // decided after loading from the collected labels.
        if (selectColumns.isEmpty()) {
            selectColumns.addAll(allMimeTypes)
        } else {
            if (!selectColumns.contains("phone_number")) {

                binding.phoneFilters.isVisible = false
            }
            if (!selectColumns.contains("email")) {
                binding.emailFilters.isVisible = false
            }

            if (!selectColumns.contains("company_name")) {
                binding.companyNameFilters.isVisible = false
            }

        }

        // Must run after selectColumns is final, because the MIME lists are derived from it.
        initOneToOneColumnAndOneToManyColumnLists()

    }



    private fun initToolbar() {

        // Builds the toolbar: back icon, Done menu with a colored title, search action view and
        // the select-all item; menu clicks go to onToolbarMenuItemClick through
        // ContactsMenuListener.
        binding.campaignListToolbar.let { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.inflateMenu(R.menu.menu_done_import_device_contacts)
            doneMenuItem = toolbar.menu.findItem(R.id.done)
            doneMenuItem.title = getDoneMenuItemTitle()

            // Navigation clicks reach onNavIconClicked through the companion forwarders.
            toolbar.setNavigationOnClickListener(ContactsClickListener(this, 0))

            selectOrUnselectAllMenu = toolbar.menu.findItem(R.id.selectOrUnselectAll)

            // Also assigns searchItem, which the expand listener registered next relies on.
            initSearchView(toolbar.menu)

            // Both callbacks return true so the search item is allowed to expand and collapse.
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    onSearchViewExpanded(toolbar.menu)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    onSearchViewCollapsed(toolbar.menu)
                    return true
                }

            })

            toolbar.setOnMenuItemClickListener(ContactsMenuListener(this))
        }
    }

    /**
     * Every item click is consumed. Pressing search hides Done and snapshots the current
     * selection, so closing the search without Done can restore it in
     * removeIconificationOfTheSearchview.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.done -> {
                        onDoneClicked()
                    }
                    R.id.search -> {

                        doneMenuItem.isVisible = false

                        // A cloned list, so later changes to the live selection during search do
                        // not alter the snapshot.
                        viewmodel.selectedContactsBeforeSearch =
                            viewmodel.getSelectedContacts().clone() as ArrayList<Contact>
                    }
                    R.id.selectOrUnselectAll -> {
                        onSelectAllOrUnselectAll()
                    }

                }
                return true
    }

    /**
     * isCollapsed is set first so query changes fired while collapsing are not filtered. The
     * filter bar slides back to its measured height, and removeIconificationOfTheSearchview is
     * told not to collapse again because the item is already collapsing.
     */
    private fun onSearchViewCollapsed(menu: Menu) {
        isCollapsed = true

        binding.filtersScrollview.isVisible = true
        slideView(
            binding.filtersScrollview,
            1,
            scrollviewHeight
        ) { binding.filtersScrollview.isVisible = true }

        menu.findItem(R.id.selectOrUnselectAll).isVisible = true
        removeIconificationOfTheSearchview(false)
    }

    /**
     * Slides the filter bar down to 1 px and hides it, then shows every contact so the search runs
     * over the full list rather than the filtered one; select-all is hidden while searching.
     */
    private fun onSearchViewExpanded(menu: Menu) {
        isCollapsed = false

        slideView(
            binding.filtersScrollview,
            scrollviewHeight,
            1
        ) { binding.filtersScrollview.isVisible = false }


        binding.errorTextView.isVisible = false

        adapter.swapData(viewmodel.allContacts)

        menu.findItem(R.id.selectOrUnselectAll).isVisible = false

    }

    /**
     * isSelectAllSelected true means the menu currently offers deselect. Deselect removes only the
     * visible adapter items from the selection; select merges them in. Example: selection {A, D},
     * visible {A, B, C}: deselect leaves {D}, select gives {A, D, B, C}. Afterwards the selection
     * is published, allContacts is reordered with selected first, and the adapter checkmarks
     * follow.
     */
    private fun onSelectAllOrUnselectAll() {
        val tempContacts = viewmodel.getSelectedContacts()
        if (viewmodel.isSelectAllSelected) {
            adapter.getCurrentAdapterData().forEach {
                if (tempContacts.contains(it)) {
                    tempContacts.remove(it)
                }
            }

            changeMenuIconToSelected()
        } else {
            addContactsWithExistingContacts(tempContacts)
            changeMenuIconToUnselected()
        }


        viewmodel.selectedContacts.value = tempContacts
        addSelectedContactsFirstAndThenRemaining(viewmodel.allContacts)
        adapter.changeSelectedContacts(tempContacts)

    }

    /**
     * Appends visible items in adapter order and skips any already present, judged by Contact
     * equality.
     */
    private fun addContactsWithExistingContacts(tempContacts: ArrayList<Contact>) {
        adapter.getCurrentAdapterData().forEach {
            if (!tempContacts.contains(it)) {
                tempContacts.add(it)
            }
        }
    }

    /**
     * Restores the pre-search selection, optionally collapses the search item, then shows either
     * the filtered list or all contacts. Passing false to showRespectiveItemIcon skips
     * hideOrShowSelectionIcon, because select-all visibility is set right after from whether the
     * list has items.
     */
    fun removeIconificationOfTheSearchview(shouldCollapseSearchview: Boolean = true) {
        binding.errorTextView.isVisible = false
        // Restore the selected contacts which were selected before doing the search
        viewmodel.selectedContacts.value = viewmodel.selectedContactsBeforeSearch
        adapter.changeSelectedContacts(viewmodel.getSelectedContacts())

        // Collapse the action view to hide the search box
        if (shouldCollapseSearchview) {
            searchItem.collapseActionView()
        }

        if (viewmodel.filtersValues.isNotEmpty()) {
            val filteredContacts = filterContacts()
            adapter.swapData(filteredContacts, isFiltered = true)
            showRespectiveItemIcon(false)
        } else {
            adapter.swapData(viewmodel.allContacts)

        }
        selectOrUnselectAllMenu.isVisible = adapter.getCurrentAdapterData().isNotEmpty()
    }

    /**
     *
     * Click listeners for filter chips and done click
     */

    private fun onDoneClicked() {
        if (!searchView.isIconified) {
            updateSelectedContacts(viewmodel.getSelectedContacts())
        } else if (shouldShowFileNameDialog)
        {
            openDeviceFileNameDialogFragment()

        }
        else {

            // The default applies only when the key is missing; the elvis also covers a null value
            // stored under the key.
            val fileName =requireArguments().getString("file_name","Device Contacts")

            createCsvFile(fileName?:"Device Contacts")
        }
    }

    private fun openDeviceFileNameDialogFragment() {
        listener?.openDeviceFileNameDialogFragment()
    }

    /**
     * With a selection the navigation icon is a close icon and clears the selection; with none it
     * is a back arrow and hands back navigation to the host.
     */
    private fun onNavIconClicked() {

        if (viewmodel.getSelectedContacts().isEmpty()) {
            listener?.onBackPressed()
        } else {
            val resetList = arrayListOf<Contact>()
            viewmodel.selectedContacts.value = resetList
            adapter.changeSelectedContacts(viewmodel.getSelectedContacts())
        }
    }


    /**
     * Toggles the phone filter key and chip style, then recomputes the list; combined with the
     * email chip, both must match (see filterContacts).
     */
    private fun onPhoneNumberClicked() {
        if (viewmodel.filtersValues.contains("phone_number")) {
            viewmodel.filtersValues.remove("phone_number")
            setUnchecked(binding.phoneFilters)
            updateAdapterBasedOnFilters()
        } else {
            viewmodel.filtersValues.add("phone_number")
            setChecked(binding.phoneFilters)
            updateAdapterBasedOnFilters()
        }
    }


    /**
     * Same toggle as the phone chip, for the email filter key.
     */
    private fun onEmailAddressClicked() {
        if (viewmodel.filtersValues.contains("email")) {
            viewmodel.filtersValues.remove("email")
            setUnchecked(binding.emailFilters)
            updateAdapterBasedOnFilters()

        } else {
            viewmodel.filtersValues.add("email")
            setChecked(binding.emailFilters)
            updateAdapterBasedOnFilters()

        }
    }

    /**
     * When a company is already chosen, tapping clears it: the filter key is removed and the
     * LiveData nulled, which resets the chip through onCompanyNameChanged. Otherwise a side sheet
     * opens to choose one.
     */
    private fun onCompanyNameClicked() {
        if (viewmodel.selectedCompanyName.value != null) {
            viewmodel.filtersValues.remove("company_name")
            viewmodel.selectedCompanyName.value = null
            changeMenuIconToSelected()
            updateAdapterBasedOnFilters()
        } else
            openASideSheetDialog("company_name")


    }

    /**
     * Same as the company chip, for the label filter and selectedLabel.
     */
    private fun onLabelClicked() {
        if (viewmodel.selectedLabel.value != null) {
            viewmodel.filtersValues.remove("label")
            viewmodel.selectedLabel.value = null
            changeMenuIconToSelected()
            updateAdapterBasedOnFilters()
        } else
            openASideSheetDialog("label")


    }

    /**
     * Driven by the view model's updateUi flow; the chip shows the chosen value or its default
     * text, the filter key is added, and the list is refiltered.
     */
    fun onLabelOrCompanyNameChanged(listType: String) {
        if (listType == "label") {
            binding.labelFilters.text = viewmodel.selectedLabel.value ?: getString(R.string.idv_label)
            setCheckedWithIcon(binding.labelFilters)
            viewmodel.filtersValues.add("label")
        } else {
            binding.companyNameFilters.text =
                viewmodel.selectedCompanyName.value ?: getString(R.string.idv_companyName)
            setCheckedWithIcon(binding.companyNameFilters)
            viewmodel.filtersValues.add("company_name")
        }
        updateAdapterBasedOnFilters()
    }


    /**
     * Replaces the displayed list with the filter result and refreshes the select-all icon and its
     * visibility.
     */
    private fun updateAdapterBasedOnFilters()
    {
        val contacts = filterContacts()
        adapter.swapData(contacts, isFiltered = true)
        showRespectiveItemIcon()

    }

    /**
     * Called with the selection captured before collapsing. Collapsing runs onSearchViewCollapsed,
     * which restores the pre-search snapshot, so setting the value afterwards makes the search
     * selection win. The flag is set before collapse so the resulting query change is skipped.
     */
    private fun updateSelectedContacts(tempContacts: ArrayList<Contact>) {

        isDonePressedFromSearchView = true
        searchItem.collapseActionView()
        viewmodel.selectedContacts.value = tempContacts
        if (viewmodel.filtersValues.isNotEmpty()) {
            val contacts = filterContacts()
            // The selection is passed along so the adapter checks the right rows in the filtered
            // list.
            adapter.swapData(contacts, tempContacts, true)
            binding.errorTextView.isVisible = adapter.getCurrentAdapterData().isEmpty()

            showRespectiveItemIcon()
        } else {

            addSelectedContactsFirstAndThenRemaining(viewmodel.allContacts)


            adapter.swapData(
                viewmodel.allContacts,
                viewmodel.selectedContacts.value
            )
        }

    }

    /**
     *
     * Place the selected contacts on the top from the storing filtered/allcontacts list
     */


    private fun addSelectedContactsFirstAndThenRemaining(contacts: ArrayList<Contact>) {

        val selectedContactsTemp = arrayListOf<Contact>()

        val selectedContacts = viewmodel.getSelectedContacts()
        var isAdded = false
        val iterator: MutableIterator<Contact> = viewmodel.getSelectedContacts().iterator()
        while (iterator.hasNext()) {
            val contact: Contact = iterator.next()
            if (contacts.contains(contact)) {
                selectedContactsTemp.add(contact)
            } else {
                selectedContacts.remove(contact)

            }
        }
        // Publishing the pruned selection triggers the selection observer.
        viewmodel.selectedContacts.value = selectedContacts
        contacts.forEach {

            if (!selectedContacts.contains(it)) {
                selectedContactsTemp.add(it)
                if (!isAdded) {
                    isAdded = true
                }

            }
        }

        viewmodel.allContacts = selectedContactsTemp
    }

    /**
     *
     * Set listener for all filter chips
     */
    private fun setListeners() {

        binding.phoneFilters.setOnClickListener(ContactsClickListener(this, 1))

        binding.emailFilters.setOnClickListener(ContactsClickListener(this, 2))

        binding.labelFilters.setOnClickListener(ContactsClickListener(this, 3))

        binding.companyNameFilters.setOnClickListener(ContactsClickListener(this, 4))
    }



    /**
     *
     * initialize the contactsList
     * if it is tablet then show grid layout manager based on device orientation
     * if it is mobile then grid layout manager for landscape and linear layout manager for portrait view
     */
    private fun initAdapter() {

        val orientation = resources.configuration.orientation
        contactsList = binding.list
        val layoutManager: LinearLayoutManager =
            if (requireContext().isTablet()) if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                GridLayoutManager(requireContext(), 5)
            } else {
                GridLayoutManager(requireContext(), 3)
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                GridLayoutManager(requireContext(), 2)
            } else {
                LinearLayoutManager(requireContext())
            }

        contactsList.layoutManager = layoutManager
        // A host-supplied adapter replaces the default one; either must accept the callback and
        // base lists set below.
        adapter = listener?.customAdapter ?: ContactListAdapter(
            isDeviceIsLarge = requireContext().isTablet()
        )
        adapter.setCallback(contactsListAdapterCallback)

        /**
         *
         * Without filters all contacts will be stored in baseAllContacts
         */
        adapter.setBaseAllContacts(
            if (viewmodel.filtersValues.isEmpty()) viewmodel.allContacts else arrayListOf())

        // Seeds the adapter's checked set so restored selections show as checked on first bind.
        adapter.setBaseSelectedContacts(viewmodel.selectedContacts.value ?: arrayListOf())

        contactsList.adapter = adapter
    }

    /**
     * Splits supported columns by how the provider stores them: one row per contact (names,
     * company, photo, notes) or possibly many rows per contact (email, phone, postal parts,
     * events, relations, websites). Postal parts are multi-valued because they come from address
     * rows.
     */
    private fun initOneToOneColumnAndOneToManyColumnLists() {

        oneToOneColumnsList = arrayListOf(
            "display_name",
            "first_name",
            "middle_name",
            "last_name",
            "nick_name",
            "name_prefix",
            "name_suffix",
            "phonetic_first_name",
            "phonetic_middle_name",
            "phonetic_last_name",
            "file_as",
            "company_name",
            "company_title",
            "company_department",
            "photo",
            "sip_address",
            "notes"
        )


        oneToManyColumnsList = arrayListOf(
            "email",
            "phone_number",
            "contact_address",
            "event_name",
            "relationship",
            "website",
            "street",
            "region",
            "neighbourhood",
            "city",
            "country"
        )

        // Must follow both list assignments, since setMimetypesToFetch checks membership in them.
        setMimetypesToFetch()

    }


    /**
     *
     * Initialize viewmodel and observe the selected contacts list
     */

    private fun initViewModels() {
        // Must run before setSelectedContacts, initAdapter and initObservers, which all read the
        // view model. The observer is tied to the view lifecycle, so it stops when the view is
        // destroyed.
        viewmodel = ViewModelProvider(requireActivity())[ContactsViewModels::class.java]
        viewmodel.selectedContacts.observe(viewLifecycleOwner, selectedContactsObserver)
    }

    /**
     *
     * Called when if the selected contacts are changed
     */

    private val selectedContactsObserver = ContactsObserver(this, 2)

    /**
     *
     * Enable or disable the toolbar done button based on the selected list size
     */
    private fun disableOrEnableDoneButton(contacts: ArrayList<Contact>?) {


        val tempNum = viewmodel.currentSelectedCount

        if (contacts == null || contacts.size == 0) {
            viewmodel.currentSelectedCount = tempNum - 1
            binding.campaignListToolbar.title = getString(R.string.idv_deviceContacts)
            binding.campaignListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            doneMenuItem.isVisible = false
            doneMenuItem.isEnabled = false
            changeMenuIconToSelected()

        } else {

            viewmodel.currentSelectedCount = tempNum + 1
            binding.campaignListToolbar.title =
                getString(R.string.idv_contacts_selected, contacts.size.toString())
            binding.campaignListToolbar.setNavigationIcon(R.drawable.ic_close_24dp)

            doneMenuItem.isVisible = true
            doneMenuItem.isEnabled = true

            if (adapter.getCurrentAdapterData().isNotEmpty()) {
                if (!isAllContactsAreSelected()) {
                    changeMenuIconToSelected()
                } else {
                    changeMenuIconToUnselected()
                }
            }
        }
    }

    /**
     * Sets the menu to offer select-all; the two view-model flags are always set to opposite
     * values, and onSelectAllOrUnselectAll reads isSelectAllSelected to decide the next action.
     */
    fun changeMenuIconToSelected() {

        viewmodel.isSelectAllSelected = false
        viewmodel.isUnSelectAllSelected = true
        selectOrUnselectAllMenu.icon =
            requireContext().getDrawable(R.drawable.baseline_select_all)

        selectOrUnselectAllMenu.title = getString(R.string.idv_select_all)
    }

    /**
     * Sets the menu to offer deselect-all, with the flags flipped the other way.
     */
    fun changeMenuIconToUnselected() {

        viewmodel.isSelectAllSelected = true
        viewmodel.isUnSelectAllSelected = false
        selectOrUnselectAllMenu.icon =
            requireContext().getDrawable(R.drawable.baseline_deselect_all)
        selectOrUnselectAllMenu.title = getString(R.string.idv_deselect_all)
    }

    /**
     *
     * Initialize the searchview and its query text listener
     */

    private fun initSearchView(menu: Menu) {
        searchItem = menu.findItem(R.id.search)

        searchItem.setActionView(R.layout.import_contacts_searchview)

        searchView = (menu.findItem(R.id.search).actionView as SearchView)

        searchView.setOnQueryTextListener(searchOnQueryTextListener)


        searchView.setMaxWidth(Integer.MAX_VALUE)

    }

    /**
     * Colors the whole Done text with the primary color through a span covering index 0 to its
     * length.
     */
    private fun getDoneMenuItemTitle(): SpannableString {
        val done = SpannableString(getString(R.string.idv_done))
        done.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.idv_colorPrimary)),
            0,
            done.length,
            0
        )
        return done
    }

    /**
     * True while the search box is closed; used to tell whether a search is in progress.
     */
    fun getIsSearchViewIsIconified(): Boolean = searchView.isIconified

    /**
     *
     * Filters the list as the search query changes
     */
    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        /**
         *
         * @param newText indicate search query from searchview
         * The filter is skipped when the change comes from pressing done or from collapsing the search view
         *
         */
        override fun onQueryTextChange(newText: String?): Boolean {

            // Only filters while the search box is open and no Done-triggered collapse is pending;
            // a pending flag swallows exactly one change event and is then cleared.
            if (!isDonePressedFromSearchView) {
                if (!isCollapsed) {
                    adapter.filter.filter(newText)

                }
            } else {
                isDonePressedFromSearchView = false
            }
            return true
        }

    }

    /**
     *
     * requestPermissionLauncher request read contacts permission from the user
     */

    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), ContactsMenuListener(this)
        )

    /**
     * On denial the list area is reduced to the error text with search, filters and select-all
     * hidden, and a toast explains; since onStart asks again, the request repeats on the next
     * start.
     */
    private fun onReadPermissionResult(isGranted: Boolean) {
            if (isGranted) {
                getContactsWithPhoneAndEmail()
            } else {
                binding.filtersScrollview.isVisible = false
                searchItem.isVisible = false
                selectOrUnselectAllMenu.isVisible = false
                binding.errorTextView.isVisible = true

                Toast.makeText(
                    requireContext(),
                    getString(R.string.idv_error_msg_ungrantedPermission), Toast.LENGTH_SHORT
                ).show()
            }
        }


    /**
     * The flow is collected in the view lifecycle scope, so collection stops when the view is
     * destroyed. The two LiveData observers keep the label and company chips in step with the
     * chosen values.
     */
    private fun initObservers() {

        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.updateUi.collect { onLabelOrCompanyNameChanged(it) }
        }
        viewmodel.selectedLabel.observe(viewLifecycleOwner, ContactsObserver(this, 0))

        viewmodel.selectedCompanyName.observe(viewLifecycleOwner, ContactsObserver(this, 1))

    }

    /**
     * Null means no label chosen: the chip shows its default text and unchecked style; otherwise
     * it shows the label checked.
     */
    private fun onLabelChanged(label: String?) {

        if (label == null) {
            binding.labelFilters.text = getString(R.string.idv_label)
            setUnCheckedWithIcon(binding.labelFilters)
        } else {
            binding.labelFilters.text = label
            setCheckedWithIcon(binding.labelFilters)
        }
    }

    /**
     * Same handling for the company chip.
     */
    private fun onCompanyNameChanged(companyName: String?) {
        if (companyName == null) {
            binding.companyNameFilters.text = getString(R.string.idv_companyName)
            setUnCheckedWithIcon(binding.companyNameFilters)

        } else {
            binding.companyNameFilters.text = companyName
            setCheckedWithIcon(binding.companyNameFilters)
        }
    }


    /**
     *
     * read permission needed for fetching details from contacts
     */

    private fun startReadPermissionRequest() {
        requestPermissionLauncher.launch(
            android.Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * Returns false as soon as one permission is not granted, true when all are granted or when no
     * permissions are passed.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Loads straight away when READ_CONTACTS is already granted; otherwise loading waits for the
     * permission result.
     */
    private fun requestForPermissionOrGetContacts() {
        if (!hasPermissions(requireContext(), android.Manifest.permission.READ_CONTACTS)) {
            startReadPermissionRequest()
        } else {
            getContactsWithPhoneAndEmail()
        }
    }


    /**
     *
     * Load the contacts for the selected columns and update the list and the filters
     */

    private fun getContactsWithPhoneAndEmail() {

        createCoroutine({
            viewmodel.labels.clear()
            viewmodel.companyNames.clear()
            getFullContactsDetailsByMimetypes()
        }, {

            it?.let {
                addSelectedContactsFirstAndThenRemaining(it)
            }

            val query = searchView.query
            if (query != null && !getIsSearchViewIsIconified()) {
                // Data is swapped without notifying because the filter call right after updates
                // the displayed list.
                adapter.swapDataWithoutNotifying(viewmodel.allContacts)
                adapter.filter.filter(searchView.query)
            } else if (viewmodel.filtersValues.isEmpty()) {
                adapter.swapData(viewmodel.allContacts)
            }
            // A null or empty load hides search and shows the error text.
            if (it == null || it.isEmpty()) {
                searchItem.isVisible = false
                binding.errorTextView.isVisible = true


            } else {
                searchItem.isVisible = true

                binding.errorTextView.isVisible = false
            }

            // Label and company chips appear only when loading collected at least one value; the
            // filter bar is hidden when neither has any.
            binding.labelFilters.isVisible = viewmodel.labels.isNotEmpty()
            binding.companyNameFilters.isVisible = viewmodel.companyNames.isNotEmpty()
            binding.filtersScrollview.isVisible =
                viewmodel.labels.isNotEmpty() || viewmodel.companyNames.isNotEmpty()


            // filterContacts reads this grouping through viewmodel.contactsMap.
            // Refreshes the filter lookup from all contacts first, then re-applies the active
            // filters and updates the selection menu icon on the main thread.
            convertContactsToHashMapForFilters(viewmodel.allContacts)
            // The view-touching steps are wrapped in Dispatchers.Main; filterContacts needs the
            // contactsMap built just above, so it must not run earlier.
            lifecycleScope.launch(Dispatchers.Default) {

                // Re-applies the active filters to the adapter while the search view is closed.
                if (viewmodel.filtersValues.isNotEmpty() && getIsSearchViewIsIconified()) {
                    withContext(Dispatchers.Main) {
                        val contacts = filterContacts() ?: return@withContext
                        // The adapter's base list is refreshed to the new contacts before the
                        // filtered subset is shown.
                        adapter.changeOriginalContacts(viewmodel.allContacts)
                        adapter.swapData(contacts, isFiltered = true)
                    }
                }

                withContext(Dispatchers.Main) {
                    // Select-all state and visibility are refreshed last, after the displayed list
                    // is final.
                    if (isAllContactsAreSelected().not()) {
                        changeMenuIconToSelected()
                    } else changeMenuIconToUnselected()
                    hideOrShowSelectionIcon()
                }
            }

        })


    }

    /**
     *
     * Gets the phone details like phone number and label which the phone number belongs to
     */

    @SuppressLint("Range")
    private fun getPhoneNumber(
        cursor: Cursor,
        existingContact: Contact,
    ): Boolean {

        val number: String? = cursor.getString(cursor.getColumnIndex(Phone.NUMBER))
        val type: Int = cursor.getInt(cursor.getColumnIndex(Phone.TYPE))
        if (number != null) {

            // Should call CommonDataKinds.Phone.getTypeLabel when the label type is non-custom otherwise get the TYPE_LABEL data from cursor
            val customLabel =
                if (type == 0) cursor.getString(cursor.getColumnIndex(Phone.LABEL)) else requireContext().getString(
                    Phone.getTypeLabelResource(type)
                )

            viewmodel.labels.add(customLabel)
            existingContact.phoneNumberWithLabel = Pair(customLabel, number)
        } else {

            return false
        }
        return true
    }

    /**
     *
     * Gets the contact address details like address and label which the address belongs to
     */

    @SuppressLint("Range")
    fun getAddressDetails(
        it: Cursor,
        selectedMime: ArrayList<String>,
        existingContact: Contact,

        ): Boolean {

        if (selectedMime.contains("street")) {
            existingContact.streetName =
                it.getString(it.getColumnIndex(StructuredPostal.STREET))
        }
        if (selectedMime.contains("city")) {
            existingContact.cityName = it.getString(it.getColumnIndex(StructuredPostal.CITY))
        }
        if (selectedMime.contains("country")) {
            existingContact.countryName =
                it.getString(it.getColumnIndex(StructuredPostal.COUNTRY))
        }
        if (selectedMime.contains("region")) {
            existingContact.region = it.getString(it.getColumnIndex(StructuredPostal.REGION))
        }
        if (selectedMime.contains("neighbourhood")) {
            existingContact.neighbourhood =
                it.getString(it.getColumnIndex(StructuredPostal.NEIGHBORHOOD))
        }
        if (selectedMime.contains("contact_address")) {

            val contactAddress: String? =
                it.getString(it.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS))

            val type: Int = it.getInt(it.getColumnIndex(StructuredPostal.TYPE))
            if (contactAddress != null) {
                // Custom type: the user-typed label is used; other types map to the platform's
                // localized address label.
                if (type == 0) {
                    val label =
                        it.getString(it.getColumnIndex(StructuredPostal.LABEL))
                    viewmodel.labels.add(label)
                    existingContact.contactAddresses = Pair(label, contactAddress)
                } else {
                    val label = context!!.getString(StructuredPostal.getTypeLabelResource(type))
                    viewmodel.labels.add(label)
                    existingContact.contactAddresses = Pair(label, contactAddress)
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     *
     * Gets the email details like email address and label which the email belongs to
     */

    @SuppressLint("Range")
    private fun getEmailAddresses(cursor: Cursor, existingContact: Contact): Boolean {
        val email: String? = cursor.getString(cursor.getColumnIndex(Email.DATA))
        val type: Int = cursor.getInt(cursor.getColumnIndex(Email.DATA2))

        if (email != null) {

            val label: String? = if (type == 0) {
                cursor.getString(cursor.getColumnIndex(Email.LABEL))
            } else {
                val typeRes = Email.getTypeLabelResource(type)
                requireContext().getString(typeRes)
            }
            if (label != null) {
                viewmodel.labels.add(label)
                existingContact.emailAddressWithLabel = Pair(label, email)
            } else
                return false
        } else
            return false
        return true
    }

    /**
     *
     * Gets the events date details like event and label which the event belongs to
     */

    @SuppressLint("Range")
    fun getEvents(it: Cursor, existingContact: Contact): Boolean {

        val eventDate: String? = it.getString(it.getColumnIndex(Event.START_DATE))
        val type: Int = it.getInt(it.getColumnIndex(Event.TYPE))

        if (eventDate != null) {
            if (type == 0) {
                val label = it.getString(
                    it.getColumnIndex(Event.LABEL)
                )
                viewmodel.labels.add(label)
                existingContact.events = Pair(label, eventDate)
            } else {
                val label: String = context!!.getString(Event.getTypeResource(type))
                viewmodel.labels.add(label)
                existingContact.events = Pair(label, eventDate)
            }

        } else {

            return false
        }

        return true
    }

    /**
     *
     * Gets the relation and label which the relation belongs to
     */
    @SuppressLint("Range")
    fun getRelationShip(
        it: Cursor,
        existingContact: Contact
    ): Boolean {

        val title: String? = it.getString(it.getColumnIndex(Relation.NAME))
        val type: Int = it.getInt(it.getColumnIndex(Relation.TYPE))
        if (title != null) {
            if (type == 0) {
                val label = it.getString(
                    it.getColumnIndex(Relation.LABEL)
                )
                viewmodel.labels.add(label)
                existingContact.relationship = Pair(label, title)
            } else {
                val label = context!!.getString(Relation.getTypeLabelResource(type))
                viewmodel.labels.add(label)
                existingContact.relationship = Pair(label, title)
            }

        } else {

            return false
        }
        return true
    }



    /**
     *
     * Groups the contacts by lookup id for the phone and email filters
     * contactsMap initialization
     */
    fun convertContactsToHashMapForFilters(contacts: ArrayList<Contact>) {
        val contactsMap: HashMap<String, ArrayList<Contact>> = HashMap()

        contacts.forEach {
            if (contactsMap.contains(it.lookupId)) {
                val list = contactsMap[it.lookupId]!!
                list.add(it)
                contactsMap[it.lookupId] = list
            } else {
                contactsMap[it.lookupId] = arrayListOf(it)
            }
        }
        viewmodel.contactsMap = contactsMap
    }

    /**
     *
     * If likeTextView button is unselected then highlight the button
     */
    private fun setChecked(likeTextView: Chip) {
        likeTextView.setChipBackgroundColorResource(R.color.idv_colorPrimary)
        likeTextView.setTextColor(requireContext().getColor(R.color.idv_chip_text_color_checked))

    }

    /**
     * Same colors as setChecked; used for the label and company chips.
     */
    private fun setCheckedWithIcon(likeTextView: Chip) {
        likeTextView.setChipBackgroundColorResource(R.color.idv_colorPrimary)
        likeTextView.setTextColor(requireContext().getColor(R.color.idv_chip_text_color_checked))

    }

    /**
     *
     * If likeTextView button is selected then unhighlight the button
     */
    private fun setUnchecked(likeTextView: Chip) {
        likeTextView.setChipBackgroundColorResource(R.color.idv_filterChipBackgroundColor)
        likeTextView.setTextColor(requireContext().getColor(R.color.idv_chip_text_color_unchecked))

    }

    private fun setUnCheckedWithIcon(likeTextView: Chip) {
        likeTextView.setChipBackgroundColorResource(R.color.idv_filterChipBackgroundColor)
        likeTextView.setTextColor(requireContext().getColor(R.color.idv_chip_text_color_unchecked))
    }

    /**
     *
     * Fetch data from all Cursors based on selected columns and form the Contact object
     */

    @SuppressLint("Range")
    private fun getFullContactsDetailsByMimetypes(): ArrayList<Contact>? {
        val fullContactDetails = arrayListOf<Contact>()


        var mimeTypeString = ""
        val contactsMap: HashMap<String, Contact>? = getOneToOneColumnsData()
        if (oneToManyNativeTypes.isNotEmpty()) {
            oneToManyMimeTypes.forEachIndexed { index, _ ->
                mimeTypeString += " mimetype = ?"
                if (index != oneToManyMimeTypes.size - 1) mimeTypeString += " or"
            }

            // A null projection returns all columns, which the per-type readers need.
            val cursorSelection = requireContext().contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                mimeTypeString,
                oneToManyMimeTypes.toTypedArray(),
                Phone.DISPLAY_NAME_PRIMARY
            )



            Helper.getDataFromCursor(cursorSelection) {
                val mimeType = it.getString(it.getColumnIndex(ContactsContract.Data.MIMETYPE))

                // The lookup key ties these rows to the single-valued contact built by the first
                // query.
                val contactLookupId: String =
                    it.getString(it.getColumnIndex(ContactsContract.Data.LOOKUP_KEY))

                // Rows of types without a branch are ignored.
                when (mimeType) {

                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        getEmailAddresses(
                            it,
                            contact
                        )
                    }

                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        getPhoneNumber(
                            it,
                            contact
                        )
                    }
                    // The native names are passed so only requested address parts are copied.
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        getAddressDetails(
                            it,
                            oneToManyNativeTypes,
                            contact
                        )
                    }

                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        getEvents(
                            it,
                            contact
                        )
                    }
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        contactsUseCase.getWebsites(
                            it,
                            contact
                        )
                    }
                    ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> saveToOneToManyColumnsData(
                        contactsMap,
                        contactLookupId,
                        fullContactDetails
                    ) { contact ->
                        getRelationShip(
                            it,
                            contact
                        )
                    }
                }}

                return fullContactDetails
        }else
        {   if(contactsMap!=null)
             // Without multi-valued columns, the merged single-valued contacts are the result.
             return contactsMap.values.toCollection(ArrayList<Contact>())
         else
             return null

        }
    }

    /**
     * Works on a copy of the one-to-one data of the contact (or a new contact) and adds it
     * to the list when the row was read into it
     */
    private inline fun saveToOneToManyColumnsData(
        contactsMap: HashMap<String, Contact>?,
        contactLookupId: String,
        fullContactDetails: ArrayList<Contact>,
        c: (Contact) -> Boolean
    ) {
        var existingContact: Contact? = null
        if (contactsMap != null) {
            val contact = contactsMap[contactLookupId]
            if (contact != null) existingContact = contact.copy()
        }

        if (existingContact == null)
            existingContact = Contact(contactLookupId)

        if (c(existingContact) && !fullContactDetails.contains(existingContact)) {
            fullContactDetails.add(existingContact)
        }
    }

    /**
     * Updates the stored contact of the same lookup id, otherwise stores the given contact
     */
    private inline fun saveOneToOneColumnsData(
        contactsMap: HashMap<String, Contact>,
        contact: Contact,
        c: (Contact) -> Unit
    ) {
        if (contactsMap.containsKey(contact.lookupId)) {
            val existingContact: Contact = contactsMap[contact.lookupId]!!
            c(existingContact)

            contactsMap[contact.lookupId] = existingContact
        } else {
            contactsMap[contact.lookupId] = contact
        }
    }


    /**
     *
     * Fetch the single valued columns like name, nickname, company, photo, sip address and notes keyed by lookup id
     */

    @SuppressLint("Range")
    private fun getOneToOneColumnsData(): HashMap<String, Contact>? {
        if (oneToOneMimeTypes.isEmpty())
            return null
        val contactsMap: HashMap<String, Contact> = hashMapOf()
        /**
         * The conditions are combined in order to use it for where clause
         */
        var mimeTypeString = ""

        oneToOneMimeTypes.forEachIndexed { index, _ ->
            mimeTypeString += " mimetype = ?"
            if (index != oneToOneMimeTypes.size - 1) mimeTypeString += " or"
        }



        val cursorSelection = requireContext().contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            mimeTypeString,
            oneToOneMimeTypes.toTypedArray(),
            null
        )


        Helper.getDataFromCursor(cursorSelection) {
            val mimeType = it.getString(it.getColumnIndex(ContactsContract.Data.MIMETYPE))

            val contactLookupId: String =
                it.getString(it.getColumnIndex(ContactsContract.Data.LOOKUP_KEY))

            when (mimeType) {

                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {

                    // The use case fills only the name parts listed in oneToOneNativeTypes.
                    val name = contactsUseCase.getNameDetails(it, oneToOneNativeTypes, Contact(contactLookupId))

                    // Initials from the first letters of up to two words of the name
                    val nameParts: List<String>? = name.name?.trim()?.toString()?.split(" ")
                    if (nameParts != null && nameParts.isNotEmpty()) {
                        var initials = ""
                        for (namePart in nameParts) {
                            if (namePart.trim().toString().isNotEmpty()) {
                                initials += namePart[0].uppercaseChar()
                            }
                            if (initials.length == 2) {
                                break
                            }
                        }
                        name.initials = initials
                    }

                    // When another kind for this person was stored first, the name fields are
                    // copied onto that contact.
                    saveOneToOneColumnsData(contactsMap, name) { contact ->
                        contact.namePrefix = name.namePrefix
                        contact.nameSuffix = name.nameSuffix
                        contact.firstName = name.firstName
                        contact.middleName = name.middleName
                        contact.lastName = name.lastName
                        contact.phoneticFirstName = name.phoneticFirstName
                        contact.phoneticMiddleName = name.phoneticMiddleName
                        contact.phoneticLastName = name.phoneticLastName

                        contact.name = name.name
                        contact.initials = name.initials

                    }
                }

                // The row is read once into a fresh contact, used if this person is new, and once
                // more into the stored contact otherwise.
                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> {

                    val contact = Contact(contactLookupId)
                    contactsUseCase.getNickname(it, contact)

                    saveOneToOneColumnsData(contactsMap, contact) { existingContact ->
                        contactsUseCase.getNickname(
                            it,
                            existingContact
                        )
                    }

                }

                FILE_AS_MIME_TYPE -> {
                    val fileAs = contactsUseCase.getFileAs(it, Contact(contactLookupId))

                    saveOneToOneColumnsData(contactsMap, fileAs) { contacts ->
                        contacts.fileAs = fileAs.fileAs
                    }


                }


                // Merged by hand like saveOneToOneColumnsData, copying only the company fields
                // onto an existing contact.
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                    val organization =
                        contactsUseCase.
                        getCompanyDetails(oneToOneNativeTypes, it, Contact(contactLookupId))

                    if (contactsMap.containsKey(organization.lookupId)) {

                        contactsMap[organization.lookupId]!!.let { contact ->

                            contact.companyName = organization.companyName
                            contact.companyTitle = organization.companyTitle
                            contact.companyDepartment = organization.companyDepartment

                            contactsMap[organization.lookupId] = contact
                        }
                    } else {

                        contactsMap[organization.lookupId] = organization
                    }


                    //stock the company names for the company name filter


                    organization.companyName?.let { it1 ->
                        viewmodel.companyNames.add(it1)
                    }

                }

                // Photo rows are read through the use case, once for a new contact and once more
                // into an existing one.
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> {

                    val contact = Contact(contactLookupId)
                    contactsUseCase.getProfilePhoto(it, contact)

                    saveOneToOneColumnsData(contactsMap, contact) { existingContact ->
                        contactsUseCase.getProfilePhoto(it, existingContact)
                    }


                }

                ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE -> {

                    val sipAddress = contactsUseCase.getSipAddresses(it, Contact(contactLookupId))

                    saveOneToOneColumnsData(contactsMap, sipAddress) { contacts ->
                        contacts.sipAddress = sipAddress.sipAddress
                    }
                }

                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {

                    val notes = contactsUseCase.getNotes(it, Contact(contactLookupId))

                    saveOneToOneColumnsData(contactsMap, notes) { contacts ->
                        contacts.notes = notes.notes
                    }

                }

            }

        }

        // An empty map is reported as null, so getFullContactsDetailsByMimetypes returns null when
        // nothing was found.
        if (contactsMap.isEmpty())
            return null
        return contactsMap
    }

    /**
     * Sizes the top spacer to the status bar inset so content starts below it.
     */
    private fun setColorForStatusBar(insets: WindowInsets) {

        binding.topHackLayout.layoutParams.height = insets.systemWindowInsetTop

    }

    /**
     * Tablets pad the top layout by the top inset; phones also depend on rotation. The list gets
     * bottom padding of the bottom inset plus 12 dp, e.g. 48 px plus 33 px gives 81 px when
     * dpToPx(12f) returns 33.
     */
    private fun setInsets() {
        val display =
            (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)!!.defaultDisplay
        binding.parentCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, initialState ->


            if (requireContext().isTablet()) {
                binding.topLayout.updatePadding(top = windowInsets.systemWindowInsetTop)

            } else {
                setInsetsForMobileDevices(display.rotation, binding.topLayout, windowInsets)
            }

            binding.list.updatePadding(bottom = (windowInsets.systemWindowInsetBottom + requireContext().dpToPx(
                12f)).toInt())
            setColorForStatusBar(windowInsets)

        }


    }

    /**
     * In ROTATION_90 the right insets pad the toolbar and frame and left padding is cleared;
     * ROTATION_270 mirrors this. Clearing the other side keeps padding from a previous rotation
     * from staying on. Portrait only pads the top.
     */
    private fun setInsetsForMobileDevices(
        rotation: Int,
        layout: CoordinatorLayout,
        insets: WindowInsets
    ) {
        when (rotation) {
            ROTATION_90 -> {
                layout.updatePadding(top = insets.systemWindowInsetTop)
                binding.appbarToolbar.updatePadding(right = insets.systemWindowInsetRight)
                binding.frameLayout.updatePadding(right = insets.systemWindowInsetRight)
                binding.appbarToolbar.updatePadding(left = 0)
                binding.frameLayout.updatePadding(left = 0)
            }
            ROTATION_270 -> {
                layout.updatePadding(top = insets.systemWindowInsetTop)
                binding.appbarToolbar.updatePadding(left = insets.systemWindowInsetLeft)
                binding.frameLayout.updatePadding(left = insets.systemWindowInsetLeft)
                binding.appbarToolbar.updatePadding(right = 0)
                binding.frameLayout.updatePadding(right = 0)

            }
            else -> {
                layout.updatePadding(top = insets.systemWindowInsetTop)
            }
        }
    }

    /**
     * With no filters this also reorders allContacts with the selection first and returns it.
     * Otherwise a contact is kept only when every active filter counts it. contactsMap must
     * already hold the current allContacts, because the phone and email branches look up the
     * contact's group with a non-null assertion.
     */
    fun filterContacts(): ArrayList<Contact> {

        if (viewmodel.filtersValues.isEmpty()) {

            binding.errorTextView.isVisible = viewmodel.allContacts.isEmpty()
            addSelectedContactsFirstAndThenRemaining(viewmodel.allContacts)

            return viewmodel.allContacts
        } else {
            val filteredContacts = arrayListOf<Contact>()

            viewmodel.allContacts.forEach { contact ->

                var validFilters = 0


                viewmodel.filtersValues.forEach { filter ->

                    when (filter) {

                        "phone_number" -> {

                            // With both phone and email active, the phone check passes when any
                            // row of the same person has an email, and the email check when any
                            // row has a phone. Example: rows [phone P] and [email E] of one person
                            // each score 2, so both are kept.
                            val contacts = viewmodel.contactsMap[contact.lookupId]!!
                            if (viewmodel.filtersValues.contains("email")) {
                                val value = contacts.any {
                                    it.emailAddressWithLabel != null
                                }
                                if (value)
                                    validFilters += 1
                            } else {
                                if (contact.phoneNumberWithLabel != null)
                                    validFilters += 1
                            }

                        }

                        "email" -> {
                            val contacts = viewmodel.contactsMap[contact.lookupId]!!
                            if (viewmodel.filtersValues.contains("phone_number")) {

                                val value = contacts.any {
                                    it.phoneNumberWithLabel != null
                                }

                                if (value)
                                    validFilters += 1
                            } else {
                                if (contact.emailAddressWithLabel != null)
                                    validFilters += 1
                            }

                        }

                        "label" -> {
                            // Matches when this row's phone label or email label equals the chosen
                            // label.
                            if ((contact.phoneNumberWithLabel != null
                                        && contact.phoneNumberWithLabel!!.first == viewmodel.selectedLabel.value)
                                || (contact.emailAddressWithLabel != null
                                        && contact.emailAddressWithLabel!!.first == viewmodel.selectedLabel.value)
                            ) {
                                validFilters += 1
                            }

                        }
                        "company_name" -> {
                            // Company names are compared after trimming both sides; a contact
                            // without a company never matches.
                            contact.companyName?.let { companyName ->
                                if (viewmodel.selectedCompanyName.value?.let {
                                        companyName.trim()
                                            .toString() == it.trim().toString()
                                    } == true) {
                                    validFilters += 1
                                }
                            }

                        }
                    }
                }
                // Example: filters {email, company_name} and a contact with an email but another
                // company scores 1 of 2 and is dropped.
                if (viewmodel.filtersValues.size == validFilters) {
                    filteredContacts.add(contact)
                }
            }
            binding.errorTextView.isVisible = filteredContacts.isEmpty()


            return filteredContacts
        }
    }

    /**
     * The view model's selection wins when it already has items, such as after the view is
     * recreated; otherwise it is seeded from the held selection.
     */
    private fun setSelectedContacts() {
        /**
         *
         * Seed the view model with the held selection, otherwise keep the selection of the view model
         */


        if (viewmodel.getSelectedContacts().isEmpty()) {
            viewmodel.selectedContacts.value = selectedContacts
        } else {
            selectedContacts = viewmodel.getSelectedContacts()
        }
    }

    /**
     * A one-shot pre-draw listener reads the laid-out height before the first frame and removes
     * itself; returning true lets the frame draw.
     */
    private fun setHeightForFiltersScrollview() {
        binding.filtersScrollview.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                scrollviewHeight = binding.filtersScrollview.height
                binding.filtersScrollview.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

    }

    /**
     * True when every visible adapter item is in the selection, including when the adapter shows
     * nothing; each check scans the selection list.
     */
    fun isAllContactsAreSelected(): Boolean {
        adapter.getCurrentAdapterData().forEach {
            if (!viewmodel.getSelectedContacts().contains(it)) {
                return false
            }
        }

        return true
    }



    /**
     * Called once the host has the file name from its dialog; writes the CSV under that name.
     */
    internal fun changeFileName(fileName: String) {
        createCsvFile(fileName)
    }
    /**
     * Select-all is shown only with the search box closed and at least one visible item.
     */
    fun hideOrShowSelectionIcon()
    {
        if(getIsSearchViewIsIconified()) {
            selectOrUnselectAllMenu.isVisible = adapter.getCurrentAdapterData().isNotEmpty()
        }
        else
        {
            selectOrUnselectAllMenu.isVisible=false
        }
    }

    /**
     * When items are visible, the select-all icon offers deselect if all are selected and select
     * otherwise.
     */
    private fun showRespectiveItemIcon(shouldUpdatePoints: Boolean = true) {


        if(shouldUpdatePoints) {
            hideOrShowSelectionIcon()
        }

        if (adapter.getCurrentAdapterData().isNotEmpty()) {
            if (isAllContactsAreSelected()) {

                changeMenuIconToUnselected()

            } else {
                changeMenuIconToSelected()

            }
        }
    }

    /**
     * Implemented here by contactsListAdapterCallback and given to the adapter in initAdapter.
     */
    interface ContactListAdapterListener {

        fun onCheckBoxClicked(selectedContacts: ArrayList<Contact>)

        fun onSearchResult(isResultEmpty: Boolean)
    }

    /**
     * Updates a chip from a value chosen in the side sheet, adds its filter key and refilters the
     * list.
     */
    fun onFilterValueChanged(currentListType: String, selectedItem: String) {
        if (currentListType == "label") {

            binding.labelFilters.text = selectedItem
            setCheckedWithIcon(binding.labelFilters)
            viewmodel.filtersValues.add("label")
        } else {
            binding.companyNameFilters.text = selectedItem
            setCheckedWithIcon(binding.companyNameFilters)
            viewmodel.filtersValues.add("company_name")
        }
        updateAdapterBasedOnFilters()

    }

    /**
     * Export folder assigned in onViewCreated; createCsvFile builds paths from it.
     */
    private lateinit var subDirectoryFile: File

    /**
     * Assigned from the saved items in initAndSetDataFromArguments.
     */
    private lateinit var savedMimetypes:ArrayList<String>
    /**
     * Path is set before the work starts, because the header writer and every cell write use it.
     * Each selected contact becomes one row in savedMimetypes order; a missing value leaves its
     * cell empty but keeps the comma, so columns stay aligned. Example: columns [display_name,
     * email, phone_number], name Ann, no email, phone 555 give "Ann",,"555".
     */
    private fun createCsvFile(fileName: String) {



        path = "${subDirectoryFile}/$fileName.csv"

        binding.loadingFrame.isVisible=true

        createCoroutine({
            createColumNameBasedOnMimeTypes()
            viewmodel.getSelectedContacts().forEach {
                val contact = it
                // The loop variable is the column index; the switch reads the column name at that
                // index.
                for (mimeType in 0 until savedMimetypes.size) {

                    when (savedMimetypes[mimeType]) {
                        "nick_name" -> {
                            contact.nickName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }
                        "file_as" -> {
                            contact.fileAs?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "name_prefix" -> {
                            contact.namePrefix?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "name_suffix" -> {
                            contact.nameSuffix?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "first_name" -> {
                            contact.firstName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "middle_name" -> {
                            contact.middleName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )

                            }
                        }

                        "last_name" -> {
                            contact.lastName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }


                        "phonetic_first_name" -> {
                            contact.phoneticFirstName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "phonetic_middle_name" -> {
                            contact.phoneticMiddleName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "phonetic_last_name" -> {
                            contact.phoneticLastName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }


                        "company_name" -> {
                            contact.companyName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }
                        "company_department" -> {
                            contact.companyDepartment?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"', "\"", it
                                    )
                                )
                            }
                        }
                        "company_title" -> {
                            contact.companyTitle?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "event_name" -> contact.events?.second?.let {
                            writeAFile(
                                concatSuffixCharObj(
                                    '"', "\"", it
                                )
                            )
                        }

                        "relationship" -> contact.relationship?.second?.let {
                            writeAFile(
                                concatSuffixCharObj(
                                    '"', "\"", it
                                )
                            )
                        }
                        "sip_address" -> {
                            contact.sipAddress?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "phone_number" -> {
                            // Only the value part of the pair is written; the label is not
                            // exported.
                            contact.phoneNumberWithLabel?.let {
                                writeAFile(
                                    StringBuilder("\"").append(it.second).append('"').toString()
                                )
                            }
                        }

                        "email" -> {
                            contact.emailAddressWithLabel?.let {
                                writeAFile(
                                    StringBuilder("\"").append(it.second).append('"').toString()
                                )
                            }
                        }

                        "contact_address" -> contact.contactAddresses?.second?.let {
                            writeAFile(
                                concatSuffixCharObj(
                                    '"', "\"", it
                                )
                            )
                        }

                        "street" -> contact.streetName?.let {
                            writeAFile(
                                concatSuffixCharObj(
                                    '"', "\"", it
                                )
                            )
                        }
                        "region" -> {
                            contact.region?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"', "\"", it
                                    )
                                )
                            }
                        }

                        "city" -> {
                            contact.cityName?.let {
                                writeAFile(concatSuffixCharObj('"', "\"", it))
                            }
                        }

                        "neighbourhood" -> {
                            contact.neighbourhood?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }

                        "country" -> {
                            contact.countryName?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"', "\"", it
                                    )
                                )
                            }
                        }

                        "display_name" -> {
                            // Always writes a cell, as an empty quoted value when the contact has
                            // no name.
                            writeAFile(
                                concatSuffixCharObj(
                                    '"',
                                    "\"",
                                    contact.name ?: ""
                                )
                            )
                        }

                        "website" -> {
                            contact.website?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"', "\"", it
                                    )
                                )
                            }
                        }

                        "notes" -> {
                            contact.notes?.let {
                                writeAFile(
                                    concatSuffixCharObj(
                                        '"',
                                        "\"",
                                        it
                                    )
                                )
                            }
                        }
                    }
                    // Commas go between cells, never after the last one.
                    if (mimeType != savedMimetypes.size - 1) {
                        writeAFile(",")
                    }

                }
                // Ends the contact's row.
                writeAFile(isNewLine = true)
            }  }, {


        // Runs after writing finishes; the file and current selection go to the host.
        file = File(path)

        listener?.onDoneClicked(file!!, file!!.path, viewmodel.selectedContacts.value ?: arrayListOf<Contact>())

        })






    }

    /**
     * Deletes an older file at the same path first, since writeAFile only appends. The header uses
     * the raw saved names unquoted, e.g. display_name,email followed by a newline.
     */
    private fun createColumNameBasedOnMimeTypes (){

        if (File(path).exists()) {
            File(path).delete()
        }

        // Header row with the saved column names
        savedMimetypes.forEachIndexed { index, mimeType ->

            writeAFile(mimeType)
            if (index != savedMimetypes.size - 1) {
                writeAFile(",")
            }
        }

        writeAFile(isNewLine = true)

    }

    /** head, then suffix, then tail: a CSV cell is quoted as "\"" + value + '"'. */
    private fun concatSuffixCharObj(tail: Char, head: String, suffix: String?): String =
        StringBuilder(head).append(suffix?.replace("\"", "\"\"")).append(tail).toString()

    /**
     * Set in createCsvFile before any write; writeAFile and the header writer both read it.
     */
    private lateinit var path: String
    /**
     * Opens the file in append mode for each piece and closes it right away, so every call adds to
     * the end and nothing is held open between calls. The writer uses the platform default
     * charset.
     */
    private fun writeAFile(
        charSeq: String? = null,
        isNewLine: Boolean = false
    ) {
        val fileOutputStream =
            FileOutputStream(path, true)
        val outputWriter =
            OutputStreamWriter(fileOutputStream)
        if (isNewLine) {
            outputWriter.append('\n')
        } else {
            outputWriter.append(charSeq)
        }

        outputWriter.flush()
        outputWriter.close()
    }

    /**
     * customAdapter lets the host supply its own BaseAdapter; null keeps ContactListAdapter.
     */
    interface ContactsFragmentListener {

        fun onBackPressed()

        fun onDoneClicked(
            file: File,
            path: String,
            selectedContacts: ArrayList<Contact>
        )

        val customAdapter: BaseAdapter?

        fun openDeviceFileNameDialogFragment( )
    }

    /**
     * The top layout's top padding (the status bar inset) is passed so the sheet can place itself
     * below it; the dialog is kept so onDestroy can cancel it.
     */
    private fun openASideSheetDialog( mimeType: String) {
        filterSideSheetDialog = FilterSideSheetListDialogFragment(requireContext(), mimeType,requireActivity(), R.style.SideSheetStyle, binding.topLayout.paddingTop)
        filterSideSheetDialog!!.setContentView(R.layout.filter_side_sheet)
        filterSideSheetDialog!!.show()
    }

    /**
     * Sorts each requested column into the single- or multi-valued lists, adding its MIME string
     * and native name in parallel. The two column lists share no names, so a column lands in at
     * most one; other names such as label or Groups fetch nothing. Every listed name must be known
     * to FieldType.getTableName, given the non-null assertion. The photo MIME string is appended
     * unless the list holds the literal "photo".
     */
    private  fun setMimetypesToFetch() {
        selectColumns.forEach { value: String ->
            if (oneToOneColumnsList.contains(value)) {
                oneToOneMimeTypes.add(FieldType.getTableName(value)!!)
                oneToOneNativeTypes.add(value)
            }
            if (oneToManyColumnsList.contains(value)) {
                oneToManyMimeTypes.add(FieldType.getTableName(value)!!)
                oneToManyNativeTypes.add(value)
            }
        }
        if (!oneToOneMimeTypes.contains("photo")) oneToOneMimeTypes.add(
            FieldType.getTableName("photo")!!
        )
    }
}
