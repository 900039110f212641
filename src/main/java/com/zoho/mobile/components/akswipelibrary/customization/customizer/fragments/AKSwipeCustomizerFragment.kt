/*
 * Hosts a swipe-action customizer with a toolbar (close and save) and a tab bar over a ViewPager2
 * whose two pages are the left and right customizer fragments. The host activity supplies the view
 * arguments and must implement the interaction listener. If it also implements the tracker, it
 * receives open, save and discard events. All editable state lives in an AKSCustomizerViewModel,
 * which is filled from the view arguments while its initialised flag is unset and is handed to
 * both pages through their view arguments. Back and close compare current values with the initial
 * ones to choose between leaving at once and showing a discard dialog, while save passes both
 * sides' data models to the listener.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import com.zoho.mobile.components.akswipelibrary.customization.AKSCustomizationInteractionListener
import com.zoho.mobile.components.akswipelibrary.customization.AKSOnBackPressedListener
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSCustomizerConfig
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerDataModel
import com.zoho.mobile.components.akswipelibrary.customization.viewmodel.AKSCustomizerViewModel
import com.zoho.mobile.components.akswipelibrary.databinding.FragmentAKSwipeCustomizerBinding
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeTracker
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil
import com.zoho.mobile.components.akswipelibrary.util.AKSViewUtils
import com.zoho.mobile.components.akswipelibrary.util.setAKSText
import com.zoho.mobile.components.akswipelibrary.util.setAKSTextProperties
import com.zoho.mobile.components.akswipelibrary.util.setSCIcon
import com.zoho.mobile.components.akswipelibrary.viewargs.BaseViewArgsFragment

/**
 * Implements the back-pressed listener so the host can route system back through the same
 * edited-check as the toolbar close button.
 */
