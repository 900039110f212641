/*
 * The page owns one ItemTouchHelper for its list, created when the holder is built and attached in
 * init. Drags can also start from onDragHandleDown. Moves, swipes, clicks, additions and edits are
 * all passed to the SocialWidgetRecyclerViewAdapter that populateData installs over the shared
 * socialWidgetList. The touch callbacks cast the list's adapter to that type, so populateData must
 * have run before a row can be dragged or swiped.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.viewholders

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.ViewConfigureSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.SocialWidgetPagerAdapter
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.SocialWidgetRecyclerViewAdapter

/**
 * The configure page of the social widget editor, as a pager page: the widget's networks in a
 * list that can be reordered by the drag handle and removed by a swipe to the right; a tap opens
 * one for editing. The page form of ConfigureSocialWidgetFragment.
 */
class ConfigureSocialWidgetViewHolder(
    parent: ViewGroup,
    layoutInflater: LayoutInflater,
    private val socialWidgetEditorCallbacks: SocialWidgetPagerAdapter.SocialWidgetEditorCallbacks,
    private val socialWidgetList: ArrayList<SocialWidget>,
    val binding: ViewConfigureSocialWidgetBinding = ViewConfigureSocialWidgetBinding.inflate(layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root),
    SocialWidgetRecyclerViewAdapter.OnSocialWidgetClickListener,
    SocialWidgetRecyclerViewAdapter.OnDragHandleDownListener,
    SocialWidgetPagerAdapter.OnSocialWidgetAddedOrEditedListener {

    private val context = binding.root.context
    /**
     * Property initializers and init blocks run in their written order, so this must stay above
     * init, which attaches it.
     */
    private val itemTouchHelper: ItemTouchHelper = createItemTouchHelper()

    init {
        binding.socialWidgetRecyclerView.isNestedScrollingEnabled = false
        binding.socialWidgetRecyclerView.layoutManager = LinearLayoutManager(context)
        itemTouchHelper.attachToRecyclerView(binding.socialWidgetRecyclerView)
    }

    /**
     * Fills the list from the widget's networks.
     */
    fun populateData() {
        // Each call makes a new adapter over the same socialWidgetList, so the rows reflect the
        // list's current contents.
        val adapter = SocialWidgetRecyclerViewAdapter(
            context = context,
            socialWidgetList = socialWidgetList,
            onSocialWidgetClickListener = this,
            onDragHandleDownListener = this,
            socialWidgetEditorCallbacks = socialWidgetEditorCallbacks
        )
        binding.socialWidgetRecyclerView.adapter = adapter
        // The divider is added only on the first call; without this check each call would stack
        // another decoration.
        if (binding.socialWidgetRecyclerView.itemDecorationCount == 0) {
            binding.socialWidgetRecyclerView.addItemDecoration(CustomDividerItemDecoration.Builder().run {
                setDividerHeight(ViewUtils.dpToPx(1f))
                setDividerColor(ContextCompat.getColor(context, R.color.appDividerColor))
                setCustomDividerCallback(adapter)
                build()
            })
        }
    }

    private fun createItemTouchHelper(): ItemTouchHelper {
        // Made once and reused for every frame of every swipe; the !! throws if the drawable
        // resource cannot be loaded.
        val deleteIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_black_24dp)!!.apply {
            setTint(ContextCompat.getColor(context, R.color.invertedActionIconColor))
        }
        val swipeBackgroundColorDrawable = ColorDrawable(Color.RED)
        // Gap between the row's left edge and the delete icon.
        val dp12 = context.resources.getDimensionPixelSize(R.dimen.dp12)

        // UP and DOWN enable reordering, and only RIGHT is a swipe direction, so a swipe to the
        // left does nothing.
        val callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val adapter = recyclerView.adapter as SocialWidgetRecyclerViewAdapter
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                // The adapter updates its data first, then notifyItemMoved animates the row;
                // returning true tells ItemTouchHelper the move took place, so the drag goes on
                // from the new position.
                adapter.onItemMoved(fromPosition, toPosition)
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dims the picked-up row. When a drag or swipe ends this is called with a null
                // holder, which the safe call skips; clearView then restores full opacity.
                viewHolder?.itemView?.alpha = 0.7f
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1f
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val adapter = binding.socialWidgetRecyclerView.adapter as SocialWidgetRecyclerViewAdapter
                // The adapter removes the row at the swiped position.
                adapter.onItemRemoved(viewHolder.bindingAdapterPosition)
            }

            override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val itemView = viewHolder.itemView
                // For a 72 px row and a 24 px icon the margin is (72 - 24) / 2 = 24, so the icon
                // spans 24 to 48 px below the row's top and sits centred vertically.
                val iconMargin = (itemView.height - deleteIconDrawable.intrinsicHeight) / 2
                val iconTop = itemView.top + iconMargin
                val iconBottom = iconTop + deleteIconDrawable.intrinsicHeight
                if (dX > 0) {
                    // The red background grows with the swipe, from the row's left edge to left +
                    // dX; a dX of 150.7 paints 150 px, because toInt truncates.
                    swipeBackgroundColorDrawable.setBounds(itemView.left, itemView.top, (itemView.left + dX).toInt(), itemView.bottom)
                    val iconLeft = itemView.left + dp12
                    // The icon stays at a fixed spot near the left edge while the row slides right
                    // over it.
                    deleteIconDrawable.setBounds(iconLeft, iconTop, iconLeft + deleteIconDrawable.intrinsicWidth, iconBottom)
                } else {
                    // With no rightward offset both drawables get empty bounds, so the draw calls
                    // below paint nothing and no bounds from an earlier frame remain.
                    swipeBackgroundColorDrawable.setBounds(0, 0, 0, 0)
                    deleteIconDrawable.setBounds(0, 0, 0, 0)
                }
                swipeBackgroundColorDrawable.draw(canvas)
                deleteIconDrawable.draw(canvas)
            }
        }
        return ItemTouchHelper(callback)
    }

    override fun onSocialWidgetClicked(socialWidget: SocialWidget) {
        socialWidgetEditorCallbacks.onSocialWidgetClicked(socialWidget)
    }

    override fun onDragHandleDown(viewHolder: RecyclerView.ViewHolder) {
        // Starts the drag as soon as the handle is touched, without waiting for a long press.
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * The safe cast means that before populateData sets an adapter, an added or edited widget is
     * not passed on.
     */
    override fun onSocialWidgetAdded(socialWidget: SocialWidget) {
        (binding.socialWidgetRecyclerView.adapter as? SocialWidgetRecyclerViewAdapter)?.onSocialWidgetAdded(socialWidget)
    }

    override fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        (binding.socialWidgetRecyclerView.adapter as? SocialWidgetRecyclerViewAdapter)?.onSocialWidgetEdited(updatedSocialWidget)
    }
}
