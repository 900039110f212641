/*
 * Copies chip models so the view model can edit a chip and publish a new list. getCopy picks a
 * branch by the model's concrete type and also copies nested label text, dynamic view data or
 * toggle states. mapBaseView and mapToggleState apply this copying to every element of a
 * collection.
 */
@file:JvmName("UtilityViewModelKt")

package com.zoho.utilitybar

fun Collection<BaseModel>.mapBaseView(): List<BaseModel> {
    return map { it.getCopy() }
}

fun Collection<ToggleState>.mapToggleState(): List<ToggleState> {
    return map { state ->
        state.copy(
            labelText = state.labelText.copy()
        )
    }
}

fun BaseModel.getCopy():BaseModel{
    return when(this){
        is AKDynamicChipModel ->{
            this.copy(
                labelText = labelText.copy(),
                dynamicViewData = dynamicViewData?.deepCopy()
            )
        }
        is AKSelectableChipModel ->{
            this.copy(
                labelText = labelText.copy()
            )
        }
        is AKToggleChipModel ->{
            this.copy(
                toggleStates = toggleStates.mapToggleState()
            )
        }
        is AKBaseChipModel ->{
            this.copy(
                labelText = labelText.copy()
            )
        }
        else ->{
            // Any other BaseModel subtype is returned as the same instance rather than as a copy.
            this
        }
    }
}
