package com.zoho.utilitybar

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Every change builds a new list and assigns it to modelLiveData. The list object already emitted
 * is never modified in place, and a visible chip is swapped for a copy before any of its fields
 * change.
 */
class UtilityViewModel : ViewModel() {

    /**
     * LiveData that holds and provides observable access to the current list of chip models.
     *
     * Any change to this list notifies all active observers.
     */
    val modelLiveData: MutableLiveData<List<BaseModel>> = MutableLiveData()

    /**
     * Holds a saved layout manager state for [androidx.recyclerview.widget.RecyclerView].
     */
    var recyclerViewState: Parcelable? = null

    /**
     * Internal storage mapping to keep track of [BaseModel] items that have been hidden
     * from the main list, so they can be shown again later.
     *
     * @see [hideChips]
     * @see [removeChips]
     * @see [hiddenModelList]
     */
    val removedView: MutableMap<String, BaseModel> = mutableMapOf()

    /**
     * Returns a list of [BaseModel] items that are currently hidden or otherwise
     * removed from the primary rendering flow.
     *
     * @return A list of [BaseModel] items that are currently hidden.
     */
    val hiddenModelList: List<BaseModel>
        get() = removedView.values.toList()

    /**
     * Retrieves the current list of models stored in the [modelLiveData].
     *
     * This is a read-only derived list of the most recent state.
     *
     * @return A list of [BaseModel] items representing the current state of the view model. Returns an empty list if `modelLiveData.value` is null.
     */
    val modelList: List<BaseModel>
        get() = modelLiveData.value ?: emptyList()

    /**
     * Holds a dimension resource id, not a pixel size, so it must be resolved against resources
     * before use.
     */
    var interChipSpace: Int = R.dimen.ak_chip_inter_chip_spacing

    var akBarChipConfig : AKBarChipConfig

    init {
        // Default configuration; base and toggle chips share the same base config.
        val base = AKBaseChipConfig()
        val selectable = AKSelectableChipConfig(base)
        val dynamic = AKDynamicChipConfig(selectable)

        akBarChipConfig = AKBarChipConfig(
            base,
            base,
            selectable,
            dynamic
        )
    }

    /**
     * Replaces the current visible list with the provided models.
     *
     * Hidden items are not restored automatically.
     *
     * @param newList The list of [BaseModel] items to set.
     */
    fun setModels(newList: List<BaseModel>) {
        // Each model is stored as a getCopy copy, so later changes to the caller's objects do not
        // reach the list. Types getCopy does not handle are kept as the same instance.
        modelLiveData.value = newList.mapBaseView()
    }

    /**
     * Inserts a list of models into the current list at an optional index.
     *
     * When [index] is `null` or out of range, items are appended to the end.
     *
     * @param additionalList The list of [BaseModel] items to insert.
     * @param index The optional index to insert the models.
     */
    fun insertModels(additionalList: List<BaseModel>, index: Int?) {
        // Works on a mutable copy so the list currently held by modelLiveData is left untouched.
        val list = modelList.toMutableList()
        val additionalListData = additionalList.mapBaseView()
        // The range includes list.size, which appends. With 3 items, an index of 3, 7 or -1 all
        // end up appending.
        if (index != null && index in 0..list.size) {
            list.addAll(index, additionalListData)
        } else {
            list.addAll(additionalListData)
        }
        modelLiveData.value = list
    }

