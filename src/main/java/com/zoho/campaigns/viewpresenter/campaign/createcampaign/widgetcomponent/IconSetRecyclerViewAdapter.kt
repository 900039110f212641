/*
 * Lists exactly five icon sets. Each row shows five images that Coil loads from URLs built from
 * the set id, plus a radio button checked when that id equals currentIconSetId. Positions map to
 * ids by adding one, both when binding and when a row is clicked, so position 0 is set 1 and
 * position 4 is set 5. A click passes that id to onIconSetClickBlock. The adapter also acts as the
 * divider callback and gives every row but the last a divider.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.RowIconSetBinding

class IconSetRecyclerViewAdapter(val context: Context, val currentIconSetId: Int? = 0, val onIconSetClickBlock: (Int) -> Unit): RecyclerView.Adapter<IconSetRecyclerViewAdapter.IconSetViewHolder>(),
    CustomDividerItemDecoration.CustomDividerCallback {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconSetViewHolder {
        return IconSetViewHolder(parent)
    }

    override fun onBindViewHolder(holder: IconSetViewHolder, position: Int) {
        // Icon set ids are 1-based
        position.plus(1).let {
            holder.binding.iconSetImageView1.load("https://images.example/widgets/zcsclwgtfb$it.png")
            holder.binding.iconSetImageView2.load("https://images.example/widgets/zcsclwgttwt$it.png")
            holder.binding.iconSetImageView3.load("https://images.example/widgets/zcsclwgtlin$it.png")
            holder.binding.iconSetImageView4.load("https://images.example/widgets/zcsclwgtpin$it.png")
            holder.binding.iconSetImageView5.load("https://images.example/widgets/zcsclwgtyt$it.png")
            // The default of 0 never equals a 1-based id, so no row is checked. With id 3, only
            // position 2 is checked.
            holder.binding.radioButton.isChecked = currentIconSetId!=null && it == currentIconSetId
        }
    }

    override fun getItemCount(): Int {
        // The count is fixed; the divider bound of 4 in hasDivider and the id range 1 to 5 both
        // depend on it.
        return 5
    }

    override fun hasDivider(childAdapterPosition: Int): Boolean {
        // Positions 0 to 3 get a divider and position 4, the last row, does not.
        return childAdapterPosition < 4
    }

    /**
     * parent is used only to inflate the row without attaching it. As an inner class, the holder
     * reaches the adapter's context and click block.
     */
    inner class IconSetViewHolder(val parent: ViewGroup, val binding: RowIconSetBinding = RowIconSetBinding.inflate(
        LayoutInflater.from(
            context
        ), parent, false)): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
            init {
                itemView.setOnClickListener(this)
            }

        override fun onClick(v: View?) {
            // bindingAdapterPosition is -1 when the holder is no longer bound to an item, and such
            // clicks are ignored.
            if (bindingAdapterPosition >= 0) {
                onIconSetClickBlock.invoke(bindingAdapterPosition.plus(1))
            }
        }
    }
}
