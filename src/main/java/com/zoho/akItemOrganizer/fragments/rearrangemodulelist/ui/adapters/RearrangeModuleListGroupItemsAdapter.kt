/*
 * Shows one group's module items in a RecyclerView and lets the user reorder them by dragging.
 * onBindViewHolder binds each row and sends a touch on the rearrange icon, or a long press, to
 * grpItemDragListener.requestDrag. The ItemTouchHelperContract methods then highlight the dragged
 * row, move it in groupItemsList and clear the highlight on drop. groupItemsList is reordered in
 * place, so any holder of the same list reference sees the new order. While showWithAnim is true,
 * a bound row grows and fades in; the first pre-draw clears the flag, so later binds show rows at
 * once.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.RearrangeModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeModuleListListeners
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.RVItemMoveCallback
import com.zoho.akItemOrganizer.utils.ViewUtils
import com.zoho.akItemOrganizer.utils.createFloatAnimator

import java.util.Collections

class RearrangeModuleListGroupItemsAdapter(
    val context: Context,
    var groupItemsList: ArrayList<AllModuleListViewItem.ModuleItem>,
    val listener: RearrangeModuleListListeners,
    val grpItemDragListener: RVItemMoveCallback.DragListener,
    private var showWithAnim: Boolean = false
) : RecyclerView.Adapter<RearrangeModuleListViewHolder.ModuleItemViewHolder>(), RVItemMoveCallback.ItemTouchHelperContract {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RearrangeModuleListViewHolder.ModuleItemViewHolder {
        val binding = RearrangeModuleListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RearrangeModuleListViewHolder.ModuleItemViewHolder(binding)
    }

    override fun getItemCount() = groupItemsList.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RearrangeModuleListViewHolder.ModuleItemViewHolder, position: Int) {
        val moduleItem = groupItemsList[position]
        val itemView = holder.itemView
        expandGroupItem(itemView)
        holder.bind(-1, moduleItem, listener)
        // A touch on the rearrange icon starts the drag at once; a long press anywhere on the item does too.
        holder.rearrangeIcon.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                grpItemDragListener.requestDrag(holder)
            }
            false // Indicate that the event was not consumed
        }
        holder.itemView.setOnLongClickListener {
            grpItemDragListener.requestDrag(holder)
            // Returning true consumes the long press, so no ordinary click fires after the drag
            // starts.
            true
        }
    }

    /**
     * The moved row goes step by step through adjacent swaps, so the rows in between shift by one.
     * For example, moving 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. When the two
     * positions are equal, both loops are empty.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(groupItemsList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(groupItemsList, i, i - 1)
            }
        }
        // The list must be reordered before this call, so the adapter's data matches the row move
        // that the RecyclerView animates.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is RearrangeModuleListViewHolder.ModuleItemViewHolder) {
            viewHolder.itemView.background =
                ViewUtils.getRectangularRoundedCornersBackground(context, context.resources.getDimension(R.dimen.selected_module_item_background_corner_radius), R.color.aknb_selected_item_background_color)
        }
    }

    /**
     * Setting the background to null also removes any background the layout gave the row, not just
     * the drag highlight.
     */
    override fun onRowClear(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView) {
        if (viewHolder is RearrangeModuleListViewHolder.ModuleItemViewHolder) {
            viewHolder.itemView.background = null
        }
    }

    // Animates the item once from its current height to its laid-out height while fading it in.
    private fun expandGroupItem(view: View) {
        if (showWithAnim) {
            // This is read during binding, before layout, so it is 0 for a row that has never been
            // laid out.
            val heightFrom = view.height.toFloat()
            view.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The flag is shared by the whole adapter, so only rows that reach this point
                    // before the first pre-draw animate.
                    showWithAnim = false
                    view.viewTreeObserver?.removeOnPreDrawListener(this)

                    val heightTo = view.height.toFloat()
                    val heightAnimator = createFloatAnimator(heightFrom, heightTo) { heightAnimVal ->
                        val layoutParams = view.layoutParams
                        // After the last frame the row keeps heightTo as a fixed pixel height in
                        // its layout params.
                        layoutParams.height = heightAnimVal.toInt()
                        view.layoutParams = layoutParams
                    }

                    val alphaAnimator = createFloatAnimator(0f, 1f) { alphaAnimVal ->
                        view.alpha = alphaAnimVal
                    }

                    val fadeInAnim = AnimatorSet()
                    fadeInAnim.playTogether(heightAnimator, alphaAnimator)
                    fadeInAnim.start()

                    // Returning false cancels this draw pass, so the row is not drawn at full size
                    // before the animation starts.
                    return false
                }
            })
        }
    }

}
