/*
 * Lists sender choices in one RecyclerView, in one of two modes: SMS originators with section
 * headers from items, or WhatsApp phone numbers once setWhatsappData supplies a non-empty list,
 * which then replaces items for count, view type and binding. SMS selection lives in the
 * caller-shared selectedFlags list, which both row taps and binding edit. WhatsApp selection lives
 * in selectedWhatsappItem. Each change redraws all rows through notifyDataSetChanged, and the
 * onClicked callback tells the owner about unverified taps and WhatsApp picks.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.databinding.SmsSenderViewBinding
import com.zoho.ma.databinding.ViewSectionSmsFromHeaderBinding
import com.zoho.ma.databinding.WhatsappSenderViewBinding
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberData
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem

/**
 * items and selectedFlags are held by reference, so the caller sees every add and remove made
 * here; contains and remove match entries by equals.
 */
class SenderAddressAdapter(
    val items: ArrayList<BaseViewItem>,
    val selectedFlags: ArrayList<OriginatorViewItem>,
    val onClicked: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any code other than "IN" or "US", null included, falls through to the Canada flag, so "GB"
     * would show Canada.
     */
    private fun getFlag(countryCode: String?): Int {
        return if (countryCode == "IN") R.drawable.flag_india else if (countryCode == "US") R.drawable.flag_usa else R.drawable.flag_canada
    }

    /**
     * Last SMS originator toggled by a tap. Binding compares each row's countryCode and
     * originatorName against it, and it stays set, so every later rebind keeps applying it.
     */
    private var updateFieldsWithFlag: OriginatorViewItem? = null
    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; any value other than NUMBER
     * and WHATSAPP builds a section header.
     */
    private val TEXT = 1
    private val NUMBER = 2
    private val WHATSAPP = 3
    /**
     * Only its first element is compared when binding. setWhatsappData swaps in the caller's list,
     * so a tap also clears and refills the caller's list.
     */
    private var selectedWhatsappItem = arrayListOf<WhatsappPhoneNumberData>()
    private var whatsappList = arrayListOf<WhatsappPhoneNumberData>()


    /**
     * A non-empty whatsappList switches to WhatsApp mode and the count ignores items, e.g. 5 items
     * and 2 numbers give 2 rows.
     */
    override fun getItemCount(): Int = if (whatsappList.isEmpty()) items.size else whatsappList.size

    /**
     * Every row is WHATSAPP in WhatsApp mode; otherwise OriginatorViewItem entries become NUMBER
     * rows and all others TEXT headers.
     */
    override fun getItemViewType(position: Int): Int =
        if (!whatsappList.isEmpty()) WHATSAPP
        else if (items[position] is OriginatorViewItem) NUMBER else TEXT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SMSSenderViewHolder) {
            // The cast holds because NUMBER holders are only built for OriginatorViewItem
            // positions.
            val data = items[position] as OriginatorViewItem
            holder.countryFlag.setImageResource(getFlag(data.countryCode))
            holder.phoneNumber.text = data.originatorName

            // The last row hides its divider so the list does not end with a separator; WhatsApp
            // rows follow the same rule.
            if(position == items.size - 1){
                holder.divider.inVisible()
            }
            else{
                holder.divider.visible()
            }

            // Ticks follow selectedFlags. After a tap, binding also deselects other rows in the
            // tapped row's country.
            if (selectedFlags.contains(data))
                holder.tickImage.apply {
                    setImageResource(R.drawable.task_check_24)
                    setColorFilter(context.getColor(R.color.sys_primary_default))
                }
            else
                holder.tickImage.apply {
                    setImageResource(R.drawable.task_uncheck_24)
                    setColorFilter(context.getColor(R.color.sys_border_1))
                }
            // Unverified rows show the warning icon; these are the rows whose tap goes to
            // onClicked instead of toggling when not already selected.
            if (!data.is10DlcVerified) {
                holder.infoIcon.visible()
            } else holder.infoIcon.gone()
            // The tapped originator shows its state; other originators of the same country get deselected
            if (updateFieldsWithFlag?.countryCode == data.countryCode && updateFieldsWithFlag?.originatorName == data.originatorName) {
                if (selectedFlags.contains(data)) {
                    holder.tickImage.apply {
                        setImageResource(R.drawable.task_check_24)
                        setColorFilter(context.getColor(R.color.sys_primary_default))
                    }
                } else {
                    holder.tickImage.apply {
                        setImageResource(R.drawable.task_uncheck_24)
                        setColorFilter(context.getColor(R.color.sys_border_1))
                    }
                }
            } else if (updateFieldsWithFlag?.countryCode == data.countryCode) {
                holder.tickImage.apply {
                    setImageResource(R.drawable.task_uncheck_24)
                    setColorFilter(context.getColor(R.color.sys_border_1))
                }
                if (selectedFlags.contains(data)) {
                    selectedFlags.remove(data)
                }
            }
        }
        else if (holder is SectionHeaderViewHolder) {
            // Non-originator items must be TextItem, or this cast throws ClassCastException.
            val data = items[position] as TextItem
            holder.binding.headerTextView.text = data.text
        } else if (holder is WhatsappSenderViewHolder) {
            // In WhatsApp mode positions index whatsappList, not items.
            val data = whatsappList[position] as WhatsappPhoneNumberData
            holder.phoneNumber.text = data.phoneNumber
            holder.binding.phoneName.text = data.phoneName
            if(position == whatsappList.size - 1){
                holder.divider.inVisible()
            }
            else{
                holder.divider.visible()
            }
            // Matched by phoneNumberId against the first selected entry only; an empty selection
            // leaves every row unticked.
            if(selectedWhatsappItem.firstOrNull()?.phoneNumberId == data.phoneNumberId){
                holder.tickImage.apply {
                    setImageResource(R.drawable.task_check_24)
                    setColorFilter(context.getColor(R.color.sys_primary_default))
                }
            }
            else{
                holder.tickImage.apply {
                    setImageResource(R.drawable.task_uncheck_24)
                    setColorFilter(context.getColor(R.color.sys_border_1))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == NUMBER) {
            val binding = SmsSenderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // The holder passes the tapped position, but this lambda drops it and calls the
            // adapter's no-argument onClicked.
            SMSSenderViewHolder(binding) {
                onClicked()
            }
        }   else if(viewType == WHATSAPP){
            val binding = WhatsappSenderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            WhatsappSenderViewHolder(binding) {

            }
        }
        else {
            val binding = ViewSectionSmsFromHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SectionHeaderViewHolder(binding)
        }
    }

    inner class SMSSenderViewHolder(
        val binding: SmsSenderViewBinding,
        onClicked: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        var tickImage: ImageView = binding.selectionIndicationImageView
        var phoneNumber: TextView = binding.phoneNumber
        var countryFlag: ImageView = binding.imageView8
        var divider: View = binding.divider
        val infoIcon: ImageView = binding.warningImageView

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time, so it reflects the holder's current binding.
                val data = items[position] as OriginatorViewItem
                // An unverified originator that is not yet selected is not toggled; the owner is
                // told instead. An unverified one already selected can still be deselected by a
                // tap.
                if (!data.is10DlcVerified && !selectedFlags.contains(data)) {
                    onClicked.invoke(position)
                } else {
                    // The tapped originator toggles here. The rebind in onBindViewHolder then
                    // deselects other originators of its country and redraws every row.
                    updateFieldsWithFlag = data
                    if (selectedFlags.contains(data)) selectedFlags.remove(data) else selectedFlags.add(data)
                    notifyDataSetChanged()
                }
            }
        }
    }

    class SectionHeaderViewHolder(val binding: ViewSectionSmsFromHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class WhatsappSenderViewHolder(
        val binding: WhatsappSenderViewBinding,
        onClicked: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root){
        var tickImage: ImageView = binding.selectionIndicationImageView
        var phoneNumber: TextView = binding.phoneNumber
        var divider: View = binding.divider

        init {
            binding.root.setOnClickListener {
                // Single selection: the list is cleared before the tapped number is added, then
                // all rows rebind before the owner's callback runs.
                selectedWhatsappItem.clear()
                selectedWhatsappItem.add(whatsappList[position])
                notifyDataSetChanged()
                this@SenderAddressAdapter.onClicked.invoke()
            }
        }
    }

    /**
     * Both lists are stored by reference. A non-empty list switches the adapter to WhatsApp rows,
     * and an empty one returns it to items.
     */
    fun setWhatsappData(list: ArrayList<WhatsappPhoneNumberData>, selectedItem: ArrayList<WhatsappPhoneNumberData>){
        selectedWhatsappItem = selectedItem
        whatsappList = list
        notifyDataSetChanged()
    }
}
