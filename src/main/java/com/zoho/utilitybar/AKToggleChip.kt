/*
 * Turns the base chip into a toggle that cycles through the model's toggleStates. setModel stores
 * the model and shows the state at defaultStateIndex. Each chip click advances that index,
 * wrapping at the end, and rebuilds an AKBaseChipModel from the new state for setViewModel before
 * the ToggleInteractionListener is told. Trailing icon clicks only forward the current index.
 */
package com.zoho.utilitybar

import android.content.Context
import android.util.AttributeSet

class AKToggleChip: AkBaseChip {

    /**
     * A click or an updateState call before setModel throws UninitializedPropertyAccessException.
     */
    private lateinit var toggleChipModel: AKToggleChipModel
    private var toggleInteractionListener: ToggleInteractionListener? = null

    private val chipInteractionListener = object : InteractionListener {
        override fun onChipClicked(tag: String) {
            updateState()
            toggleInteractionListener.let{
                // Reports the index after updateState has already advanced it.
                it?.onChipClicked(tag, toggleChipModel.defaultStateIndex)
            }
        }

        override fun onTrailingIconClicked(tag: String) {
            toggleInteractionListener.let{
                it?.onTrailingIconClicked(tag, toggleChipModel.defaultStateIndex)
            }
        }

    }

    /**
     * Each constructor registers chipInteractionListener so base chip clicks reach updateState.
     */
    constructor(context: Context) : super(context) {
        setInteractionListener(chipInteractionListener)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setInteractionListener(chipInteractionListener)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        setInteractionListener(chipInteractionListener)
    }

    open fun setModel(model: AKToggleChipModel) {
        val state = model.toggleStates[model.defaultStateIndex]
        // The same model object is kept, so updateState also changes the caller's
        // defaultStateIndex.
        toggleChipModel = model
        setViewModel(
            AKBaseChipModel(
                model.tag,
                state.labelText,
                state.leadingIcon,
                state.trailingIcon,
                model.isChipEnabled,
                model.isTrailingIconEnabled,
                state.trailingIconContentDescription
            )
        )
    }

    open fun setToggleInteractionListener(clickListener: ToggleInteractionListener) {
        toggleInteractionListener = clickListener
    }

    fun updateState() {
        // With three states, index 2 becomes (2 + 1) % 3 = 0, back to the first state.
        toggleChipModel.defaultStateIndex =
            (toggleChipModel.defaultStateIndex + 1) % toggleChipModel.toggleStates.size
        val state = toggleChipModel.toggleStates[toggleChipModel.defaultStateIndex]
        setViewModel(
            AKBaseChipModel(
                toggleChipModel.tag,
                state.labelText,
                state.leadingIcon,
                state.trailingIcon,
                toggleChipModel.isChipEnabled,
                toggleChipModel.isTrailingIconEnabled,
                state.trailingIconContentDescription
            )
        )
    }

}
