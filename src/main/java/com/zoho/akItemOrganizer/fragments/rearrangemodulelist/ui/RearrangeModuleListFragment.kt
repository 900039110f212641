/*
 * A screen that lets the user reorder a module list by dragging rows and expand or collapse one
 * group at a time. On first creation it copies the activity's list into a ViewModel that survives
 * configuration changes, and the adapter works on that copy through moduleListListener. Save
 * compares the edited list with unchangedModuleList, restores each group's original expand state
 * and hands the list to the activity. Back with unsaved changes opens a discard dialog; otherwise
 * it closes through RearrangeFragmentAnimator. The view top, height and bitmap for the animations
 * sit in companion statics, so setUpAnimation must be called before the fragment is shown, and the
 * host activity must implement RearrangeActivityListener.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.FragmentRearrangeModuleListBinding
import com.zoho.akItemOrganizer.fragments.interactions.OnBackPressedListener
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.RearrangeModuleListViewModel
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeActivityListener
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeModuleListListeners
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeToolbarListeners
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters.RearrangeModuleListAdapter
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKNBUtil
import com.zoho.akItemOrganizer.utils.RVItemMoveCallback
import com.zoho.akItemOrganizer.utils.StatusBarUtils
import com.zoho.akItemOrganizer.utils.ViewUtils

class RearrangeModuleListFragment : Fragment(), OnBackPressedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentRearrangeModuleListBinding? = null
    private lateinit var activityListener: RearrangeActivityListener
    private lateinit var moduleListRecyclerView: RecyclerView
    private lateinit var moduleListAdapter: RearrangeModuleListAdapter
    private lateinit var viewModel: RearrangeModuleListViewModel
    /**
     * Stays null until initRecyclerView runs, so a drag request before then does nothing.
     */
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Kept so that a second back press does not stack another dialog, and so onDestroyView can
     * dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Must run after the ViewModel is set up, because moduleListListener.getModuleList reads
     * viewModel.moduleList. Passing viewModel.expandedGroupIndex lets a recreated view open with
     * the same group expanded.
     */
    private fun initRecyclerView() {
        moduleListRecyclerView = binding.rearrangeRecyclerview
        moduleListAdapter = RearrangeModuleListAdapter(
            requireContext(),
            moduleListListener.getModuleList(),
            moduleListListener,
            viewModel.expandedGroupIndex,
            dragListener,
        )

        val marginTop = resources.getDimension(R.dimen.aknb_recyclerview_item_margin_top).toInt()

        val marginBottom =
            resources.getDimension(R.dimen.aknb_recyclerview_item_margin_bottom).toInt()

        moduleListRecyclerView.apply {
            setHasFixedSize(true)
            adapter = moduleListAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ViewUtils.MarginTopBottomItemDecoration(marginTop, marginBottom))
        }
        // The callback moves rows in the adapter, and dragListener calls startDrag on this same
        // helper, so drags the adapter starts itself go through it too.
        val touchCallback = RVItemMoveCallback(moduleListAdapter)
        touchHelper = ItemTouchHelper(touchCallback)
        touchHelper?.attachToRecyclerView(moduleListRecyclerView)
    }

    /**
     * Fills the ViewModel once per ViewModel lifetime. All three list fields are assigned from the
     * single list the activity returns, and isInitialised stops onCreateView from overwriting
     * edits after a recreation.
     */
    private fun initViewModel() {
        viewModel.apply {
            val activityModuleList = activityListener.getModuleList()
            moduleListWithExpandStateRetained = activityModuleList
            moduleList = activityModuleList
            unchangedModuleList = moduleList
            toolbarHeaderName = activityListener.getRearrangeToolbarHeaderName()
            isInitialised = true
        }
    }

    /**
     * Pushes the app bar down by the status bar height as a top margin. Returning CONSUMED stops
     * the insets from reaching child views.
     */
    private fun setStatusBarInsetToAppBarLayout() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rearrangeAppbar.rearrangeAppBarLayout) { appBarLayout, windowInsets ->
            val statusBarInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val layoutParams = appBarLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarInset.top
            appBarLayout.layoutParams = layoutParams

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Does nothing without a context, or while a dialog is already showing. Discard dismisses the
     * dialog, runs the close animation and then tells the activity that back was pressed. Keep
     * editing only clears the visibility flag.
     */
    private fun showAlertDialog() {
        if (this.context != null) {
            if (alertDialog == null || alertDialog?.isShowing == false) {
                alertDialog = ViewUtils.getAlertDialogBuilder(
                    requireContext(),
                    resources.getString(R.string.aknb_unsaved_changes),
                    resources.getString(R.string.aknb_are_you_sure_you_want_to_discard_the_changes),
                    resources.getString(R.string.aknb_discard),
                    resources.getString(R.string.aknb_keep_editing),
                    { dialog, _ ->
                        dialog.dismiss()
                        RearrangeFragmentAnimator.startCloseAnimation(
                            fragment = this,
                            isConfigurationChangeDone = isConfigurationChangeDone,
                            rearrangeFrame = binding.rearrangeRecyclerviewWrapper,
                            rearrangeAppBarLayout = binding.rearrangeAppbar.root,
                            bitmapHolder = binding.previousFragmentBitmapHolder,
                            viewTop = animViewTop,
                            viewHeight = animViewHeight,
                            bitmap = animBitmap
                        ) {
                            activityListener.onCustomizationToolbarBackClicked()
                        }
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                        viewModel.isAlertDialogVisible = false
                    },
                    false
                ).create()
                alertDialog?.show()
                // Recorded in the ViewModel so that onCreateView can reopen the dialog after a
                // configuration change.
                viewModel.isAlertDialogVisible = true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // RearrangeActivityListener.
        activityListener = activity as RearrangeActivityListener
    }

    /**
     * Uses the same path as the toolbar back icon and always returns true; that path then decides
     * whether to prompt or to close.
     */
    override fun onBackPressed(): Boolean {
        toolbarListeners.onCustomizationToolbarBackClicked()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRearrangeModuleListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setStatusBarInsetToAppBarLayout()
        StatusBarUtils.setStatusBarColor(activity, R.color.aknb_aml_status_bar_color)
        // Scoped to this fragment, so the same ViewModel, with its lists and flags, comes back
        // after a configuration change.
        viewModel = ViewModelProvider(this)[RearrangeModuleListViewModel::class]
        if (!viewModel.isInitialised)
            initViewModel()
        // Shows the dialog again if it was open when the previous view was destroyed.
        if (viewModel.isAlertDialogVisible)
            showAlertDialog()
        toolbarListeners.setupToolbar()
        binding.apply {
            // Gives two corners of the list container a 16dp radius and the other two a radius of
            // 0.
            val cornerRadius = ViewUtils.convertDpToPixel(16F).toFloat()
            rearrangeRecyclerviewWrapper.background = ViewUtils.getRectangularRoundedCornersBackground(
                rearrangeRecyclerviewWrapper.context,
                cornerRadius,
                cornerRadius,
                0F,
                0F,
                R.color.aknb_module_list_container_background_color
            )
        }
        initRecyclerView()
        // Reads the companion values set by setUpAnimation, so they must already be set at this
        // point.
        RearrangeFragmentAnimator.startOpenAnimation(
            fragment = this,
            root = binding.root,
            rearrangeFrame = binding.rearrangeRecyclerviewWrapper,
            rearrangeAppBarLayout = binding.rearrangeAppbar.root,
            bitmapHolder = binding.previousFragmentBitmapHolder,
            viewTop = animViewTop,
            viewHeight = animViewHeight,
            bitmap = animBitmap
        )
        return root
    }

    override fun onDestroyView() {
        // The dialog is dismissed and dropped before the view goes away, so no window outlives the
        // fragment's view; the binding is cleared only after super.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
        _binding = null
    }

    private val binding: FragmentRearrangeModuleListBinding
        get() = _binding!!

    /**
     * Sets the shared static flag, which each close animation receives. setUpAnimation clears it
     * again before the next opening.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isConfigurationChangeDone = true
        super.onSaveInstanceState(outState)
    }

    /**
     * The adapter calls this to start a drag, for example from a drag handle.
     */
    private val dragListener = object : RVItemMoveCallback.DragListener {
        override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
            touchHelper?.startDrag(viewHolder)
        }
    }

    /**
     * The adapter's only link to the data, so all edits land in viewModel.moduleList.
     */
    private val moduleListListener = object : RearrangeModuleListListeners {
        override fun expandOrCollapseGroup(
            groupItem: AllModuleListViewItem.GroupItem,
            clickedPosition: Int
        ) {
            // Only one expanded position is tracked, and -1 means none. For example, tapping a
            // collapsed group at position 3 sets 3 in both the ViewModel and the adapter, and
            // tapping it again sets both to -1.
            if (groupItem.isExpanded) {
                groupItem.setIsExpanded(false)
                viewModel.expandedGroupIndex = -1
                moduleListAdapter.expandedGroupIndex = -1
            } else {
                groupItem.setIsExpanded(true)
                viewModel.expandedGroupIndex = clickedPosition
                moduleListAdapter.expandedGroupIndex = clickedPosition
            }
            if (groupItem.isExpanded) {
                // Centres the group only when it has just opened, so its children come into view.
                ViewUtils.scrollRVItemToCenter(moduleListRecyclerView, clickedPosition)
            }
            // A full rebind, because expanding or collapsing adds or removes the group's child
            // rows.
            moduleListAdapter.notifyDataSetChanged()
        }

        override fun getModuleList(): ArrayList<AllModuleListViewItem> {
            return viewModel.moduleList
        }
    }

    private val toolbarListeners = object : RearrangeToolbarListeners {
        override fun setupToolbar() {
            val toolbarBackIcon = binding.rearrangeAppbar.toolbarNavBackIcon
            val toolbarSaveIcon = binding.rearrangeAppbar.toolbarNavSaveIcon
            val toolbarHeaderName = binding.rearrangeAppbar.toolbarHeaderText

            toolbarBackIcon.setOnClickListener {
                onCustomizationToolbarBackClicked()
            }

            toolbarSaveIcon.setOnClickListener {
                // Hands over the live ViewModel list, including all drags made so far.
                onCustomizationToolbarSaveClicked(viewModel.moduleList)
            }

            toolbarHeaderName.text = getRearrangeToolbarHeaderName()
        }

        // Copies isExpanded onto the saved group from the group with the same groupDisplayName in
        // moduleListWithExpandStateRetained. If no name matches, the flag is left as it is; if
        // several match, the last one wins.
        private fun retainGroupItemExpandState(clonedGroupItem: AllModuleListViewItem.GroupItem) {
            val moduleListWithExpandStateRetained = viewModel.moduleListWithExpandStateRetained
            for (module in moduleListWithExpandStateRetained) {
                when (module) {
                    is AllModuleListViewItem.GroupItem -> {
                        if (module.groupDisplayName == clonedGroupItem.groupDisplayName) {
                            clonedGroupItem.isExpanded = module.isExpanded
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun getRearrangeToolbarHeaderName() =
            viewModel.toolbarHeaderName

        override fun onCustomizationToolbarSaveClicked(newModuleList: ArrayList<AllModuleListViewItem>) {
            // Computed before the loop below changes any expand flags.
            val movedAnyModule =
                !AKNBUtil.areModuleListSame(viewModel.unchangedModuleList, viewModel.moduleList)

            // Gives the activity each group's expand state as it was before this screen, not the
            // toggles made here.
            for (module in newModuleList) {
                when (module) {
                    is AllModuleListViewItem.GroupItem -> retainGroupItemExpandState(
                        clonedGroupItem = module
                    )
                    else -> {}
                }
            }
            // The close animation runs only when the order is unchanged; otherwise the list goes straight to the activity.
            if (!movedAnyModule) {
                RearrangeFragmentAnimator.startCloseAnimation(
                    fragment = this@RearrangeModuleListFragment,
                    isConfigurationChangeDone = isConfigurationChangeDone,
                    rearrangeFrame = binding.rearrangeRecyclerviewWrapper,
                    rearrangeAppBarLayout = binding.rearrangeAppbar.root,
                    bitmapHolder = binding.previousFragmentBitmapHolder,
                    viewTop = animViewTop,
                    viewHeight = animViewHeight,
                    bitmap = animBitmap
                ) {
                    activityListener.onCustomizationToolbarSaveClicked(
                        newModuleList
                    )
                }
            } else {
                activityListener.onCustomizationToolbarSaveClicked(
                    newModuleList
                )
            }
            // Runs right after the animation call; the animation already received the values as
            // arguments, so clearing the statics does not change them.
            resetAnimationValues()
        }

        override fun onCustomizationToolbarBackClicked() {
            // Compares against the list captured in initViewModel; any difference means there are
            // unsaved changes, so the user is asked first.
            if (!AKNBUtil.areModuleListSame(viewModel.unchangedModuleList, viewModel.moduleList))
                showAlertDialog()
            else {
                RearrangeFragmentAnimator.startCloseAnimation(
                    fragment = this@RearrangeModuleListFragment,
                    isConfigurationChangeDone = isConfigurationChangeDone,
                    rearrangeFrame = binding.rearrangeRecyclerviewWrapper,
                    rearrangeAppBarLayout = binding.rearrangeAppbar.root,
                    bitmapHolder = binding.previousFragmentBitmapHolder,
                    viewTop = animViewTop,
                    viewHeight = animViewHeight,
                    bitmap = animBitmap) {
                    activityListener.onCustomizationToolbarBackClicked()
                }
            }
        }
    }

    /**
     * These statics are shared by every instance and outlive a recreated fragment within the
     * process.
     */
    companion object {
        private var animViewTop: Int = 0
        private var animViewHeight: Int = 0
        private var animBitmap: Bitmap? = null
        private var isConfigurationChangeDone = false

        @JvmStatic
        fun newInstance(activity: FragmentActivity): RearrangeModuleListFragment {
            return RearrangeModuleListFragment().apply {
                if (activity !is RearrangeActivityListener) {
                    throw IllegalArgumentException("The activity must implement the AKNBActivityListener interface to use this fragment.")
                }
            }
        }

        /**
         * Called after each save so that the next opening cannot reuse a stale bitmap or size.
         */
        internal fun resetAnimationValues() {
            animViewTop = 0
            animViewHeight = 0
            animBitmap = null
        }

        /**
         * Call this before showing the fragment; it also clears the configuration-change flag for
         * the new opening.
         */
        internal fun setUpAnimation(viewTop: Int, viewHeight: Int, bitmap: Bitmap?) {
            animViewTop = viewTop
            animViewHeight = viewHeight
            animBitmap = bitmap
            isConfigurationChangeDone = false
        }
    }
}
