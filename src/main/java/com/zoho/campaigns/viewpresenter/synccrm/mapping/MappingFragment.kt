/*
 * A dialog fragment for pairing CRM module fields with campaign contact fields for one sync, and
 * for sending that pairing as an upsert request. On creation it reads its arguments, builds the
 * toolbar, disables Next and starts three view model loads: the saved default mapping, the
 * campaign contact fields and the CRM fields. Each load's observer stores its list and calls
 * checkGetAllResponse, which fills the mapped and unmapped lists only after all three have
 * arrived. A row tap hands candidate campaign fields to the attached listener. The listener's
 * choice comes back through onSelectUnMappingReceived, which changes mappedGroup or crmMetaData
 * and redraws both lists.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentSyncCrmMappingBinding
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MappingFragment : BaseDialogFragment() {

    companion object {

        private const val SYNC_ID = "syncId"

        const val TAG = "MAPPING_FRAGMENT"

        /**
         * Each value goes into the arguments Bundle under the same key that initialData reads
         * back, so a key renamed here must also be renamed there.
         */
        fun getInstance(
            moduleName : String,
            zuId : String,
            crmOrgId : String,
            campaignOrgId : Long,
            syncId : String
        ): MappingFragment {
            return MappingFragment().apply {
                arguments = Bundle().apply {
                    putString("module_name", moduleName)
                    putString("zu_id", zuId)
                    putString("org_id", crmOrgId)
                    putLong("campaign_org_id", campaignOrgId)
                    putString(SYNC_ID, syncId)
                }
            }
        }
    }

    private lateinit var rootView: View

    /**
     * Set in onAttach and cleared in onDetach. The row callbacks call it with a safe call, so a
     * tap after detach sends nothing.
     */
    private var listener: MappingFragmentInteractionListener? = null

    private lateinit var mappingViewModel: MappingViewModel

    /**
     * The CRM row last tapped in the unmapped list. onSelectUnMappingReceived writes the chosen
     * campaign field into this same object and then inserts it into mappedGroup.
     */
    private lateinit var unMappedFileColumnMetaData: CRMAndCampaignMetaData

    /**
     * Rebuilt on every redraw from the crmMetaData entries whose isSelected is false.
     */
    private var unMappedFileMeta: ArrayList<CRMAndCampaignMetaData>? = null

    /**
     * Starts as a copy of defaultMapping; entries mapped from the unmapped list are inserted at
     * index 0. Its entries that are not default-selected make up fieldsArray when Next is tapped.
     */
    private var mappedGroup: ArrayList<CRMAndCampaignMetaData>? = null

    /**
     * True when the latest tap was in the mapped list. It selects the branch taken in
     * onSelectUnMappingReceived and which list the first redraw scrolls to.
     */
    private var isFromMapping = false
    private lateinit var mappedFileColumnMetaData: CRMAndCampaignMetaData
    /**
     * Index into mappedGroup, used to remove the tapped row when its mapping is cleared.
     */
    private var mappedRowPosition: Int = 0
    private var unMapRowPosition: Int = 0
    private lateinit var liftingScrollListener: LiftingScrollListener
    private lateinit var campaignMetaData: ArrayList<CRMAndCampaignMetaData>
    private lateinit var crmMetaData: ArrayList<CRMAndCampaignMetaData>
    private lateinit var defaultMapping: ArrayList<CRMAndCampaignMetaData>
    /**
     * The candidate campaign fields handed to the listener, rebuilt on every tap by
     * getUnMappedContactList.
     */
    private var unMappedContactMeta: ArrayList<CRMAndCampaignMetaData>? = null
    /**
     * Stays true until the first onSelectUnMappingReceived finishes. Until then a redraw passes
     * true to swapItem and scrolls the page.
     */
    private var isFirstMapAndUnMap: Boolean = true
    /**
     * Written into saveDataInLocal's JSON as fileRowsCount.
     */
    private var contactsCount: Int = 0

    lateinit var inflater : LayoutInflater
    /**
     * initialData fills these from the arguments. A missing string key gives the text "null",
     * because toString is called on a nullable String.
     */
    var syncId : String = ""
    var crmOrgId : String= ""
    var moduleName : String = ""
    var zuId : String = ""
    var campaignOrgId : Long = 0

    /**
     * Throws a NullPointerException if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var _binding : FragmentSyncCrmMappingBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement MappingFragmentInteractionListener, or attaching fails
        // with this exception.
        if (context !is MappingFragmentInteractionListener) {
            throw RuntimeException("$context must implement MappingFragmentInteractionListener")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        _binding = FragmentSyncCrmMappingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast succeeds because onCreateView returned the binding root, so view is not null
        // here.
        rootView = view as View

        // Setup runs on every creation, including when state is restored.
        initialData()
        // initToolbar must come before setNextActionEnabled, because the action menu item exists
        // only after initToolbar inflates the menu.
        initToolbar()
        setNextActionEnabled(false)
        initializeAndDownloadData()
    }

    override fun setInsets() {
        super.setInsets()
        // The app bar gets the top system inset as top padding and the root layout gets the bottom
        // inset, so content stays clear of the status and navigation bars.
        binding.mappingCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.mappingAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.mappingRootLayout.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }



    private fun initialData() {
        syncId = requireArguments().getString(SYNC_ID).toString()
        crmOrgId = requireArguments().getString("org_id").toString()
        campaignOrgId = requireArguments().getLong("campaign_org_id")
        moduleName = requireArguments().getString("module_name").toString()
        zuId = requireArguments().getString("zu_id").toString()
    }

    private fun initToolbar() {

        // Given the app bar layout and attached only to the mapped list's scroll events.
        liftingScrollListener = LiftingScrollListener(binding.mappingAppBarLayout)
        binding.mappedRecyclerViewId.addOnScrollListener(liftingScrollListener)

        binding.mappingToolbar.inflateMenu(R.menu.menu_action)
        val actionMenu = binding.mappingToolbar.menu.findItem(R.id.action)
        actionMenu.title = requireContext().getString(R.string.mailing_list_detail_consentview_next)
        // The span covers the whole title, so all of the Next text is drawn in colorPrimary.
        val spanString = SpannableString(actionMenu.title)
        val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        spanString.setSpan(color, 0, spanString.length, 0)
        actionMenu.title = spanString

        binding.mappingToolbar.setOnClickListener {
            navigateBack()
        }

        // Refresh reruns the full load. initViewModelAndObserver's guard keeps it from registering
        // the observers a second time.
        binding.mappingEmptyStateView.setOnRefreshClickListener {
            initializeAndDownloadData()
        }

        binding.mappingToolbar.setOnMenuItemClickListener {
            // Clicks are ignored while the loading overlay is visible, so a second Next cannot
            // send another request while one is pending.
            if(it.itemId == R.id.action && !binding.loadingLayout.root.isVisible()){
                val createMappingJson = JSONObject().apply {
                    put("operation","upsert")
                    put("isczuid",zuId)
                    put("crmgnum",crmOrgId)
                    put("service","Zoho CRM")
                    put("issyncId",syncId)
                }

                // With no mapped entries, a warning is shown and no request is sent.
                if(mappedGroup != null && mappedGroup!!.isNotEmpty()){
                    // Showing the overlay also blocks further Next taps until
                    // viewStateObserverSyncMapping hides it.
                    binding.loadingLayout.root.visible()
                    val fieldsJsonArray = JSONArray()
                    mappedGroup!!.forEach { mappedItem ->
                        if(!mappedItem.isDefaultSelected){
                            val fieldsJsonObj = JSONObject().apply {
                                put("iscFieldId", mappedItem.columnId)
                                put("field_id", mappedItem.fieldId)
                                put("module",moduleName)
                            }
                            fieldsJsonArray.put(fieldsJsonObj)
                        }
                    }
                    createMappingJson.put("fieldsArray", fieldsJsonArray)
                }else{
                    rootView.showSnackBar(requireContext().getString(R.string.import_mapping_atleast_one_field))
                    return@setOnMenuItemClickListener true
                }

                // The result is delivered to viewStateObserverSyncMapping.
                mappingViewModel.createMappingSyncCrmFields(createMappingJson.toString(),campaignOrgId)

            }
            // Every path returns true, so the menu click is always treated as handled.
            return@setOnMenuItemClickListener true
        }
    }

    private fun setNextActionEnabled(isEnabled: Boolean) {
        binding.mappingToolbar.menu.findItem(R.id.action).isEnabled = isEnabled
    }

    /**
     * Handles the upsert result. An error hides the overlay and progress and then shows the
     * message either on the full empty view or as a snackbar, depending on
     * shouldShowInErrorScreen. Success only hides the overlay and progress.
     */
    private val viewStateObserverSyncMapping = Observer<ViewState> { viewState ->
        when (viewState) {
            ViewState.Loading -> {
                binding.mappingEmptyStateView.setProgressVisibility(true)
            }
            is ViewState.Error -> {
                binding.mappingToolbar.alpha = 1f
                binding.mappingEmptyStateView.setProgressVisibility(false)
                binding.loadingLayout.root.gone()
                if (viewState.shouldShowInErrorScreen) {
                    binding.mappingEmptyStateView.visible()
                    binding.mappingEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    rootView.showSnackBar(getString(viewState.errorMessageId))
                }
            }
            is MappingViewModel.MappedViewStateData -> {
                binding.mappingEmptyStateView.setProgressVisibility(false)
                binding.loadingLayout.root.gone()
            }

            else -> {}
        }
    }

    /**
     * Error branches in this and the next two observers never call checkGetAllResponse. After an
     * error the lists stay unbuilt and Next stays disabled until a refresh.
     */
    private val viewStateObserverGetDefaultMappingField = Observer<ViewState> { viewState ->
        when (viewState) {
            ViewState.Loading -> {
                binding.mappingEmptyStateView.setProgressVisibility(true)
            }
            is ViewState.Error -> {
                binding.mappingEmptyStateView.setProgressVisibility(false)
                if (viewState.shouldShowInErrorScreen) {
                    binding.mappingEmptyStateView.visible()
                    binding.mappingEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    rootView.showSnackBar(getString(viewState.errorMessageId))
                }
            }
            is MappingViewModel.GetMappedFieldsViewStateData -> {
                // The loop assigns the whole response once per element. A non-empty response ends
                // up as the response list itself. An empty one leaves the new empty list, but
                // defaultMapping still counts as initialized, so the build can go ahead.
                defaultMapping = ArrayList()
                viewState.response.forEach {defaultMap->
                    defaultMapping = viewState.response
                }
                checkGetAllResponse()
            }

            else -> {}
        }
    }

    /**
     * Each campaign field is copied into a new CRMAndCampaignMetaData that holds only fieldId,
     * fieldName and fieldDataType.
     */
    private val viewStateObserverGetContactField = Observer<ViewState> { viewState ->
        when (viewState) {
            ViewState.Loading -> {
                binding.mappingEmptyStateView.setProgressVisibility(true)
            }
            is ViewState.Error -> {
                binding.mappingEmptyStateView.setProgressVisibility(false)
                if (viewState.shouldShowInErrorScreen) {
                    binding.mappingEmptyStateView.visible()
                    binding.mappingEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    rootView.showSnackBar(getString(viewState.errorMessageId))
                }
            }
            is MappingViewModel.GetCampaignsContactFieldViewStateData -> {
               campaignMetaData = ArrayList()
               viewState.response.forEach {
                   campaignMetaData.add(CRMAndCampaignMetaData(fieldId = it.fieldId, fieldName = it.fieldName, fieldDataType = it.fieldDataType))
               }
               checkGetAllResponse()
            }

            else -> {}
        }
    }

    /**
     * A CRM field keeps its own id in columnId and its label in columnName. Its fieldId is left
     * for the campaign field it gets paired with.
     */
    private val viewStateObserverGetCRMField = Observer<ViewState> { viewState ->
        when (viewState) {
            ViewState.Loading -> {
                binding.mappingEmptyStateView.setProgressVisibility(true)
            }
            is ViewState.Error -> {
                binding.mappingEmptyStateView.setProgressVisibility(false)
                if (viewState.shouldShowInErrorScreen) {
                    binding.mappingEmptyStateView.visible()
                    binding.mappingEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    rootView.showSnackBar(getString(viewState.errorMessageId))
                }
            }
            is MappingViewModel.GetCRMContactFieldViewStateData -> {
                crmMetaData = ArrayList()
                viewState.response.forEach { crmItem->
                    crmMetaData.add(CRMAndCampaignMetaData(columnName = crmItem.displayName, columnId = crmItem.fieldId))
                }
                checkGetAllResponse()
            }

            else -> {}
        }
    }

    /**
     * The view model and its observers are set up before the three requests, so every response
     * reaches an observer. The responses can arrive in any order.
     */
    private fun initializeAndDownloadData() {
        binding.mappingEmptyStateView.setProgressVisibility(true)
        val getMappingJson = getMappedFieldDetail()
        initViewModelAndObserver()
        initUnMapFileRecycler()
        initMappedFileRecycler()
        mappingViewModel.getMappingFields(getMappingJson,campaignOrgId)
        mappingViewModel.getContactField()
        mappingViewModel.getCRMFields(moduleName)

    }

    /**
     * The get request carries module at the top level. The upsert request built in initToolbar
     * carries module inside each fieldsArray item instead.
     */
    private fun getMappedFieldDetail(): String{
        val getMappingJson = JSONObject().apply {
            put("operation", "get")
            put("isczuid",zuId)
            put("crmgnum",crmOrgId)
            put("service","Zoho CRM")
            put("module",moduleName)
        }
        return getMappingJson.toString()
    }

    private fun initViewModelAndObserver() {
        // Observers are bound to viewLifecycleOwner and added only the first time.
        if (!::mappingViewModel.isInitialized) {
            mappingViewModel = Injection.provideSynCrmMappingViewModel(this)
            mappingViewModel.initSyncMappingViewModel().observe(viewLifecycleOwner, viewStateObserverSyncMapping)
            mappingViewModel.getContactFieldViewModel().observe(viewLifecycleOwner,viewStateObserverGetContactField)
            mappingViewModel.getCRMFieldViewModel().observe(viewLifecycleOwner, viewStateObserverGetCRMField)
            mappingViewModel.getDefaultMappingViewModel().observe(viewLifecycleOwner, viewStateObserverGetDefaultMappingField)

        }
    }

    /**
     * Only the layout is set here. The adapter is attached later, when the data is first drawn.
     */
    private fun initUnMapFileRecycler() {
        with(binding) {
            unMappedRecyclerViewCard.visible()
            unMappedRecyclerViewId.setHasFixedSize(true)
            unMappedRecyclerViewId.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initMappedFileRecycler() {
        with(binding) {
            mappedRecyclerViewCard.visible()
            mappedRecyclerViewId.setHasFixedSize(true)
            mappedRecyclerViewId.layoutManager = LinearLayoutManager(context)
        }
    }

    // The lists are built only once CRM fields, campaign fields and the default mapping have all loaded
    private fun checkGetAllResponse(){
        // Whichever of the three observers reports last triggers the build. For example, if CRM
        // fields arrive, then contact fields, then the default mapping, the first two calls do
        // nothing and the third enables Next and fills both lists.
        if(::campaignMetaData.isInitialized && ::crmMetaData.isInitialized && ::defaultMapping.isInitialized){
            setNextActionEnabled(true)
            binding.mappingEmptyStateView.setProgressVisibility(false)
            initialMappedList()
            setDataInUnMappedRecyclerView()
        }
    }

    /**
     * mappedGroup is a new list, so adding or removing rows does not change defaultMapping's list,
     * though both share the same element objects. With no defaults, the mapped adapter is not
     * created here.
     */
    private fun initialMappedList(){
        mappedGroup = ArrayList()
        mappedGroup!!.addAll(defaultMapping)
        if(mappedGroup!!.isNotEmpty()){
            setDataInMappedRecyclerView()
        }
    }

    /**
     * Rows marked isDefaultSelected are refused with a toast. For any other row, the row and its
     * index are recorded, the candidate list is built and the listener is called with
     * isFromUnMapped set to false.
     */
    private val mappedFileItemCallBack =
        object : BulkImportFileColumnMappedRecyclerAdapterCallback {
            override fun onBulkImportMappingFileItemSelected(columnMetaData: CRMAndCampaignMetaData,position: Int) {
                if(!columnMetaData.isDefaultSelected){
                    mappedFileColumnMetaData = columnMetaData
                    mappedRowPosition = position
                    isFromMapping = true
                    getUnMappedContactList()
                    // unMappedContactMeta cannot be null here, because getUnMappedContactList has
                    // just assigned it.
                    listener?.onClickedItem(false,columnMetaData,unMappedContactMeta!!)
                }else{
                    Toast.makeText(context,"It's a default mapping field. Can't change.",Toast.LENGTH_SHORT).show()
                }
            }
        }

    private val unMappingFileItemCallBack =
        object : BulkImportUnMappingFileDataRecyclerViewAdapterCallback {
            // The row and its index are recorded so onSelectUnMappingReceived can fill it and mark
            // it selected once the listener reports a choice.
            override fun onBulkImportUnMappingFileItemSelected(columnMetaData: CRMAndCampaignMetaData,position: Int) {
                unMappedFileColumnMetaData = columnMetaData
                unMapRowPosition = position
                isFromMapping = false
                getUnMappedContactList()
                listener?.onClickedItem(true,columnMetaData,unMappedContactMeta!!)
            }
        }


    private fun setDataInMappedRecyclerView() {
        // The adapter is created on the first draw; later draws swap its items. The extra true
        // argument and the scroll to the list's top are used only while isFirstMapAndUnMap is
        // still set and the last tap came from the unmapped list.
        if (binding.mappedRecyclerViewId.adapter == null) {
            binding.mappedRecyclerViewId.adapter = FileColumnMappedRecyclerAdapter(
                mappedGroup,
                requireContext(),
                mappedFileItemCallBack
            )
        } else {
            if(isFirstMapAndUnMap && !isFromMapping){
                (binding.mappedRecyclerViewId.adapter!! as FileColumnMappedRecyclerAdapter).swapItem(mappedGroup,true)
                binding.scrollView.smoothScrollTo(0,binding.mappedRecyclerViewId.top)
            }else{
                (binding.mappedRecyclerViewId.adapter!! as FileColumnMappedRecyclerAdapter).swapItem(mappedGroup)
            }
        }
        // The header shows the row count, for example "2" for two mapped entries, and is hidden
        // when the list is empty.
        if(mappedGroup != null && mappedGroup!!.size > 0){
            binding.mappedText.visible()
            binding.mappedText.text = requireContext().getString(R.string.bulk_import_mapped_text,mappedGroup!!.size.toString())
        }else{
            binding.mappedText.gone()
        }
    }

    /**
     * Lists every CRM field not yet selected. For example, five CRM fields with two selected give
     * three rows and a count of "3".
     */
    private fun setDataInUnMappedRecyclerView() {
        unMappedFileMeta = ArrayList()
            crmMetaData.forEach { fileMeta ->
                if (!fileMeta.isSelected) {
                    unMappedFileMeta!!.add(fileMeta)
                }
            }

        if (binding.unMappedRecyclerViewId.adapter == null) {
            binding.unMappedRecyclerViewId.adapter = FileColumnUnMappedRecyclerAdapter(
                unMappedFileMeta,
                requireContext(),
                unMappingFileItemCallBack
            )
        } else {
            // When the first change came from the mapped list, the page scrolls to the bottom of
            // the unmapped list.
            if(isFirstMapAndUnMap && isFromMapping){
                (binding.unMappedRecyclerViewId.adapter!! as FileColumnUnMappedRecyclerAdapter).swapItem(unMappedFileMeta,true)
                binding.scrollView.smoothScrollTo(0,binding.unMappedRecyclerViewId.bottom)
            }else{
                (binding.unMappedRecyclerViewId.adapter!! as FileColumnUnMappedRecyclerAdapter).swapItem(unMappedFileMeta)
            }
        }
        if(unMappedFileMeta != null && unMappedFileMeta!!.size > 0){
            binding.unMappedText.visible()
            binding.unMappedText.text = requireContext().getString(R.string.bulk_import_unmapped_text,unMappedFileMeta!!.size.toString())
        }else{
            binding.unMappedText.gone()
        }
    }

    /**
     * Puts campaign fields not used by any mapped entry first, then appends every mapped entry in
     * reverse order, and marks matched mapped entries selected. For example, campaign fields [A,
     * B, C] with mappedGroup [x(B), y(C)] give [A, y, x]. With no mapped entries, all campaign
     * fields are returned.
     */
    private fun getUnMappedContactList(){
        unMappedContactMeta = ArrayList()
        if(mappedGroup != null && mappedGroup!!.size > 0){
            campaignMetaData.forEach {campaignItem->
                var isContains = false
                mappedGroup!!.forEach { mappedItem->
                    if(campaignItem.fieldId == mappedItem.fieldId){
                        isContains = true
                        mappedItem.isSelected = true
                    }
                }
                if(!isContains){
                    unMappedContactMeta!!.add(campaignItem)
                }
            }
            unMappedContactMeta!!.addAll(mappedGroup!!.asReversed())
        }else{
            unMappedContactMeta!!.addAll(campaignMetaData)
        }

    }

    /**
     * Called by the host with the campaign field the user picked. An empty fieldId on a
     * mapped-list tap clears that row's mapping. A non-empty one re-targets it. A pick after an
     * unmapped-list tap creates a new mapping.
     */
    fun onSelectUnMappingReceived(selectedMappingItem: CRMAndCampaignMetaData){
        if(isFromMapping){
            if(selectedMappingItem.fieldId.isEmpty()){
                // mappedRowPosition must still point at the tapped row, so the list must not have
                // changed since the tap.
                mappedGroup!!.removeAt(mappedRowPosition)

                var index = 0
                // Assumes crmMetaData holds an entry with the tapped row's fieldId; index counts
                // the entries passed before it.
                for (metaData in crmMetaData) {
                    if(metaData.fieldId != mappedFileColumnMetaData.fieldId){
                        index++
                        continue
                    }
                    metaData.fieldId = ""
                    metaData.fieldName = ""
                    metaData.fieldDataType = ""
                    metaData.isSelected = false
                    break
                }
                // This moves the cleared entry to the end. remove drops the first occurrence,
                // which is the original at index. For example, [P, Q, R] with Q at index 1 becomes
                // [P, Q, R, Q] and then [P, R, Q].
                crmMetaData.add(crmMetaData[index])
                crmMetaData.remove(crmMetaData[index])
            }else{

                // Every mapped entry that shares the tapped row's old fieldId gets the new
                // campaign field's id, name and data type.
                mappedGroup!!.forEachIndexed { i, mappedItem->
                    if(mappedItem.fieldId == mappedFileColumnMetaData.fieldId){
                        mappedItem.fieldId = selectedMappingItem.fieldId
                        mappedItem.fieldName = selectedMappingItem.fieldName
                        mappedItem.fieldDataType = selectedMappingItem.fieldDataType
                    }
                }
            }

        }else{
            // The selected row now has isSelected set, so the next unmapped redraw leaves it out.
            unMappedFileMeta!![unMapRowPosition].isSelected = true
            unMappedFileColumnMetaData.fieldId = selectedMappingItem.fieldId
            unMappedFileColumnMetaData.fieldName = selectedMappingItem.fieldName
            unMappedFileColumnMetaData.fieldDataType = selectedMappingItem.fieldDataType
            unMappedFileColumnMetaData.isSelected = true

            // New mappings go to the front, so they appear first in the mapped list.
            mappedGroup!!.add(0,unMappedFileColumnMetaData)
        }

        // Both lists are redrawn before the flag is cleared, so only the first selection gets the
        // scrolling swap.
        setDataInUnMappedRecyclerView()
        setDataInMappedRecyclerView()

        isFirstMapAndUnMap = false
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Builds one entry per CRM field. A field counts as selected when a mapped entry has the same
     * columnName, ignoring case, and the same fieldId. For example, CRM [Email with fieldId e,
     * Phone with no fieldId] and mappedGroup [Email e] give Email is_selected true and Phone
     * is_selected false.
     */
    @Throws(JSONException::class)
    private fun saveDataInLocal() {
        val uploadSessionDetail = with(JSONObject()) {
            put("issyncId",syncId)
            put("fileRowsCount",contactsCount)
            val columnNames = JSONArray()
            crmMetaData.forEach { crmMeta ->
                if(mappedGroup != null && mappedGroup!!.isNotEmpty()){

                    for(mapped in mappedGroup!!){
                        if(crmMeta.columnName.lowercase() == mapped.columnName.lowercase() && crmMeta.fieldId == mapped.fieldId){
                            val item = JSONObject().apply {
                                put("name", crmMeta.columnName)
                                put("id",crmMeta.columnId)
                                put("field_id", mapped.fieldId)
                                put("field_name",mapped.fieldName)
                                put("is_selected", true)
                            }
                            columnNames.put(item)
                            // Skips to the next CRM field, so a matched field is not written a
                            // second time as unselected.
                            return@forEach
                        }
                    }
                }
                val item = JSONObject().apply {
                    put("name", crmMeta.columnName)
                    put("id",crmMeta.columnId)
                    put("field_id", crmMeta.fieldId)
                    put("field_name",crmMeta.fieldName)
                    put("is_selected", false)
                    put("field_date_sample", "")
                    put("field_dateFormat", "")
                    put("field_data_type", "")
                    put("field_dateHeader", "")
                }
                columnNames.put(item)
            }

            put("column_names", columnNames)
        }
    }

    /**
     * The host receives the tapped row and its candidate campaign fields. isFromUnMapped is true
     * for unmapped-list taps, and the host answers through onSelectUnMappingReceived.
     */
    interface MappingFragmentInteractionListener : FragmentInteractionListener {
        fun onClickedItem(isFromUnMapped: Boolean,selectedItem: CRMAndCampaignMetaData,unMappedGroupFilter: ArrayList<CRMAndCampaignMetaData>)
    }

    /**
     * Mapped-list adapter callback with the tapped row and its position, which is later used to
     * remove that row from mappedGroup.
     */
    interface BulkImportFileColumnMappedRecyclerAdapterCallback{
        fun onBulkImportMappingFileItemSelected(columnMetaData: CRMAndCampaignMetaData,position: Int)
    }

    /**
     * Unmapped-list adapter callback. Its position is used as an index into unMappedFileMeta.
     */
    interface BulkImportUnMappingFileDataRecyclerViewAdapterCallback{
        fun onBulkImportUnMappingFileItemSelected(columnMetaData: CRMAndCampaignMetaData,position: Int)
    }


}
