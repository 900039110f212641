/*
 * Shows merge tags in a RecyclerView with sticky section headers and lets the user toggle each tag
 * on and off. Rows are grouped by whether a tag is predefined, and each header id is the hash of
 * the header text, so neighbouring rows of the same kind share one header. Selection is kept in a
 * set held by the adapter. A tap updates that set and the row image, then reports the change to
 * the listener. updateItems swaps in a new list and redraws every row without clearing the set.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.visible
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter
import com.zoho.vtouch.resources.FontManager

class MergeTagsRecyclerViewAdapter(val context: Context, var mergeTagList: List<MergeTag>,
                                   val onMergeTagClickedListener: OnMergeTagClickedListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder> {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Rows read selection from here on each bind, so it survives view recycling; membership
     * depends on MergeTag equality.
     */
    private val selectedMergeTags = mutableSetOf<MergeTag>()

    interface OnMergeTagClickedListener{
        fun addMergeTag(mergeTag: MergeTag)
        fun removeMergeTag(mergeTag: MergeTag)
    }

    /**
     * Positions past the end of the list return -1. Otherwise, every predefined row returns the
     * hash of the same predefined header string, so those rows fall under one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return if(position >= mergeTagList.size) -1 else getHeaderText(position).hashCode().toLong()
    }

    /**
     * Only isPredefined chooses the label, and the caller must pass a position inside the list.
     */
    private fun getHeaderText(position: Int): String{
        return if(mergeTagList[position].isPredefined){
            context.resources.getString(R.string.mergetags_list_header_predefinedTags)
        } else{
            context.resources.getString(R.string.mergetags_list_header_customDefinedTags)
        }
    }

    override fun onCreateStickyHeadViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.section_header_common, parent, false)
        // The medium font is applied once, when the header view is created.
        view.findViewById<TextView>(R.id.header_text).typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        // A plain holder is enough because the header only shows text, which is set in
        // onBindStickyHeadViewHolder.
        return object : RecyclerView.ViewHolder(view){}
    }

    override fun onBindStickyHeadViewHolder(viewholder: RecyclerView.ViewHolder?, position: Int) {
        // Skips positions beyond the list, matching the -1 case in getHeaderId.
        if (position < mergeTagList.size) {
            viewholder?.itemView?.findViewById<TextView>(R.id.header_text)?.text = getHeaderText(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.row_item_merge_tag, parent, false)
        return MergeTagViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mergeTagViewHolder = holder as MergeTagViewHolder
        val mergeTag = mergeTagList[position]
        mergeTagViewHolder.tagDescription.text = mergeTag.description
        // Selection is read from the adapter's set of selected tags. A tag not in the set counts
        // as unselected and hides the image.
        val isVisible = selectedMergeTags.contains(mergeTag)


        if(isVisible){
            mergeTagViewHolder.selectionImage.visible()
        } else{
            mergeTagViewHolder.selectionImage.gone()
        }
    }

    override fun getItemCount(): Int {
        return mergeTagList.size
    }

    /**
     * Inner so it can reach the adapter's list, selection set and listener.
     */
    inner class MergeTagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener{

        val tagDescription: TextView = itemView.findViewById(R.id.tag_description)
        val selectionImage: ImageView = itemView.findViewById(R.id.selection_image)

        init{
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The current index in the adapter, used to look up the tapped tag in mergeTagList.
            val position = this.adapterPosition
            // The image's visibility mirrors the selection state. Tapping toggles it and
            // reports the tag to the listener as added or removed.
            if(selectionImage.isVisible()){
                selectionImage.gone()
                selectedMergeTags.remove(mergeTagList[position])
                onMergeTagClickedListener.removeMergeTag(mergeTagList[position])
            } else{
                selectionImage.visible()
                selectedMergeTags.add(mergeTagList[position])
                onMergeTagClickedListener.addMergeTag(mergeTagList[position])
            }
        }
    }

    /**
     * The selection set is left untouched, so rows whose tags are still in it keep showing as
     * selected after the redraw.
     */
    fun updateItems(newItems: List<MergeTag>){
        mergeTagList = newItems
        notifyDataSetChanged()
    }

}
