/*
 * Renders a flat list of view items as three kinds of row: a category header, a horizontal strip
 * of templates, and a single template card. getItemViewType picks the row kind from the item's
 * class, onCreateViewHolder builds the holder, and onBindViewHolder fills it. Each strip row holds
 * its own nested instance of this adapter, created in categorized mode and refilled through
 * updateList on every bind. Template clicks come back through onViewHolderClicked and go to
 * onTemplateClickedListener, while header clicks send the category name to
 * onShowAllClickedListener.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.databinding.ItemHorizontalTemplateListBinding
import com.zoho.campaigns.databinding.ItemTemplateBinding
import com.zoho.campaigns.databinding.ItemTemplateCategoryBinding
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateCategoryViewItem
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateListViewItem
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates.viewitems.TemplateViewItem
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.OnViewHolderClickedListener

/**
 * baseViewItemList and isCategorizedList are vars because updateList replaces both.
 * isCategorizedList decides whether template cards keep their XML width or stretch to the parent.
 */
class TemplateListRecyclerViewAdapter(
    val context: Context, private var baseViewItemList: List<BaseViewItem>,
    val onTemplateClickedListener: OnTemplateClickedListener, val onShowAllClickedListener: OnShowAllClickedListener, private var isCategorizedList: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    OnViewHolderClickedListener {

    /**
     * Used for every inflation, including the default binding arguments of the inner view holders.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        const val ITEM_CATEGORY: Int = 0
        const val ITEM_TEMPLATE_LIST: Int = 1
        const val ITEM_TEMPLATE: Int = 2
    }

    /**
     * Any item that is neither a category nor a strip falls through to ITEM_TEMPLATE, and
     * onBindViewHolder then casts it to TemplateViewItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (baseViewItemList[position] is TemplateCategoryViewItem) {
            ITEM_CATEGORY
        } else if (baseViewItemList[position] is TemplateListViewItem) {
            ITEM_TEMPLATE_LIST
        } else {
            ITEM_TEMPLATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ITEM_CATEGORY -> {
                CategoryViewHolder(parent)
            }
            ITEM_TEMPLATE_LIST -> {
                TemplateListViewHolder(parent)
            }
            else -> {
                // attachToRoot is false because the RecyclerView attaches the row itself; passing
                // parent still gives the root suitable layout params.
                val viewBinding = ItemTemplateBinding.inflate(layoutInflater, parent, false)
                val rootLayoutParams = viewBinding.root.layoutParams
                val cardLayoutParams = viewBinding.templateThumbnailCardView.layoutParams
                val imageLayoutParams = viewBinding.templateThumbnailImageView.layoutParams

                // In a flat, uncategorized list the card fills the row width and the image gets
                // the fixed preview height from resources. Inside a strip the XML sizes are kept.
                if (!isCategorizedList) {
                    rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    imageLayoutParams.height = context.resources.getDimension(R.dimen.templatePreviewImageHeight).toInt()
                }
                // Assigning the params back makes each view take the changed sizes before the
                // holder is created.
                viewBinding.root.layoutParams = rootLayoutParams
                viewBinding.templateThumbnailCardView.layoutParams = cardLayoutParams
                viewBinding.templateThumbnailImageView.layoutParams = imageLayoutParams

                TemplateViewHolder(viewBinding, this)
            }
        }
    }

    override fun getItemCount(): Int {
        return baseViewItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val baseViewItem = baseViewItemList[position]

        when (holder) {
            is CategoryViewHolder -> {
                val category = baseViewItem as TemplateCategoryViewItem
                holder.binding.templateCategoryNameTextView.text = category.categoryName
                // This assumes a header is always directly followed by its TemplateListViewItem; a
                // header at the last position or before another item type would throw. "View more"
                // shows only for more than four templates: 5 shows it, 4 hides it.
                holder.binding.viewMoreFrameLayout.visibility = if ((baseViewItemList[position + 1] as TemplateListViewItem).templateList.size > 4) View.VISIBLE else View.GONE
            }
            is TemplateListViewHolder -> {
                val templateRecyclerViewItem = baseViewItem as TemplateListViewItem
                // The nested adapter was installed in TemplateListViewHolder's init. updateList's
                // default leaves it in categorized mode, so its cards keep their compact size.
                val adapter = holder.binding.templateListRecyclerView.adapter as TemplateListRecyclerViewAdapter
                adapter.updateList(templateRecyclerViewItem.templateList)
            }
            is TemplateViewHolder -> {
                val templateViewItem = baseViewItem as TemplateViewItem
                holder.binding.templateNameTextView.text = templateViewItem.template.name
                // Glide ties the image load to the adapter's context.
                Glide.with(context).load(templateViewItem.template.thumbnailUrl).into(holder.binding.templateThumbnailImageView)
            }
        }
    }

    inner class CategoryViewHolder(val parent: ViewGroup, val binding: ItemTemplateCategoryBinding = ItemTemplateCategoryBinding.inflate(layoutInflater, parent, false)) :
        ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * bindingAdapterPosition is negative while the holder is not bound, so the range check
         * ignores clicks on rows that are being removed or rebound.
         */
        override fun onClick(v: View?) {
            if (bindingAdapterPosition >= 0 && bindingAdapterPosition < baseViewItemList.size) {
                val selectedItem: BaseViewItem = baseViewItemList[bindingAdapterPosition]
                if (selectedItem is TemplateCategoryViewItem) {
                    onShowAllClickedListener.onShowAllClicked(selectedItem.categoryName)
                }
            }
        }
    }

    inner class TemplateListViewHolder(val parent: ViewGroup, val binding: ItemHorizontalTemplateListBinding = ItemHorizontalTemplateListBinding.inflate(layoutInflater, parent, false)) :
        ViewHolder(binding.root) {
        init {
            binding.templateListRecyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The nested adapter shares this adapter's listeners, so a tap inside a strip
                // reaches the same callbacks as a tap on a flat list. It starts empty, and
                // onBindViewHolder fills it.
                adapter = TemplateListRecyclerViewAdapter(context, ArrayList(), onTemplateClickedListener, onShowAllClickedListener, true)
                // Stops the inner horizontal list from sending nested-scroll events to the outer
                // scrolling parent.
                isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * The list reference is stored as given, and the whole list is redrawn rather than diffed. The
     * nested strips use this default-true mode on every bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(baseViewItemList: List<BaseViewItem>, isCategorised: Boolean = true) {
        isCategorizedList = isCategorised
        this.baseViewItemList = baseViewItemList
        notifyDataSetChanged()
    }

    /**
     * A DiffUtil callback that matches template items by id, strips by their template contents,
     * and headers by name. Items of different kinds never match.
     */
    class TemplateListDiffUtilCallback(private val oldViewItemList: List<BaseViewItem>, private val newViewItemList: List<BaseViewItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldViewItemList.size
        }

        override fun getNewListSize(): Int {
            return newViewItemList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]

            return if (oldItem is TemplateViewItem && newItem is TemplateViewItem) {
                oldItem.template.id == newItem.template.id
            } else if (oldItem is TemplateListViewItem && newItem is TemplateListViewItem) {
                // Two strips count as the same when they have equal sizes and every new template
                // is found in the old list, whatever the order.
                if (oldItem.templateList.size == newItem.templateList.size) {
                    oldItem.templateList.containsAll(newItem.templateList)
                } else {
                    false
                }
            } else if (oldItem is TemplateCategoryViewItem && newItem is TemplateCategoryViewItem) {
                oldItem.categoryName == newItem.categoryName
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]

            return if (oldItem is TemplateViewItem && newItem is TemplateViewItem) {
                // Contents are equal only when the whole template objects compare equal through
                // ==, which calls equals, so any changed field causes a rebind.
                oldItem.template == newItem.template
            } else if (oldItem is TemplateListViewItem && newItem is TemplateListViewItem) {
                if (oldItem.templateList.size == newItem.templateList.size) {
                    oldItem.templateList.containsAll(newItem.templateList)
                } else {
                    false
                }
            } else if (oldItem is TemplateCategoryViewItem && newItem is TemplateCategoryViewItem) {
                oldItem.categoryName == newItem.categoryName
            } else {
                false
            }
        }
    }

    interface OnShowAllClickedListener {
        fun onShowAllClicked(category: String)
    }

    /**
     * Called by each TemplateViewHolder, which receives this adapter as its listener. Out-of-range
     * positions and non-template items are ignored.
     */
    override fun onViewHolderClicked(position: Int, itemView: View) {
        if (position >= 0 && position < baseViewItemList.size) {
            val selectedItem: BaseViewItem = baseViewItemList[position]
            if (selectedItem is TemplateViewItem) {
                onTemplateClickedListener.onTemplateClicked(selectedItem.template)
            }
        }
    }


}
