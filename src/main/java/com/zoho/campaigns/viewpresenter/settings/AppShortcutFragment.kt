/*
 * Lets the user pick and order up to four home-screen shortcuts from a fixed set of seven names.
 * The chosen names come from AppShortcutHelper's stored list and appear in a draggable
 * RecyclerView. The remaining names are rebuilt as plain tappable rows in a LinearLayout every
 * time the selection changes. Adding a name (tap a row) or removing one (the adapter callback)
 * writes the selected list back through AppShortcutHelper, passes the change to its shortcut calls
 * and logs an analytics event. Setup runs in onActivityCreated, after onCreateView has created the
 * binding.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentAppShortcutBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.AppShortcutHelper
import com.zoho.campaigns.viewpresenter.settings.draganddrophelper.DragManageAdapter

class AppShortcutFragment : BaseDialogFragment() {

    private var _binding: FragmentAppShortcutBinding? = null
    /**
     * Throws if read while _binding is null, so every view access must come after onCreateView.
     */
    private val binding get() = _binding!!
    private var appShortcutInterActionListener: AppShortcutInterActionListener? = null

    private val allAppShortcutLists = ArrayList<String>()
    /**
     * Replaced by the stored list in getSelectedAppShortcuts, then handed to the adapter as its
     * own list at construction and again in swapItems. Drag swaps inside the adapter therefore
     * reorder this same object.
     */
    private var selectedAppShortCutList = ArrayList<String>()
    private var unSelectedAppShortCutList = ArrayList<String>()

    lateinit var inflateLayout: LayoutInflater
    /**
     * Adding is refused once the selected list holds this many names; the number is also shown in
     * the refusal toast.
     */
    private var shortcutMaxCount = 4

    /**
     * The adapter calls onRemoveItemClicked from a row's remove button before it drops the row
     * itself. The name is removed here, the new list is persisted, the unselected rows are
     * rebuilt, and only then is the helper told which name and position went.
     */
    private val appShortcutCallBack = object : AppShortcutRecyclerViewAdapter.AppShortcutRecyclerViewAdapterCallback {
        override fun onRemoveItemClicked(appShortcutName: String, position: Int) {
            selectedAppShortCutList.remove(appShortcutName)
            AppShortcutHelper.setAppShortcutListInSharedPreference(selectedAppShortCutList)
            getUnselectedAppShortcutList()
            AppShortcutHelper.removeDynamicShortcuts(ArrayList(listOf(appShortcutName)), position)
            // Maps the raw name to its remove event, for example "Search" to Search_Remove. "View
            // Last Sent Report" and any unknown name both fall to the else branch.
            AppticsEvents.addEvent(when (appShortcutName) {
                "Open Campaigns" -> ZAEvents.Settings.HomeScreenQuickActions_OpenCampaignsList_Remove
                "Create Campaign" -> ZAEvents.Settings.HomeScreenQuickActions_CreateCampaign_Remove
                "Open Lists" -> ZAEvents.Settings.HomeScreenQuickActions_OpenContactsList_Remove
                "Add Contacts" -> ZAEvents.Settings.HomeScreenQuickActions_AddContacts_Remove
                "Search" -> ZAEvents.Settings.HomeScreenQuickActions_Search_Remove
                "Import Contacts" -> ZAEvents.Settings.HomeScreenQuickActions_ImportContacts_Remove
                else -> {
                    ZAEvents.Settings.HomeScreenQuickActions_ViewLastSentReport_Remove
                }
            })
        }

        // Called with the adapter's live list after a drag ends. It persists the order first, then
        // asks the helper to reorder its shortcuts.
        override fun onDragAndDrop(appShortcutList: ArrayList<String>) {
            AppShortcutHelper.setAppShortcutListInSharedPreference(appShortcutList)
            AppShortcutHelper.updateAppShortcutsOrders(appShortcutList)
        }
    }

    private lateinit var sharedPreferences : SharedPreferences
    companion object {
        fun newInstance(): AppShortcutFragment = AppShortcutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppShortcutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The inflater and preferences must be assigned before initialData, because
     * addedViewInLinearLayout inflates rows with inflateLayout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflateLayout = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())
        binding.apply {
            toolbar.setNavigationOnClickListener { finishFragment() }
            initialData()
        }
    }

    /**
     * The order matters: the full set and the stored selection must both be loaded before the
     * adapter is built and before the unselected set is computed as all names minus selected ones.
     */
    private fun initialData() {
        getAllAppShortcutList()
        getSelectedAppShortcuts()
        binding.unMappedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = AppShortcutRecyclerViewAdapter(requireContext(), selectedAppShortCutList, appShortcutCallBack)
        binding.unMappedRecyclerView.adapter = adapter
        val callback: ItemTouchHelper.Callback = DragManageAdapter(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.unMappedRecyclerView)
        getUnselectedAppShortcutList()
    }

    private fun getAllAppShortcutList() {
        // The order added here is the order in which unselected rows are listed.
        allAppShortcutLists.add("Create Campaign")
        allAppShortcutLists.add("Add Contacts")
        allAppShortcutLists.add("Search")
        allAppShortcutLists.add("Import Contacts")
        allAppShortcutLists.add("Open Campaigns")
        allAppShortcutLists.add("Open Lists")
        allAppShortcutLists.add("View Last Sent Report")
    }

    private fun getSelectedAppShortcuts() {
        selectedAppShortCutList = AppShortcutHelper.getAppShortcutListFromSharedPreference()
    }

    /**
     * Example: with [Search, Add Contacts] selected, this yields five rows: Create Campaign,
     * Import Contacts, Open Campaigns, Open Lists, View Last Sent Report. The "other" header is
     * hidden only when every name is selected.
     */
    private fun getUnselectedAppShortcutList() {
        binding.otherText.visibility = View.VISIBLE
        unSelectedAppShortCutList.clear()
        for (item in allAppShortcutLists) {
            if (!selectedAppShortCutList.contains(item)) {
                unSelectedAppShortCutList.add(item)
            }
        }
        addedViewInLinearLayout()
        if (unSelectedAppShortCutList.isEmpty()) {
            binding.otherText.visibility = View.GONE
        }
    }

    private fun addedViewInLinearLayout() {
        // Rows are rebuilt from scratch each time, so old click listeners and dividers never pile
        // up.
        binding.unSelectedAppShortcut.removeAllViews()
        var isFirst = 0
        for (item in unSelectedAppShortCutList) {
            // A divider goes between rows, not before the first one
            if(isFirst != 0) {
                val divider = inflateLayout.inflate(R.layout.view_divider, binding.unSelectedAppShortcut, false)
                binding.unSelectedAppShortcut.addView(divider)
            }
            isFirst++
            val textView = inflateLayout.inflate(R.layout.row_list_name_icon, binding.unSelectedAppShortcut, false)
            // The row shows the helper's label, while the click handler keeps the raw name for
            // storage and events.
            textView.findViewById<TextView>(R.id.name).text = AppShortcutHelper.getLabelName(item,false)
            textView.setOnClickListener {
                // With four already selected, only the toast appears and nothing else changes.
                if (selectedAppShortCutList.size >= shortcutMaxCount) {
                    Toast.makeText(requireContext(), resources.getString(R.string.app_shortcut_count_limitation_msg,
                            shortcutMaxCount.toString()), Toast.LENGTH_SHORT).show()
                } else {
                    // The name moves to the selected list, which is persisted and pushed to the
                    // adapter. The rows are then rebuilt, which discards the tapped view, and the
                    // helper is updated last.
                    unSelectedAppShortCutList.remove(item)
                    selectedAppShortCutList.add(item)
                    AppShortcutHelper.setAppShortcutListInSharedPreference(selectedAppShortCutList)
                    (binding.unMappedRecyclerView.adapter as AppShortcutRecyclerViewAdapter).swapItems(selectedAppShortCutList)
                    getUnselectedAppShortcutList()
                    AppShortcutHelper.updateInAppShortcutManager(selectedAppShortCutList)
                    // Maps the added name to its add event; the explicit "View Last Sent Report"
                    // case and the else branch log the same event.
                    AppticsEvents.addEvent(when (item) {
                        "Open Campaigns" -> ZAEvents.Settings.HomeScreenQuickActions_OpenCampaignsList_Add
                        "Create Campaign" -> ZAEvents.Settings.HomeScreenQuickActions_CreateCampaign_Add
                        "Open Lists" -> ZAEvents.Settings.HomeScreenQuickActions_OpenContactsList_Add
                        "Add Contacts" -> ZAEvents.Settings.HomeScreenQuickActions_AddContacts_Add
                        "Search" -> ZAEvents.Settings.HomeScreenQuickActions_Search_Add
                        "Import Contacts" -> ZAEvents.Settings.HomeScreenQuickActions_ImportContacts_Add
                        "View Last Sent Report" -> ZAEvents.Settings.HomeScreenQuickActions_ViewLastSentReport_Add
                        else -> {
                            ZAEvents.Settings.HomeScreenQuickActions_ViewLastSentReport_Add
                        }
                    })
                }
            }
            binding.unSelectedAppShortcut.addView(textView)
        }
    }

    interface AppShortcutInterActionListener

    /**
     * The host must implement the marker interface, otherwise attaching fails at once with a
     * RuntimeException. The reference is cleared again in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is AppShortcutInterActionListener -> {
                appShortcutInterActionListener = context
            }
            else -> throw RuntimeException("$context must implement AppShortcutInterActionListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
        appShortcutInterActionListener = null
    }

    /**
     * Pads the app bar by the top system inset and the scroll view by the bottom one, so content
     * is not drawn under the system bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { view, windowInsets, relativePadding ->
            binding.appShortcutAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.viewAppShortcutNestedScrollView.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * Wired to the toolbar's navigation button and simply delegates to navigateBack.
     */
    fun finishFragment() {
        navigateBack()
    }
}
