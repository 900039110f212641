/*
 * Builds a filter screen for either the campaign list or the mailing list. The user picks users, a
 * folder and a sort order, and for campaigns also a status, a type, a time range and a list
 * layout. Every chip listener and host callback edits the working copy filterTempPreferences,
 * while filterPreferences holds what was applied. setDecisionContainerVisibility compares the two
 * and slides the apply bar in or out. onActivityCreated registers the user and folder LiveData
 * observers and must run initProperties before initViews, because the chip builders read the
 * arrays and colour it sets. Applying stores the folder name in shared preferences and passes the
 * working copy to the hosting FilterInteractionListener.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FilterMapper
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.TimeType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignListFilterBinding
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isGone
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import com.zoho.campaigns.viewpresenter.dashboard.UserImageLoader

/**
 * The host context must implement FilterInteractionListener, which onAttach enforces. The
 * arguments must carry MODULE as written by newInstance, because module and the folder click
 * listener both read it through requireArguments.
 */
class FilterFragment : BaseDialogFragment() {

	/**
	 * Assigned in onActivityCreated. Whenever its currentlySelectedFolder value is non-empty, that
	 * value takes precedence over the folder name stored in shared preferences.
	 */
	private lateinit var viewModel: FilterViewModel
	/**
	 * Restored from saved state or replaced by each delivery in onDataAvailable. The list is
	 * reordered in place so the current user sits at index 1 and selected users follow it.
	 */
	private lateinit var userList: ArrayList<User>
	/**
	 * The applied filter, read from FilterHelperV2 at start. It is compared with
	 * filterTempPreferences using equals, and the result drives the apply bar, forceScrollToBottom
	 * and the close prompt.
	 */
	private lateinit var filterPreferences: FilterPreferences
	/**
	 * The working copy edited by the UI. On a fresh start it comes from a second call to the same
	 * FilterHelperV2 getter; after recreation it is restored from the saved Bundle.
	 */
	private lateinit var filterTempPreferences: FilterPreferences
	/**
	 * Set in initProperties. Only sortByTypeArray is set for every module; the type, status and
	 * time arrays are set only for CAMPAIGN_LIST, so only campaign code paths may read them.
	 */
	private lateinit var sortByTypeArray : Array<SortByType>
	private lateinit var campaignTypeArray : Array<String>
	private lateinit var campaignStatusArray : Array<CampaignStatus>
	private lateinit var timeTypeArray : Array<TimeType>

	/**
	 * Set in onAttach to the host context once it passes the interface check.
	 */
	private var filterInteractionListener: FilterInteractionListener? = null
	private var filterBundle : Bundle? = null
	/**
	 * Each currentSelected chip field remembers the checked chip of its group. When another chip
	 * is checked, the listener uses it to restore that earlier chip's text colour and
	 * clickability.
	 */
	private var currentSelectedStatusChip : Chip ? = null
	private var currentSelectedTimeChip : Chip ? = null
	private var currentSelectedSortByChip : Chip ? = null
	private var currentSelectedCampaignTypeChip : Chip ? = null
	private var clearAlertDialog: AlertDialog? = null
	private var closeAlertDialog: AlertDialog? = null
	/**
	 * Unselected chip text colour, resolved in initProperties. It stays 0 until then, so chips
	 * must not be built earlier.
	 */
	private var filterChipTextColor = 0
	private lateinit var userImageLoader: UserImageLoader
	/**
	 * Built lazily on first use. It calls requireContext, so it needs an attached fragment.
	 */
	private val sharedPreferenceManager: SharedPreferences by lazy {
		SharedPreferenceManager.getSharedPreference(requireContext())
	}

	private var _binding: FragmentCampaignListFilterBinding? = null
	/**
	 * Non-null only between onCreateView and the view being torn down; access outside that window
	 * throws.
	 */
	internal val binding get() = _binding!!

	/**
	 * Users go to onDataAvailable and errors go to setErrorData; other view states are ignored.
	 * onDataAvailable reorders the delivered list in place.
	 */
	private val userListObserver = Observer<ViewState> { viewState ->
		viewState?.let {
			when (viewState) {
				is FilterViewModel.UsersViewStateData -> {
					onDataAvailable(viewState.users as ArrayList<User>)
				}
				is ViewState.Error -> {
					setErrorData(viewState)
				}
			    else -> {}
			}
		}
	}

	/**
	 * Ends the loading state that onActivityCreated sets on the folder row. On data the row is
	 * enabled again; on error it is disabled, its arrow is hidden and the no-folders label is
	 * shown.
	 */
	private val folderLiveDataObserver= Observer<ViewState> { viewState ->
		viewState?.let {
			when (it) {
				is ViewState.DataAvailable -> {
					binding.folderIcon.visible()
					binding.folderProgressbar.gone()
					binding.downArrow.visible()
					binding.folderContainer.isEnabled = true
					// The stored name is overwritten only while it equals the no-folders label.
					// setSelectedFolder returns early whenever the view model value is non-empty,
					// so in practice only the all-folders branch writes.
					if(checkNoFolderState()) {
						if (!this.viewModel.currentlySelectedFolder.value.isNullOrEmpty()) {
							this.viewModel.currentlySelectedFolder.value?.let { setSelectedFolder(it) }
						} else {
							setSelectedFolder(getString(R.string.filter_all_folders))
						}
					}
					binding.folderName.setText(selectedFolder)
				}
				is ViewState.Error -> {
					binding.folderIcon.visible()
					binding.folderProgressbar.gone()
					binding.downArrow.gone()
					// Stored unless the view model already holds a non-empty folder name, in which
					// case setSelectedFolder keeps that name.
					setSelectedFolder(getString(R.string.filter_no_folders_available))
					binding.folderName.setText(selectedFolder)
					binding.folderContainer.isEnabled = false
				}
				else -> {}
			}
		}
	}
	/**
	 * Resolves the name in this order: a non-empty view model value, then the shared preference
	 * whose key depends on the module and on demo mode, then the all-folders label. Example:
	 * campaign list, not demo, nothing stored, empty view model gives the all-folders label.
	 */
	private val selectedFolder: String
		get() {
			return if(!this.viewModel.currentlySelectedFolder.value.isNullOrEmpty()) {
				viewModel.currentlySelectedFolder.value!!
			} else {
			if (this.module === Module.CAMPAIGN_LIST) {
				performOperationBasedOnDemoMode(
					doWhenDemo = { getSharedPref("campaign_filter_folder_name_demo", getString(R.string.filter_all_folders)) },
					doWhenNormal = { getSharedPref("campaign_filter_folder_name", getString(R.string.filter_all_folders)) })
			} else {
				performOperationBasedOnDemoMode(
					doWhenDemo = { getSharedPref("list_filter_folder_name_demo", getString(R.string.filter_all_folders)) },
					doWhenNormal = { getSharedPref("list_filter_folder_name", getString(R.string.filter_all_folders)) })
			}
		}
	}
	/**
	 * Recomputed on every access by passing the MODULE argument string through FilterMapper. It
	 * throws if the arguments are missing.
	 */
	internal val module: Module
		get() {
			return FilterMapper.getModuleStatus(
				requireArguments().get(
					MODULE
				) as String
			)
		}

