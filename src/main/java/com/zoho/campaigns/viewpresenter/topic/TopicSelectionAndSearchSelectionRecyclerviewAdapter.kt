/*
 * Shows topics in a RecyclerView as checkable rows, using one of two row layouts depending on
 * whether a topic carries a product id. The selection lives in selectedTopicList, which both the
 * binding and the row click listeners read and change. A click on a row adds or removes its topic,
 * passes the result to the fragment callback and redraws every row. The swapItems overloads and
 * updateList replace the displayed list and then call notifyDataSetChanged; the one-argument
 * swapItems also moves the selected topics to the top.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.databinding.RowMailingListSelectionBinding
import com.zoho.campaigns.databinding.RowProductTopicSelectionBinding
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

/**
 * selectedTopicList is the same ArrayList object the caller passes in, so the add and remove calls
 * made on row clicks change the caller's list too.
 */
class TopicSelectionAndSearchSelectionRecyclerviewAdapter(var context: Context,
                                                          var selectedTopicList: ArrayList<Topic>,
                                                          var topicsList: List<Topic>,
                                                          private val topicListRecyclerViewAdapterCallback: TopicsListSelectionFragment.TopicListRecyclerViewAdapterCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These two values are returned by getItemViewType and tested in onCreateViewHolder; any
         * type other than ITEM_BRAND_TOPIC gets a product row.
         */
        const val ITEM_BRAND_TOPIC: Int = 1000
        const val ITEM_PRODUCT_TOPIC: Int = 1001
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_BRAND_TOPIC) {
            val view = RowMailingListSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BrandTopicViewHolder(view)
        } else {
            val view = RowProductTopicSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductTopicViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val topicData: Topic = topicsList.get(position)
        // A topic whose productId is null or empty gets a brand row.
        if (topicData.productId.isNotNullOrEmpty()) {
            return ITEM_PRODUCT_TOPIC
        }
        return ITEM_BRAND_TOPIC
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val topic = topicsList.get(position)

        if (holder is BrandTopicViewHolder) {
            holder.topicListCheckbox.text = topic.name
            // Whether the box is checked depends on Topic equality through contains, not on
            // whether it is the same object.
            holder.topicListCheckbox.isChecked = selectedTopicList.isNotEmpty() && selectedTopicList.contains(topic)
            // The click listener is set once per holder in init, so it reads the topic from this
            // tag, which is refreshed every time the holder is bound to another position.
            holder.itemView.tag = topic
        } else if (holder is ProductTopicViewHolder) {
            holder.productName.text = topic.productName
            holder.topicName.text = topic.name
            holder.topicListCheckbox.isChecked = selectedTopicList.isNotEmpty() && selectedTopicList.contains(topic)
            holder.itemView.tag = topic
        }
    }

    /**
     * Puts the selected topics first, then the rest in their old order. For example, topicsList
     * [A, B, C] with selected [C] becomes [C, A, B]. A selected topic that is missing from
     * topicsList is still added at the top.
     */
    fun swapItems(selectedTopicList: java.util.ArrayList<Topic>) {
        val topicListItems = mutableListOf<Topic>()

        // Add selected items to topicListItems
        for (item in selectedTopicList) {
            topicListItems.add(item)
        }

        // Add non-selected items to topicListItems
        for (item in topicsList) {
            if (selectedTopicList.isNotEmpty()) {
                if (selectedTopicList.contains(item).not()) {
                    topicListItems.add(item)
                }
            } else {
                topicListItems.add(item)
            }
        }

        this.selectedTopicList = selectedTopicList
        this.topicsList = topicListItems
        notifyDataSetChanged()
    }

    /**
     * This overload keeps the given order and does not move selected topics to the top.
     */
    fun swapItems(topicList: List<Topic?>, selectedTopicList: java.util.ArrayList<Topic>) {
        topicsList = topicList as List<Topic>
        this.selectedTopicList = selectedTopicList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = topicsList.size

    inner class BrandTopicViewHolder(val binding: RowMailingListSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        var topicListCheckbox: AppCompatCheckBox = binding.mailingListName
        var rowTopicListItem: ConstraintLayout = binding.rowMailingListItem

        init {

            // The callback gets the updated list itself, and the full redraw then updates the
            // check state of every row.
            rowTopicListItem.setOnClickListener {
                val topic: Topic = binding.root.tag as Topic
                if (selectedTopicList.contains(topic)) {
                    selectedTopicList.remove(topic)
                } else {
                    selectedTopicList.add(topic)
                }

                topicListRecyclerViewAdapterCallback.onTopicItemSelectedBulkImport(topic, selectedTopicList)

                notifyDataSetChanged()
            }

        }

    }

    /**
     * Works like the brand row but shows the product name next to the topic name; its click
     * handling is the same.
     */
    inner class ProductTopicViewHolder(val binding: RowProductTopicSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        var topicListCheckbox: AppCompatCheckBox = binding.mailingListName
        var rowTopicListItem: ConstraintLayout = binding.rowMailingListItem
        var productName: TextView = binding.productNameTextView
        var topicName: TextView = binding.topicName

        init {

            rowTopicListItem.setOnClickListener {
                val topic: Topic = binding.root.tag as Topic
                if (selectedTopicList.contains(topic)) {
                    selectedTopicList.remove(topic)
                } else {
                    selectedTopicList.add(topic)
                }

                topicListRecyclerViewAdapterCallback.onTopicItemSelectedBulkImport(topic, selectedTopicList)

                notifyDataSetChanged()
            }

        }

    }

    /**
     * Only the displayed list is replaced; the current selection stays as it is.
     */
    fun updateList(list: List<Topic?>) {
        topicsList = list as List<Topic>
        notifyDataSetChanged()
    }

}
