/*
 * Shows a list of strings as rows with a radio button each. The row whose text equals
 * selectedValue is checked. Tapping a row sends that row's text to the callback. setItems swaps in
 * a new list and redraws every row.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.databinding.RowTextWithRadioButtonBinding

class SubscriptionAndCommunicationSearchAdapter(
    var context: Context,
    var searchList: List<String>,
    var subOrComCallback: SingleSearchSelectionFragment.SubscriptionOrCommunicationCallback,
    var selectedValue: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowTextWithRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscriptionAndCommunicationSearchListViewHolder(binding)
    }

    inner class SubscriptionAndCommunicationSearchListViewHolder(binding: RowTextWithRadioButtonBinding): RecyclerView.ViewHolder(binding.root) {

        var subscriptionOrCommunicationTypeRadioButton: RadioButton = binding.radioButton

        init {
            subscriptionOrCommunicationTypeRadioButton.setOnClickListener {
                // The callback gets the label that onBindViewHolder last set, not the position, so
                // it always matches what the user sees even after setItems.
                subOrComCallback.onSelected(subscriptionOrCommunicationTypeRadioButton.text.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val radioButton = (holder as SubscriptionAndCommunicationSearchListViewHolder).subscriptionOrCommunicationTypeRadioButton
        // This is set on every bind because holders are reused. A null selectedValue leaves all
        // rows unchecked, and duplicate strings equal to it are all checked.
        radioButton.isChecked = selectedValue != null && (searchList[position] == selectedValue)
        radioButton.text = searchList[position]
    }

    override fun getItemCount(): Int { return searchList.size }

    fun setItems(mList: ArrayList<String>) {
        searchList = mList
        // The whole list is replaced, so every visible row is bound again.
        notifyDataSetChanged()
    }
}