	/**
	 * Parses MODULE with Module.valueOf. CAMPAIGN_LIST maps to FolderModule.CAMPAIGN and every
	 * other module maps to MAILING_LIST. The working copy's folder id is passed along to the host.
	 */
	private val onFolderContainerClickListener = View.OnClickListener {
		val module =
			if (Module.valueOf(requireArguments().getString(MODULE)!!) === Module.CAMPAIGN_LIST) FolderModule.CAMPAIGN else FolderModule.MAILING_LIST
		filterInteractionListener?.onListFilterFolderClicked(module, filterTempPreferences.selectedFolderId)
	}

	private val applyClickListener = View.OnClickListener{
		onApplyAction()
	}

	/**
	 * Asks for confirmation before resetting. Yes resets only the working copy through
	 * setDefaultFilterOptions, so nothing is applied until the user taps apply. Cancel logs a
	 * module-specific event.
	 */
	private val clearFilterListener = View.OnClickListener {
		this.showMaterialDialog {
			setTitle(context?.getString(R.string.filter_reset_filter))
			setMessage(context?.getString(R.string.filter_reset_prompt_message))
			this.setPositiveButton(getString(R.string.filter_yes)){ _, _ ->
				setDefaultFilterOptions()
			}
			setNegativeButton(getString(R.string.filter_cancel)) { dialog, _ ->
				dialog.cancel()
				if (module == Module.MAILING_LIST)
					AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_Cancel)
				else
					AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_Cancel)
			}
		}
	}

	/**
	 * All four chip listeners follow one pattern. The previous chip gets back its normal colour
	 * and becomes clickable again. The new chip turns white and unclickable, so tapping it cannot
	 * uncheck it.
	 */
	private val campaignTypeChipGroupListener =
		ChipGroup.OnCheckedChangeListener { group, checkedId ->
			val checkedChip = group.findViewById<Chip>(checkedId)
			currentSelectedCampaignTypeChip?.apply {
				setTextColor(filterChipTextColor)
				isClickable = true
			}
			currentSelectedCampaignTypeChip = checkedChip
			checkedChip?.setTextColor(Color.WHITE)
			currentSelectedCampaignTypeChip?.isClickable = false
			// If no chip matches checkedId, the current chip becomes null and the working type
			// keeps its old value. The All chip carries a null tag, which sets the type to null.
			currentSelectedCampaignTypeChip?.let {
				filterTempPreferences.selectedCampaignType = (it.tag as String?)
			}
			// Logs one analytics event per type tag. Two different tags map to the webinar event,
			// and any unmatched value, null included, logs the All event.
			when (filterTempPreferences.selectedCampaignType) {
				"zoho_meeting" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_Webinar
				)
				"Zoho Forms" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_ZohoForms
				)
				"abtesting" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_AB
				)
				"Eventbrite" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_Eventbrite
				)
				"Zoho Survey" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_ZohoSurvey
				)
				"Shopify" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_Shopify
				)
				"rss_campaign" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_RSS
				)
				"Zoho Webinar" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_Webinar
				)
				"Coupon" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_Coupon
				)
				"Survey Monkey" -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filter_TypeChange_SurveyMonkey
				)
				else -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filter_TypeChange_All)
			}
			setDecisionContainerVisibility()
		}

	private val statusChipGroupListener =
		ChipGroup.OnCheckedChangeListener { group, checkedId ->
			val checkedChip = group.findViewById<Chip>(checkedId)
			currentSelectedStatusChip?.apply {
				setTextColor(filterChipTextColor)
				isClickable = true
			}
			currentSelectedStatusChip = checkedChip
			checkedChip?.setTextColor(Color.WHITE)
			currentSelectedStatusChip?.isClickable = false
			currentSelectedStatusChip?.let {
				filterTempPreferences.selectedCampaignStatus = (currentSelectedStatusChip?.tag as CampaignStatus?)
			}
			// A null status, which comes from the All chip, matches no branch and logs nothing.
			when (filterTempPreferences.selectedCampaignStatus) {
				CampaignStatus.Draft -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Draft
				)
				CampaignStatus.Cancelled -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Canceled
				)
				CampaignStatus.InProgress -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_InProgress
				)
				CampaignStatus.InTesting -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_InTesting
				)
				CampaignStatus.Paused -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Paused
				)
				CampaignStatus.Reviewed -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Reviewed)
				CampaignStatus.ToBeReviewed-> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_ToBeReviewed)
				CampaignStatus.Scheduled -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Scheduled)
				CampaignStatus.Sent -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Sent)
				CampaignStatus.Stopped -> AppticsEvents.addEvent(
					ZAEvents.Campaigns
						.LV_Filters_StatusChange_Stopped
				)
				else -> {}
			}
			// Full card view is allowed only for statuses where isSendStartedStatusSelected is true.
			// If the new status drops out of that set, a simulated tap on compact view switches
			// the view type, retints the icons and updates the working copy.
			val isSendStartedStatus = isSendStartedStatusSelected()
			if(filterTempPreferences.selectedViewType == ListItemType.FULL_CARD && !isSendStartedStatus) binding.compactView.performClick()
			setDecisionContainerVisibility()
		}

	/**
	 * The tag is cast to a non-null SortByType. If no chip is found, the working sort type stays
	 * as it was.
	 */
	private val sortByChipGroupListener = ChipGroup.OnCheckedChangeListener{ group, checkedId ->
		val checkedChip = group.findViewById<Chip>(checkedId)
		currentSelectedSortByChip?.apply {
			setTextColor(filterChipTextColor)
			isClickable = true
		}
		currentSelectedSortByChip = checkedChip
		checkedChip?.setTextColor(Color.WHITE)
		currentSelectedSortByChip?.isClickable = false
		currentSelectedSortByChip?.let {
			filterTempPreferences.selectedSortByType = (it.tag as SortByType)
		}
		setDecisionContainerVisibility()
	}

	private val timeChipGroupListener = ChipGroup.OnCheckedChangeListener{ group, checkedId ->
		val checkedChip = group.findViewById<Chip>(checkedId)
		currentSelectedTimeChip?.apply {
			setTextColor(filterChipTextColor)
			isClickable = true
		}
		currentSelectedTimeChip = checkedChip
		checkedChip?.setTextColor(Color.WHITE)
		currentSelectedTimeChip?.isClickable = false
		// Unlike the other groups, a missing chip here falls back to ALL_TIME rather than keeping
		// the old value.
		if(currentSelectedTimeChip != null){
			filterTempPreferences.selectedCampaignTimeType = (currentSelectedTimeChip?.tag as TimeType)
		}else{
			filterTempPreferences.selectedCampaignTimeType = TimeType.ALL_TIME
		}
		// LAST_WEEK, LAST_MONTH and ALL_TIME all fall through to the lifetime event.
		when (filterTempPreferences.selectedCampaignTimeType) {
			TimeType.LAST_7_DAYS -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_TimeChange_Last7Days)
			TimeType.LAST_30_DAYS -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_TimeChange_Last30Days)
			TimeType.LAST_90_DAYS -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_TimeChange_Last90Days)
			else -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_TimeChange_Lifetime)
		}
		setDecisionContainerVisibility()
	}

	/**
	 * Called with the new set of selected user ids and does nothing when triggeredFrom is null. It
	 * reorders the adapter's own list, refreshes the working copy and hands the set to the
	 * adapter. It assumes the user adapter has already been created.
	 */
	fun onRefreshAdapter(triggeredFrom: String?, selectedUserSet: HashSet<String>) {
		val adapter = binding.userImageRecyclerView.adapter as UserRecyclerViewAdapter
		if (triggeredFrom != null) {
			onPrepareUserList(adapter.userList, selectedUserSet)
			// The ids are copied into the existing working set rather than replacing the set
			// object, which setSelectedUsersSet does instead.
			filterTempPreferences.selectedUserLists.clear()
			filterTempPreferences.selectedUserLists.addAll(selectedUserSet)
			adapter.selectedUsersSet = selectedUserSet
			binding.userImageRecyclerView.adapter?.notifyDataSetChanged()
			setDecisionContainerVisibility()
		}
	}

	// Moves the selected users to the front of the list, right after the current user when present
	private fun onPrepareUserList(list: ArrayList<User>, selectedUsersSet: Set<String>) {
		val userListToBeMovedToFirstIndex = ArrayList<User>()
		if (selectedUsersSet.isNotEmpty()) {
			for (i in list.indices) {
				if (selectedUsersSet.contains(list[i].userZuid))
					userListToBeMovedToFirstIndex.add(list[i])
			}
		}
		// Index 0 is never displaced. Example: list [A, Me, B, C, D] with selected {D, B} collects
		// [B, D] in list order and removes them, giving [A, Me, C]. Index 1 is the me entry, so
		// they go in at 2: [A, Me, B, D, C].
		if (userListToBeMovedToFirstIndex.isNotEmpty()) {
			list.removeAll(userListToBeMovedToFirstIndex)
			// The me entry is recognised by comparing its userName with the label that
			// setPresentUserAtFirstIndex assigns.
			if (list.size > 1 && list[1].userName == getString(R.string.filter_me))
				list.addAll(2, userListToBeMovedToFirstIndex)
			else
				list.addAll(1, userListToBeMovedToFirstIndex)
		}
	}

	override fun onStop() {
		super.onStop()
		// Keeps the shown folder name in the view model so a recreated view and selectedFolder
		// read it instead of shared preferences.
		this.viewModel.currentlySelectedFolder.value = binding.folderName.text.toString()
	}

	/**
	 * True when the resolved folder name equals the no-folders label text.
	 */
	private fun checkNoFolderState() = selectedFolder == getString(R.string.filter_no_folders_available)

	/**
	 * Writes to the key for the current module, with separate keys in demo mode. Nothing is
	 * written while the view model holds a non-empty name.
	 */
	private fun setSelectedFolder(folderName:String) {
		if(this.viewModel.currentlySelectedFolder.value?.isNotEmpty() == true) {
			return
		}
		if (this.module === Module.CAMPAIGN_LIST) {
			performOperationBasedOnDemoMode(
				doWhenDemo = { updateSharedPref("campaign_filter_folder_name_demo", folderName) },
				doWhenNormal = { updateSharedPref("campaign_filter_folder_name", folderName) })
		} else {
			performOperationBasedOnDemoMode(
				doWhenDemo = { updateSharedPref("list_filter_folder_name_demo", folderName) },
				doWhenNormal = { updateSharedPref("list_filter_folder_name", folderName) }
			)
		}
	}

	/**
	 * Runs only one of the two lambdas, chosen by BaseApplication.isDemoApp, and returns its
	 * result. Demo keys carry a _demo suffix, so demo and normal values never share storage.
	 */
	private fun <T> performOperationBasedOnDemoMode(doWhenDemo: () -> T, doWhenNormal: () -> T): T {
		return if (BaseApplication.isDemoApp) {
			doWhenDemo()
		} else
			doWhenNormal()
	}

	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background.
	 */
	private fun updateSharedPref(keyName: String, valueString: String) {
		sharedPreferenceManager.edit().putString(keyName, valueString).apply()
	}

	private fun getSharedPref(keyName: String, defName: String): String {
		// The elvis fallback also covers a null returned by getString.
		return sharedPreferenceManager.getString(keyName, defName) ?: defName
	}

	/**
	 * Keeps the delivered list, moves the current user to index 1 and, outside demo mode, moves
	 * the applied selected users after it. It then swaps the data into the existing adapter or
	 * creates the adapter on first delivery.
	 */
	private fun onDataAvailable(userList: ArrayList<User>) {
		this.userList = userList
		val currentUserZuId: String
		// Demo mode uses a fixed user id and skips onPrepareUserList, so selected users are not
		// moved forward.
		if (BaseApplication.isDemoApp) {
			// SAMPLE DEMO ZUID
			currentUserZuId = "639276601"
			setPresentUserAtFirstIndex(userList, currentUserZuId)
		} else {
			// Read through the ktextensions getString extension on SharedPreferences.
			currentUserZuId = SharedPreferenceManager.getSharedPreference(requireContext()).getString("zuid")
			setPresentUserAtFirstIndex(userList, currentUserZuId)
			onPrepareUserList(userList, filterPreferences.selectedUserLists)
		}

		// The adapter is created once with a horizontal layout manager. It receives both the
		// applied and the working user sets, plus the listener asserted non-null, which requires
		// onAttach to have run.
		if (binding.userImageRecyclerView.adapter != null) {
			(binding.userImageRecyclerView.adapter as UserRecyclerViewAdapter).swapItems(userList)
		} else {
			binding.userImageRecyclerView.layoutManager =
				LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			binding.userImageRecyclerView.adapter = UserRecyclerViewAdapter(
				requireContext(),
				userList,
				filterPreferences.selectedUserLists,
				filterTempPreferences.selectedUserLists,
				module,
				FromModule.FILTER_FRAGMENT,
				filterInteractionListener!!,
				this,
				currentUserZuId,
				userImageLoader
			)
		}
	}

	private fun setErrorData(viewError: ViewState.Error) {
		// An error id of 0 hides the whole users section; any other id shows the no-network
		// snackbar instead.
		if (viewError.errorMessageId == 0) {
			binding.usersTitle.gone()
			binding.userImageRecyclerView.gone()
			binding.line1.gone()
		} else {
			showNoNetworkSnackBar()
		}
	}

	/**
	 * Moves the user with the given id to index 1 and renames it to the me label. When no user
	 * matches, index 0 is used. Example: [A, B, C] with C matching removes C, giving [A, B], then
	 * inserts it as [A, Me, B].
	 */
	private fun setPresentUserAtFirstIndex(userList: ArrayList<User>, presentZuId: String) {

		var indexOfSelectedUser = 0

		for ((index, user: User) in userList.withIndex()) {
			if (user.userZuid == presentZuId) {
				indexOfSelectedUser = index
				break
			}
		}

		val user = userList[indexOfSelectedUser]
		userList.removeAt(indexOfSelectedUser)
		user.userName = getString(R.string.filter_me)
		userList.add(1, user)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fails fast so later listener calls, including the non-null assertion in onDataAvailable,
		// have a host to call.
		if (context !is FilterInteractionListener) {
			throw RuntimeException(" " + context + " must implement FilterInteractionListener ")
		}
		filterInteractionListener =
			context
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentCampaignListFilterBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val filterContentConstraintLayout = binding.filterContentConstraintLayout
		// Resumes the postponed enter transition just before the content first draws; the one-shot
		// listener removes itself after that call.
		OneShotPreDrawListener.add(filterContentConstraintLayout, Runnable {
			startPostponedEnterTransition()
		})
	}

	/**
	 * The top system inset pads the app bar, and the bottom inset pads both the content and the
	 * apply button frame. All other padding sides are kept as they were.
	 */
	override fun setInsets() {
		super.setInsets()
		binding.filterContainer.doOnApplyWindowInsets { _, insets, _ ->
			binding.filterAppBarLayout.setPadding(
				binding.filterAppBarLayout.paddingLeft, insets.systemWindowInsetTop,
				binding.filterAppBarLayout.paddingRight, binding.filterAppBarLayout.paddingBottom
			)
			binding.filterContentConstraintLayout.setPadding(
				binding.filterContentConstraintLayout.paddingLeft, binding.filterContentConstraintLayout.paddingTop,
				binding.filterContentConstraintLayout.paddingRight, insets.systemWindowInsetBottom
			)
			binding.applyButtonFrameLayout.setPadding(
				binding.applyButtonFrameLayout.paddingLeft, binding.applyButtonFrameLayout.paddingTop,
				binding.applyButtonFrameLayout.paddingRight, insets.systemWindowInsetBottom
			)
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The observers use viewLifecycleOwner, so deliveries stop once the view is destroyed.
		this.viewModel = Injection.provideFilterViewModel(this)
		this.viewModel.getFilterUserLiveData().observe(viewLifecycleOwner, userListObserver)
		this.viewModel.getFilterFolderLiveData().observe(viewLifecycleOwner, folderLiveDataObserver)
		// The folder row shows a loading state and stays disabled until folderLiveDataObserver
		// reacts.
		binding.folderName.setText(getString(R.string.ui_button_title_loading))
		binding.folderIcon.gone()
		binding.folderProgressbar.visible()
		binding.folderContainer.isEnabled=false
		userImageLoader = Injection.provideUserImageLoader(requireContext())
		// The mailing list getter takes no context, while the campaign getter does.
		filterPreferences = if (module === Module.CAMPAIGN_LIST) {
			FilterHelperV2.getCampaignFilterPreference(requireContext())
		} else {
			FilterHelperV2.getMailingListFilterPreference()
		}
		// After recreation, the users and working copy come from the Bundle, and neither users nor
		// folders are requested again.
		if (savedInstanceState != null) {
			userList = savedInstanceState.getParcelableArrayList(TEMP_USER_LIST)!!
			filterTempPreferences = savedInstanceState.getParcelable(FILTER_PREFERENCES_SAVED_DATA)!!
		} else {
			filterTempPreferences = if (module === Module.CAMPAIGN_LIST) {
				FilterHelperV2.getCampaignFilterPreference(requireContext())
			} else {
				FilterHelperV2.getMailingListFilterPreference()
			}
			viewModel.getUsers(RequestType.DATABASE_AND_NETWORK, module)
			getFolders()
		}
		// initProperties must come first because the chip builders inside initViews read the
		// arrays and the chip colour it sets.
		initProperties()
		initViews(savedInstanceState)
		initToolBar()
		setDecisionContainerVisibility()
	}

	/**
	 * Packs the paging values and the request type's enum name into a Bundle for the view model.
	 * The defaults are index 0, range 2 and network only.
	 */
	private fun getFolders(fromIndex:Int = 0, range:Int = 2 , requestType: RequestType = RequestType.NETWORK_ONLY){
		val bundle = Bundle()
		bundle.putInt("from_index", fromIndex)
		bundle.putInt("range", range)
		bundle.putString("requestType", requestType.name)
		this.viewModel.getFolders(bundle)
	}

	private fun initProperties(){
		// Keeps a user list restored from saved state and creates an empty one only when none
		// exists.
		if (!::userList.isInitialized) userList = ArrayList()
		filterBundle = Bundle()
		filterChipTextColor = ContextCompat.getColor(requireContext(), R.color.filterChipTextColor)

		when (module) {
			Module.MAILING_LIST -> {
				sortByTypeArray =  arrayOf(SortByType.RECENTLY_CREATED, SortByType.ALPHABETICAL_ORDER)
			}
			Module.CAMPAIGN_LIST -> {
				sortByTypeArray =  arrayOf(SortByType.RECENTLY_CREATED, SortByType.LAST_MODIFIED)
				// These tags must match the strings used in campaignTypeChipGroupListener and
				// getCampaignTypeChipName.
				campaignTypeArray =
					arrayOf(
						"abtesting",
						"Coupon",
						"Eventbrite",
						"rss_campaign",
						"Shopify",
						"Survey Monkey",
						"Zoho Forms",
						"Zoho Survey",
						"Zoho Webinar"
					)
				campaignStatusArray =
					arrayOf(
						CampaignStatus.Draft,
						CampaignStatus.ToBeReviewed,
						CampaignStatus.Reviewed,
						CampaignStatus.Scheduled,
						CampaignStatus.InProgress,
						CampaignStatus.Sent,
						CampaignStatus.Paused,
						CampaignStatus.Stopped,
						CampaignStatus.Cancelled,
						CampaignStatus.InTesting
					)
				timeTypeArray =
					arrayOf(
						TimeType.ALL_TIME,
						TimeType.LAST_7_DAYS,
						TimeType.LAST_30_DAYS,
						TimeType.LAST_90_DAYS,
						TimeType.LAST_WEEK,
						TimeType.LAST_MONTH)
			}
			else -> {}
		}
	}

	private fun initViews(savedInstanceState: Bundle?) {

		binding.filterNestedScrollView.isSmoothScrollingEnabled = true

		binding.filterNestedScrollView.attachAppBarLayout( binding.filterAppBarLayout, true )

		// Sort chips are shown for every module; the other groups are set up only for the campaign
		// list.
		setSortByChipsProperties()

		when (module){
			// The mailing list hides every campaign-only section: layout, status, time and type.
			Module.MAILING_LIST -> {
				binding.line2.gone()
				binding.line4.gone()
				binding.line5.gone()
				binding.viewsTitle.gone()
				binding.compactView.gone()
				binding.cardView.gone()
				binding.fullCardView.gone()
				binding.statusChipGroup.gone()
				binding.timeChipGroup.gone()
				binding.timeTitle.gone()
				binding.statusTitle.gone()
				binding.typeTitle.gone()
				binding.campaignTypeChipGroup.gone()
				binding.line7.gone()

				// The clear button is enabled only when the applied filter differs from the
				// defaults of no users and the allFolders id. When disabled, it keeps the alpha
				// and colour given by the layout.
				if(filterPreferences.selectedUserLists.size==0
					&& filterPreferences.selectedFolderId == "allFolders") {

					binding.filterClear.isEnabled = false
				}else{
					binding.filterClear.isEnabled = true
					binding.filterClear.alpha = 1f
					binding.filterClear.setTextColor(ContextCompat.getColor(requireContext(),
						R.color.filterSelectedItemColor))
				}
			}

			Module.CAMPAIGN_LIST -> {
				setStatusChipGroupProperties()
				setCampaignTypeChipGroupProperties()
				setTimeChipGroupProperties()

				// Highlights the card of the working view type at start. The returned drawable is
				// ignored here.
				when (filterTempPreferences.selectedViewType) {
					ListItemType.COMPACT -> {
						changePropertiesOfViewType(
							this,
							binding.compactView, binding.cardView, binding.fullCardView,
							binding.compactIcon.drawable
						)
					}
					ListItemType.CARD -> {
						changePropertiesOfViewType(
							this,
							binding.cardView, binding.compactView, binding.fullCardView,
							binding.cardIcon.drawable
						)
					}
					ListItemType.FULL_CARD -> {
						changePropertiesOfViewType(
							this,
							binding.fullCardView, binding.compactView, binding.cardView,
							binding.fullCardIcon.drawable
						)
					}
					else -> {}
				}
				binding.compactView.setOnClickListener {
					// Acts only when this card is not already checked. changePropertiesOfViewType
					// returns the icon of the old type because selectedViewType is updated after
					// it. Example: going from CARD to COMPACT turns the compact icon white and the
					// card icon black.
					if (binding.compactView.tag == ViewCheck.UN_CHECKED.name) {
						val compactViewDrawable =
							changePropertiesOfViewType(
								this,
								binding.compactView, binding.cardView, binding.fullCardView,
								binding.compactIcon.drawable
							)
						filterTempPreferences.selectedViewType = ListItemType.COMPACT
						changePropertyOfCurrentViewType(compactViewDrawable)
						setDecisionContainerVisibility()
						forceScrollToBottom(this)
					}
				}
				binding.cardView.setOnClickListener {
					if (binding.cardView.tag == ViewCheck.UN_CHECKED.name) {
						val cardViewDrawable =
							changePropertiesOfViewType(
								this,
								binding.cardView, binding.compactView, binding.fullCardView,
								binding.cardIcon.drawable
							)
						filterTempPreferences.selectedViewType = ListItemType.CARD
						changePropertyOfCurrentViewType(cardViewDrawable)
						setDecisionContainerVisibility()
						forceScrollToBottom(this)
					}
				}
				binding.fullCardView.setOnClickListener {
					// Full card view is refused with a toast unless the chosen status passes
					// isSendStartedStatusSelected.
					if (isSendStartedStatusSelected()) {
						if (binding.fullCardView.tag == ViewCheck.UN_CHECKED.name) {
							val fullCardViewDrawable =
								changePropertiesOfViewType(
									this,
									binding.fullCardView, binding.compactView, binding.cardView,
									binding.fullCardIcon.drawable
								)
							filterTempPreferences.selectedViewType = ListItemType.FULL_CARD
							changePropertyOfCurrentViewType(fullCardViewDrawable)
							setDecisionContainerVisibility()
							forceScrollToBottom(this)
						}
					} else {
						Toast.makeText(
							requireContext(),
							"This view is not supported for before send campaigns", Toast.LENGTH_SHORT
						).show()
					}
				}

				// Campaign defaults are no users, all folders, Sent status, no type and all time. This
				// must stay in step with setDefaultFilterOptions.
				if(filterPreferences.selectedUserLists.size == 0
					&& filterPreferences.selectedFolderId == "allFolders"
					&& filterPreferences.selectedCampaignStatus == CampaignStatus.Sent
					&& filterPreferences.selectedCampaignType == null
					&& filterPreferences.selectedCampaignTimeType == TimeType.ALL_TIME){

					binding.filterClear.isEnabled = false
				}else{
					binding.filterClear.isEnabled = true
					binding.filterClear.alpha = 1f
					binding.filterClear.setTextColor(ContextCompat.getColor(requireContext(),
						R.color.filterSelectedItemColor))
				}
			}
			else -> {}
		}

		binding.folderContainer.setOnClickListener(onFolderContainerClickListener)

		// Hidden at first; setDecisionContainerVisibility at the end of onActivityCreated slides
		// it in if the two copies differ.
		binding.decisionContainer.visibility = View.GONE

		// The bottom padding is 16dp while the bar is hidden and 88dp while it shows.
		binding.filterNestedScrollView.setPadding(0,0,0,ViewUtils.convertDpToPixels(R.dimen.margin_16dp))

		binding.applyAction.setOnClickListener(applyClickListener)

		binding.filterClear.setOnClickListener(clearFilterListener)

		// Reopens whichever confirm dialog was open before recreation. The close path finishes
		// directly when there are no changes to confirm.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(STATE_OF_CLEAR_DIALOG, false))
				clearFilterListener.onClick(binding.filterClear)
			if (savedInstanceState.getBoolean(STATE_OF_CLOSE_DIALOG, false))
				if(!onCloseAction()) finishFragment()
		}
	}

	/**
	 * Marks view1 as selected and the other two cards as unselected, in both colour and ViewCheck
	 * tag. In a light theme it tints the given icon white. It returns the icon for the working
	 * copy's current view type, defaulting to the compact icon.
	 */
	private fun changePropertiesOfViewType(fragment: FilterFragment, view1: CardView, view2: CardView, view3: CardView, drawable: Drawable): Drawable {

		view1.setCardBackgroundColor(
			ContextCompat.getColor(fragment.requireContext(), R.color.filterSelectedItemColor)
		)
		view2.setCardBackgroundColor(
			ContextCompat.getColor(fragment.requireContext(), R.color.filterChipColor)
		)
		view3.setCardBackgroundColor(
			ContextCompat.getColor(fragment.requireContext(), R.color.filterChipColor)
		)
		view1.tag = ViewCheck.CHECKED.name
		view2.tag = ViewCheck.UN_CHECKED.name
		view3.tag = ViewCheck.UN_CHECKED.name

		if(!AppThemeHelper.isDarkTheme()) {
			// mutate gives this drawable its own state, so the tint does not spread to other users
			// of the same resource.
			DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), Color.WHITE)
		}

		return when (fragment.filterTempPreferences.selectedViewType){
			ListItemType.COMPACT -> fragment.binding.compactIcon.drawable
			ListItemType.CARD -> fragment.binding.cardIcon.drawable
			ListItemType.FULL_CARD -> fragment.binding.fullCardIcon.drawable
			else -> fragment.binding.compactIcon.drawable
		}
	}

	/**
	 * Tints the icon of the previously selected type black in a light theme; a dark theme leaves
	 * it untouched.
	 */
	private fun changePropertyOfCurrentViewType(changedDrawable: Drawable){
		if(!AppThemeHelper.isDarkTheme()) {
			DrawableCompat.setTint(DrawableCompat.wrap(changedDrawable.mutate()), Color.BLACK)
		}
	}

	private fun forceScrollToBottom(fragment: FilterFragment) {
		// Jumps the scroll view to its bottom only while the working copy differs from the applied
		// filter.
		if(fragment.filterPreferences != fragment.filterTempPreferences) {
			fragment.binding.filterNestedScrollView.fling(0)
			fragment.binding.filterNestedScrollView.fullScroll(View.FOCUS_DOWN)
		}
	}

	private fun initToolBar() {
		binding.filterToolBar.setNavigationOnClickListener {
			// The screen closes only when onCloseAction did not open a prompt.
			if(!onCloseAction()) { finishFragment() }
		}
	}

	/**
	 * Returns true when it opened the unsaved-changes prompt and false when the copies are equal.
	 * Apply runs onApplyAction. Discard assigns the working copy to filterPreferences, logs a
	 * cancel event and finishes without calling onListFilterApplyClicked.
	 */
	private fun onCloseAction(): Boolean {
		if (filterPreferences != filterTempPreferences) {
			this.showMaterialDialog {
				setTitle(getString(R.string.filter_update_filter))
				setMessage(getString(R.string.filter_close_prompt_message))
				setPositiveButton(getString(R.string.filter_apply)) { _, _ ->
					onApplyAction()
				}
				setNegativeButton(getString(R.string.filter_discard)) { dialog, _ ->
					filterPreferences = filterTempPreferences
					dialog.cancel()
					if (module == Module.MAILING_LIST)
						AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_Cancel)
					else
						AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_Cancel)
					finishFragment()
				}
			}
			return true
		}
		return false
	}

	private fun onApplyAction(){

		val folderName = binding.folderName.text.toString().let {
			// While the row still shows the loading label, the name resolved by selectedFolder is
			// stored instead.
			if (it == getString(R.string.ui_button_title_loading)) selectedFolder else it
		}

		if (module === Module.CAMPAIGN_LIST) {
			AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_Apply)
			// Only the campaign branch persists the working copy through FilterHelperV2. Both
			// branches store the folder name under their module's key.
			FilterHelperV2.setCampaignFilterPreferences(requireContext(), this.filterTempPreferences)
			performOperationBasedOnDemoMode(
				doWhenDemo = { updateSharedPref("campaign_filter_folder_name_demo", folderName) },
				doWhenNormal = { updateSharedPref("campaign_filter_folder_name", folderName) })
		} else {
			AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_Apply)
			performOperationBasedOnDemoMode(
				doWhenDemo = { updateSharedPref("list_filter_folder_name_demo", folderName) },
				doWhenNormal = { updateSharedPref("list_filter_folder_name", folderName) })
		}

		this.filterPreferences = filterTempPreferences
		// The host receives the working copy itself, and filterPreferences now refers to it as
		// well.
		filterInteractionListener?.onListFilterApplyClicked(filterTempPreferences, module)
		finishFragment()
	}

	/**
	 * Resets the working copy only; nothing is applied until the user taps apply. The defaults
	 * must match the clear-button check in initViews. The chip groups are rebuilt afterwards
	 * because the fill methods pick the checked chip from the working copy.
	 */
	internal fun setDefaultFilterOptions() {

		this.filterTempPreferences.selectedUserLists.clear()
		// The adapter may not exist yet if users have not loaded, hence the nullable cast.
		val adapter = binding.userImageRecyclerView.adapter as UserRecyclerViewAdapter?
		adapter?.notifyDataSetChanged()
		// Emptying the view model value lets the guard in setSelectedFolder pass and makes
		// selectedFolder read from shared preferences.
		this.viewModel.currentlySelectedFolder.value = ""
		if(!checkNoFolderState()) {
			setSelectedFolder(getString(R.string.filter_all_folders))
		}
		binding.folderName.setText(selectedFolder)
		
		when (module) {
			Module.MAILING_LIST -> {
				filterTempPreferences.selectedFolderId = "allFolders"
			}
			Module.CAMPAIGN_LIST -> {
				filterTempPreferences.selectedFolderId = "allFolders"
				filterTempPreferences.selectedCampaignStatus = CampaignStatus.Sent
				filterTempPreferences.selectedCampaignType = null
				filterTempPreferences.selectedCampaignTimeType = TimeType.ALL_TIME
				fillTimeSortChips()
				fillCampaignStatusChips()
				fillCampaignTypeChips()
			}
			else -> {}
		}
		// The sort type itself is not reset; the chips are rebuilt around the current sort value.
		fillSortByChips()
		setDecisionContainerVisibility()
	}

	override fun isBackNavigationHandled(): Boolean {
		// Returns true, meaning back is handled, while the unsaved-changes prompt is shown.
		return onCloseAction()
	}

	private fun finishFragment() {
		// Closing is delegated to the host's navigation callback.
		filterInteractionListener?.onNavigationIconClicked()
	}

	private fun setCampaignTypeChipGroupProperties() {
		fillCampaignTypeChips()
		binding.campaignTypeChipGroup.setOnCheckedChangeListener(campaignTypeChipGroupListener)
	}

	private fun setStatusChipGroupProperties() {
		fillCampaignStatusChips()
		binding.statusChipGroup.setOnCheckedChangeListener(statusChipGroupListener)
	}

	/**
	 * This returns true only for statuses other than "All" (null), Draft,
	 * Scheduled, ToBeReviewed and Reviewed. Full card view depends on it.
	 */
	private fun isSendStartedStatusSelected(): Boolean {
		return when (filterTempPreferences.selectedCampaignStatus) {
			null,
			CampaignStatus.Draft,
			CampaignStatus.Scheduled,
			CampaignStatus.ToBeReviewed,
			CampaignStatus.Reviewed -> {
				false
			}
			else -> {
				true
			}
		}
	}

	private fun setSortByChipsProperties() {
		binding.sortByChipGroup.setOnCheckedChangeListener(sortByChipGroupListener)
		fillSortByChips()
	}

	private fun setTimeChipGroupProperties() {
		binding.timeChipGroup.setOnCheckedChangeListener(timeChipGroupListener)
		fillTimeSortChips()
	}

	/**
	 * Replaces the working set object itself, unlike onRefreshAdapter, which copies ids into it.
	 */
	fun setSelectedUsersSet(selectedUsersSet: MutableSet<String>) {
		filterTempPreferences.selectedUserLists = selectedUsersSet
		setDecisionContainerVisibility()
	}

	/**
	 * Updates the row, the working folder id and the view model name. Shared preferences are
	 * written only on apply.
	 */
	fun onFolderReceived(folder:Folder){
		binding.folderName.setText(folder.name)
		filterTempPreferences.selectedFolderId = folder.id
		this.viewModel.currentlySelectedFolder.value = folder.name
		setDecisionContainerVisibility()
	}

	private fun setDecisionContainerVisibility() {
		// The single place that decides the apply bar's visibility; every edit path calls it.
		if (filterPreferences != filterTempPreferences) {
			visibleAnimation()
		} else {
			inVisibleAnimation()
		}
	}

	private fun visibleAnimation(){
		// Animates only when the bar is gone, so repeated calls do not restart the slide.
		if (binding.decisionContainer.isGone()) {
			val slideUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
			binding.decisionContainer.startAnimation(slideUp)
			binding.decisionContainer.visible()
			binding.filterNestedScrollView.setPadding(0,0,0,ViewUtils.convertDpToPixels(R.dimen.margin_88dp))
		}
	}

	private fun inVisibleAnimation(){
		val context = context
		// Skips the work when the fragment is detached and context is null.
		if (context != null) {
			val slideDown =
				AnimationUtils.loadAnimation(context, R.anim.bottom_down)
			if (binding.decisionContainer.isVisible()) {
				binding.decisionContainer.startAnimation(slideDown)
				binding.decisionContainer.gone()
				binding.filterNestedScrollView.setPadding(0,0,0,ViewUtils.convertDpToPixels(R.dimen.margin_16dp))
			}
		}
	}

	/**
	 * The first chip stands for All, with a null tag and its label padded by two spaces on each
	 * side. One chip follows per status. Each chip is checked against the working copy as it is
	 * added.
	 */
	private fun fillCampaignStatusChips() {
		binding.statusChipGroup.removeAllViews()
		val chip = getChip("  " + getString(R.string.campaigns_listview_filter_all) + "  ")
		chip.tag = null
		binding.statusChipGroup.addView(chip)
		setSelectedStatusChipProperties(chip)
		for (index in campaignStatusArray.indices) {
			val newChip = getChip(getStatusChipName(campaignStatusArray[index]))
			newChip.tag = campaignStatusArray[index]
			binding.statusChipGroup.addView(newChip)
			setSelectedStatusChipProperties(newChip)
		}
	}

	/**
	 * Built the same way as the status chips, with a null-tagged All chip first.
	 */
	private fun fillCampaignTypeChips() {
		binding.campaignTypeChipGroup.removeAllViews()

		val chip = getChip("  " + getString(R.string.campaigns_listview_filter_all) + "  ")
		chip.tag = null
		binding.campaignTypeChipGroup.addView(chip)
		setSelectedCampaignTypeProperties(chip)

		for (index in campaignTypeArray.indices) {
			val newChip = getChip(getCampaignTypeChipName(campaignTypeArray[index]))
			newChip.tag = campaignTypeArray[index]
			binding.campaignTypeChipGroup.addView(newChip)
			setSelectedCampaignTypeProperties(newChip)
		}
	}

	/**
	 * There is no separate All chip here; ALL_TIME is one of the array entries.
	 */
	private fun fillTimeSortChips() {
		binding.timeChipGroup.removeAllViews()
		for (index in timeTypeArray.indices) {
			val chip = getChip(getTimeChipName(timeTypeArray[index]))
			chip.tag = timeTypeArray[index]
			binding.timeChipGroup.addView(chip)
			setSelectedTimeChipProperties(chip)
		}
	}

	private fun fillSortByChips() {
		binding.sortByChipGroup.removeAllViews()
		for (index in sortByTypeArray.indices) {
			val chip = getChip(getSortByChipName(sortByTypeArray[index]))
			chip.tag = (sortByTypeArray[index])
			binding.sortByChipGroup.addView(chip)
			setSelectedSortByChipProperties(chip)
		}
	}

	private fun getCampaignTypeChipName(campaignType: String): String {
		// Any tag not listed falls back to the regular-campaign label.
		return when (campaignType) {
		"abtesting" -> getString(
			R.string.campaign_detail_tab_title_abTest)
		"Zoho Forms" -> getString(
			R.string.campaign_detail_tab_title_zohoForms)
		"Eventbrite" -> getString(
			R.string.campaign_detail_tab_title_eventBrite)
		"Zoho Survey" -> getString(
			R.string.campaign_detail_tab_title_zohoSurvey)
		"Shopify" -> getString(
			R.string.campaign_detail_tab_title_shopify)
		"rss_campaign" -> getString(
			R.string.campaign_detail_tab_title_rss)
		"Zoho Webinar" -> getString(
			R.string.campaign_detail_tab_title_zohowebinar_meeting)
		"Coupon" -> getString(
			R.string.campaign_detail_tab_title_coupon)
		"Survey Monkey" -> getString(
			R.string.campaign_detail_tab_title_surveyMonkey)
		else -> getString(R.string.filter_regular_campaign_type)
	}
	}

	private fun getStatusChipName(campaignStatus: CampaignStatus): String {
		return when (campaignStatus) {
			CampaignStatus.Draft -> requireContext().getString(R.string.campaigns_listview_filter_draft)
			CampaignStatus.Sent -> requireContext().getString(R.string.campaigns_listview_filter_sent)
			CampaignStatus.ToBeReviewed -> requireContext().getString(R.string.campaigns_listview_filter_toBeReviewed)
			CampaignStatus.Reviewed -> requireContext().getString(R.string.campaigns_listview_filter_reviewed)
			CampaignStatus.Scheduled -> requireContext().getString(R.string.campaigns_listview_filter_scheduled)
			CampaignStatus.Stopped -> requireContext().getString(R.string.campaigns_listview_filterstopped)
			CampaignStatus.Cancelled -> requireContext().getString(R.string.campaigns_listview_filter_canceled)
			CampaignStatus.Paused -> requireContext().getString(R.string.campaigns_listview_filter_paused)
			CampaignStatus.InProgress -> requireContext().getString(R.string.campaigns_listview_filter_inProgress)
			CampaignStatus.InTesting -> requireContext().getString(R.string.campaigns_listview_filter_inTesting)
			is CampaignStatus.Unknown -> {
				campaignStatus.unknownValue
			}
			else -> throw IllegalArgumentException()
		}
	}

	private fun getTimeChipName(timeType: TimeType): String{
		return FilterMapper.getTimeType(requireContext(), timeType)
	}

	private fun getSortByChipName(sortByType: SortByType): String{
		return FilterMapper.getSortByType(requireContext(), sortByType)
	}

	private fun setSelectedStatusChipProperties(chip: Chip) {
		// The null-tagged All chip is selected when the working status is null; any other chip is
		// selected only when its tag equals the working status.
		if (chip.tag == null && filterTempPreferences.selectedCampaignStatus == null) {
			setSelectedChipProperties(chip)
			currentSelectedStatusChip = chip
		} else if (chip.tag != null && filterTempPreferences.selectedCampaignStatus ==
			chip.tag as CampaignStatus) {
			setSelectedChipProperties(chip)
			currentSelectedStatusChip = chip
		}
	}

	private fun setSelectedCampaignTypeProperties(chip: Chip) {
		if (chip.tag == null && filterTempPreferences.selectedCampaignType == null) {
			setSelectedChipProperties(chip)
			currentSelectedCampaignTypeChip = chip
		} else if (chip.tag != null && filterTempPreferences.selectedCampaignType ==
			(chip.tag as String)) {
			setSelectedChipProperties(chip)
			currentSelectedCampaignTypeChip = chip
		}
	}

	private fun setSelectedSortByChipProperties(chip: Chip) {
		// If no tag matches, no chip is checked and currentSelectedSortByChip keeps its earlier
		// value.
		if (filterTempPreferences.selectedSortByType == (chip.tag as SortByType)) {
			setSelectedChipProperties(chip)
            currentSelectedSortByChip = chip
        }
	}

	private fun setSelectedTimeChipProperties(chip: Chip) {
		if(filterTempPreferences.selectedCampaignTimeType == (chip.tag as TimeType)){
			setSelectedChipProperties(chip)
			currentSelectedTimeChip = chip
		}
	}

	/**
	 * The selected look is checked, unclickable and white text; the listeners undo the last two
	 * when another chip is picked.
	 */
	private fun setSelectedChipProperties(chip: Chip) {
		chip.isChecked = true
		chip.isClickable = false
		chip.setTextColor(Color.WHITE)
	}

	/**
	 * Every chip starts unselected, using the unselected text colour and no check icon.
	 */
	private fun getChip(chipName: String): Chip {
		val chip = Chip(context)
		chip.text = chipName
		chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.chip_color_state_list)
		chip.setTextColor(filterChipTextColor)
		chip.isCheckedIconVisible = false
		chip.isCheckable = true
		return chip
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		var clearDialogState = false
		var closeDialogState = false

		// Records whether each confirm dialog is showing and dismisses it, so initViews can reopen
		// it after recreation.
		if (clearAlertDialog != null && clearAlertDialog!!.isShowing) {
			clearDialogState = true
			clearAlertDialog!!.dismiss()
		}
		if (closeAlertDialog != null && closeAlertDialog!!.isShowing) {
			closeDialogState = true
			closeAlertDialog!!.dismiss()
		}

		outState.putBoolean(STATE_OF_CLEAR_DIALOG, clearDialogState)
		outState.putBoolean(STATE_OF_CLOSE_DIALOG, closeDialogState)
		outState.putParcelable(FILTER_PREFERENCES_SAVED_DATA, filterTempPreferences)
		// userList is always initialised by this point because initProperties creates it when
		// needed.
		outState.putParcelableArrayList(TEMP_USER_LIST, userList)
	}

	override fun isCancelableOnTouchOutside(): Boolean {
		// Touches outside the dialog never dismiss the filter.
		return false
	}

	/**
	 * Their names are stored as tags on the three view-type cards, and the click handlers act only
	 * on a card tagged UN_CHECKED.
	 */
	enum class ViewCheck {
		CHECKED,
		UN_CHECKED
	}

	/**
	 * Host callbacks for applying, choosing a folder and showing all users; closing uses the
	 * inherited navigation callback.
	 */
	interface FilterInteractionListener : FragmentInteractionListener {
		fun onListFilterApplyClicked(filterPreferences: FilterPreferences, module: Module)
		fun onListFilterFolderClicked(folderModule: FolderModule, selectedFolderId: String)
		fun onListFilterSeeAllUsersClicked(bundle: Bundle, userList: ArrayList<User>)
	}

	companion object {
		const val TAG = "filter_fragment"

		const val PREFERENCE_USER_LIST = "preference_user_list"
		const val FILTER_PREFERENCES_SAVED_DATA = "filter_preferences_saved_data"
		const val STATUS_TAB_LAYOUT_POSITION = "status_tab_layout_position"
		const val FOLDER = "folders"
		const val MODULE = "module"
		const val STATE_OF_CLEAR_DIALOG = "stateOfClearDialog"
		const val STATE_OF_CLOSE_DIALOG = "stateOfCloseDialog"
		const val TEMP_USER_LIST = "temp_user_list"
		const val PRESENT_ZU_ID = "presentZuId"

		/**
		 * Stores the module's enum name, which both FilterMapper.getModuleStatus and
		 * Module.valueOf read back later.
		 */
		fun newInstance(module: Module): FilterFragment {

			val filterFragment = FilterFragment()

			val args = Bundle()
			args.putString(MODULE, module.name)
			filterFragment.arguments = args

			return filterFragment
		}
	}
}