class AKSwipeCustomizerFragment :
    BaseViewArgsFragment<AKSwipeCustomizerViewArgs>(),
    AKSOnBackPressedListener {

    /**
     * Set in onCreateView; read through binding, which throws if it is accessed while this is
     * still null.
     */
    private var _binding: FragmentAKSwipeCustomizerBinding? = null
    private val binding: FragmentAKSwipeCustomizerBinding get() = _binding!!
    /**
     * Filled by onInitViewArgs. Most setup falls back to defaults when it is null, but the pager
     * adapter dereferences it with !! when it creates pages.
     */
    private var swipeCustomizerViewArgs: AKSwipeCustomizerViewArgs? = null
    private lateinit var customizerConfig: AKSCustomizerConfig
    private lateinit var viewModel: AKSCustomizerViewModel
    /**
     * Created in setUpViewPager and used to find the page fragment for the selected tab when
     * saving, on tab change and on page settle.
     */
    private var viewPagerAdapter: SwipeCustomizerPagerAdapter? = null
    private lateinit var aksCustomizationInteractionListener:
        AKSCustomizationInteractionListener
    /**
     * Kept so a second showAlertDialog call can see that a dialog is already showing, and so
     * onDestroy can dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Optional. Every tracking call goes through a safe call, so events are silently skipped when
     * the activity is not a tracker.
     */
    private var tracker: AKSwipeTracker? = null

    /**
     * Resolves the host's roles when the fragment is attached. The listener is lateinit, so
     * failing here keeps later clicks from reaching an uninitialised property.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity is AKSCustomizationInteractionListener) {
            aksCustomizationInteractionListener = activity as AKSCustomizationInteractionListener
        } else {
            throw IllegalArgumentException(
                "The activity must implement the AKSCustomizerInteractionListener" +
                    " interface to use this fragment."
            )
        }

        // Unlike the listener, tracking is optional, and an activity that does not implement it
        // leaves tracker null.
        if (activity is AKSwipeTracker) {
            tracker = activity as AKSwipeTracker
        }
    }

    /**
     * Creates and returns an instance of [AKSwipeCustomizerFragment].
     *
     * @param akSwipeCustomizerViewArgs The view
     * arguments required for creating the fragment.
     * @return An instance of [AKSwipeCustomizerFragment].
     * @throws IllegalArgumentException If the activity does not implement the
     * [AKSCustomizationInteractionListener] interface.
     */
    companion object {
        /**
         * Checks the activity carried in the arguments before the fragment is attached, so a wrong
         * host fails at creation rather than later in onAttach.
         */
        fun getNewInstance(
            akSwipeCustomizerViewArgs: AKSwipeCustomizerViewArgs
        ): AKSwipeCustomizerFragment {
            if (akSwipeCustomizerViewArgs.activity !is
                AKSCustomizationInteractionListener
            ) {
                throw IllegalArgumentException(
                    "The activity must implement the " +
                        "AKSCustomizerInteractionListener interface to use this fragment."
                )
            }
            val akSwipeCustomizerFragment = AKSwipeCustomizerFragment()

            // Hands the arguments to the base class, which delivers them back through
            // onInitViewArgs.
            akSwipeCustomizerFragment.onCreateNewInstance(akSwipeCustomizerViewArgs)

            return akSwipeCustomizerFragment
        }
    }

    /**
     * Copies both sides' data models from the view arguments into the view model, then marks it
     * initialised so that recreation or a second fragment on the same shared view model does not
     * overwrite edits already made.
     */
    private fun initViewModel() {
        swipeCustomizerViewArgs?.let {
            // The action lists are wrapped in new ArrayLists so that edits in the view model do
            // not change the caller's lists.
            viewModel.allLeftSwipeActions = ArrayList(it.leftCustomizerDataModel.allSwipeActions)
            viewModel.selectedLeftSwipeActions =
                ArrayList(it.leftCustomizerDataModel.selectedSwipeActions)
            viewModel.isLeftCustomizerEnabled = it.leftCustomizerDataModel.isEnabled
            // The default selections and slot colours are assigned as given, without the ArrayList
            // copy used for the action lists above.
            viewModel.resetSelectedLeftActions =
                it.leftCustomizerDataModel.defaultSelectedSwipeActions
            viewModel.leftSlotBackgroundColors = it.leftCustomizerDataModel.slotBackgroundColors

            viewModel.allRightSwipeActions = ArrayList(it.rightCustomizerDataModel.allSwipeActions)
            viewModel.selectedRightSwipeActions =
                ArrayList(it.rightCustomizerDataModel.selectedSwipeActions)
            viewModel.isRightCustomizerEnabled = it.rightCustomizerDataModel.isEnabled
            viewModel.resetSelectedRightActions =
                it.rightCustomizerDataModel.defaultSelectedSwipeActions
            viewModel.rightSlotBackgroundColors =
                it.rightCustomizerDataModel.slotBackgroundColors

            viewModel.isCustomizerFragmentInitialised = true
        }
    }

    /**
     * Order-sensitive comparison by actionId only. For example, ids [a, b] against [b, a] return
     * false at index 0, and lists of sizes 2 and 3 return false before the loop.
     */
    private fun isBothListSame(
        list1: List<AKSwipeActionItem>,
        list2: List<AKSwipeActionItem>
    ): Boolean {
        if (list1.size != list2.size) return false
        for ((index, action) in list1.withIndex()) {
            // Only ids are compared, so two items with the same id but other differing fields
            // still count as the same.
            if (list2[index].actionId != action.actionId) return false
        }
        return true
    }

    /**
     * Reports an edit if either side's enabled flag or selected-action order differs from the
     * initial snapshot the view model holds. Both sides are checked, whichever tab is visible.
     */
    private fun isFragmentEdited(): Boolean {
        if (
            viewModel.initialLeftCustomizerEnabled != viewModel.isLeftCustomizerEnabled
        ) return true
        if (!isBothListSame(
                viewModel.initialSelectedLeftSwipeActions,
                viewModel.selectedLeftSwipeActions
            )
            ) {
            return true
        }
        if (
            viewModel.initialRightCustomizerEnabled != viewModel.isRightCustomizerEnabled
        ) return true
        if (!isBothListSame(
                viewModel.initialSelectedRightSwipeActions,
                viewModel.selectedRightSwipeActions
            )
            ) {
            return true
        }
        return false
    }

    /**
     * Always returns true, meaning the back press is consumed here. The actual leaving happens
     * through the listener's confirm callback.
     */
    override fun onBackPressed(): Boolean {
        onBackClicked()
        return true
    }

    /**
     * Shared by the toolbar close button and system back. The listener is told of the back attempt
     * before the edit check runs.
     */
    private fun onBackClicked() {
        aksCustomizationInteractionListener.onCustomizerScreenBackInvoked()
        Log.d("BACK_PRESS_CHECK", "onBackClicked :: isFragmentEdited = ${isFragmentEdited()}")
        // With edits, the user is asked first and leaving is deferred to the dialog's discard
        // button. Without edits, the values are reset and leaving is confirmed at once.
        if (isFragmentEdited()) {
            showAlertDialog()
        } else {
            viewModel.resetInitialValues()
            viewModel.setValuesWithInitialValues()
            aksCustomizationInteractionListener.onCustomizerScreenBackConfirmed()
        }
    }

    /**
     * Runs onSave either immediately or, in one case, 100 ms later. Only the page of the currently
     * selected tab is inspected.
     */
    private fun onSaveClicked(onSave: () -> Unit) {
        // Called before the checks, so the reset happens even when onSave is deferred.
        viewModel.resetInitialValues()
        val fragment: Fragment? =
            viewPagerAdapter?.getSelectedFragment(viewModel.selectedTabPosition)

        // When the left page is still enabled but has no selected actions, the page is disabled
        // first. Saving is then delayed on the main looper so the change takes effect before the
        // models are built from the view model.
        if (fragment is AKSLeftCustomizerFragment) {
            if (viewModel.selectedLeftSwipeActions.isEmpty() && fragment.isPageEnabled()) {
                fragment.disablePage()
                Handler(Looper.getMainLooper()).postDelayed(
                    { onSave() },
                    100
                )
                return
            }
        }

        // Same rule for the right page. For example, with the right tab shown, zero right actions
        // and the page enabled, disablePage runs and onSave follows 100 ms later.
        if (fragment is AKSRightCustomizerFragment) {
            if (viewModel.selectedRightSwipeActions.isEmpty() && fragment.isPageEnabled()) {
                fragment.disablePage()
                Handler(Looper.getMainLooper()).postDelayed({ onSave() }, 100)
                return
            }
        }

        // Reached when the selected page has actions, is already disabled, or is not yet created
        // (getSelectedFragment returned null).
        onSave()
    }

    /**
     * A null argument leaves any previously stored view arguments untouched.
     */
    override fun onInitViewArgs(viewArgs: AKSwipeCustomizerViewArgs?) {
        viewArgs?.let {
            swipeCustomizerViewArgs = it
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views
     * in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be
     * attached to.  The fragment should not add the view itself, but this can be used to generate
     * the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        _binding = FragmentAKSwipeCustomizerBinding.inflate(inflater, container, false)
        // Hides the host's action bar while the customizer is shown; onDestroy shows it again.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.hide()
        } else {
            activity?.actionBar?.hide()
        }

        // A default config is used when no arguments were given, so the toolbar and tab setup
        // below can always read one.
        customizerConfig = swipeCustomizerViewArgs?.customizerConfig ?: AKSCustomizerConfig()

        // The view model is shared through the host activity when one is given.
        viewModel = swipeCustomizerViewArgs?.activity?.let {
            ViewModelProvider(
                it.viewModelStore,
                it.defaultViewModelProviderFactory,
                it.defaultViewModelCreationExtras
            )[AKSCustomizerViewModel::class]
        } ?: ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[AKSCustomizerViewModel::class]

        // The flag lives in the possibly activity-scoped view model, so on recreation the edited
        // lists are kept instead of being reloaded from the arguments.
        if (!viewModel.isCustomizerFragmentInitialised) {
            initViewModel()
        }

        // Only on a fresh start: after recreation the tab position already stored in the view
        // model is kept and the open event is not tracked again.
        if (savedInstanceState == null) {
            // Chooses the first tab from the side the customizer was opened from, defaulting to
            // the right tab when no side is given.
            val requestedSide = when (swipeCustomizerViewArgs?.invokedFrom) {
                InvokedFrom.LEFT_SWIPE_LAYOUT -> {
                    AKSwipeCustomizerFragmentKt.leftSwipeTabPosition
                }

                InvokedFrom.RIGHT_SWIPE_LAYOUT -> {
                    AKSwipeCustomizerFragmentKt.rightSwipeTabPosition
                }

                null -> {
                    AKSwipeCustomizerFragmentKt.rightSwipeTabPosition
                }
            }
            // Stored before the pager and tabs are built, because setUptabLayout and
            // configureTabAt read it to pick the initial tab and its style.
            viewModel.selectedTabPosition = requestedSide

            // The open event is tracked with copies of the argument data models and reports which
            // side the customizer was opened from.
            if (viewModel.selectedTabPosition == AKSwipeCustomizerFragmentKt.rightSwipeTabPosition) { // if right side
                swipeCustomizerViewArgs?.let {
                    tracker?.onAKSwipeEventTracked(
                        AKSwipeEvent.CustomizerOpenedFromRightSwipe(
                            leftSwipeDataModel = it.leftCustomizerDataModel.copy(),
                            rightSwipeDataModel = it.rightCustomizerDataModel.copy()
                        )
                    )
                }
            } else if (viewModel.selectedTabPosition == AKSwipeCustomizerFragmentKt.leftSwipeTabPosition) { // if left side
                swipeCustomizerViewArgs?.let {
                    tracker?.onAKSwipeEventTracked(
                        AKSwipeEvent.CustomizerOpenedFromLeftSwipe(
                            leftSwipeDataModel = it.leftCustomizerDataModel.copy(),
                            rightSwipeDataModel = it.rightCustomizerDataModel.copy()
                        )
                    )
                }
            }
        }

        // Called on every view creation, after the view model has been seeded, and before the
        // toolbar and pager read from it.
        viewModel.initCustomizerFragmentInitialValues()

        setUpToolBar()
        setUpViewPager()

        // Restores the discard dialog if it was open when the previous view was destroyed, since
        // the visibility flag lives in the view model.
        if (viewModel.isCustomizerAlertVisible) {
            showAlertDialog()
        }

        return binding.root
    }

    /**
     * Restores the action bar that onCreateView hid.
     */
    override fun onDestroy() {
        // Dismissing here leaves isCustomizerAlertVisible set, so the dialog is shown again after
        // recreation.
        alertDialog?.dismiss()
        alertDialog = null
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.show()
        } else {
            activity?.actionBar?.show()
        }

        super.onDestroy()
    }

    /**
     * Applies colour, accessibility descriptions, icons and title from the toolbar config, then
     * wires close to the back flow and save to onSaveClicked.
     */
    private fun setUpToolBar() {
        binding.aksCustomizerToolbar.root.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                customizerConfig.toolBarConfig.backgroundColor
            )
        )

        AccessibilityHelper.setContentDescription(
            binding.aksCustomizerToolbar.aksCustomizerToolbarClose,
            getString(R.string.aks_vo_toolbar_close_button_description)
        )

        AccessibilityHelper.setContentDescription(
            binding.aksCustomizerToolbar.aksCustomizerToolbarSave,
            getString(R.string.aks_vo_customizer_save_button_description)
        )

        AccessibilityHelper.setContentDescription(
            binding.aksCustomizerToolbar.aksCustomizerToolbarTitleText,
            getString(
                R.string.aks_vo_toolbar_title_description,
                customizerConfig.toolBarConfig.titleText.text
            )
        )

        AccessibilityHelper.setActionDescription(
            binding.aksCustomizerToolbar.aksCustomizerToolbarSave,
            getString(R.string.aks_vo_customizer_toolbar_save_button_action_description)
        )

        // Uses the same back path as the system back button, including the edited check and the
        // discard dialog.
        binding.aksCustomizerToolbar.aksCustomizerToolbarClose.setSCIcon(
            customizerConfig.toolBarConfig.closeIcon
        )
        binding.aksCustomizerToolbar.aksCustomizerToolbarSave.setSCIcon(
            customizerConfig.toolBarConfig.saveIcon
        )

        binding.aksCustomizerToolbar.aksCustomizerToolbarTitleText.setAKSText(
            customizerConfig.toolBarConfig.titleText
        )

        binding.aksCustomizerToolbar.aksCustomizerToolbarClose.setOnClickListener {
            onBackClicked()
        }

        // The lambda passed to onSaveClicked runs after any page disabling, so it reads the view
        // model's final state.
        binding.aksCustomizerToolbar.aksCustomizerToolbarSave.setOnClickListener {
            onSaveClicked {
                // The tracker receives copies of models built from the view model, separate from
                // those passed to the listener below.
                tracker?.onAKSwipeEventTracked(
                    AKSwipeEvent.CustomizerScreenChangesSaved(
                        leftSwipeDataModel = AKSCustomizerDataModel(
                            allSwipeActions = viewModel.allLeftSwipeActions,
                            selectedSwipeActions = viewModel.selectedLeftSwipeActions,
                            isEnabled = viewModel.isLeftCustomizerEnabled,
                            defaultSelectedSwipeActions = viewModel.resetSelectedLeftActions,
                            slotBackgroundColors = viewModel.leftSlotBackgroundColors
                        ).copy(),
                        rightSwipeDataModel = AKSCustomizerDataModel(
                            allSwipeActions = viewModel.allRightSwipeActions,
                            selectedSwipeActions = viewModel.selectedRightSwipeActions,
                            isEnabled = viewModel.isRightCustomizerEnabled,
                            defaultSelectedSwipeActions = viewModel.resetSelectedRightActions,
                            slotBackgroundColors = viewModel.rightSlotBackgroundColors
                        ).copy()
                    )
                )
                // Both sides are always sent, whichever tab is selected. Each model is built
                // directly on the view model's current lists.
                aksCustomizationInteractionListener.onCustomizerScreenSaveClicked(
                    AKSCustomizerDataModel(
                        allSwipeActions = viewModel.allLeftSwipeActions,
                        selectedSwipeActions = viewModel.selectedLeftSwipeActions,
                        isEnabled = viewModel.isLeftCustomizerEnabled,
                        defaultSelectedSwipeActions = viewModel.resetSelectedLeftActions,
                        slotBackgroundColors = viewModel.leftSlotBackgroundColors
                    ),
                    AKSCustomizerDataModel(
                        allSwipeActions = viewModel.allRightSwipeActions,
                        selectedSwipeActions = viewModel.selectedRightSwipeActions,
                        isEnabled = viewModel.isRightCustomizerEnabled,
                        defaultSelectedSwipeActions = viewModel.resetSelectedRightActions,
                        slotBackgroundColors = viewModel.rightSlotBackgroundColors
                    )
                )
            }
        }
    }

    /**
     * Creates the adapter on the child fragment manager and this fragment's lifecycle, so the
     * pages belong to this fragment.
     */
    private fun setUpViewPager() {
        val viewPager = binding.aksCustomizerViewPager
        viewPagerAdapter = SwipeCustomizerPagerAdapter(childFragmentManager, lifecycle)
        viewPager.adapter = viewPagerAdapter
        setUptabLayout()
    }

    /**
     * Sets the tab sizing for the orientation, hides or shows the tabs according to config,
     * attaches the mediator, restores the stored tab and registers listeners for styling,
     * announcements and tooltips.
     */
    private fun setUptabLayout() {
        val tabLayout = binding.aksCustomizerTablayout
        val viewPager = binding.aksCustomizerViewPager

        // In portrait the tabs fill the width at fixed size. Otherwise they wrap their content in
        // auto mode. Both branches cast the layout params to ConstraintLayout.LayoutParams.
        val isInPortraitMode = AKSViewUtils.isMobilePortrait(requireContext())

        if (isInPortraitMode) {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.layoutParams = (
                tabLayout.layoutParams
                    as
                    ConstraintLayout.LayoutParams
                ).apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.layoutParams = (
                tabLayout.layoutParams
                    as
                    ConstraintLayout.LayoutParams
                ).apply {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // With tabs hidden, swiping is also disabled, so the page shown is the one chosen from the
        // view model below.
        if (customizerConfig.showTabLayout) {
            viewPager.isUserInputEnabled = true
            tabLayout.visibility = View.VISIBLE
        } else {
            viewPager.isUserInputEnabled = false
            tabLayout.visibility = View.GONE
        }

        // The config flag is also passed as the mediator's autoRefresh argument. Each tab gets its
        // custom text view from configureTabAt.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            customizerConfig.showTabLayout
        ) { tab: TabLayout.Tab, position: Int ->
            configureTabAt(tabLayout, tab, position)
        }.attach()

        // Applies the side chosen in onCreateView, or the one kept across recreation. Through the
        // mediator this also moves the pager.
        tabLayout.selectTab(tabLayout.getTabAt(viewModel.selectedTabPosition), true)

        // Added after the initial selectTab, so that selection does not trigger this listener's
        // styling, position update or announcement.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.customView
                if (textView is AppCompatTextView) {
                    textView.setAKSTextProperties(
                        customizerConfig.tabLayoutConfig.selectedTextProperties
                    )
                }
                // Keeps the view model in sync so that saving, tooltips and recreation use the tab
                // the user is now on.
                viewModel.selectedTabPosition = tab.position

                // announcing the selected swipe side.
                val selectedFragment: Fragment? =
                    viewPagerAdapter?.getSelectedFragment(viewModel.selectedTabPosition)

                if (selectedFragment is AKSLeftCustomizerFragment) {
                    AccessibilityHelper.announceForAccessibility(
                        binding.aksCustomizerViewPager,
                        getString(R.string.aks_customizer_tablayout_on_left_selected)
                    )
                } else if (selectedFragment is AKSRightCustomizerFragment) {
                    AccessibilityHelper.announceForAccessibility(
                        binding.aksCustomizerViewPager,
                        getString(R.string.aks_customizer_tablayout_on_right_selected)
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView
                if (textView is AppCompatTextView) {
                    textView.setAKSTextProperties(
                        customizerConfig.tabLayoutConfig.unSelectedTextProperties
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Shows the disabled tooltip only once a page change has fully settled: onPageSelected
        // sets a flag, and the next IDLE scroll state consumes it.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            var pageSelectedCalled = false
            override fun onPageSelected(position: Int) {
                pageSelectedCalled = true
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE && pageSelectedCalled) {
                    pageSelectedCalled = false

                    // Looks the page up by the view model's tab position, which the tab listener
                    // has updated by the time the pager settles.
                    val fragment: Fragment? =
                        viewPagerAdapter?.getSelectedFragment(viewModel.selectedTabPosition)
                    val toolTipText = getString(R.string.aks_customizer_disabled_tooltip_text)

                    if (fragment is AKSLeftCustomizerFragment &&
                        !viewModel.isLeftCustomizerEnabled
                    ) {
                        fragment.showToolTip(toolTipText)
                    } else if (fragment is AKSRightCustomizerFragment &&
                        !viewModel.isRightCustomizerEnabled
                    ) {
                        fragment.showToolTip(toolTipText)
                    }
                }
            }
        }

        viewPager.registerOnPageChangeCallback(callback)

        binding.aksCustomizerTablayoutDivider.setBackgroundColor(
            AKSColorUtil.getColorForTheme(
                requireContext(),
                customizerConfig.tabLayoutConfig.dividerColor
            )
        )
    }

    /**
     * Builds each tab's custom text view. Its style reflects whether the tab is the stored
     * selected one, and its text depends on the side. Any position other than the two side
     * constants throws.
     */
    private fun configureTabAt(
        tabLayout: TabLayout,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Inflated with the tab layout as parent for layout params but not attached; TabLayout
        // takes it through tab.customView.
        val textView: AppCompatTextView = layoutInflater.inflate(
            R.layout.aks_customizer_tablayout_text,
            tabLayout,
            false
        ) as AppCompatTextView

        if (viewModel.selectedTabPosition == position) {
            textView.setAKSTextProperties(
                customizerConfig.tabLayoutConfig.selectedTextProperties
            )
        } else {
            textView.setAKSTextProperties(
                customizerConfig.tabLayoutConfig.unSelectedTextProperties
            )
        }
        // Must match the adapter's positions, because the mediator calls this for each page that
        // the adapter reports.
        when (position) {
            AKSwipeCustomizerFragmentKt.rightSwipeTabPosition -> { // RightSwipe
                textView.text = customizerConfig.tabLayoutConfig.rightSwipeText
            }

            AKSwipeCustomizerFragmentKt.leftSwipeTabPosition -> { // leftSwipe
                textView.text = customizerConfig.tabLayoutConfig.leftSwipeText
            }

            else -> {
                throw IllegalArgumentException("Invalid position: $position")
            }
        }
        tab.customView = textView
    }

    /**
     * Builds and shows the non-cancelable discard dialog, so only its two buttons or onDestroy
     * close it. The visibility flag in the view model tracks whether it is open.
     */
    private fun showAlertDialog() {
        // Skips the call when the fragment has no context or a dialog is already showing, so
        // repeated back presses do not stack dialogs.
        if (context == null || (alertDialog?.isShowing == true)) {
            return
        }
        // Discard clears the flag, restores the initial values, tracks the dismissal and confirms
        // leaving. Keep editing only closes the dialog and clears the flag.
        alertDialog =
            AKSViewUtils.getAlertDialogBuilder(
                context = requireContext(),
                title = resources.getString(R.string.aks_close_alert_title),
                message = resources.getString(R.string.aks_close_alert_message),
                positiveButtonText = resources.getString(R.string.aks_button_discard),
                negativeButtonText = resources.getString(R.string.aks_button_keep_editing),
                positiveButtonClickListener = { di, _ ->
                    di.dismiss()
                    viewModel.isCustomizerAlertVisible = false
                    viewModel.resetInitialValues()
                    viewModel.setValuesWithInitialValues()
                    tracker?.onAKSwipeEventTracked(
                        AKSwipeEvent.CustomizerScreenChangesDismissed()
                    )
                    aksCustomizationInteractionListener.onCustomizerScreenBackConfirmed()
                },
                negativeButtonClickListener = { di, _ ->
                    di.dismiss()
                    viewModel.isCustomizerAlertVisible = false
                },
                cancelable = false
            ).create()
        alertDialog?.show()
        // Set after showing. onDestroy dismisses without clearing it, which is how onCreateView
        // knows to show the dialog again.
        viewModel.isCustomizerAlertVisible = true
    }

    /**
     *  This SwipeCustomizerPagerAdapter provides fragments to ViewPager.
     */
    inner class SwipeCustomizerPagerAdapter(
        val fragmentManager: FragmentManager,
        val lifecycle: Lifecycle
    ) : FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {
        /**
         * Exactly two pages, one per swipe side. This matches the positions that createFragment
         * and configureTabAt accept.
         */
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Each page receives the same view model instance through its view arguments, so edits in
         * either page are seen here and in the other page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                AKSwipeCustomizerFragmentKt.rightSwipeTabPosition -> {
                    // Requires swipeCustomizerViewArgs to be set, otherwise the !! throws when the
                    // page is created.
                    val aksCustomizerFragmentViewArgs = AKSwipeViewPagerFragmentViewArgs(
                        activity = swipeCustomizerViewArgs!!.activity,
                        customizerConfig = swipeCustomizerViewArgs!!.customizerConfig,
                        viewModel = viewModel
                    )
                    AKSRightCustomizerFragment.getNewInstance(
                        aksCustomizerFragmentViewArgs
                    )
                }

                AKSwipeCustomizerFragmentKt.leftSwipeTabPosition -> {
                    val aksCustomizerFragmentViewArgs = AKSwipeViewPagerFragmentViewArgs(
                        activity = swipeCustomizerViewArgs!!.activity,
                        customizerConfig = swipeCustomizerViewArgs!!.customizerConfig,
                        viewModel = viewModel
                    )
                    AKSLeftCustomizerFragment.getNewInstance(
                        aksCustomizerFragmentViewArgs
                    )
                }

                else -> {
                    throw IllegalArgumentException("Invalid position: $position")
                }
            }
        }

        /**
         * Returns null when the page at this position has not been created yet, and callers treat
         * that as "no page".
         */
        fun getSelectedFragment(
            position: Int
        ): Fragment? {
            // FragmentStateAdapter tags its fragments "f" plus the item id. With the default
            // getItemId, which returns the position, position 1 is looked up as "f1".
            return fragmentManager.findFragmentByTag("f" + getItemId(position))
        }
    }
}
