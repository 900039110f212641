/*
 * Hosts a horizontally scrolling RecyclerView of chips inside a FrameLayout and routes every
 * public call to a UtilityViewModel fetched from the caller's ViewModelStoreOwner. init must run
 * first: it binds the view model, builds the UtilityAdapter once and observes the view model's
 * model LiveData, pushing each emitted list and the current bar config into the adapter. Chip and
 * toggle clicks reach the adapter through two fixed forwarding listeners, which relay to whatever
 * external listeners are set at that time. The layout manager's scroll state is kept in the view
 * model across save and restore.
 */
package com.zoho.utilitybar

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

public class AKUtilityBar : FrameLayout {

    /**
     * Created in code with the view's context and added as the only child in initSetup.
     */
    private val recyclerView = RecyclerView(context)
    private var chipClickListener: InteractionListener? = null
    private var toggleClickListener: ToggleInteractionListener? = null
    private lateinit var utilityAdapter: UtilityAdapter
    private lateinit var utilityViewModel: UtilityViewModel
    /**
     * Handed to the adapter once in init and forwards to chipClickListener, so the client listener
     * can be set or replaced later; events are dropped while it is null.
     */
    private val chipInteractionListener = object : InteractionListener {
        override fun onChipClicked(tag: String) {
            chipClickListener?.onChipClicked(tag)
        }

        override fun onTrailingIconClicked(tag: String) {
            chipClickListener?.onTrailingIconClicked(tag)
        }
    }
    /**
     * Uses the same forwarding pattern for toggle chips, relaying the tag and index to
     * toggleClickListener.
     */
    private val toggleInteractionListener = object :
        ToggleInteractionListener {
        override fun onChipClicked(tag: String, index: Int) {
            toggleClickListener?.onChipClicked(tag, index)
        }

        override fun onTrailingIconClicked(tag: String, index: Int) {
            toggleClickListener?.onTrailingIconClicked(tag, index)
        }
    }

    constructor(context: Context) : super(context) {
        initSetup()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initSetup()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        initSetup()
    }

