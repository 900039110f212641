/*
 * Shows chip models in a RecyclerView and picks one of four chip views for each model type,
 * binding each with its own part of the bar config. setModelList is the way in: it diffs the old
 * and new models and configs with UtilityBarDiffUtilCallback, swaps both fields, then dispatches
 * the updates. For each changed item the callback returns a payload, either CONFIG_CHANGED or a
 * list of the field constants below. The payload-aware onBindViewHolder applies just those fields
 * to the existing chip. An empty payload, or CONFIG_CHANGED, falls back to the full bind, which
 * sets the config, the model and the listener.
 */
package com.zoho.utilitybar

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class UtilityAdapter(
    private var utilityBarConfig: AKBarChipConfig,
    private val chipInteractionListener: InteractionListener,
    private val toggleInteractionListener: ToggleInteractionListener
) : RecyclerView.Adapter<UtilityAdapter.ViewHolder>() {
    /**
     * Field-name strings used as diff payloads, then the view-type ids returned by getItemViewType
     * and read back in onCreateViewHolder.
     */
    companion object {
        const val CONFIG_CHANGED = "config_changed"
        const val LEADING_ICON_CHANGED = "leading_icon_changed"
        const val LABEL_TEXT_CHANGED = "label_text_changed"
        const val TRAILING_ICON_CHANGED = "trailing_icon_changed"
        const val SELECTION_STATE_CHANGED = "selection_State_changed"
        const val DYNAMIC_VIEW_CHANGED = "dynamic_view_changed"
        const val CHIP_ENABLED_CHANGED = "chip_enabled_changed"
        const val TRAILING_ICON_ENABLED_CHANGED = "trailing_icon_enabled_changed"
        const val BASE_CHIP = 100
        const val TOGGLE_CHIP = 101
        const val SELECTABLE_CHIP = 102
        const val DYNAMIC_CHIP = 103
    }

    /**
     * Replaced only in setModelList; it starts empty, so getItemCount is zero until the first
     * call.
     */
    private var modelList = listOf<BaseModel>()
    private var recyclerView: RecyclerView? = null

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, and any model not matched above maps to BASE_CHIP.
        return when(modelList[position]) {
            is AKDynamicChipModel -> DYNAMIC_CHIP

            is AKSelectableChipModel -> SELECTABLE_CHIP

            is AKToggleChipModel -> TOGGLE_CHIP

            else -> BASE_CHIP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is built from the context alone; its config, model and listener are set later
        // in onBindViewHolder.
        return ViewHolder(
            when (viewType) {
                TOGGLE_CHIP -> AKToggleChip(parent.context)

                SELECTABLE_CHIP -> AKSelectableChip(parent.context)

                DYNAMIC_CHIP -> AKDynamicChip(parent.context)
                else -> AkBaseChip(parent.context)
            }
        )
    }

    /**
     * Full bind. Each branch checks that the view is the expected chip class before using it, so a
     * view of the wrong class is left unbound. Toggle chips get the toggle listener, while the
     * other chips share chipInteractionListener.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = modelList[position]
        val itemView = holder.itemView
        when (model) {
            is AKDynamicChipModel -> if (itemView is AKDynamicChip) {
                itemView.setConfig(utilityBarConfig.akDynamicChipConfig)
                itemView.setModel(model)
                itemView.setInteractionListener(chipInteractionListener)
            }

            is AKSelectableChipModel -> if (itemView is AKSelectableChip) {
                itemView.setConfig(utilityBarConfig.akSelectableChipConfig)
                itemView.setModel(model)
                itemView.setInteractionListener(chipInteractionListener)
            }

            is AKToggleChipModel -> if (itemView is AKToggleChip) {
                itemView.setConfig(utilityBarConfig.akToggleChipConfig)
                itemView.setModel(model)
                itemView.setToggleInteractionListener(toggleInteractionListener)
            }

            is AKBaseChipModel -> if (itemView is AkBaseChip) {
                itemView.setConfig(utilityBarConfig.akBaseChipConfig)
                itemView.setViewModel(model)
                itemView.setInteractionListener(chipInteractionListener)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is read. With no payload, or with CONFIG_CHANGED, the base
        // implementation delegates to the full bind above.
        if (payloads.isEmpty() || payloads[0] == CONFIG_CHANGED) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val model = modelList[position]
        val itemView = holder.itemView
        // Each cast yields null when the view is not of that class, and the field updates that
        // need it are then skipped.
        val baseChip = itemView as? AkBaseChip
        val selectableChip = itemView as? AKSelectableChip
        // The payload from getChangePayload is a list of field names; each name applies one update
        // to the existing chip without rebinding the rest.
        val dynamicChip = itemView as? AKDynamicChip

        (payloads[0] as? List<*>)?.forEach { field ->
            when (field) {
                LEADING_ICON_CHANGED -> baseChip?.changeLeadingIcon(model.leadingIcon)

                LABEL_TEXT_CHANGED -> baseChip?.changeLabelText(model.labelText)

                TRAILING_ICON_CHANGED -> baseChip?.updateTrailingIcon(model.trailingIcon)

                SELECTION_STATE_CHANGED -> {
                    // Selection is read from a selectable or dynamic model and defaults to false
                    // for any other model; it reaches the view only if that view is an
                    // AKSelectableChip.
                    val modelState =
                        ((model as? AKSelectableChipModel)?.isSelected ?: (model as? AKDynamicChipModel)?.isSelected)
                            ?: false
                    selectableChip?.setState(modelState)
                }

                DYNAMIC_VIEW_CHANGED -> {
                    (model as? AKDynamicChipModel)?.let { dynamicChip?.updateDynamicView(it.dynamicViewData) }
                }

                CHIP_ENABLED_CHANGED -> baseChip?.updateChipEnabledState(model.isChipEnabled)

                TRAILING_ICON_ENABLED_CHANGED -> baseChip?.updateTrailingIconEnabledState(model.isTrailingIconEnabled)
            }
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The callback captures the current list and config before they are replaced. The fields are
     * swapped before dispatchUpdatesTo so that the rebinds it triggers read the new list and
     * config.
     */
    fun setModelList(modelList: List<BaseModel>, config: AKBarChipConfig) {
        val callback = UtilityBarDiffUtilCallback(this.modelList, modelList, utilityBarConfig, config)
        val diffResult = DiffUtil.calculateDiff(callback)

        this.modelList = modelList
        this.utilityBarConfig = config

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Every item goes through the full bind, with no diffing and no per-item payloads.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Treats a change in a chip type's config as a content change for every item of that type, so
     * those items are rebound even when their models are equal.
     */
    class UtilityBarDiffUtilCallback(
        private val oldModelList: List<BaseModel>,
        private val newModelList: List<BaseModel>,
        oldConfig: AKBarChipConfig,
        newConfig: AKBarChipConfig
    ) : DiffUtil.Callback() {
        private val TAG = "testingThis"
        /**
         * Each flag is true when that chip type's config is equal in the old and new bar config,
         * that is, unchanged. The flags are computed once for each diff.
         */
        private val isBaseChipConfigChanged = oldConfig.akBaseChipConfig == newConfig.akBaseChipConfig
        private val isSelectableChipConfigChanged =
            oldConfig.akSelectableChipConfig == newConfig.akSelectableChipConfig
        private val isToggleChipConfigChanged = oldConfig.akToggleChipConfig == newConfig.akToggleChipConfig
        private val isDynamicChipConfigChanged = oldConfig.akDynamicChipConfig == newConfig.akDynamicChipConfig

        /**
         * The flag is chosen in the same type order as getItemViewType and onBindViewHolder, so a
         * model is judged by the config it is bound with.
         */
        private fun isConfigUnchangedFor(model: BaseModel): Boolean = when (model) {
            is AKDynamicChipModel -> isDynamicChipConfigChanged
            is AKSelectableChipModel -> isSelectableChipConfigChanged
            is AKToggleChipModel -> isToggleChipConfigChanged
            else -> isBaseChipConfigChanged
        }

        override fun getOldListSize() = oldModelList.size

        override fun getNewListSize() = newModelList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // An item is identified by its tag plus its exact runtime class. A model that keeps
            // its tag but changes type is therefore handled as a removal and an insertion, and it
            // gets a new view of the right type.
            return oldModelList[oldItemPosition].tag == newModelList[newItemPosition].tag &&
                    (oldModelList[oldItemPosition]::class.java == newModelList[newItemPosition]::class.java)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Example: equal models with a changed base config give true and false, so the result
            // is false, and getChangePayload then returns CONFIG_CHANGED.
            val contentsTheSame = oldModelList[oldItemPosition] == newModelList[newItemPosition]
            return contentsTheSame && isConfigUnchangedFor(newModelList[newItemPosition])
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldModel = oldModelList[oldItemPosition]
            val newModel = newModelList[newItemPosition]

            // DiffUtil calls this only for the same item with changed contents. Equal models mean
            // only the config differed, and CONFIG_CHANGED forces a full rebind, as it also does
            // when both the model and its chip type's config changed. Otherwise the payload is the
            // list of changed fields; for example, a new label and a flipped enabled flag give
            // [LABEL_TEXT_CHANGED, CHIP_ENABLED_CHANGED].
            return if (oldModel == newModel || !isConfigUnchangedFor(newModel)) {
                CONFIG_CHANGED
            } else {
                // The fields shared by all models are compared first; the checks further down add
                // the selection and dynamic-view fields only when old and new are the same
                // subtype.
                val changedFields = mutableListOf<String>()

                if (oldModel.leadingIcon != newModel.leadingIcon) {
                    changedFields.add(LEADING_ICON_CHANGED)
                }

                if (oldModel.labelText != newModel.labelText) {
                    changedFields.add(LABEL_TEXT_CHANGED)
                }

                if (oldModel.trailingIcon != newModel.trailingIcon) {
                    changedFields.add(TRAILING_ICON_CHANGED)
                }

                if (oldModel.isChipEnabled != newModel.isChipEnabled) {
                    changedFields.add(CHIP_ENABLED_CHANGED)
                }

                if (oldModel.isTrailingIconEnabled != newModel.isTrailingIconEnabled) {
                    changedFields.add(TRAILING_ICON_ENABLED_CHANGED)
                }

                when {
                    (newModel is AKSelectableChipModel && oldModel is AKSelectableChipModel &&
                            oldModel.isSelected != newModel.isSelected) -> {
                        changedFields.add(SELECTION_STATE_CHANGED)
                    }

                    (newModel is AKDynamicChipModel && oldModel is AKDynamicChipModel) -> {
                        if (oldModel.isSelected != newModel.isSelected) {
                            changedFields.add(SELECTION_STATE_CHANGED)
                        }
                        if (oldModel.dynamicViewData != newModel.dynamicViewData) {
                            changedFields.add(DYNAMIC_VIEW_CHANGED)
                        }
                    }
                }

                changedFields
            }
        }
    }

    /**
     * The chip view itself is the item view, and both bind methods reach it through
     * holder.itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
