/*
 * Shows billing SKU details as a list of selectable subscription plan cards and keeps track of
 * which SKU is selected. onBindViewHolder draws each card from the selected id and the SKU's
 * regular and introductory prices. A tap goes from the view holder's click handler to
 * onSubscriptionPlanClicked, which changes the selected id, logs an analytics event, tells the
 * listener and rebinds the old and new rows. refreshData sets the selection from outside and
 * redraws every row. Each item view's tag holds the SKU id written at bind time, and the click
 * path reads that tag to tell which plan was tapped.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.SkuDetails
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents.InAppPurchase
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CampaignCardView
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

/**
 * selectedSkuId is the only selection state the cards are drawn from. timePeriodString is a string
 * resource id that is formatted with a price as its single argument.
 */
class InAppPurchasePlansRecyclerViewAdapter(val context: Context,
                                            private var skuDetailsList: List<SkuDetails>,
                                            private val onSubscriptionPlanClickListener: OnSubscriptionPlanClickListener,
                                            private var selectedSkuId: String,
                                            private var timePeriodString: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var count=0
    private var prevPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_subscription_plan_layout, parent, false)
        val inAppPurchasePlanViewHolder = InAppPurchasePlanViewHolder(view)
        // This counter tag is overwritten with the SKU id on every bind, and the click path reads
        // only that SKU id.
        inAppPurchasePlanViewHolder.itemView.tag=count++
        return inAppPurchasePlanViewHolder
    }

    override fun getItemCount(): Int {
        return skuDetailsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates InAppPurchasePlanViewHolder.
        val inAppPurchasePlanViewHolder = holder as InAppPurchasePlanViewHolder
        val skuDetails=skuDetailsList[position]
        // Both branches set the border and the renewal visibility, because a recycled holder keeps
        // whatever an earlier bind left on it.
        if (selectedSkuId==skuDetails.sku) {
            holder.itemView.findViewById<CampaignCardView>(R.id.subscriptionPlanCardView).setSelectedCardBorderColor(R.color.colorPrimary)
            inAppPurchasePlanViewHolder.renewalDescription.visible()
        } else {
            inAppPurchasePlanViewHolder.renewalDescription.gone()
            holder.itemView.findViewById<CampaignCardView>(R.id.subscriptionPlanCardView).setDefaultBorderProperties(
                context.resources.getDimension(R.dimen.campaignCardViewElevation),
                ContextCompat.getColor(context, R.color.campaignCardViewBorderColor),
                context.resources.getDimensionPixelSize(R.dimen.campaignCardViewBorderWidth)
            )
        }
        // An empty introductory price means the plan has no offer, so only the regular price is
        // shown. With an offer, priceOne shows the offer price and priceTwo shows the regular
        // price struck through. The offer description appears only on the selected card.
        if (skuDetails.introductoryPrice.isNotEmpty()) {
            if (selectedSkuId==skuDetails.sku) {
                inAppPurchasePlanViewHolder.offerDescription.visible()
            } else {
                inAppPurchasePlanViewHolder.offerDescription.gone()
            }
            inAppPurchasePlanViewHolder.priceOne.text = context.getString(timePeriodString, skuDetails.introductoryPrice)
            inAppPurchasePlanViewHolder.priceTwo.visible()
            inAppPurchasePlanViewHolder.priceTwo.text = context.getString(timePeriodString, skuDetails.price)
            // The strike-through flag is OR-ed into the existing paint flags. The no-offer branch
            // hides priceTwo rather than clearing the flag.
            inAppPurchasePlanViewHolder.priceTwo.paintFlags = inAppPurchasePlanViewHolder.priceTwo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            changeConstraints(inAppPurchasePlanViewHolder, true)
        } else {
            inAppPurchasePlanViewHolder.priceTwo.gone()
            inAppPurchasePlanViewHolder.offerDescription.gone()
            inAppPurchasePlanViewHolder.priceOne.text = context.getString(timePeriodString, skuDetails.price)
            changeConstraints(inAppPurchasePlanViewHolder)
        }
        // The text comes from the SKU id's suffix, and the same value picks the analytics event
        // when the plan is clicked.
        inAppPurchasePlanViewHolder.contactsCount.text = getContactsCount(skuDetails.sku, skuDetails.subscriptionPeriod)
        holder.itemView.tag=skuDetails.sku
    }

    /**
     * Copies the layout's current constraints, edits the copy and applies it back. Without an
     * offer, priceOne's bottom is tied to the bottom of contactsLabel. With an offer, that bottom
     * constraint is cleared to leave room for priceTwo. It runs on every bind so that a reused
     * holder never keeps the other case's layout.
     */
    private fun changeConstraints(holder: InAppPurchasePlanViewHolder, isIntroductoryPlan: Boolean = false) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.constraintLayout)
        if (isIntroductoryPlan) {
            constraintSet.clear(holder.priceOne.id, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(holder.priceOne.id, ConstraintSet.BOTTOM, holder.contactsLabel.id, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(holder.constraintLayout)
    }

    inner class InAppPurchasePlanViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{
        val contactsCount: TextView = view.findViewById(R.id.contactsCount)
        val priceTwo: TextView = view.findViewById(R.id.priceTwo)
        val priceOne: TextView = view.findViewById(R.id.priceOne)
        val offerDescription: CardView = view.findViewById(R.id.offerDescription)
        val renewalDescription : TextView = view.findViewById(R.id.renewsTransactionDescription)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.subscriptionPlanConstraintLayout)
        val contactsLabel: TextView = view.findViewById(R.id.contactsLabel)
        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            onSubscriptionPlanClicked(view!!,this.absoluteAdapterPosition)
        }
    }

    /**
     * Changes the selection without logging an analytics event or calling the listener, then
     * rebinds all rows so borders and descriptions follow the new id.
     */
    internal fun refreshData(selectedSkuId: String) {
        this.selectedSkuId = selectedSkuId
        notifyDataSetChanged()
    }

    fun onSubscriptionPlanClicked(itemView: View, pos: Int) {
        // Tapping the plan that is already selected does nothing.
        if (selectedSkuId!=itemView.tag.toString()) {
            // This index is taken before selectedSkuId changes so that the previously selected row
            // can be redrawn afterwards.
            val oldPosition = skuDetailsList.indexOfFirst { it.sku == selectedSkuId }
            // The border is set on the tapped view right away, and the rebind below sets it again
            // from the new selectedSkuId.
            itemView.findViewById<CampaignCardView>(R.id.subscriptionPlanCardView).setSelectedCardBorderColor(R.color.colorPrimary)
            selectedSkuId=itemView.tag.toString()
            selectedSkuId=itemView.tag.toString()
            val skuDetails=skuDetailsList[pos]
            // P1M is the ISO 8601 period for one month. Every other period is logged as yearly,
            // and a contact count outside the four listed values logs no event.
            if (skuDetails.subscriptionPeriod == "P1M") {
                when (getContactsCount(skuDetails.sku, skuDetails.subscriptionPeriod)) {
                    "500" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Monthly_500)
                    "1000" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Monthly_1000)
                    "2500" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Monthly_2500)
                    "5000" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Monthly_5000)
                }
            } else {
                when (getContactsCount(skuDetails.sku, skuDetails.subscriptionPeriod)) {
                    "500" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Yearly_500)
                    "1000" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Yearly_1000)
                    "2500" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Yearly_2500)
                    "5000" -> AppticsEvents.addEvent(InAppPurchase.IAP_SelectedPlan_Yearly_5000)
                }
            }
            // The listener is called only after selectedSkuId holds the new id.
            onSubscriptionPlanClickListener.onSubscriptionPlanClicked(selectedSkuId)
            // -1 means the previous selection is not in the list. Rebinding the old position
            // restores its default border, and rebinding the new one shows its renewal and offer
            // views.
            if (oldPosition != -1)
                notifyItemChanged(oldPosition)
            notifyItemChanged(pos)
            prevPosition = pos
        }
    }

    interface OnSubscriptionPlanClickListener {
        fun onSubscriptionPlanClicked(selectedSkuId: String)
    }

    companion object {
        // The contact count is the SKU suffix; monthly SKU ids are one character longer before it
        fun getContactsCount(skuId: String, timePeriod: String): String {
            // The result is everything from the chosen index to the end of the id. If the id is
            // shorter than that index, substring throws.
            return skuId.substring(if (timePeriod == "P1M") 43 else 42)
        }
    }
}
