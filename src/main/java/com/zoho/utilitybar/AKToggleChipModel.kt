/*
 * Data model for a toggle chip: a tag, its list of states, the starting state index, and enabled
 * flags.
 */
package com.zoho.utilitybar

/**
 * Nothing here checks defaultStateIndex against the size of toggleStates.
 */
data class AKToggleChipModel (
    override val tag: String,
    val toggleStates: List<ToggleState>,
    var defaultStateIndex: Int = 0,
    override var trailingIcon: AkImageUIModel? = null,
    override var isChipEnabled: Boolean = true,
    override var isTrailingIconEnabled: Boolean = true,
) : AbstractBaseModel()
