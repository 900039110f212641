/*
 * Shows topics in two row layouts, a product row when the topic has a product id and a brand row
 * otherwise, and marks the selected topic with a visible image. Selection is kept as a topic id.
 * Binding records the position of the selected row. A tap stores the new id, refreshes the old and
 * the new row, and hands the topic to the caller. updateList replaces the whole list and redraws
 * every row.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowBrandTopicBinding
import com.zoho.campaigns.databinding.RowProductTopicBinding
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty

class TopicsListRecyclerViewAdapter(
    val context: Context,
    private var topicsList: List<Topic>,
    private var currentSelectedTopic: String? = null,
    val onTopicClick: (topic: Topic) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        const val ITEM_BRAND_TOPIC = 1000
        const val ITEM_PRODUCT_TOPIC = 1001
    }

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Position of the selected row as last seen in binding; it starts at 0 and changes only when
     * the selected topic's row is bound. Click handlers use it to clear the old mark: with the
     * selection bound at 3, a tap on 5 refreshes 3 and 5.
     */
    var currentSelectedTopicPosition: Int = 0

    override fun getItemViewType(position: Int): Int {
        // A null or empty productId gives a brand row.
        return if(topicsList[position].productId.isNotNullOrEmpty()){
            ITEM_PRODUCT_TOPIC
        }else{
            ITEM_BRAND_TOPIC
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than the brand one gets a product holder.
        return if(viewType == ITEM_BRAND_TOPIC){
                BrandTopicViewHolder(RowBrandTopicBinding.inflate(layoutInflater, parent, false))
            }
        else{
                ProductTopicViewHolder(RowProductTopicBinding.inflate(layoutInflater, parent, false))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val topic = topicsList[position]

        if (topic.id == currentSelectedTopic) {
            currentSelectedTopicPosition = position
        }

        if (holder is BrandTopicViewHolder){
            holder.binding.apply {
                topicNameTextView.text = topic.name
                // Visibility is set in both cases because recycled rows may still show an earlier
                // row's state.
                selectedImageView.visibility = if (topic.id == currentSelectedTopic) View.VISIBLE else View.GONE
            }

        } else if (holder is ProductTopicViewHolder){
            holder.binding.apply {
                topicNameTextView.text = topic.name
                productNameTextView.text = topic.productName
                selectedImageView.visibility = if (topic.id == currentSelectedTopic) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getItemCount(): Int = topicsList.size

    inner class BrandTopicViewHolder(val binding: RowBrandTopicBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // NO_POSITION occurs while the row is being removed or is waiting for layout;
            // returning here avoids indexing the list with -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val topic = topicsList[bindingAdapterPosition]
            // The new id must be stored before the refreshes, so the rebinds hide the old mark and
            // show the new one.
            currentSelectedTopic = topic.id

            // Refresh the previously selected row and the newly selected one
            notifyItemChanged(currentSelectedTopicPosition)
            notifyItemChanged(bindingAdapterPosition)
            onTopicClick(topic)
        }
    }

    inner class ProductTopicViewHolder(val binding: RowProductTopicBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val topic = topicsList[bindingAdapterPosition]
            // Same steps as the brand row's click handler.
            currentSelectedTopic = topic.id

            notifyItemChanged(currentSelectedTopicPosition)
            notifyItemChanged(bindingAdapterPosition)
            onTopicClick(topic)
        }
    }

    fun updateList(list : List<Topic>){
        this.topicsList = list
        // Rebinds all rows; currentSelectedTopic is kept, so the mark stays on the topic with that
        // id if the new list contains it.
        notifyDataSetChanged()
    }
}
