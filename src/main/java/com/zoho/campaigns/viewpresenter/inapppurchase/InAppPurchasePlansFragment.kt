/*
 * Shows the subscription plans for one time period, with a highlighted most-popular card above a
 * list of the remaining plans. onActivityCreated loads the plans from the activity-scoped view
 * model, picks the most-popular plan and reads the stored selection, then builds the views; the
 * click listeners rely on those lateinit fields being set first. A plan click writes the selected
 * SKU to the shared view model and posts an EventBus event naming this period, so another fragment
 * can call refreshSelectedItem to resync from the view model and reset its own highlight.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.databinding.FragmentInAppPurchasePlansBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.inapppurchase.events.OnRestorePurchaseClickedEvent
import com.zoho.campaigns.viewpresenter.inapppurchase.events.RefreshNonPresentFragmentSelectedItemEvent
import org.greenrobot.eventbus.EventBus

class InAppPurchasePlansFragment : BaseFragment() {

    private var _binding: FragmentInAppPurchasePlansBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Compared against "monthly" and "yearly" below.
     */
    private lateinit var timePeriod: String

    /**
     * Scoped to the activity, so every plans fragment in it shares one stored selected SKU.
     */
    private val viewModel: InAppPurchasePlansViewModel by activityViewModels()

    private lateinit var skuDetailsList: List<SkuDetails>

    private lateinit var mostPopularSubscriptionPlan: SkuDetails

    private lateinit var selectedSkuId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInAppPurchasePlansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cap the plans container at the detail view max width
        binding.plansContainer.doOnPreDraw {
            val maxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
            // For example, a measured width of 1200px with a max of 800px is cut down to 800px,
            // while 600px stays as it is.
            if (it.measuredWidth > maxWidth) {
                val layoutParams = it.layoutParams
                layoutParams.width = maxWidth
                it.layoutParams = layoutParams
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument becomes the string "null", which initViews then treats as a yearly
        // period.
        timePeriod = requireArguments().get(TIME_PERIOD).toString()
        // If the view model returns null, skuDetailsList stays uninitialized and the next line
        // throws when it reads the list.
        viewModel.getSubscriptionPlans(timePeriod)?.let { skuDetailsList = it }
        // Must run after skuDetailsList is set, because it scans that list.
        mostPopularSubscriptionPlan = getMostPopularSubscriptionPlan()
        selectedSkuId = viewModel.getSelectedSkuId()
        initViews()
    }

    private fun getMostPopularSubscriptionPlan(): SkuDetails {
        var mostPopularSubscriptionPlan: SkuDetails? = null
        // The last matching SKU wins, so if both IDs are present the later one in the list is
        // used.
        skuDetailsList.forEach {
            if (it.sku == "com.zoho.zcampaigns.us.subscribers.monthly.2500" ||
                it.sku == "com.zoho.zcampaigns.us.subscribers.yearly.2500"
            )
                mostPopularSubscriptionPlan = it
        }
        // Throws if neither of the two IDs is in the list.
        return mostPopularSubscriptionPlan!!
    }

    private val subscriptionPlanClickListener =
        object : InAppPurchasePlansRecyclerViewAdapter.OnSubscriptionPlanClickListener {
            // A list row was chosen, so the most-popular card loses its highlight and
            // descriptions.
            override fun onSubscriptionPlanClicked(selectedSkuId: String) {
                this@InAppPurchasePlansFragment.selectedSkuId = selectedSkuId
                viewModel.setSelectedSkuId(selectedSkuId)
                EventBus.getDefault()
                    .post(RefreshNonPresentFragmentSelectedItemEvent(timePeriod))
                binding.mostPopularContainer.mostPopularOfferDescription.gone()
                binding.renewsTransactionDescription.gone()
                setMostPopularDefaultShape()
            }
        }

    /**
     * Besides storing the selection, this passes the new SKU to the adapter's refreshData so the
     * list rows drop their selection.
     */
    private val mostPopularClickedListener = View.OnClickListener {
        this.selectedSkuId = mostPopularSubscriptionPlan.sku
        viewModel.setSelectedSkuId(this.selectedSkuId)
        EventBus.getDefault().post(RefreshNonPresentFragmentSelectedItemEvent(timePeriod))
        (binding.inAppPurchasePlansRecyclerView.adapter as InAppPurchasePlansRecyclerViewAdapter)
            .refreshData(this.selectedSkuId)
        setMostPopularSelectedShape()
    }

    private val restorePurchaseClickListener = View.OnClickListener {
        EventBus.getDefault().post(OnRestorePurchaseClickedEvent())
    }

    private fun initViews() {

        // Any period other than "monthly" gets the per-year wording.
        val validityPeriod = if (timePeriod == "monthly")
            R.string.inapppurchases_perMonth
        else
            R.string.inapppurchases_perYear

        with(binding.mostPopularContainer) {
            contactsCount.text = "2500"

            // An empty introductoryPrice means there is no offer.
            if (mostPopularSubscriptionPlan.introductoryPrice.isNotEmpty()) {
                // price layout will have 2 prices. price and discount price
                priceOne.text = getString(validityPeriod, mostPopularSubscriptionPlan.introductoryPrice)
                priceTwo.text =
                    getString(validityPeriod, mostPopularSubscriptionPlan.price)
                // OR-ing keeps the existing paint flags and adds strike-through to the regular
                // price.
                priceTwo.setPaintFlags(
                    binding.mostPopularContainer.priceTwo.paintFlags
                            or Paint.STRIKE_THRU_TEXT_FLAG
                )
            } else {
                // price layout will have only price with small text size
                changeConstraints(binding.mostPopularContainer.mostPopularContainerChild)
                priceOne.text = getString(
                    validityPeriod,
                    mostPopularSubscriptionPlan.price
                )
                priceTwo.gone()
            }
        }

        // Restores the highlight when the stored selection is already this period's most-popular
        // plan.
        setSelectedShapeIfSelected()

        with(binding) {
            inAppPurchasePlansRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            inAppPurchasePlansRecyclerView.adapter =
                InAppPurchasePlansRecyclerViewAdapter(
                    requireContext(),
                    getSubscriptionPlans(),
                    subscriptionPlanClickListener,
                    selectedSkuId,
                    validityPeriod
                )
            // Stops the list from starting nested scrolls with its parent.
            ViewCompat.setNestedScrollingEnabled(inAppPurchasePlansRecyclerView, false)
            mostPopularContainer.root.setOnClickListener(mostPopularClickedListener)
            restorePurchaseLabel.setOnClickListener(restorePurchaseClickListener)
        }
    }

    private fun changeConstraints(constraintLayout: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(constraintLayout)
        set.connect(
            binding.mostPopularContainer.priceOne.id,
            ConstraintSet.BOTTOM,
            binding.mostPopularContainer.contactsLabel.id,
            ConstraintSet.BOTTOM
        )
        set.applyTo(constraintLayout)
    }

    /**
     * Leaves out both most-popular IDs so that plan is not listed twice. The other plans keep
     * their order.
     */
    private fun getSubscriptionPlans(): List<SkuDetails> {
        skuDetailsList.let {
            val tempList = arrayListOf<SkuDetails>()
            it.forEach { skuDetails ->
                if (skuDetails.sku != "com.zoho.zcampaigns.us.subscribers.monthly.2500" &&
                    skuDetails.sku != "com.zoho.zcampaigns.us.subscribers.yearly.2500"
                )
                    tempList.add(skuDetails)
            }
            return tempList
        }
    }


    private fun setSelectedShapeIfSelected() {
        // For example, a stored yearly 2500 SKU on the monthly fragment leaves the card
        // unhighlighted.
        if ((selectedSkuId == "com.zoho.zcampaigns.us.subscribers.monthly.2500" && timePeriod == "monthly") ||
            (selectedSkuId == "com.zoho.zcampaigns.us.subscribers.yearly.2500" && timePeriod == "yearly")
        )
            setMostPopularSelectedShape()
    }

    private fun setMostPopularSelectedShape() {
        with(binding) {
            // The offer text appears only when an introductory price exists.
            if (mostPopularSubscriptionPlan.introductoryPrice.isNotEmpty())
                mostPopularContainer.mostPopularOfferDescription.visible()
            else
                mostPopularContainer.mostPopularOfferDescription.gone()

            renewsTransactionDescription.visible()
            mostPopularContainer.root.setSelectedCardBorderColor(R.color.colorPrimary)
        }
    }

    private fun setMostPopularDefaultShape() {
        // Reads the elevation, border colour and border width from resources and passes them to
        // setDefaultBorderProperties.
        val elevation = requireContext().resources.getDimension(R.dimen.campaignCardViewElevation)
        val borderColor = ContextCompat.getColor(requireContext(), R.color.campaignCardViewBorderColor)
        val borderWidth =
            requireContext().resources.getDimensionPixelSize(R.dimen.campaignCardViewBorderWidth)
        binding.renewsTransactionDescription.gone()
        binding.mostPopularContainer.mostPopularOfferDescription.gone()
        binding.mostPopularContainer.mostPopularContainer.setDefaultBorderProperties(
            elevation,
            borderColor,
            borderWidth
        )
        // Redraws the card with the reset border.
        binding.mostPopularContainer.mostPopularContainer.invalidate()
    }

    /**
     * Rereads the shared selection, passes it to the adapter's refreshData, and always resets the
     * most-popular card, whatever the new selection.
     */
    internal fun refreshSelectedItem() {
        selectedSkuId = viewModel.getSelectedSkuId()
        (binding.inAppPurchasePlansRecyclerView.adapter as InAppPurchasePlansRecyclerViewAdapter)
            .refreshData(selectedSkuId)
        setMostPopularDefaultShape()
    }

    companion object {
        /**
         * Stores the period as an argument, which onActivityCreated reads back.
         */
        fun newInstance(timePeriod: String) = InAppPurchasePlansFragment().apply {
            arguments = Bundle().apply {
                putString(TIME_PERIOD, timePeriod)
            }
        }

        private const val TIME_PERIOD = "timePeriod"
    }
}