    /**
     * Replaces visible models that share a tag with the given models and returns their positions.
     *
     * A model whose tag is currently hidden replaces the entry in [removedView] instead and
     * yields no position.
     *
     * If [addIfMissing] is `true` and a model's tag is not present in the visible list:
     * - The model is inserted at [index] when it is within range,
     *   or appended at the end otherwise.
     * - The returned list includes the newly inserted/appended position for that model.
     *
     * If [addIfMissing] is `false`, models not found are skipped and not returned.
     *
     * @param updateList The list of [BaseModel] items to update.
     * @param addIfMissing If `true`, missing models are added to the visible list.
     * @param index The optional insertion index for missing models when [addIfMissing] is `true`.
     * @return A list of positions updated or newly added for models in [updateList].
     */
    fun updateModels(updateList: List<BaseModel>,addIfMissing : Boolean = false,index: Int? = null): List<Int>{
        val visibleList = modelList.toMutableList()
        val arrayList = arrayListOf<Int>()

        // Hidden tags are checked first, so a model whose tag is hidden never touches the visible
        // list or the returned positions.
        updateList.mapBaseView().forEach { item ->
            if(removedView.containsKey(item.tag)) {
                removedView[item.tag] = item
                return@forEach
            }
            // Only the first visible chip with the tag is replaced.
            val pos = visibleList.indexOfFirst { it.tag == item.tag }
            if(pos != -1){
                arrayList.add(pos)
                visibleList[pos] = item
            }else if(addIfMissing){
                // Every missing model goes to the same index. With index 1 and missing A then B,
                // the list reads [x, B, A, ...], and positions already recorded at or after the
                // index are shifted by later inserts.
                if (index != null && index in 0..visibleList.size) {
                    for (i in arrayList.indices) if (arrayList[i] >= index) arrayList[i]++
                    arrayList.add(index)
                    visibleList.add(index,item)
                } else {
                    visibleList.add(item)
                    // After appending, the new item's position is size - 1.
                    arrayList.add(visibleList.size - 1)
                }
            }
        }
        // Emitted even when nothing matched, so observers are notified regardless.
        modelLiveData.value = visibleList
        return arrayList
    }

    // ----------------- AK Config Update Functions only -----------------

    /**
     * Re-emits the current list so observers rebind and apply the latest chip config.
     */
    private fun triggerListRefresh() {
        // Reassigns the same list instance. LiveData still dispatches it, which makes observers
        // rebind with the current config.
        modelLiveData.value = modelList
    }

    /**
     * Updates UI settings for all AKChip types in one call.
     *
     * Triggers a list refresh so the bar updates chip rendering with the provided settings.
     *
     * @param newBarChipConfig  New UI configuration to apply.*/
    fun updateAKBarChipConfig(newBarChipConfig: AKBarChipConfig) {
        akBarChipConfig = AKBarChipConfig(
            newBarChipConfig.akBaseChipConfig.copy(),
            newBarChipConfig.akToggleChipConfig.copy(),
            newBarChipConfig.akSelectableChipConfig.copy(),
            newBarChipConfig.akDynamicChipConfig.copy()
        )
        triggerListRefresh()
    }

    /**
     * Update UI Base Chip Configuration ( AKBaseChip ).
     *
     * @param newConfig New UI configuration to apply.
     */
    fun updateBaseChipConfig(newConfig: AKBaseChipConfig) {
        // Replaces only the first constructor parameter, by position; the other parts keep their
        // current values.
        akBarChipConfig = akBarChipConfig.copy(newConfig)
        triggerListRefresh()
    }

    /**
     * Update UI Toggle Chip Configuration ( AKToggleChip ).
     *
     * @param newConfig New UI configuration to apply.
     */
    fun updateToggleChipConfig(newConfig: AKBaseChipConfig) {
        akBarChipConfig = akBarChipConfig.copy(akToggleChipConfig = newConfig.copy())
        triggerListRefresh()
    }

    /**
     * Update UI Selectable Chip Configuration ( AKSelectableChip ).
     *
     * @param newConfig New UI configuration to apply.
     */
    fun updateSelectableChipConfig(newConfig: AKSelectableChipConfig) {
        akBarChipConfig = akBarChipConfig.copy(akSelectableChipConfig = newConfig.copy())
        triggerListRefresh()
    }

