/*
 * Shows custom views as a single-choice list of rows, each with a name and a radio button that is
 * checked when its id equals selectedCustomViewId. Binding stores the row's CustomViewList in the
 * item view's tag. The click listener reads that tag back, records the item's id as the selection
 * and reports the item through the callback interface.
 */
package com.zoho.campaigns.viewpresenter.synccrm.syncsetup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.databinding.RowCustomViewBinding
import com.zoho.campaigns.domain.synccrm.model.CustomViewList

open class CustomViewRecyclerViewAdapter(var context: Context,
                                         var customViewList:List<CustomViewList>,
                                         var selectedCustomViewId:String,
                                         private val customViewRecyclerViewAdapterCallback: CustomViewRecyclerViewAdapterCallback): RecyclerView.Adapter<CustomViewRecyclerViewAdapter.CustomViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val customViewRowBinding = RowCustomViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(customViewRowBinding)
    }

    /**
     * The click listener in CustomViewHolder reads the tag written here, so a row must be bound
     * before a click can resolve its item. The checked state is recomputed on every bind, which
     * also unchecks recycled rows that no longer match.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val customView = customViewList[position]
        holder.itemView.tag = customView
        holder.customViewName.text = customView.customViewName
        holder.selectionRadioButton.isChecked = selectedCustomViewId == customView.customViewId
    }

    override fun getItemCount(): Int {
        return customViewList.size
    }

    /**
     * The holder is inner so its click listener can write the adapter's selectedCustomViewId. The
     * listener is set once per holder and reads the item from the tag instead of capturing a
     * position.
     */
    inner class CustomViewHolder(rowCustomViewBinding: RowCustomViewBinding): RecyclerView.ViewHolder(rowCustomViewBinding.root){
        var selectionRadioButton: MaterialRadioButton = rowCustomViewBinding.selectionRadioButton
        var customViewName: TextView = rowCustomViewBinding.viewName
        init {
            rowCustomViewBinding.root.setOnClickListener {
                val customView = rowCustomViewBinding.root.tag as CustomViewList
                selectedCustomViewId = customView.customViewId
                customViewRecyclerViewAdapterCallback.onCustomViewListItemClicked(customView)
            }
        }
    }

    interface CustomViewRecyclerViewAdapterCallback{
        fun onCustomViewListItemClicked(customViewList: CustomViewList)
    }
}
