/*
 * Shows the enabled social widgets as a vertical list whose rows can be dragged up or down to
 * reorder and swiped right to remove, and passes clicks and add or edit results on to the list
 * adapter or to the editor callbacks. Layout manager and touch helper are set up in onViewCreated,
 * and the adapter is built later in onActivityCreated from the list held by the activity-scoped
 * shared view model. The touch helper is built once per view by initItemTouchHelper and is
 * detached in onDestroyView, where the binding is also cleared. The add, edit and drag-handle
 * hooks reach the adapter through the binding, so they only work while the view exists.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.FragmentConfigureSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.util.ViewUtils

class ConfigureSocialWidgetFragment : Fragment(),
    SocialWidgetRecyclerViewAdapter.OnSocialWidgetClickListener,
    SocialWidgetRecyclerViewAdapter.OnDragHandleDownListener,
    SocialWidgetPagerAdapter.OnSocialWidgetAddedOrEditedListener {

    private var _binding: FragmentConfigureSocialWidgetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same view model
     * instance.
     */
    private val sharedViewModel: SocialWidgetEditorSharedViewModel by activityViewModels()

    /**
     * Read only once, when the adapter is built in onActivityCreated, so a value set after that
     * never reaches the adapter. While it is null, clicks are dropped by the safe call below.
     */
    var socialWidgetEditorCallbacks: SocialWidgetPagerAdapter.SocialWidgetEditorCallbacks? = null

    companion object {
        fun newInstance(): ConfigureSocialWidgetFragment {
            return ConfigureSocialWidgetFragment().apply {
                // The bundle is empty, so the fragment takes no arguments.
                arguments = Bundle().apply { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConfigureSocialWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before attachToRecyclerView below, since itemTouchHelper is lateinit and would
        // throw if it were still unset.
        initItemTouchHelper()
        binding.socialWidgetRecyclerView.isNestedScrollingEnabled = false
        binding.socialWidgetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        itemTouchHelper.attachToRecyclerView(binding.socialWidgetRecyclerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching removes the helper's listeners and decoration from the old RecyclerView, so
        // the helper does not keep the destroyed view.
        itemTouchHelper.attachToRecyclerView(null)
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.socialWidgetRecyclerView.apply {
            // The adapter is given the view model's enabledWidgetList as is, so reorders, removals
            // and additions made through the adapter act on that list.
            val adapter = SocialWidgetRecyclerViewAdapter(
                context = requireContext(),
                socialWidgetList = sharedViewModel.enabledWidgetList,
                onSocialWidgetClickListener = this@ConfigureSocialWidgetFragment,
                onDragHandleDownListener = this@ConfigureSocialWidgetFragment,
                socialWidgetEditorCallbacks = socialWidgetEditorCallbacks
            )
            this.adapter = adapter
            // Adds a 1dp divider in the app divider colour, and the adapter serves as the callback
            // that decides the divider for each row.
            addItemDecoration(CustomDividerItemDecoration.Builder().run {
                setDividerHeight(ViewUtils.dpToPx(1f))
                setDividerColor(
                    ContextCompat.getColor(this@apply.context, R.color.appDividerColor)
                )
                setCustomDividerCallback(adapter)
                build()
            })
        }
    }

    private fun initItemTouchHelper() {
        // The !! throws if the delete icon drawable cannot be loaded. The icon is tinted so it
        // stands out on the red strip.
        val deleteIconDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_delete_black_24dp
        )!!.apply {
            setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.invertedActionIconColor
                )
            )
        }
        val swipeBackgroundColorDrawable = ColorDrawable(Color.RED)
        val dp12 = resources.getDimensionPixelSize(R.dimen.dp12)

        // Drag directions are UP and DOWN for reordering, and the only swipe direction is RIGHT,
        // for removal.
        val callback = object : SimpleCallback(
            /* dragDirs = */ UP or DOWN,
            /* swipeDirs = */ RIGHT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                // ItemTouchHelper calls this each time the dragged row passes a neighbour, for
                // example onMove(0, 1) when row 0 is dragged below row 1. The adapter's data is
                // moved first and then the move is animated, and returning true tells the helper
                // that the move was accepted.
                val adapter = recyclerView.adapter as SocialWidgetRecyclerViewAdapter
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                adapter.onItemMoved(fromPosition, toPosition)
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Fades the row picked up for a drag or swipe to 0.7. When the gesture returns to
                // idle, viewHolder is null and the safe call skips it.
                viewHolder?.itemView?.alpha = 0.7f
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Restores full opacity once the row's drag or swipe has finished.
                viewHolder.itemView.alpha = 1f
            }

            override fun onSwiped(
                viewHolder: ViewHolder, direction: Int
            ) {
                // Removal of the swiped row is left to the adapter's onItemRemoved. The adapter is
                // read through the binding, not the recyclerView parameter.
                val adapter = binding.socialWidgetRecyclerView.adapter as SocialWidgetRecyclerViewAdapter
                adapter.onItemRemoved(viewHolder.adapterPosition)
            }

            override fun onChildDraw(
                canvas: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val itemView = viewHolder.itemView
                // Centres the icon vertically. For example, a 72px row with a 24px icon gives a
                // margin of 24, so the icon spans from top+24 to top+48.
                val iconMargin = (itemView.height - deleteIconDrawable.intrinsicHeight) / 2
                val iconTop = itemView.top + iconMargin
                val iconBottom = iconTop + deleteIconDrawable.intrinsicHeight

                // A positive dX means the row is being moved right, so the red strip grows from
                // the row's left edge to left+dX, and the icon sits dp12 in from that edge.
                if (dX > 0) {
                    swipeBackgroundColorDrawable.setBounds(
                        itemView.left,
                        itemView.top,
                        (itemView.left + dX).toInt(),
                        itemView.bottom
                    )
                    val iconLeft = itemView.left + dp12
                    val iconRight = itemView.left + dp12 + deleteIconDrawable.intrinsicWidth
                    deleteIconDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                } else {
                    // Without resetting, the red strip and icon would keep the bounds from the last
                    // rightward swipe and show while a row is dragged or settles back.
                    swipeBackgroundColorDrawable.setBounds(0, 0, 0, 0)
                    deleteIconDrawable.setBounds(0, 0, 0, 0)
                }
                // Both drawables are painted on the RecyclerView canvas beneath the moved row, so
                // they show only in the gap that opens as the row is swiped.
                swipeBackgroundColorDrawable.draw(canvas)
                deleteIconDrawable.draw(canvas)
            }
        }
        itemTouchHelper = ItemTouchHelper(callback)
    }

    override fun onSocialWidgetClicked(socialWidget: SocialWidget) {
        socialWidgetEditorCallbacks?.onSocialWidgetClicked(socialWidget)
    }

    override fun onDragHandleDown(viewHolder: ViewHolder) {
        // Starts a drag as soon as the handle is pressed, without waiting for a long press.
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onSocialWidgetAdded(socialWidget: SocialWidget) {
        val adapter = binding.socialWidgetRecyclerView.adapter as SocialWidgetRecyclerViewAdapter
        // Passes the new widget to the adapter. It throws if the view has already been destroyed.
        adapter.onSocialWidgetAdded(socialWidget)
    }

    override fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        val adapter = binding.socialWidgetRecyclerView.adapter as SocialWidgetRecyclerViewAdapter
        // Passes the updated widget to the adapter, which handles replacing the row. It throws if
        // the view has already been destroyed.
        adapter.onSocialWidgetEdited(updatedSocialWidget)
    }

}