    private fun initSetup() {
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Lets chips scroll through the padding region instead of being clipped at the padded
        // edge.
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        // Applies the default padding; setBarPadding resolves each side of AKPadding as a
        // dimension resource into pixels.
        setBarPadding(
            AKPadding(
                R.dimen.ak_chip_recycler_view_horizontal_padding,
                R.dimen.ak_chip_recycler_view_vertical_padding
            )
        )
        // Shortens the default item animations, in milliseconds, so adding, removing, moving and
        // changing chips settle quickly.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.let {
                it.removeDuration = 100
                it.addDuration = 100
                it.moveDuration = 150
                it.changeDuration = 150
            }
        }
        addView(recyclerView)
    }

    public fun addOnItemTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.addOnItemTouchListener(listener)
    }

    /**
     * Searches only the visible list by tag and returns getCopy of the first match, or null if
     * none matches; init must have run first.
     */
    public fun getActiveModel(chipTag: String): BaseModel? {
        val baseModel = utilityViewModel.modelList.find { it.tag == chipTag }
        return baseModel?.let { it.getCopy() }
    }

    public fun getHiddenModel(chipTag: String): BaseModel? {
        val baseModel = utilityViewModel.hiddenModelList.find { it.tag == chipTag }
        return baseModel?.let { it.getCopy() }
    }

    public fun hideChips(chipTags: List<String>) {
        utilityViewModel.hideChips(chipTags)
    }

    public fun init(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        // ViewModelProvider returns the same UtilityViewModel for the same store owner, so its
        // lists survive the view being recreated.
        utilityViewModel = ViewModelProvider(viewModelStoreOwner).get(UtilityViewModel::class.java)
        // The adapter and spacing decoration are built only once, which keeps exactly one
        // decoration at index 0 for setInterChipSpacing.
        if (!this::utilityAdapter.isInitialized) {
            utilityAdapter = UtilityAdapter(
                utilityViewModel.akBarChipConfig,
                chipInteractionListener,
                toggleInteractionListener
            )
            recyclerView.adapter = utilityAdapter
            recyclerView.addItemDecoration(
                MarginItemDecoration(
                    recyclerView
                        .context.resources.getDimensionPixelSize(utilityViewModel.interChipSpace)
                )
            )
        }
        // Each emitted list replaces the adapter's contents, paired with the config read at that
        // moment; LiveData delivers only while lifecycleOwner is at least started.
        utilityViewModel.modelLiveData.observe(lifecycleOwner) {
            utilityAdapter.setModelList(it, utilityViewModel.akBarChipConfig)
        }
    }

    public fun insertModels(modelList: List<BaseModel>, position: Int?) {
        utilityViewModel.insertModels(modelList, position)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // The scroll state lives in the view model rather than in the returned Parcelable, and it
        // is restored only once init has bound the view model.
        if (this::utilityViewModel.isInitialized) {
            recyclerView.layoutManager?.onRestoreInstanceState(utilityViewModel.recyclerViewState)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        if (this::utilityViewModel.isInitialized) {
            utilityViewModel.recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()
        }
        return super.onSaveInstanceState()
    }

    public fun reload() {
        // Requires init, since utilityAdapter is lateinit.
        utilityAdapter.refresh()
    }

    public fun removeChips(chipTag: List<String>) {
        utilityViewModel.removeChips(chipTag)
    }

    public fun setBarPadding(padding: AKPadding) {
        recyclerView.setPadding(
            context.resources.getDimensionPixelSize(padding.left),
            context.resources.getDimensionPixelSize(padding.top),
            context.resources.getDimensionPixelSize(padding.right),
            context.resources.getDimensionPixelSize(padding.bottom)
        )
    }

    public fun setChipInteractionListener(listener: InteractionListener) {
        chipClickListener = listener
    }

    public fun setInterChipSpacing(space: Int) {
        // Needs init first; space is a dimension resource id, as resolved below.
        utilityViewModel.interChipSpace = space
        // After init the bar holds exactly one spacing decoration, so it is swapped for the new value.
        if (this::utilityAdapter.isInitialized) {
            recyclerView.removeItemDecorationAt(0)
            recyclerView.addItemDecoration(
                MarginItemDecoration(recyclerView.context.resources.getDimensionPixelSize(space))
            )
        }
    }

    public fun setModels(modelList: List<BaseModel>) {
        utilityViewModel.setModels(modelList)
    }

    public fun setToggleInteractionListener(listener: ToggleInteractionListener) {
        toggleClickListener = listener
    }

    public fun showChips(chipTag: List<String>, position: Int?) {
        utilityViewModel.showChips(chipTag, position)
    }

    public fun updateAKBaseChipConfig(newConfig: AKBaseChipConfig) {
        utilityViewModel.updateBaseChipConfig(newConfig)
    }

    public fun updateAKDynamicChipConfig(newConfig: AKDynamicChipConfig) {
        utilityViewModel.updateDynamicChipConfig(newConfig)
    }

    public fun updateAKSelectableChipConfig(newConfig: AKSelectableChipConfig) {
        utilityViewModel.updateSelectableChipConfig(newConfig)
    }

    public fun updateAKToggleChipConfig(newConfig: AKBaseChipConfig) {
        utilityViewModel.updateToggleChipConfig(newConfig)
    }

    public fun updateAkBarChipConfig(akBarChipConfig: AKBarChipConfig) {
        utilityViewModel.updateAKBarChipConfig(akBarChipConfig)
    }

    public fun updateChipEnabledState(chipTag: String, enable: Boolean) {
        utilityViewModel.updateChipEnabledState(chipTag, enable)
    }

    public fun updateDynamicView(chipTag: String, model: AKDynamicViewData?, scrollTo: Boolean = true) {
        val position = utilityViewModel.updateDynamicView(chipTag, model)
        // The view model returns -1 when no chip has the tag, so scrolling happens only for a
        // found position.
        if (scrollTo && position != -1) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    public fun updateModel(model: BaseModel, isAdd: Boolean = false, position: Int? = null, scrollTo: Boolean = true) {
        // updateModels returns the affected positions; only the first is scrolled to, and an empty
        // result skips scrolling.
        val list = utilityViewModel.updateModels(listOf(model), isAdd, position)
        if (scrollTo && list.isNotEmpty()) {
            recyclerView.smoothScrollToPosition(list[0])
        }
    }

    public fun updateModels(modelList: List<BaseModel>, isAdd: Boolean = false, position: Int? = null) {
        // Unlike updateModel, this variant never scrolls.
        utilityViewModel.updateModels(modelList, isAdd, position)
    }

    public fun updateSelection(chipTag: String, isSelected: Boolean, scrollTo: Boolean = true) {
        val position = utilityViewModel.updateSelectionState(chipTag, isSelected)
        if (scrollTo && position != -1) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    public fun updateTrailingIcon(chipTag: String, akImage: AkImageUIModel?, scrollTo: Boolean = true) {
        // Follows the same -1 convention as updateDynamicView.
        val position = utilityViewModel.updateTrailingIcon(chipTag, akImage)
        if (scrollTo && position != -1) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    public fun updateTrailingIconEnabledState(chipTag: String, enable: Boolean) {
        utilityViewModel.updateTrailingIconEnabledState(chipTag, enable)
    }
}
