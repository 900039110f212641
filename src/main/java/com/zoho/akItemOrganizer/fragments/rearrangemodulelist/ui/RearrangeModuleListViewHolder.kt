/*
 * Binds the rows of a rearrange list whose groups hold nested module lists, with one sealed
 * subclass for group rows and one for module rows. When a group item is expanded, its row builds a
 * fresh adapter, layout manager and ItemTouchHelper for its inner RecyclerView. The shared drag
 * listener then starts drags through that helper. When a group is collapsed, the row either drops
 * the inner adapter at once or, with rearranging disabled, shrinks the inner list's height first
 * and drops the adapter on the main thread afterwards. In both binds a position of -1 gives an
 * enabled row with active colors; any other position dims the row, except an expanded group.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.RearrangeModuleListGroupLayoutBinding
import com.zoho.akItemOrganizer.databinding.RearrangeModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeModuleListListeners
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters.RearrangeModuleListGroupItemsAdapter
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.RVItemMoveCallback
import com.zoho.akItemOrganizer.utils.ResourceUtils
import com.zoho.akItemOrganizer.utils.createFloatAnimator

sealed class RearrangeModuleListViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class GroupViewHolder(binding: RearrangeModuleListGroupLayoutBinding) : RearrangeModuleListViewHolder(binding) {
        /**
         * Mirrors the bound item's flag and is read later by the posted callback after a collapse,
         * so a row rebound as expanded in the meantime keeps its adapter.
         */
        var isExpanded = false
        /**
         * Layout height of the inner list recorded before its first collapse animation, so an
         * expanding bind can restore it after the animation has left a pixel value such as 0.
         */
        private var innerListHeight: Int? = null
        /**
         * The running collapse animation, kept so an expanding bind can stop it before it
         * overwrites the restored height.
         */
        private var collapseAnimator: AnimatorSet? = null
        val groupName: TextView = binding.reModuleListGroupName
        val groupDropdownIcon: ImageView = binding.reGroupDropdownIcon
        var innerRecyclerView: RecyclerView = binding.reGroupItemsList
        val groupRearrangeIcon: ImageView = binding.reGroupItemRearrangeIcon
        val dividerTop: View = binding.rearrangeGroupItemDividerTop
        val dividerBottom: View = binding.rearrangeGroupItemDividerBottom
        val groupHeaderView: ConstraintLayout = binding.rearrangeGroupItemHeaderWrapper

        /**
         * A null canRearrange counts as false when the inner adapter is built, but as not false
         * when collapsing, so null clears the nested list at once without animating.
         */
        fun bind(position: Int, context: Context, groupItem: AllModuleListViewItem.GroupItem, listener: RearrangeModuleListListeners, showTopDivider :Boolean = true, showBottomDivider :Boolean = true, canRearrange :Boolean? = null) {
            isExpanded = groupItem.isExpanded
            groupName.text = groupItem.groupDisplayName
            if (groupItem.isExpanded) {
                innerRecyclerView.alpha = 1f
                // Cancelled before the height is restored; otherwise later animation updates would
                // keep shrinking the list.
                collapseAnimator?.cancel()
                collapseAnimator = null
                innerListHeight?.let { height ->
                    val layoutParams = innerRecyclerView.layoutParams
                    layoutParams.height = height
                    innerRecyclerView.layoutParams = layoutParams
                }
                // The old adapter is dropped before the new one is attached, so each expanded bind
                // starts from the group's current module list.
                innerRecyclerView.adapter = null
                groupDropdownIcon.setImageResource(R.drawable.ic_aknb_arrow_up)
                val modules = groupItem.getModuleItemList()
                // The drag listener passed here routes the inner adapter's drag requests to the
                // touchHelper attached below.
                val adapter = RearrangeModuleListGroupItemsAdapter(context, modules, listener, grpItemDragListener, canRearrange == true)
                innerRecyclerView.setHasFixedSize(true)
                innerRecyclerView.layoutManager = LinearLayoutManager(innerRecyclerView.context)
                innerRecyclerView.adapter = adapter
                val callback = RVItemMoveCallback(adapter)
                // The previous helper is detached so that two helpers never handle touches on the
                // reused inner list.
                if (this::touchHelper.isInitialized) {
                    touchHelper.attachToRecyclerView(null)
                }
                touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(innerRecyclerView)
            } else {
                groupDropdownIcon.setImageResource(R.drawable.ic_aknb_arrow_down)
                groupRearrangeIcon.alpha = 1f
                // When rearranging is allowed or unknown, the nested list is removed immediately
                // with no animation.
                if(canRearrange != false) {
                    innerRecyclerView.adapter = null
                }

                // With rearranging disabled, the adapter stays while the height shrinks and is
                // removed only once the animation is nearly done.
                if(canRearrange == false) {
                    collapseGroup {
                        // Posting moves the removal out of the animation update; the isExpanded
                        // check skips it if the row was rebound as expanded before it runs.
                        Handler(Looper.getMainLooper()).post {
                            if (!isExpanded) {
                                innerRecyclerView.adapter = null
                                innerRecyclerView.alpha = 1f
                            }
                        }
                    }
                }
            }

            // -1 marks the active row, which is fully enabled, has no border background, and uses
            // the caller's divider choice.
            if (position == -1) {
                itemView.isEnabled = true
                groupRearrangeIcon.isEnabled = true
                itemView.alpha = 1f
                setActiveColors()
                itemView.background = null
                setDividerVisibility(showTopDivider, showBottomDivider)
            } else {
                // An expanded group stays enabled, but its rearrange icon gets the disabled tint
                // via setActiveColors(true), and the border drawable takes the place of the
                // dividers.
                if(groupItem.isExpanded) {
                    itemView.isEnabled = true
                    groupRearrangeIcon.isEnabled = true
                    itemView.alpha = 1f
                    setActiveColors(true)
                    itemView.background = ResourceUtils.getDrawable(context, R.drawable.aknb_group_expanded_borders)
                    setDividerVisibility(false, false)
                } else {
                    // A collapsed group at any other position is disabled and greyed, but keeps
                    // the caller's divider choice.
                    itemView.isEnabled = false
                    groupRearrangeIcon.isEnabled = false
                    setInactiveColors()
                    itemView.background = null
                    setDividerVisibility(showTopDivider, showBottomDivider)
                }
            }
        }

        private fun collapseGroup(doOnEnd: () -> Unit) {
            // Only the first collapse records the height; a later collapse would otherwise store
            // the animated value.
            if (innerListHeight == null) innerListHeight = innerRecyclerView.layoutParams.height
            val initialHeight = innerRecyclerView.height
            var calledOnce = false

            // The end callback fires early, below a tenth of the starting height: for an initial
            // height of 400 px the threshold is 40f, so it fires on the first update under 40 px
            // or at 0.
            val tenPercentOfHeight = initialHeight * 10/100f

            //Create the animator
            val animator = createFloatAnimator(
                start = initialHeight.toFloat(),
                end = 0f,
                onUpdate = { value ->
                    val layoutParams = innerRecyclerView.layoutParams as ViewGroup.LayoutParams

                    val animatedValue: Int = value.toInt()

                    // Fire the end callback once, when the list is nearly collapsed
                    if((animatedValue == 0 || animatedValue < tenPercentOfHeight.toInt()) && !calledOnce) {
                        // Many updates fall below the threshold, so this flag limits doOnEnd to a
                        // single call per collapse.
                        calledOnce = true
                        doOnEnd.invoke()
                    }
                    layoutParams.height = animatedValue
                    innerRecyclerView.layoutParams = layoutParams
                }
            )

            // Stored in collapseAnimator so that a later expanding bind can cancel it.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator)
            collapseAnimator = animatorSet
            animatorSet.start()
        }

        /**
         * With disableRearrange set, only the rearrange icon takes the disabled color and the
         * method returns early; the dropdown icon and name keep their active colors.
         */
        fun setActiveColors(disableRearrange :Boolean = false) {
            groupDropdownIcon.setColorFilter(groupDropdownIcon.context.getColor(R.color.aknb_group_expand_border_color))
            groupName.setTextColor(groupName.context.getColor(R.color.aknb_group_name_color))
            if(disableRearrange) {
                groupRearrangeIcon.setColorFilter(groupRearrangeIcon.context.getColor(R.color.aknb_disabled_color))
                return
            }
            groupRearrangeIcon.setColorFilter(groupRearrangeIcon.context.getColor(R.color.aknb_rearrange_icon_color))
        }

        /**
         * Tints all three header views with the same disabled color.
         */
        fun setInactiveColors() {
            groupDropdownIcon.setColorFilter(groupDropdownIcon.context.getColor(R.color.aknb_disabled_color))
            groupName.setTextColor(groupName.context.getColor(R.color.aknb_disabled_color))
            groupRearrangeIcon.setColorFilter(groupRearrangeIcon.context.getColor(R.color.aknb_disabled_color))
        }

        /**
         * GONE rather than INVISIBLE, so a hidden divider also frees its space in the header
         * layout.
         */
        fun setDividerVisibility(showTopDivider :Boolean, showBottomDivider :Boolean) {
            if(showBottomDivider) {
                dividerBottom.visibility = View.VISIBLE
            } else {
                dividerBottom.visibility = View.GONE
            }
            if(showTopDivider) {
                dividerTop.visibility = View.VISIBLE
            } else {
                dividerTop.visibility = View.GONE
            }
        }
    }

    /**
     * A plain row with no nested list; it sets no touch helper of its own.
     */
    class ModuleItemViewHolder(binding: RearrangeModuleListItemLayoutBinding) : RearrangeModuleListViewHolder(binding) {
        val moduleIcon: ImageView = binding.reModuleItemIcon
        val moduleName: TextView = binding.reModuleItemName
        val rearrangeIcon: ImageView = binding.reModuleItemRearrangeIcon

        /**
         * As with groups, -1 gives an enabled row with active colors; every other position is
         * disabled and greyed.
         */
        fun bind(position: Int, moduleItem: AllModuleListViewItem.ModuleItem, listener: RearrangeModuleListListeners) {
            moduleIcon.setImageResource(moduleItem.moduleIcon)
            moduleName.text = moduleItem.moduleDisplayName

            if (position == -1) {
                itemView.isEnabled = true
                rearrangeIcon.isEnabled = true
                itemView.alpha = 1f
                setActiveColors()
            } else {
                itemView.isEnabled = false
                rearrangeIcon.isEnabled = false
                setInactiveColors()
            }
        }

        fun setActiveColors() {
            moduleIcon.setColorFilter(moduleIcon.context.getColor(R.color.aknb_module_icon_color))
            moduleName.setTextColor(moduleName.context.getColor(R.color.aknb_module_name_color))
            rearrangeIcon.setColorFilter(rearrangeIcon.context.getColor(R.color.aknb_rearrange_icon_color))
        }

        fun setInactiveColors() {
            moduleIcon.setColorFilter(moduleIcon.context.getColor(R.color.aknb_disabled_color))
            moduleName.setTextColor(moduleName.context.getColor(R.color.aknb_disabled_color))
            rearrangeIcon.setColorFilter(rearrangeIcon.context.getColor(R.color.aknb_disabled_color))
        }
    }

    /**
     * Declared on the shared base but assigned only in GroupViewHolder.bind when the group is
     * expanded; module rows never set it.
     */
    lateinit var touchHelper :ItemTouchHelper

    /**
     * One listener per holder, handed to the inner adapter; the view holder it receives is a row
     * of the nested list, dragged by the helper attached to that list.
     */
    val grpItemDragListener = object :RVItemMoveCallback.DragListener {
        override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
            // Dragging is only possible once the touch helper has been attached
            if (this@RearrangeModuleListViewHolder::touchHelper.isInitialized) {
                touchHelper.startDrag(viewHolder)
            }
        }
    }
}
