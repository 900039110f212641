/*
 * A RecyclerView adapter that lists sender addresses by email and marks the row whose email equals
 * the selected string. The selection is held as an email string, not as an object, and
 * setSelectedItem replaces it and rebinds every row. A tap on a row does not change the mark; it
 * only passes the tapped address to the listener, and the caller decides what follows.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class SenderAddressListRecyclerViewAdapter(
    val context: Context,
    private val senderAddressList: List<SenderAddress>,
    private var selectedSenderAddress: String?,
    val onSenderAddressSelectedListener: OnSenderAddressSelectedListener
): RecyclerView.Adapter<SenderAddressListRecyclerViewAdapter.SenderAddressViewHolder>() {

    /**
     * Created once from the context and used by every view holder to inflate its row.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SenderAddressViewHolder {
        return SenderAddressViewHolder(parent)
    }

    override fun getItemCount(): Int = senderAddressList.size

    override fun onBindViewHolder(holder: SenderAddressViewHolder, position: Int) {
        val senderAddress: SenderAddress = senderAddressList[position]
        holder.senderAddressTextView.text = senderAddress.emailAddress
        if (senderAddress.emailAddress == selectedSenderAddress) {
            holder.senderAddressParentConstraintLayout.background =
                ContextCompat.getDrawable(context, R.drawable.selected_folder_shape)
            holder.selectedSenderAddressView.visible()
        } else {
            // Recycled holders may still show the mark from an earlier row, so unselected rows
            // must clear the background and hide the indicator.
            holder.senderAddressParentConstraintLayout.background = null
            holder.selectedSenderAddressView.gone()
        }
    }

    fun setSelectedItem(selectedSenderAddress: String?) {
        this.selectedSenderAddress = selectedSenderAddress
        // Rebinds all rows, so both the previously marked row and the new one are redrawn.
        notifyDataSetChanged()
    }

    /**
     * An inner class, so it can use the adapter's layoutInflater, list and listener.
     */
    inner class SenderAddressViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        layoutInflater.inflate(R.layout.row_sender_address, parent,false)
    ), View.OnClickListener {

        val senderAddressParentConstraintLayout: ConstraintLayout =
            itemView.findViewById(R.id.senderAddressParentConstraintLayout)
        val senderAddressTextView: TextView = itemView.findViewById(R.id.senderAddressTextView)
        val selectedSenderAddressView: View = itemView.findViewById(R.id.selectedSenderAddress)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            adapterPosition.let {
                // adapterPosition is -1 while the holder has no bound item, for example during a
                // pending update; such a tap is ignored, as is any index past the list's end.
                if (it>=0 && it < senderAddressList.size) {
                    onSenderAddressSelectedListener.onSenderAddressSelected(senderAddressList[it])
                }
            }
        }
    }

    interface OnSenderAddressSelectedListener {

        fun onSenderAddressSelected(senderAddress: SenderAddress)
    }
}