    /**
     * Update UI Dynamic Chip Configuration ( AKDynamicChip ).
     *
     * @param newConfig New UI configuration to apply.
     */
    fun updateDynamicChipConfig(newConfig: AKDynamicChipConfig) {
        akBarChipConfig = akBarChipConfig.copy(akDynamicChipConfig = newConfig.copy())
        triggerListRefresh()
    }

    // ----------------- Show/Hide Chips by Tag -----------------
    /**
     * Shows previously hidden chips by tag and optionally reinserts them at [index].
     *
     * If [index] is null, matching chips are appended to the end in the order of [chipTag].
     *
     * @param chipTag The list of chip tags to show.
     * @param index The optional position to insert each matching chip at.
     */
    fun showChips(chipTag: List<String>, index: Int?){
        val visibleList = modelList.toMutableList()
        // Tags not present in removedView are skipped.
        chipTag.forEach { item ->
            val removedItem = removedView[item]
            if (removedItem != null){
                // Each chip is inserted at the same index, so tags [A, B] with index 0 give [B, A,
                // ...]. The index must be within 0..size of the list at that moment, or add throws
                // IndexOutOfBoundsException.
                visibleList.add(index ?: visibleList.size , removedItem)
                // The entry is dropped only after the chip is back in the list.
                removedView.remove(item)
            }
        }
        // Emits a read-only snapshot rather than the working list.
        modelLiveData.value = visibleList.toList()
    }

    /**
     * Hides chips by tag and moves them into the hidden registry.
     *
     * Removes matching chips from the visible list and stores them in [removedView] so they can
     * be displayed later via [showChips] at a specified position.
     *
     * @param chipTag The list of chip tags to hide.
     */
    fun hideChips(chipTag: List<String>){
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        chipTag.forEach { tag ->
            val position = visibleList.indexOfFirst { it.tag == tag }
            if (position != -1) {
                removedView[tag] = visibleList[position]
                visibleList.removeAt(position)
            }
        }
        modelLiveData.value = visibleList
    }

    /**
     * Removes visible chips by tag, dropping any hidden entry with the same tag as well.
     *
     * The items are deleted and not retained for later restoration.
     *
     * @param chipTag The list of chip tags to remove permanently.
     */
    fun removeChips(chipTag: List<String>){
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        chipTag.forEach { tag ->
            val position = visibleList.indexOfFirst { it.tag == tag }
            if(position != -1){
                // The hidden entry is dropped only when a visible chip with the tag exists; a tag
                // that is only hidden stays in removedView.
                removedView.remove(tag)
                visibleList.removeAt(position)
            }
        }
        modelLiveData.value = visibleList
    }


    // ----------------- Set Values Based on Tag  Value -----------------

    /**
     * Updates [AkImageUIModel] of a specific chip by [chipTag].
     *
     * If the tag does not exist in the visible list but exits in [removedView],
     * the responding model is updated.
     * @param chipTag The identifier of the chip to update.
     * @param value The mew [AkImageUIModel] to assign, or null to remove the image icon.
     * @return The [Int] position of the updated chip, or -1 if the tag was found not in the primary list.
     */
    fun updateTrailingIcon(chipTag: String, value: AkImageUIModel?): Int {
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        val pos = visibleList.indexOfFirst { it.tag == chipTag }
        if (pos != -1) {
            //Return Position && Update Value
            val chip = visibleList[pos].getCopy()
            chip.let { it.trailingIcon = value }
            visibleList[pos] = chip
            modelLiveData.value = visibleList
            return pos
        }
        // A hidden model is changed in place and nothing is emitted. The return stays -1, which is
        // also the result for an unknown tag.
        removedView[chipTag]?.trailingIcon = value
        return pos
    }
    /**
     * Updates the trailing icon enabled flag of a specific chip by [chipTag].
     *
     * If the tag does not exist in the visible list but exits in [removedView],
     * the responding model is updated.
     * @param chipTag The identifier of the chip to update.
     * @param enabled The new flag to enable/disable chip trailing icon.
     */
    fun updateTrailingIconEnabledState(chipTag: String, enabled : Boolean) {
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        val pos = visibleList.indexOfFirst { it.tag == chipTag }
        if (pos != -1) {
            // Update Value
            val chip = visibleList[pos].getCopy()
            chip.isTrailingIconEnabled = enabled
            visibleList[pos] = chip
            modelLiveData.value = visibleList
            return
        }
        // A hidden model is changed in place with no emission; an unknown tag is ignored.
        removedView[chipTag]?.isTrailingIconEnabled = enabled
    }

