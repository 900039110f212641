/*
 * Shows a side sheet listing either labels or company names held in a shared ContactsViewModels
 * and lets the user pick one. In onStart it looks up its views, pads the container, gets the view
 * model from the supplied store owner, picks the set and current selection by comeFrom, then
 * builds the adapter. A row click writes the chosen entry into the matching selection in the view
 * model, emits comeFrom on updateUi and closes the sheet. The lateinit fields are all assigned in
 * onStart, so nothing may read them before the sheet starts.
 */
package com.zoho.import_device_contacts.ui

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.sidesheet.SideSheetDialog
import com.zoho.import_device_contacts.R
import com.zoho.import_device_contacts.adapter.FilterSelectionAdapter
import com.zoho.import_device_contacts.viewmodel.ContactsViewModels
import kotlinx.coroutines.launch
import java.util.HashSet

class FilterSideSheetListDialogFragment(
    mContext: Context,
    val comeFrom: String, //"label" for labels, otherwise company names
    private val storeOwner: ViewModelStoreOwner,
    theme: Int,
    private val paddingTop: Int
) : SideSheetDialog(mContext, theme) {
    internal lateinit var contactsViewModels: ContactsViewModels
    lateinit var recyclerView: RecyclerView
    lateinit var parentContainer: ConstraintLayout
    internal lateinit var adapter: FilterSelectionAdapter
    lateinit var selectedItem: String
    lateinit var list: HashSet<String>
    lateinit var toolbar: Toolbar


    /**
     * Reads list and selectedItem, so it must run after onStart has assigned them.
     */
    private fun initAdapter() {
        adapter = FilterSelectionAdapter(list, onAdapterCallback, selectedItem)
        recyclerView.adapter = adapter
        toolbar.title =
            if (comeFrom == "label") {
                context.getString(R.string.idv_label)
            } else {
                context.getString(R.string.idv_companyName)
            }
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }


    private fun initViews() {
        // Each !! throws if the sheet's layout has no view with that id.
        toolbar = findViewById(R.id.campaignListToolbar)!!
        recyclerView = findViewById(R.id.list)!!
        parentContainer = findViewById(R.id.parentContainer)!!
    }

    override fun onStart() {
        super.onStart()
        initViews()
        // Lets the window draw beyond the screen limits; the top padding below then shifts the
        // content down by the paddingTop given to the constructor.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.R) {
            //Apply padding on all versions except Android 11
            parentContainer.setPadding(
                parentContainer.paddingLeft,
                paddingTop,
                parentContainer.paddingRight,
                parentContainer.paddingBottom
            )
        }
        contactsViewModels = ViewModelProvider(storeOwner)[ContactsViewModels::class.java]
        if (comeFrom == "label") {
            list = contactsViewModels.labels
            // Falls back to an empty string when nothing is selected yet, so the adapter always
            // gets a non-null selection.
            selectedItem = contactsViewModels.selectedLabel.value ?: ""
        } else {
            list = contactsViewModels.companyNames
            selectedItem = contactsViewModels.selectedCompanyName.value ?: ""
        }
        initAdapter()
    }

    private val onAdapterCallback = object : OnAdapterCallback {

        override fun onClicked(position: Int) {
            // The position is resolved through the set's iteration order, so the set must not
            // change between the list being shown and the click.
            selectedItem = list.elementAt(position)
            if (comeFrom == "label") {
                contactsViewModels.selectedLabel.value = selectedItem
            } else {
                contactsViewModels.selectedCompanyName.value = selectedItem
            }
            // The emit suspends, so it runs in a coroutine on the sheet's lifecycle scope;
            // comeFrom tells listeners which filter changed.
            lifecycleScope.launch {contactsViewModels.updateUi.emit(comeFrom) }
            dismiss()
        }
    }


    interface OnAdapterCallback {

        fun onClicked(position: Int)

    }

    /**
     * Lets a host receive the list type ("label" or otherwise company) and the chosen value.
     */
    interface FilterSideSheetInteractor {
        fun onFilterValueChanged(
            currentListType: String,
            selectedItem: String
        )

    }

}
