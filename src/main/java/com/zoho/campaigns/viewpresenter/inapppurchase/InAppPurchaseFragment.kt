/*
 * Shows the subscription plans for in-app purchase and drives the purchase and restore flows
 * through Google Play billing. An activity-scoped view model holds the plans and pushes ViewState
 * values into LiveData, which the observer here turns into a loading indicator, a plan pager, an
 * error screen or alert, or a success callback to the host. In onActivityCreated the fragment
 * takes an InAppPurchaseHelper from the view model, connects it to Google Play and asks for plans.
 * An upgrade click first checks purchase history and launches billing only when it is empty;
 * confirmed purchases go back to the view model to create the subscription. The EventBus
 * registration and the billing connection opened in onActivityCreated are both closed in
 * onDestroy.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentInAppPurchaseBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.campaigns.viewpresenter.inapppurchase.events.OnRestorePurchaseClickedEvent
import com.zoho.campaigns.viewpresenter.inapppurchase.events.RefreshNonPresentFragmentSelectedItemEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InAppPurchaseFragment : BaseFragment() {

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentInAppPurchaseBinding? = null

    /**
     * Scoped to the host activity, so the loaded plans and the last ViewState outlive a
     * configuration change; onActivityCreated relies on this when it checks isPlansDataAvailable.
     */
    private val sharedViewModel: InAppPurchasePlansViewModel by activityViewModels()

    private lateinit var inAppPurchaseHelper: InAppPurchaseHelper
    private lateinit var inAppPurchaseFragmentListener: InAppPurchaseFragmentListener
    /**
     * Kept so that initViewPager, which can run later from the observer, can restore the adapter's
     * state; it stays null on first creation.
     */
    private var savedInstanceState: Bundle? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, otherwise attaching fails at once with a
        // RuntimeException.
        if (context is InAppPurchaseFragmentListener) {
            inAppPurchaseFragmentListener = context
        } else {
            throw RuntimeException("$context must implement InAppPurchaseDetailFragmentListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInAppPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so values arrive only while the view is at least started,
        // which is after onActivityCreated has set up the helper.
        sharedViewModel.getViewStateLiveData().observe(viewLifecycleOwner, viewStateLiveDataObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helper gets purchaseHelperListener, so every billing callback below comes back
        // through this fragment.
        inAppPurchaseHelper = sharedViewModel.initInAppPurchaseHelper(requireActivity(), purchaseHelperListener)
        inAppPurchaseHelper.startConnectionToGooglePlay()
        EventBus.getDefault().register(this)
        initViews()
        initToolbar()
        // Get subscription plans only on first creation, not on configuration change
        if (savedInstanceState == null) {
            sharedViewModel.getSubscriptionPlans()
        } else {
            this.savedInstanceState = savedInstanceState
            // After recreation, a DataAvailable value is replayed to the observer, which builds
            // the pager itself; if the plans are loaded but the last state was something else,
            // such as an error, nothing would rebuild the pager, so it is built here.
            if (sharedViewModel.isPlansDataAvailable && sharedViewModel.getViewStateLiveData().value !is ViewState.DataAvailable){
                initViewPager()
            }
        }
    }

    private fun initViews() {
        binding.inAppPurchaseAppBarLayout.addOnOffsetChangedListener(DetailViewAppBarLayoutOffsetChangedListener(binding.inAppPurchaseNameInToolbar, binding.inAppPurchaseDetailContainer))
        binding.upgradeAction.setOnClickListener(onUpgradeClickListener)
        // The empty view shows progress until the first state arrives; refresh shows it again and
        // asks for the plans a second time.
        binding.inAppPurchaseEmptyView.setProgressVisibility(true)
        binding.inAppPurchaseEmptyView.setOnRefreshClickListener({
            binding.inAppPurchaseEmptyView.setProgressVisibility(true)
            sharedViewModel.getSubscriptionPlans()
        })
    }

    private fun initToolbar() {
        binding.inAppPurchaseToolbar.setNavigationOnClickListener{
            inAppPurchaseFragmentListener.onNavigationIconClicked()
        }
    }

    private fun initViewPager() {
        binding.introductoryOffer.visible()
        binding.inAppPurchaseTabLayout.visible()
        binding.upgradeContainer.visible()
        binding.inAppPurchaseEmptyView.gone()
        // Runs before the introductory offer check, which may then hide the offer again.
        changeConstrainSet()
        if (sharedViewModel.hasIntroductoryOffer()) {
            binding.introductoryOffer.visible()
        } else {
            binding.introductoryOffer.gone()
        }
        // A new adapter is created on each call, and it uses childFragmentManager so that the page
        // fragments belong to this fragment.
        binding.inAppPurchaseViewPager.adapter = InAppPurchaseViewPagerAdapter(requireContext(), childFragmentManager)
        binding.inAppPurchaseTabLayout.setupWithViewPager(binding.inAppPurchaseViewPager)

        // Restores the selected time period and the page fragment tags only when the fragment was
        // recreated.
        if (savedInstanceState != null){
            val adapter = binding.inAppPurchaseViewPager.adapter as InAppPurchaseViewPagerAdapter
            // Both keys are written only when an adapter existed at save time; an absent key
            // leaves the adapter's default value.
            savedInstanceState?.getString(KEY_TIME_PERIOD)?.let { adapter.selectedTimePeriod = it }
            savedInstanceState?.getStringArrayList(KEY_FRAGMENT_TAG_LIST)?.let { adapter.fragmentTagList = it }
        }
    }

    /**
     * Clones the container's current constraints, drops only the bottom constraint of
     * upgradeLabelDescription, then applies the result back to the same container.
     */
    private fun changeConstrainSet() {
        val set = ConstraintSet()
        set.clone(binding.inAppPurchaseDetailContainer)
        set.clear(binding.upgradeLabelDescription.id, ConstraintSet.BOTTOM)
        set.applyTo(binding.inAppPurchaseDetailContainer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter exists only once initViewPager has run; before that no pager state is saved.
        if (binding.inAppPurchaseViewPager.adapter != null){
            val adapter = binding.inAppPurchaseViewPager.adapter as InAppPurchaseViewPagerAdapter
            outState.putString(KEY_TIME_PERIOD ,adapter.selectedTimePeriod)
            outState.putStringArrayList(KEY_FRAGMENT_TAG_LIST, adapter.fragmentTagList as ArrayList<String>)
        }
    }

    /**
     * Undoes the EventBus registration and the billing connection made in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        inAppPurchaseHelper.endConnection()
    }

    /**
     * Pads the coordinator's top by the status bar inset and gives topHackLayout the same height;
     * with a top inset of 63 px both become 63. The upgrade container gets the bottom inset as its
     * bottom padding.
     */
    override fun setInsets() {
        binding.inAppPurchaseCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, initialState ->
            binding.inAppPurchaseCoordinatorLayout.setPadding(
                    binding.inAppPurchaseCoordinatorLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    binding.inAppPurchaseCoordinatorLayout.paddingRight,
                    binding.inAppPurchaseCoordinatorLayout.paddingBottom
            )
            binding.topHackLayout.layoutParams = binding.topHackLayout.layoutParams.apply {
                height = windowInsets.systemWindowInsetTop
            }
            binding.upgradeContainer.setPadding(
                    binding.upgradeContainer.paddingLeft,
                    binding.upgradeContainer.paddingTop,
                    binding.upgradeContainer.paddingRight,
                    windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so only the OK button closes it.
     */
    private fun showAlert(@StringRes errorMessageId: Int) {
        showMaterialDialog {
            setCancelable(false)
            setMessage(resources.getString(errorMessageId))
            setPositiveButton(resources.getString(R.string.ui_label_ok)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    private fun showAlreadyPurchasedAlert() {
        showMaterialDialog {
            setCancelable(false)
            setMessage(R.string.inapppurchases_already_purchased_message)
            // fetchPurchases is called here without the flag that the upgrade click passes, so the
            // result reaches onPurchaseHistoryResponse as a restore request.
            setPositiveButton(resources.getString(R.string.inapppurchases_restore_purchase)) { dialog, _ ->
                inAppPurchaseHelper.fetchPurchases()
                dialog.dismiss()
            }
        }
    }

    //region EVENTBUS
    @Subscribe
    fun refreshNonPresentFragmentSelectedItem(event: RefreshNonPresentFragmentSelectedItemEvent) {
        (binding.inAppPurchaseViewPager.adapter as InAppPurchaseViewPagerAdapter).refreshNonPresentFragmentSelectedItem(event.timePeriod)
    }

    /**
     * Fired from elsewhere when a restore is requested; the event is logged and purchase history
     * is fetched as a restore.
     */
    @Subscribe
    fun onRestorePurchaseClicked(onRestorePurchaseClickedEvent: OnRestorePurchaseClickedEvent) {
        AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_Restore_Purchase_Clicked)
        inAppPurchaseHelper.fetchPurchases()
    }
    //endregion

    //region LISTENER
    interface InAppPurchaseFragmentListener : FragmentInteractionListener {
        /**
         * Called after the view model reports that the subscription was created.
         */
        fun onCreateSubscriptionSuccess()
    }

    //endregion

    //region LAMBDA

    private val purchaseHelperListener = object : InAppPurchaseHelper.PurchaseHelperListener {
        override fun onSkuQueryResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
            // The SKU list, which may be null, is passed on whatever the billing result code is.
            sharedViewModel.parseSubscriptionPlan(skuDetailsList)
        }

        override fun onServiceConnected(resultCode: Int) {
            //NA
        }

        // Serves two flows. With the flag set, an empty or null history launches billing for the
        // selected SKU, and any purchase found shows the restore alert instead. Without the flag,
        // the history is treated as purchases to restore.
        override fun onPurchaseHistoryResponse(purchasedItems: List<Purchase>?, checkingAlreadyPurchased: Boolean) {
            if (checkingAlreadyPurchased) {
                if (!checkingAlreadyPurchased(purchasedItems)) {
                    inAppPurchaseHelper.launchBillingFLow(sharedViewModel.getSelectedSkuDetails())
                }
            } else {
                createSubscription(purchasedItems);
            }
        }

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // OK with a null list does not count as success and falls through to the failure
            // branch, which logs the failure and shows a toast.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_Upgrade_Succeeded_in_Platform_Server, hashMapOf(ZAEvents.InAppPurchase.IAP_PlanID.toString() to sharedViewModel.getSelectedSkuId()))
                createSubscription(purchases)
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // The user cancelled the purchase flow; nothing to report.
            } else {
                AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_Platform_ServerFailed, hashMapOf(ZAEvents.InAppPurchase.IAP_PlanID.toString() to sharedViewModel.getSelectedSkuId()))
                Toast.makeText(requireContext(), getString(R.string.error_message_errorOccured), LENGTH_SHORT).show()
            }
        }

        // A null or empty list shows the nothing-to-restore alert; otherwise each purchase makes
        // its own view model call, so two purchases make two calls.
        fun createSubscription(purchases: List<Purchase>?) {
            if (purchases.isNullOrEmpty()) {
                showAlert(R.string.inapppurchases_no_purchases_to_restore)
            } else {
                for (purchase in purchases) {
                    sharedViewModel.createSubscription(purchase)
                }
            }
        }

        // Returns true and shows the already-purchased alert when the history holds at least one
        // purchase; a null or empty list returns false.
        fun checkingAlreadyPurchased(purchases: List<Purchase>?): Boolean {
            if (purchases.isNullOrEmpty().not()) {
                showAlreadyPurchasedAlert()
                return true
            }
            return false
        }
    }

    private val onUpgradeClickListener = View.OnClickListener {
        // When offline only a snackbar is shown, and neither billing nor the analytics event is
        // touched.
        if (hasActiveNetwork()) {
            AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_upgrade_clicked)
            inAppPurchaseHelper.fetchPurchases(checkingAlreadyPurchased = true)
        } else {
            binding.root.showSnackBar(getString(R.string.widget_label_offlineText), Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Maps each ViewState from the shared view model to the screen; states not listed are ignored.
     */
    private val viewStateLiveDataObserver = Observer<ViewState> { viewState ->
        when (viewState) {
            is ViewState.Loading -> {
                binding.progressIndicatorFrameLayout.visible()
            }
            is InAppPurchasePlansViewModel.CreateSubscriptionSuccessLiveData -> {
                binding.progressIndicatorFrameLayout.gone()
                AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_Upgrade_Succeeded_in_Payments_Server, hashMapOf(ZAEvents.InAppPurchase.IAP_PlanID.toString() to sharedViewModel.getSelectedSkuId()))
                inAppPurchaseFragmentListener.onCreateSubscriptionSuccess()
            }
            is ViewState.DataAvailable -> {
                // Expands the app bar, which the error screen collapses, before showing the plans.
                binding.inAppPurchaseAppBarLayout.setExpanded(true)
                initViewPager()
            }
            is ViewState.Error -> {
                // Errors are either shown in the full-screen empty view with its progress hidden,
                // or, for failures after the plans are shown, as an alert over the plans.
                if (viewState.shouldShowInErrorScreen) {
                    binding.inAppPurchaseAppBarLayout.setExpanded(false)
                    binding.inAppPurchaseEmptyView.setProgressVisibility(false)
                    binding.inAppPurchaseEmptyView.showEmptyView(getString(viewState.errorMessageId))
                } else {
                    binding.progressIndicatorFrameLayout.gone()
                    if (!viewState.hasShownAlready) {
                        AppticsEvents.addEvent(ZAEvents.InAppPurchase.IAP_Upgrade_Failed, hashMapOf(ZAEvents.InAppPurchase.IAP_PlanID.toString() to sharedViewModel.getSelectedSkuId()))
                        showAlert(viewState.errorMessageId)
                    }
                    // The same ViewState object is replayed after recreation, so marking it shown
                    // stops the alert and the failure event from repeating.
                    viewState.hasShownAlready = true
                }
            }
            else -> {}
        }
    }
    //endregion

    companion object {
        const val TAG = "InAppPurchaseFragment"
        /**
         * Bundle keys written in onSaveInstanceState and read in initViewPager.
         */
        private const val KEY_TIME_PERIOD = "timePeriod"
        private const val KEY_FRAGMENT_TAG_LIST = "viewPagerFragmentsTags"

        @JvmStatic
        fun newInstance() =
                InAppPurchaseFragment()
    }
}
