/*
 * Shows a contact's properties in a RecyclerView as two row kinds, chosen by getItemViewType:
 * title/value rows from LeadPropertyModel and chip rows from LeadPropertyLookUp. Value rows get a
 * tinted icon and a tap action by inference type, sent to the fragment callback, or a bottom sheet
 * when the value is cut off. Chip rows open the full multi-select list. updateData replaces the
 * list through DiffUtil and always rebinds the old last row, so the divider that is hidden only on
 * the final row stays correct. getHeight suspends until a view's next pre-draw to read its height.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zoho.ma.R
import com.zoho.ma.base.InferenceType
import com.zoho.ma.databinding.LookupItemContactDetailBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LeadPropertyAdapter(
    private var contactProperties : ArrayList<LeadProperty> , private val subscriberDetailCallBack:ContactDetailV3Fragment.ContactDetailAdapterCallback):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for LeadPropertyModel rows; every other LeadProperty gets CUSTOM and is bound as a
     * LeadPropertyLookUp.
     */
    private val NORMAL = 1
    private val CUSTOM = 2

    class ContactPropertiesViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)
        var image: ImageView = view.findViewById(R.id.imageView)
        var divider: View = view.findViewById(R.id.dividerLine)
    }

    inner class LookUpItemViewHolder(val binding: LookupItemContactDetailBinding): RecyclerView.ViewHolder(binding.root){
        val linearLayout = binding.linearLayout
        val title = binding.title
    }

    /**
     * Builds one compact grey pill for a lookup value, with small horizontal padding, a single
     * line and end ellipsis.
     */
    private fun createChip(
        context: Context,
        text: String,
        isLast: Boolean,
    ): Chip {
        val chip = Chip(context, null)
        chip.apply {
            chipStrokeWidth = 0f
            setChipBackgroundColorResource(R.color.sys_tags_grey_fill)
            maxLines = 1
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            chipCornerRadius = 106f
            ellipsize = TextUtils.TruncateAt.END
            if (!isLast) {
                // Deferred until the chip has been added to its parent, because the
                // MarginLayoutParams cast relies on the params the parent supplies then. It gives
                // every chip except the final one a 4dp gap below.
                post {
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = ViewUtils.dpToPx(4)
                    layoutParams = marginLayoutParams
                }
            }
            // Without this, Chip pads itself to the minimum touch size, which would spread stacked
            // chips apart.
            setEnsureMinTouchTargetSize(false)
            textStartPadding = 0f
            chipStartPadding = ViewUtils.dpToPx(8).toFloat()
            textEndPadding = 0f
            chipEndPadding = ViewUtils.dpToPx(8).toFloat()
            setTextColor(context.resources.getColor(R.color.sys_content_primary))
            setTextAppearanceResource(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.secondary_regular))
            setText(text)
        }
        return chip
    }


    override fun getItemCount(): Int {
        return contactProperties.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(contactProperties[position] is LeadPropertyModel){
            NORMAL
        }else{
            CUSTOM
        }
    }

    val scope : CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is ContactPropertiesViewHolder) {
            val item = holder.desc
            val leadProperty = contactProperties[position]
            if(leadProperty is LeadPropertyModel) {
                holder.title.text = leadProperty.title
                // A blank or whitespace-only value is shown as "-".
                holder.desc.text = if (leadProperty.data.trim().isEmpty()) "-" else leadProperty.data
                // A recycled holder may still carry the listener of an earlier row, so it is
                // cleared before a new one is chosen.
                holder.itemView.setOnClickListener(null)
                // Posted so that desc has been laid out and its Layout reports ellipsis. It runs
                // after the synchronous inference listeners below, so a truncated LINK or LOCATION
                // value gets the bottom-sheet listener in place of its own.
                holder.desc.post {
                    if (leadProperty.leadImageProperty?.inferenceType != InferenceType.EMAIL &&
                        leadProperty.leadImageProperty?.inferenceType != InferenceType.CALL
                    ) {
                        val layout = holder.desc.layout
                        val lines = layout.lineCount
                        if (lines > 0) {
                            // Only the last visible line is checked. For example, a value cut to
                            // two lines with "…" has an ellipsis count above 0 there, so tapping
                            // the row shows the full text.
                            val ellipsisCount = layout.getEllipsisCount(lines - 1)
                            if (ellipsisCount > 0) {
                                holder.itemView.setOnClickListener {
                                    subscriberDetailCallBack.onOpenBottomSheet(
                                        leadProperty.title,
                                        leadProperty.data
                                    )
                                }
                            }
                        }
                    }
                }

                if (leadProperty.leadImageProperty != null) {
                    // The icon and its tap action are applied only when the value has non-blank
                    // text.
                    if (leadProperty.data.trim().isNotNullOrEmpty()) {
                        // mutate() keeps the tint from changing the shared drawable state that
                        // other users of this resource rely on.
                        val drawable = item.context.getDrawable(leadProperty.leadImageProperty!!.imageId)!!
                            .mutate()
                        drawable.setTint(holder.desc.resources.getColor(R.color.sys_primary_default))
                        holder.image.setImageDrawable(drawable)
                        holder.image.visible()

                        when (leadProperty.leadImageProperty!!.inferenceType) {
                            InferenceType.EMAIL -> {
                                holder.itemView.setOnClickListener {
                                    subscriberDetailCallBack.loadEmailView()
                                }
                            }

                            InferenceType.LINK -> {
                                holder.itemView.setOnClickListener {
                                    subscriberDetailCallBack.openLink(leadProperty.data)
                                }
                            }

                            InferenceType.CALL -> {
                                holder.itemView.setOnClickListener {
                                    subscriberDetailCallBack.makePhoneCall()
                                }
                            }

                            InferenceType.LOCATION -> {
                                holder.itemView.setOnClickListener {
                                    subscriberDetailCallBack.loadMapView(leadProperty.data)
                                }
                            }
                            else -> {}
                        }


                    }
                } else {
                    holder.image.gone()
                }
            }
            // Every row except the final one shows a divider. The final one uses invisible rather
            // than gone, so it keeps its space.
            if (position != contactProperties.size - 1) {
                holder.divider.visible()
            } else {
                holder.divider.inVisible()
            }
        }else if(holder is LookUpItemViewHolder) {
            // A holder that already has chips is cleared first, so rebinding does not add them twice.
            if(holder.linearLayout.childCount != 0){
                holder.linearLayout.removeAllViews()
            }
            // index marks the cut-off position. For example, list [a,b,c,d,e] with index 2 gives
            // chips "a", "b", "+3" and then stops. The default -1 never matches, so all values are
            // shown.
            val lookUpselectedList = contactProperties[position] as LeadPropertyLookUp
            holder.title.text = lookUpselectedList.displayName
            lookUpselectedList.list.forEachIndexed {index, item ->
                val text = if(index == lookUpselectedList.index) "+${lookUpselectedList.list.size - index}" else item
                
                // isLast is true only for the list's final element, so a "+N" chip placed earlier
                // still gets the bottom margin.
                val chip = createChip(context,text,index == lookUpselectedList.list.size - 1)
                    .apply {
                        setOnClickListener {
                            subscriberDetailCallBack.onMultiSelectClicked(
                                lookUpselectedList.list,
                                lookUpselectedList.displayName
                            )
                        }
                    }
                holder.linearLayout.addView(chip)

                if(index == lookUpselectedList.index){
                    // Ends binding once the count chip is added, so later values get no chips.
                    return
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == NORMAL) {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_contactproperties_inference,
                    parent,
                    false
                )

            return ContactPropertiesViewHolder(view)
        }else {
            val itemView = LookupItemContactDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LookUpItemViewHolder(itemView)
        }
    }

    class LeadDiffUtilCallback(private val oldViewItemList: List<LeadProperty>,private val newViewItemList: List<LeadProperty>): DiffUtil.Callback(){
        /**
         * Uses data-class equality over all fields.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldViewItemList[oldItemPosition] == newViewItemList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldViewItemList[oldItemPosition]
            val newItem = newViewItemList[newItemPosition]
            if(oldItem is LeadPropertyModel && newItem is LeadPropertyModel){
                // The old last position never matches. DiffUtil therefore treats it as removed and
                // reinserted, and the row that was last is rebound with fresh divider state.
                return oldItem.title == newItem.title && oldItem.data == newItem.data && oldItemPosition != oldViewItemList.size - 1
            }else if(oldItem is LeadPropertyLookUp && newItem is LeadPropertyLookUp){
                // Lookup rows are matched by their value list alone, except at the old last
                // position.
                if(oldItemPosition != oldViewItemList.size - 1){
                    return oldItem.list == newItem.list
                }
            }
            return false
        }

        override fun getNewListSize(): Int {
            return newViewItemList.size
        }

        override fun getOldListSize(): Int {
            return oldViewItemList.size
        }
    }

    /**
     * Suspends until the view's next pre-draw pass and resumes with its height then.
     */
    suspend fun getHeight(view: View): Int {
        return suspendCancellableCoroutine { cont ->
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed first, so that the listener fires only once per call.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    // Skips resuming if the caller's coroutine was cancelled in the meantime.
                    if (cont.isActive) {
                        cont.resume(view.height)
                    }
                    return true
                }
            })
        }
    }

    fun updateData(newList:ArrayList<LeadProperty>){
        // The diff must be computed against the current list before it is replaced.
        val diffUtilCallback = LeadDiffUtilCallback(contactProperties,newList)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // A shallow copy, so that later changes to the caller's ArrayList do not change the
        // adapter's list without notification.
        contactProperties = newList.clone() as ArrayList<LeadProperty>
        // Dispatched after the swap, so that rebinds triggered by the diff read the new items.
        diffResult.dispatchUpdatesTo(this)
    }

}