    /**
     * Updates the chip enabled flag of a chip by [chipTag].
     *
     * If the tag does not exist in the visible list but exits in [removedView],
     * the responding model is updated.
     * @param chipTag The identifier of the chip to update.
     * @param enabled The new flag to enable/disable chip.
     */
    fun updateChipEnabledState(chipTag: String, enabled: Boolean) {
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        val pos = visibleList.indexOfFirst { it.tag == chipTag }
        if (pos != -1) {
            // Update Value
            val chip = visibleList[pos].getCopy()
            chip.isChipEnabled = enabled
            visibleList[pos] = chip
            modelLiveData.value = visibleList
            return
        }
        // A hidden model is changed in place with no emission; an unknown tag is ignored.
        removedView[chipTag]?.isChipEnabled = enabled
    }

    /**
     * Updates the dynamic chip view data by [chipTag].
     *
     * If the tag does not exist in the visible list but exits in [removedView],
     * the responding model is updated.
     * @param chipTag The identifier of the chip to update.
     * @param data The new [AKDynamicViewData] or null.
     * @return The [Int] position of the updated chip, or -1 if the tag was found not in the primary list.
     */
    fun updateDynamicView(chipTag: String, data : AKDynamicViewData?): Int{
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        val pos = visibleList.indexOfFirst { it.tag == chipTag }
        if (pos != -1) {
            //Return Position &&  Update Value
            val chip = visibleList[pos].getCopy()
            // A visible chip of another type is still copied, re-emitted unchanged, and its
            // position returned.
            if (chip is AKDynamicChipModel){
                chip.let { it.dynamicViewData = data }
            }
            visibleList[pos] = chip
            modelLiveData.value = visibleList
            return pos
        }
        val result = removedView[chipTag]
        if (result is AKDynamicChipModel){
            result.dynamicViewData = data
        }
        // Returned both for a hidden tag and for an unknown one.
        return -1
    }

    /**
     * Updates the selection state of a chip by [chipTag].
     *
     * If the tag does not exist in the visible list but exits in [removedView],
     * the responding model is updated.
     * @param chipTag The identifier of the chip to update.
     * @param value The new selection state. @return The [Int] position of the updated chip, or -1 if the tag was found not in the primary list.
     */
    fun updateSelectionState(chipTag: String, value: Boolean): Int {
        val visibleList : MutableList<BaseModel> = modelList.toMutableList()
        val pos = visibleList.indexOfFirst { it.tag == chipTag }
        if (pos != -1) {
            //Return Position &&  Update Value
            val chip = visibleList[pos].getCopy()
            // Only selectable and dynamic chips carry selection. Other types are re-emitted
            // unchanged, with their position returned.
            when(chip){
                is AKSelectableChipModel ->{
                    chip.isSelected = value
                }
                is AKDynamicChipModel ->{
                    chip.isSelected = value
                }
                else -> {}
            }
            visibleList[pos] = chip
            modelLiveData.value = visibleList
            return pos
        }
        // A hidden model is changed in place with no emission.
        when(val result = removedView[chipTag]){
            is AKSelectableChipModel ->{
                result.isSelected = value
            }
            is AKDynamicChipModel ->{
                result.isSelected = value
            }
            else -> {}
        }
        return pos
    }
}
