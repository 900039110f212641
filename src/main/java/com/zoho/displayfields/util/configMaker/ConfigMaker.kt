/*
 * Builds DisplayElementConstraintLayout.Config objects by walking an ordered list of cell types
 * and handing out field ids, in order, to heading, split sub-header, label and status elements,
 * with optional profile and action elements placed in front. Every builder step reads from a
 * running index into fieldIds, consumes one or more ids and returns or advances that index, so the
 * order of cell types decides which field lands where. Element ids are a type prefix plus a
 * per-type counter. After elementsConfig is assigned, ConstraintsHandler recomputes
 * elementIdVsConstraints from it. The two re-layout methods take the status element out of the
 * reference config, build the new list, then put a status element back at its old index in both
 * configs. getStyleUpdatedConfigForFields later applies DFStyle values to the items whose field id
 * has an entry in a style map.
 */
package com.zoho.displayfields.util.configMaker

import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.helper.DFLayoutOptions
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle
import com.zoho.displayfields.util.profile.ProfilePossibility
import com.zoho.displayfields.util.profile.getProfilePossibility

 /**
  * Holds no fields of its own. The only shared state it touches is the counters in CellIdHandler,
  * which getConfigForFields and generateConfigWithLayoutOrder reset at the start, and which
  * generateConfigWithLayoutOrder advances to number its elements.
  */
 object ConfigMaker {

    /**
     * Turns a list of template cell types into element configs, with one shared filler style and
     * shared item counts for every cell. For example, take the default order [HEADING, SUB_HEADER,
     * SUB_ITEMS, STATUS], nine ids a..i, filler BOTH and both counts of value 4. The heading gets
     * a, the sub-header gets b and c, the chips get d..g and the status gets h and i. The index
     * ends at 9.
     */
    private fun getElementConfigList(
        listOfCellTypes: List<DFAllLayoutOptions>,
        fieldIds: List<String>,
        useDefaultStyleForSubHeading: Boolean = false,
        subHeadingFillerStyle: SubHeadingFiller = SubHeadingFiller.BOTH,
        subItemsToBeFilled: ItemsCount = ItemsCount.FOUR,
        statusItemsToBeFilled: ItemsCount = ItemsCount.FOUR,
        profileConfigToAdd: ProfileInfo? = null,
        actionItemToAdd: String? = null
    ): List<DisplayElement.Config> {

        // Each element type keeps its own counter, so ids are numbered per type, for example
        // HEADER_1 and SUBHEADER_1 together. Labels use the CHIPS_ prefix.
        var headingCount = 0
        var labelCount = 0
        var splitCount = 0
        var statusCount = 0
        var fieldIdsIndex = 0

        val configList = ArrayList<DisplayElement.Config>()

        listOfCellTypes.forEach {
            when (it) {
                DFAllLayoutOptions.HEADING -> {
                    // Once the ids run out, the cell type is skipped entirely. No empty element is
                    // created and its counter does not move.
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementHeading.Config()
                        headingCount += 1
                        config.id = "HEADER_" + headingCount
                        config.headingItem.id = fieldIds[fieldIdsIndex]
                        configList += config
                        fieldIdsIndex++
                    }
                }

                DFAllLayoutOptions.SUB_HEADER -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementSplitText.Config()
                        splitCount += 1
                        config.id = "SUBHEADER_" + splitCount
                        // setSubHeaderConfig writes one or two ids into the split text slots,
                        // depending on the filler style, and returns the advanced index.
                        fieldIdsIndex = setSubHeaderConfig(config, subHeadingFillerStyle, fieldIds, fieldIdsIndex)
                        configList += config
                    }
                }

                DFAllLayoutOptions.STATUS -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementStatus.Config()
                        statusCount += 1
                        config.id = "STATUS_" + statusCount
                        // Status items consume up to statusItemsToBeFilled.value ids, fewer if the
                        // list ends first.
                        fieldIdsIndex =
                            setStatusItemConfig(config, statusItemsToBeFilled, fieldIds, fieldIdsIndex)
                            configList += config
                    }
                }

                DFAllLayoutOptions.SUB_ITEMS -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementLabel.Config()
                        labelCount += 1
                        config.id = "CHIPS_" + labelCount
                        // Label items consume up to subItemsToBeFilled.value ids. The returned
                        // index is where the next cell type starts reading.
                        fieldIdsIndex = setSubItemConfig(config, subItemsToBeFilled, fieldIds, fieldIdsIndex)
                        configList += config
                    }
                }
            }
        }

        // Any ids left after the template go into extra split sub-headers, appended after every
        // template element. Each pass consumes at least one id, because the loop condition
        // guarantees one is available, so the loop ends. For example, with 11 ids and the default
        // template using 9, one more SUBHEADER is created holding the last two under BOTH. Under
        // LEFT, two are created with one id each.
        if (useDefaultStyleForSubHeading){
            while (fieldIdsIndex < fieldIds.size){
                val config = DisplayElementSplitText.Config()
                splitCount += 1
                config.id = "SUBHEADER_" + splitCount
                fieldIdsIndex = setSubHeaderConfig(config, subHeadingFillerStyle, fieldIds, fieldIdsIndex)
                configList += config
            }
        }

        // The profile is inserted only after all content exists, at index 0. Its id is always
        // PROFILE_1 because at most one profile is added.
        profileConfigToAdd?.let { profile ->
            val profileConfig = DisplayElementProfile.Config()
            val profileIdCount = 1
            profileConfig.id = "PROFILE_" + profileIdCount
            profileConfig.profileItem.id = profile.id
            profileConfig.alignment = profile.alignment
            configList.add(0,profileConfig)
        }

        // The action goes directly after the profile when there is one, otherwise first. The final
        // order is therefore profile, action, then content elements.
        actionItemToAdd?.let { action ->
            val actionConfig = DisplayElementAction.Config()
            val actionIdCount = 1
            actionConfig.id = "ACTION_" + actionIdCount
            actionConfig.actionItem.id = action
            if (profileConfigToAdd != null){
                configList.add(1,actionConfig)
            }else{
                configList.add(0,actionConfig)
            }
        }

        return configList
    }

    /**
     * Same building rules as the overload above, but each LayoutType entry carries its own
     * settings (horizontalFiller, itemTobeFilled, itemCount) instead of shared parameters. There
     * is no leftover loop, so ids beyond what the entries consume are placed in no element.
     */
    private fun getElementConfigList(
        listOfCellTypes: List<LayoutType>,
        fieldIds: List<String>,
        profileConfigToAdd: ProfileInfo? = null,
        actionToAdd: String? = null
    ): List<DisplayElement.Config> {

        var headingCount = 0
        var labelCount = 0
        var splitCount = 0
        var statusCount = 0
        var fieldIdsIndex = 0

        val configList = ArrayList<DisplayElement.Config>()

        listOfCellTypes.forEach {
            when (it) {
                is LayoutTypeHeading -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementHeading.Config()
                        headingCount += 1
                        config.id = "HEADER_" + headingCount
                        config.headingItem.id = fieldIds[fieldIdsIndex]
                        configList += config
                        fieldIdsIndex++
                    }
                }

                is LayoutTypeSubHeader -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementSplitText.Config()
                        splitCount += 1
                        config.id = "SUBHEADER_" + splitCount
                        // The filler comes from this entry, so different sub-headers in one layout
                        // can fill different slots.
                        fieldIdsIndex = setSubHeaderConfig(config, it.horizontalFiller, fieldIds, fieldIdsIndex)
                        configList += config
                    }
                }

                is LayoutTypeStatus -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementStatus.Config()
                        statusCount += 1
                        config.id = "STATUS_" + statusCount
                        fieldIdsIndex = setStatusItemConfig(config, it.itemTobeFilled, fieldIds, fieldIdsIndex)
                        configList += config
                    }
                }

                is LayoutTypeSubItem -> {
                    if (fieldIdsIndex < fieldIds.size) {
                        val config = DisplayElementLabel.Config()
                        labelCount += 1
                        config.id = "CHIPS_" + labelCount
                        fieldIdsIndex = setSubItemConfig(config, it.itemCount, fieldIds, fieldIdsIndex)
                        configList += config
                    }
                }
            }
        }

        // Profile and action are placed in front exactly as in the other overload, after the
        // content is built.
        profileConfigToAdd?.let { profile ->
            val profileConfig = DisplayElementProfile.Config()
            val profileIdCount = 1
            profileConfig.id = "PROFILE_" + profileIdCount
            profileConfig.profileItem.id = profile.id
            profileConfig.alignment = profile.alignment
            configList.add(0,profileConfig)
        }

        actionToAdd?.let { action ->
            val actionConfig = DisplayElementAction.Config()
            val actionIdCount = 1
            actionConfig.id = "ACTION_" + actionIdCount
            actionConfig.actionItem.id = action
            if (profileConfigToAdd != null){
                configList.add(1,actionConfig)
            }else{
                configList.add(0,actionConfig)
            }
        }

        return configList
    }

    /**
     * Copies the id, paddings, card and icon flags and displayFontStyles from the current config.
     * elementsConfig and elementIdVsConstraints are left for the caller to fill, and both callers
     * do so after building the new element list.
     */
    private fun setUpNewConfig(
        newConfig: DisplayElementConstraintLayout.Config,
        currentConfig: DisplayElementConstraintLayout.Config
    ) {
        newConfig.id = currentConfig.id
        newConfig.containerTopPadding = currentConfig.containerTopPadding
        newConfig.containerBottomPadding = currentConfig.containerBottomPadding
        newConfig.containerLeftPadding = currentConfig.containerLeftPadding
        newConfig.containerRightPadding = currentConfig.containerRightPadding
        newConfig.interElementsVerticalPadding = currentConfig.interElementsVerticalPadding
        newConfig.interElementsHorizontalPadding = currentConfig.interElementsHorizontalPadding
        newConfig.showAsCard = currentConfig.showAsCard
        newConfig.showIcons = currentConfig.showIcons
        newConfig.displayFontStyles = currentConfig.displayFontStyles
    }

   /**
    * Rebuilds a layout from layoutTypes while keeping oldConfig's container settings, its leading
    * profile/action elements and its status element. The steps run in order: copy settings, remove
    * status from oldConfig, keep the leading elements, build content with local counters, compute
    * constraints, then reinsert a status element into both configs. oldConfig is mutated during
    * the call and restored at the end.
    */
   fun getConfigForFields(
        oldConfig: DisplayElementConstraintLayout.Config,
        fieldIds: List<String>,
        layoutTypes:List<CustomizableLayoutType>
    ): DisplayElementConstraintLayout.Config {
        CellIdHandler.resetCounts()
        val newConfigForFields = DisplayElementConstraintLayout.Config()
        setUpNewConfig(newConfigForFields, oldConfig)

        // The status element is removed from oldConfig before getProfilePossibility runs and
        // before indices 0 and 1 are read. The saved index and element are used at the end to put
        // a status element back.
        val statusElementData = removeStatusElementFromConfig(oldConfig)

        val elementsList = ArrayList<DisplayElement.Config>()

        // The kept profile/action entries are the same objects held by oldConfig, so both configs
        // share them.
        val possibility = oldConfig.getProfilePossibility()
        when {
            possibility == ProfilePossibility.PROFILE_AND_ACTION->{
                // profile and action are available in the current config.
                elementsList.add(oldConfig.elementsConfig[0])
                elementsList.add(oldConfig.elementsConfig[1])
            }
            possibility == ProfilePossibility.PROFILE_OR_ACTION->{
                // only profile or action is available in the current config.
                elementsList.add(oldConfig.elementsConfig[0])
            }
            else->{
                // Neither profile nor action is available in the current config.
            }
        }

        var fieldId = 0
        var headingId = 0
        var splitId = 0
        var labelId = 0

        layoutTypes.forEach {
            when (it) {
                is LayoutTypeHeading -> {
                    if (fieldId < fieldIds.size) {
                        val headConfig = DisplayElementHeading.Config()
                        // Each new element receives text styling from oldConfig through
                        // updateConfigTextStyle before its ids are set.
                        oldConfig.updateConfigTextStyle(headConfig)
                        headingId += 1
                        headConfig.id = "HEADER_" + headingId
                        headConfig.headingItem.id = fieldIds[fieldId]
                        elementsList += headConfig
                        fieldId++
                    }
                }

                is LayoutTypeSubItem -> {
                    // The label config is created and styled before the bounds check. When no ids
                    // remain, it is discarded and labelId does not advance.
                    val labelConfig = DisplayElementLabel.Config()
                    oldConfig.updateConfigTextStyle(labelConfig)

                    if (fieldId < fieldIds.size) {
                        labelId += 1
                        labelConfig.id = "CHIPS_" + labelId
                        // itemCount.value caps the items per label. For example, with a value of 4
                        // and only 2 ids left, the label gets 2 items and fieldId reaches
                        // fieldIds.size.
                        val maxCellCount = it.itemCount.value
                        val subIdList = ArrayList<DisplayElementLabel.LabelItemConfig>()
                        for (itemIndex in 0 until maxCellCount) {
                            if (fieldId < fieldIds.size) {
                                val subIdConfig = DisplayElementLabel.LabelItemConfig()
                                subIdConfig.id = fieldIds[fieldId]
                                subIdList += subIdConfig
                                fieldId++
                            }
                        }
                        labelConfig.labelItemsConfig = subIdList
                        elementsList += labelConfig
                    }
                }

                is LayoutTypeSubHeader -> {
                    if (fieldId < fieldIds.size) {
                        val subHead = DisplayElementSplitText.Config()
                        oldConfig.updateConfigTextStyle(subHead)
                        splitId += 1
                        subHead.id = "SUBHEADER_" + splitId
                        // Slot 0 is filled only for BOTH or LEFT, and slot 1 only for BOTH or
                        // RIGHT. An unfilled slot keeps whatever id the new SplitText config
                        // starts with. For example, with RIGHT and one id x left, slot 0 is
                        // skipped and slot 1 receives x. One id is consumed.
                        for (subIdIndex in 0 until 2) {
                            if (fieldId < fieldIds.size) {
                                when (subIdIndex) {
                                    0 -> {
                                        if (it.horizontalFiller == SubHeadingFiller.BOTH || it.horizontalFiller == SubHeadingFiller.LEFT) {
                                            (subHead.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
                                                fieldIds[fieldId]
                                            fieldId++
                                        }
                                    }

                                    1 -> {
                                        if (it.horizontalFiller == SubHeadingFiller.BOTH || it.horizontalFiller == SubHeadingFiller.RIGHT) {
                                            (subHead.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
                                                fieldIds[fieldId]
                                            fieldId++
                                        }
                                    }
                                }
                            }
                        }
                        elementsList += subHead
                    }
                }
            }
        }

        // Constraints are computed here for the list without status. appendStatusElementToConfig
        // recomputes them after the status element is inserted.
        newConfigForFields.elementsConfig = elementsList
        newConfigForFields.elementIdVsConstraints =
            ConstraintsHandler(newConfigForFields.id).setConstraints(newConfigForFields)

        // A status config produced by DisplayElementStatus.copyFrom into a new Config is paired
        // with the saved index. It goes back into oldConfig, while the removed status element
        // itself goes to the new config.
        val statusElementToAdd: Pair<Int, DisplayElement.Config>? = statusElementData?.let{
            Pair(
                it.first,
                DisplayElementStatus.copyFrom(
                    DisplayElementStatus.Config(),
                    it.second as DisplayElementStatus.Config
                )
            )
        }

        // Both insertions use the saved index, clamped to each list's current size.
        appendStatusElementToConfig(oldConfig, statusElementToAdd)
        appendStatusElementToConfig(newConfigForFields, statusElementData)
        return newConfigForFields
    }

     /**
     * Maps a layout order to a custom configuration based on a reference configuration,
     * considering the possibilities of including profile and action elements.
     */
    fun generateConfigWithLayoutOrder(
        elementConfig: DisplayElementConstraintLayout.Config,
        fieldIds: List<String>,
        layoutElements: List<DFLayoutOptions>
    ): DisplayElementConstraintLayout.Config {
        // Resets CellIdHandler counters, because the element ids below are numbered from those
        // shared counters rather than from locals.
        CellIdHandler.resetCounts()

        // This is the same list object as elementConfig.syncWebLayoutOrder. When it is empty, the
        // default order is added into the reference config's own list. For example, three layout
        // elements give [1, 2, 3]. The list is later assigned to newConfig as well.
        val referenceLayoutOrder = elementConfig.syncWebLayoutOrder

        if (elementConfig.syncWebLayoutOrder.isEmpty()){
            DFLogger.infoLog("Default Layout Order Set For Config returned from getSyncWebConfigDemo()")
            layoutElements.forEachIndexed { index,_ ->
                referenceLayoutOrder.add(index+1)
            }
        }else{
            DFLogger.infoLog("Reference element Layout Order Set For Config returned from getSyncWebConfigDemo()")
        }

        val newConfig = DisplayElementConstraintLayout.Config()
        setUpNewConfig(newConfig, elementConfig)

        // Remove status element if present from reference config.
        val statusElementData = removeStatusElementFromConfig(elementConfig)

        // List to maintain the order of elements from reference and new configs.
        val referenceOrderList = mutableListOf<DisplayElement.Config>()
        // Both lists start with the same leading profile/action elements. referenceOrderList then
        // gets content in layoutElements order, and newOrderList gets the content reordered by
        // referenceLayoutOrder.
        val newOrderList = mutableListOf<DisplayElement.Config>()

        // Variable to track the number of profile/action elements in the reference config.
        var profileActionCount = 0

        // profileActionCount starts at the number of leading elements and grows with each element
        // placed in newOrderList. Placement stops once it reaches referenceOrderList.size, so
        // newOrderList never holds more entries than the reference list.
        if (elementConfig.elementsConfig.isNotEmpty()) {
            // Determine the possibility of profile/action elements and update the reference order list accordingly.
            when (elementConfig.getProfilePossibility()) {
                ProfilePossibility.PROFILE_AND_ACTION -> {
                    // Both profile and action elements are present.
                    referenceOrderList.add(elementConfig.elementsConfig[0])
                    referenceOrderList.add(elementConfig.elementsConfig[1])
                    newOrderList.add(elementConfig.elementsConfig[0])
                    newOrderList.add(elementConfig.elementsConfig[1])
                    profileActionCount = 2
                }
                ProfilePossibility.PROFILE_OR_ACTION -> {
                    // Only either profile or action element is present.
                    referenceOrderList.add(elementConfig.elementsConfig[0])
                    newOrderList.add(elementConfig.elementsConfig[0])
                    profileActionCount = 1
                }
                else -> {
                    // Neither profile nor action elements are present.
                }
            }
        } else {
            DFLogger.infoLog("Reference Config is Empty in getSyncWebConfigDemo()")
        }

        // Index of the next field to map.
        var fieldId = 0

        // Content elements are built in layoutElements order. Ids are numbered from the
        // CellIdHandler counters, which were reset at the start of this call.
        layoutElements.forEachIndexed { _,cellType ->
            when (cellType) {

                DFLayoutOptions.HEADING -> {
                    // Add heading element to reference order list if there are remaining fields to map.
                    if (fieldId < fieldIds.size) {
                        val headConfig = DisplayElementHeading.Config()
                        elementConfig.updateConfigTextStyle(headConfig)
                        // The counter lives in CellIdHandler, so headings are numbered HEADER_1,
                        // HEADER_2 and so on across this whole call.
                        CellIdHandler.headingCellCount++
                        headConfig.id = "HEADER_" + CellIdHandler.headingCellCount
                        headConfig.headingItem.id = fieldIds[fieldId]
                        referenceOrderList += headConfig
                        // Increment the fieldId to consider the next available field for mapping.
                        fieldId++
                    }
                }

                DFLayoutOptions.SUB_ITEMS -> {
                    val labelConfig = DisplayElementLabel.Config()
                    elementConfig.updateConfigTextStyle(labelConfig)

                    // If there are remaining fields, create text items within the label element.
                    if (fieldId < fieldIds.size) {
                        CellIdHandler.labelCellCount++
                        labelConfig.id = "CHIPS_" + CellIdHandler.labelCellCount
                        // Labels here always take up to four ids. For example, with 6 ids
                        // remaining this label takes 4, and the next cell starts at the fifth.
                        val maxTextItems = 4
                        val labelSubItemIdList = ArrayList<DisplayElementLabel.LabelItemConfig>()

                        // Iterate over the fieldIds adding them as text items within the label element.
                        for (cellIndex in 0 until maxTextItems) {
                            if (fieldId < fieldIds.size) {
                                val referenceLabelSubItemIdConfig = DisplayElementLabel.LabelItemConfig()
                                referenceLabelSubItemIdConfig.id = fieldIds[fieldId]
                                labelSubItemIdList += referenceLabelSubItemIdConfig

                                // Increment the fieldId to consider the next available field for mapping.
                                fieldId++
                            }
                        }

                        labelConfig.labelItemsConfig = labelSubItemIdList
                        // Add label element to reference order list.
                        referenceOrderList += labelConfig
                    }
                }

                DFLayoutOptions.SUB_HEADER -> {
                    // Add split sub header element to reference order list if there are remaining fields to map.
                    if (fieldId < fieldIds.size) {
                        val splitSubHeadConfig = DisplayElementSplitText.Config()
                        elementConfig.updateConfigTextStyle(splitSubHeadConfig)
                        CellIdHandler.splitCellCount++
                        splitSubHeadConfig.id = "SUBHEADER_" + CellIdHandler.splitCellCount

                        // Iterate over the fieldIds for split sub header element.
                        for (subheadIndex in 0 until 2) {
                            if (fieldId < fieldIds.size) {
                                when (subheadIndex) {
                                    0 -> {
                                        // Within the first item of the split sub header element.
                                        (splitSubHeadConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
                                            fieldIds[fieldId]
                                        fieldId++
                                    }

                                    1 -> {
                                        // Within the second item of the split sub header element.
                                        (splitSubHeadConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
                                            fieldIds[fieldId]
                                        fieldId++
                                    }
                                }
                            }
                        }

                        // Add split sub header element to reference order list.
                        referenceOrderList += splitSubHeadConfig
                    }
                }
            }
        }

        // Map the layout order from the web to the display order.
        for (layoutPosition in referenceLayoutOrder) {
            // layoutPosition is a 1-based content position, and its list index shifts past the
            // leading elements. With PROFILE_AND_ACTION, position p is at index p+1 (p=1 gives
            // index 2). With PROFILE_OR_ACTION, it is at index p. Otherwise it is at p-1. For
            // example, with reference [P, H, S, L] and order [3, 1, 2], the result is [P, L, H, S]
            // and the count goes 1 to 4. Out-of-range positions are skipped.
            var currentFieldPosition = layoutPosition
            // The possibility is evaluated on elementConfig with its status element already
            // removed, so indices match referenceOrderList.
            if (elementConfig.elementsConfig.isNotEmpty()) {
                // Update the field position based on the possibility of profile/action elements.
                when (elementConfig.getProfilePossibility()) {
                    ProfilePossibility.PROFILE_AND_ACTION -> {
                        currentFieldPosition += 1
                        // Add the field position to the new order list if it's within the bounds and there are remaining elements.
                        if (currentFieldPosition < referenceOrderList.size && profileActionCount < referenceOrderList.size) {
                            newOrderList += referenceOrderList[currentFieldPosition]
                            profileActionCount++
                        }
                    }
                    ProfilePossibility.PROFILE_OR_ACTION -> {
                        // Add the field position to the new order list if it's within the bounds and there are remaining elements.
                        if (currentFieldPosition < referenceOrderList.size && profileActionCount < referenceOrderList.size) {
                            newOrderList += referenceOrderList[currentFieldPosition]
                            profileActionCount++
                        }
                    }
                    else->{
                        // Add the field position to the new order list if it's within the bounds and there are remaining elements.
                        if (currentFieldPosition <= referenceOrderList.size && profileActionCount < referenceOrderList.size) {
                            newOrderList += referenceOrderList[currentFieldPosition - 1]
                            profileActionCount++
                        }
                    }
                }
            }else{
                // Add the field position to the new order list if it's within the bounds and there are remaining elements.
                if (currentFieldPosition <= referenceOrderList.size && profileActionCount < referenceOrderList.size) {
                    newOrderList += referenceOrderList[currentFieldPosition - 1]
                    profileActionCount++
                }
            }
        }

        newConfig.elementsConfig = newOrderList
        // Constraints are computed for the reordered list. They are recomputed once the status
        // element is reinserted.
        newConfig.elementIdVsConstraints = ConstraintsHandler(newConfig.id).setConstraints(newConfig)

        // The new config receives the same order list that was read, or filled in, on the
        // reference config.
        newConfig.syncWebLayoutOrder = referenceLayoutOrder

        // Here the removed status element goes back into elementConfig, and the config produced by
        // copyFrom goes into newConfig. This is the reverse of getConfigForFields.
        appendStatusElementToConfig(elementConfig, statusElementData)
        val statusElementToAdd: Pair<Int, DisplayElement.Config>? = statusElementData?.let{
            Pair(
                it.first,
                DisplayElementStatus.copyFrom(
                    DisplayElementStatus.Config(),
                    it.second as DisplayElementStatus.Config
                )
            )
        }
        appendStatusElementToConfig(newConfig, statusElementToAdd)

        return newConfig
    }

    /**
     * Finds only the first status element, removes it from a mutable copy of the list and
     * recomputes the constraints. Returns its original index and the element. When no status
     * element exists, it returns null and leaves the config untouched.
     */
    private fun removeStatusElementFromConfig(config: DisplayElementConstraintLayout.Config):Pair<Int, DisplayElement.Config>?{
        var removedStatusElement: Pair<Int, DisplayElement.Config>? = null
        val elements = config.elementsConfig

        for ((index, element) in elements.withIndex()) {
            if (element is DisplayElementStatus.Config) {
                removedStatusElement = Pair(index, element)
                break
            }
        }

        removedStatusElement?.let {
            val mutableList = elements.toMutableList()
            mutableList.remove(it.second)
            config.elementsConfig = mutableList
            config.elementIdVsConstraints = ConstraintsHandler(config.id).setConstraints(config)
        }

        return removedStatusElement
    }

    /**
     * Does nothing for null. Otherwise it inserts at the saved index clamped to the list size. For
     * example, a status element saved at index 5 goes to index 3 when the list now holds 3
     * elements, which puts it at the end. Constraints are then recomputed.
     */
    private fun appendStatusElementToConfig(config: DisplayElementConstraintLayout.Config, statusElement: Pair<Int, DisplayElement.Config>?){
        statusElement?.let { element ->
            val mutableElementList = config.elementsConfig.toMutableList()
            val addPosition = element.first.coerceAtMost(mutableElementList.size)
            mutableElementList.add(addPosition, element.second)
            config.elementsConfig = mutableElementList
            config.elementIdVsConstraints = ConstraintsHandler(config.id).setConstraints(config)
        }
    }

    /**
     * Returns the index after the ids it used. BOTH fills up to two slots while ids remain. LEFT
     * and RIGHT fill exactly one slot without a bounds check, so callers must ensure index <
     * fieldIds.size, which every caller checks before calling.
     */
    private fun setSubHeaderConfig(
        subHeadConfig: DisplayElementSplitText.Config,
        subHeadingFillerStyle: SubHeadingFiller,
        fieldIds: List<String>,
        index: Int
    ): Int {
        var fieldIdsIndex = index
        when(subHeadingFillerStyle){
            SubHeadingFiller.BOTH -> {
                for (subIdIndex in 0 until 2) {
                    if (fieldIdsIndex < fieldIds.size) {
                        when (subIdIndex) {
                            0 -> {
                                (subHeadConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
                                    fieldIds[fieldIdsIndex]
                                fieldIdsIndex++
                            }

                            1 -> {
                                (subHeadConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
                                    fieldIds[fieldIdsIndex]
                                fieldIdsIndex++
                            }
                        }
                    }
                }
            }
            SubHeadingFiller.LEFT -> {
                (subHeadConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
                    fieldIds[fieldIdsIndex]
                fieldIdsIndex++
            }
            SubHeadingFiller.RIGHT -> {
                (subHeadConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
                    fieldIds[fieldIdsIndex]
                fieldIdsIndex++
            }
        }
        return fieldIdsIndex
    }

    /**
     * Replaces statusItemsConfig with a new list of up to statusItemsToBeFilled.value items, one
     * per id read. For example, a value of 3 with 2 ids left gives 2 items and returns index + 2.
     */
    private fun setStatusItemConfig(
        statusElement: DisplayElementStatus.Config,
        statusItemsToBeFilled: ItemsCount,
        fieldIds: List<String>,
        index: Int
    ): Int {
        var fieldIdsIndex = index
        val statusIdList = ArrayList<DisplayElementStatus.StatusItemConfig>()
        val maxCellCount = statusItemsToBeFilled.value
        for (itemIndex in 0 until maxCellCount) {
            if (fieldIdsIndex < fieldIds.size) {
                val statusItemIdConfig = DisplayElementStatus.StatusItemConfig()
                statusItemIdConfig.id = fieldIds[fieldIdsIndex]
                statusIdList += statusItemIdConfig
                fieldIdsIndex++
            }
        }
        statusElement.statusItemsConfig = statusIdList
        return fieldIdsIndex
    }

    /**
     * Works like setStatusItemConfig, but for label items. labelItemsConfig is replaced, not
     * extended.
     */
    private fun setSubItemConfig(
        labelConfig: DisplayElementLabel.Config,
        subItemsToBeFilled: ItemsCount,
        fieldIds: List<String>,
        index: Int
    ): Int {
        var fieldIdsIndex = index
        val subIdList = ArrayList<DisplayElementLabel.LabelItemConfig>()
        val maxCellCount = subItemsToBeFilled.value
        for (itemIndex in 0 until maxCellCount) {
            if (fieldIdsIndex < fieldIds.size) {
                val subIdConfig = DisplayElementLabel.LabelItemConfig()
                subIdConfig.id = fieldIds[fieldIdsIndex]
                subIdList += subIdConfig
                fieldIdsIndex++
            }
        }
        labelConfig.labelItemsConfig = subIdList
        return fieldIdsIndex
    }

    /**
     * The fixed default order: heading, then sub-header, sub-items and status.
     */
    private fun getDefaultTemplateCellTypes():List<DFAllLayoutOptions>{
        return arrayListOf(DFAllLayoutOptions.HEADING,DFAllLayoutOptions.SUB_HEADER,DFAllLayoutOptions.SUB_ITEMS,
            DFAllLayoutOptions.STATUS)
    }

    /**
     * jasonUniqueId becomes both the config id and the id passed to ConstraintsHandler.
     * useDefaultStyleForSubHeading is forced true, so ids left after the four template cells
     * become extra sub-headers after the status element.
     */
    fun getConfigWithDefaultTemplate(
        fieldIds: List<String>,
        jasonUniqueId: String,
        subHeadingFiller: SubHeadingFiller = SubHeadingFiller.BOTH,
        subItemsToBeFilled: ItemsCount = ItemsCount.FOUR,
        statusItemsToBeFilled: ItemsCount = ItemsCount.FOUR,
        profileConfigToAdd: ProfileInfo? = null,
        actionItemToAdd: String? = null
    ): DisplayElementConstraintLayout.Config {
        val newConfigWithDefaultTemplate = DisplayElementConstraintLayout.Config()
        newConfigWithDefaultTemplate.id = jasonUniqueId

        val cellTypes = getDefaultTemplateCellTypes()

        newConfigWithDefaultTemplate.elementsConfig = getElementConfigList(
            listOfCellTypes = cellTypes,
            fieldIds = fieldIds,
            useDefaultStyleForSubHeading = true,
            subItemsToBeFilled = subItemsToBeFilled,
            statusItemsToBeFilled  = statusItemsToBeFilled,
            subHeadingFillerStyle  = subHeadingFiller,
            actionItemToAdd = actionItemToAdd,
            profileConfigToAdd = profileConfigToAdd,
        )

        newConfigWithDefaultTemplate.elementIdVsConstraints = jasonUniqueId.let {
            ConstraintsHandler(it).setConstraints(newConfigWithDefaultTemplate)
        }

        return newConfigWithDefaultTemplate
    }

    /**
     * BasicTemplate goes through the enum overload with the template's shared filler and counts,
     * and leftover ids are not placed. AdvancedTemplate goes through the LayoutType overload,
     * where each entry sets its own filler or count.
     */
    fun getConfigWithCustomTemplate(
        fieldIds: List<String>,
        jasonUniqueId: String,
        template: Template,
        profileConfigToAdd: ProfileInfo? = null,
        actionItemToAdd: String? = null
    ): DisplayElementConstraintLayout.Config {
        val newConfigWithCustomTemplate = DisplayElementConstraintLayout.Config()
        newConfigWithCustomTemplate.id = jasonUniqueId

        when (template) {
            is BasicTemplate -> {
                newConfigWithCustomTemplate.elementsConfig = getElementConfigList(
                    listOfCellTypes = template.cellTypes,
                    fieldIds = fieldIds,
                    profileConfigToAdd = profileConfigToAdd,
                    actionItemToAdd = actionItemToAdd,
                    subHeadingFillerStyle = template.subHeadingFillerStyle,
                    subItemsToBeFilled = template.subItemsToBeFilled,
                    statusItemsToBeFilled = template.statusItemsToBeFilled
                )
            }

            is AdvancedTemplate -> {
                newConfigWithCustomTemplate.elementsConfig = getElementConfigList(
                    listOfCellTypes = template.listOfTypesWithDisplayStyle,
                    fieldIds = fieldIds,
                    profileConfigToAdd = profileConfigToAdd,
                    actionToAdd = actionItemToAdd,
                )
            }
        }

        newConfigWithCustomTemplate.elementIdVsConstraints = jasonUniqueId.let {
            ConstraintsHandler(it).setConstraints(newConfigWithCustomTemplate)
        }

        return newConfigWithCustomTemplate
    }

    /**
     * Only non-null DFStyle fields overwrite the heading. Null fields keep the heading's current
     * values. Icon fields are not applied to headings.
     */
    private fun applyHeadingConfigStyle(
        headingElementConfig: DisplayElementHeading.Config,
        elementIdVsDFStyle: DFStyle
    ){
        elementIdVsDFStyle.textStyle?.let {
            headingElementConfig.textStyle = it
        }
        elementIdVsDFStyle.textColor?.let {
            headingElementConfig.textColor =it
        }
        elementIdVsDFStyle.typeface?.let {
            headingElementConfig.typeFace = it
        }
        elementIdVsDFStyle.background?.let {
            headingElementConfig.background = it
        }
    }

    /**
     * Text, colour, typeface, background and icon colour change only when non-null. iconRes is
     * assigned without a null check, so the DFStyle value always replaces the label item's
     * existing one.
     */
    private fun applyLabelConfigStyle(
        labelElementItemConfig: DisplayElementLabel.LabelItemConfig,
        elementIdVsDFStyle: DFStyle
    ){
        elementIdVsDFStyle.textStyle?.let {
            labelElementItemConfig.textStyle = it
        }
        elementIdVsDFStyle.textColor?.let {
            labelElementItemConfig.textColor =it
        }
        elementIdVsDFStyle.typeface?.let {
            labelElementItemConfig.typeFace = it
        }
        elementIdVsDFStyle.background?.let {
            labelElementItemConfig.background = it
        }
        elementIdVsDFStyle.iconColor?.let {
            labelElementItemConfig.iconColor = it
        }
        labelElementItemConfig.iconRes = elementIdVsDFStyle.iconRes
    }

    /**
     * Follows the same rules as applyLabelConfigStyle, for a status item, including the
     * unconditional iconRes assignment.
     */
    private fun applyStatusConfigStyle(
        statusElementItemConfig: DisplayElementStatus.StatusItemConfig,
        elementIdVsDFStyle: DFStyle
    ){
        elementIdVsDFStyle.textStyle?.let {
            statusElementItemConfig.textStyle = it
        }
        elementIdVsDFStyle.textColor?.let {
            statusElementItemConfig.textColor =it
        }
        elementIdVsDFStyle.typeface?.let {
            statusElementItemConfig.typeFace = it
        }
        elementIdVsDFStyle.background?.let {
            statusElementItemConfig.background = it
        }
        elementIdVsDFStyle.iconColor?.let {
            statusElementItemConfig.iconColor = it
        }
        statusElementItemConfig.iconRes = elementIdVsDFStyle.iconRes
    }

    /**
     * Follows the same rules for one slot of a split text. Each slot is styled on its own.
     */
    private fun applySplitTextConfigStyle(
        splitTextElementItemConfig: DisplayElementSplitText.SplitTextItemConfig,
        elementIdVsDFStyle: DFStyle
    ){
        elementIdVsDFStyle.textStyle?.let {
            splitTextElementItemConfig.textStyle = it
        }
        elementIdVsDFStyle.textColor?.let {
            splitTextElementItemConfig.textColor =it
        }
        elementIdVsDFStyle.typeface?.let {
            splitTextElementItemConfig.typeFace = it
        }
        elementIdVsDFStyle.background?.let {
            splitTextElementItemConfig.background = it
        }
        elementIdVsDFStyle.iconColor?.let {
            splitTextElementItemConfig.iconColor = it
        }
        splitTextElementItemConfig.iconRes = elementIdVsDFStyle.iconRes
    }

    /**
     * Mutates the given config in place and returns the same instance. Lookups use item field ids,
     * not element ids such as HEADER_1. Items without a map entry stay unchanged, and the profile
     * and action elements are not touched.
     */
    fun getStyleUpdatedConfigForFields(
        config: DisplayElementConstraintLayout.Config,
        idToStyles: Map<String, DFStyle>
    ): DisplayElementConstraintLayout.Config {
        config.elementsConfig.forEach { elementConfig ->
            when {
                elementConfig is DisplayElementHeading.Config-> {
                    val headingConfig = elementConfig as DisplayElementHeading.Config
                    idToStyles[headingConfig.headingItem.id]?.let { dfStyle ->
                        applyHeadingConfigStyle(headingConfig, dfStyle)
                    }
                }
                elementConfig is DisplayElementSplitText.Config->{
                    val subHeaderConfig = elementConfig as DisplayElementSplitText.Config
                    // Each slot of the split text is looked up by its own id. One slot can be
                    // restyled while the other keeps its style.
                    idToStyles[(subHeaderConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id]?.let {
                        applySplitTextConfigStyle(subHeaderConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig, it)
                    }
                    idToStyles[(subHeaderConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id]?.let {
                        applySplitTextConfigStyle(subHeaderConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig, it)
                    }
                }
                elementConfig is DisplayElementLabel.Config->{
                    val labelConfig = elementConfig as DisplayElementLabel.Config
                    val labelItemsConfig = labelConfig.labelItemsConfig
                    // Every label item whose id has an entry is styled, so chips in one element
                    // can end up with different styles.
                    labelItemsConfig.forEach { labelItemConfig->
                        idToStyles[labelItemConfig.id]?.let {
                            applyLabelConfigStyle(labelItemConfig, it)
                        }
                    }
                }
                elementConfig is DisplayElementStatus.Config->{
                    val statusConfig = elementConfig as DisplayElementStatus.Config
                    val statusItemsConfig = statusConfig.statusItemsConfig
                    // Status items are styled in the same way, item by item, from their own ids.
                    statusItemsConfig.forEach { statusItemConfig->
                        idToStyles[statusItemConfig.id]?.let {
                            applyStatusConfigStyle(statusItemConfig, it)
                        }
                    }
                }
            }
        }
        return config
    }

}
