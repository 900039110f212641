/*
 * Builds and maintains a live preview of a display-field layout inside a wrapper FrameLayout, with
 * one DisplayElementConstraintLayout.Config as the model that each edit rewrites. Edits such as
 * adding, replacing or removing fields, or toggling a profile or action, produce an updated
 * config. The constraints for that config are then recomputed through a ConstraintsHandler. The
 * config then goes to updatePreviewLayout, which recolors icons, rebuilds the
 * DFPreviewConstraintLayout and reloads preview data. Every rebuild first calls
 * onLayoutViewConfigChanged, which refreshes the customizer table's selection state and notifies
 * the interaction listener. Profile and action elements are kept at the front of the element list,
 * profile before action, with regular fields after them.
 */
package com.zoho.displayfields.preview

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.R
import com.zoho.displayfields.appendStatusElementToConfig
import com.zoho.displayfields.hasEnoughTableSpace
import com.zoho.displayfields.removeStatusElementFromConfig
import com.zoho.displayfields.setScrollForPage
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

class DFConstraintLayoutPreview(
    private val dfCustomizer: DFCustomizer,
    private val previewWrapper: FrameLayout,
    private val previewConfig: DisplayElementConstraintLayout.Config
) {
    /**
     * Assigned by setDEConstraintLayoutPreview and replaced with a new view on every rebuild, so
     * any reference held to an earlier instance goes stale.
     */
    internal lateinit var dfConstraintLayout: DFPreviewConstraintLayout
    /**
     * Seeded from the initial config and written onto every config before a rebuild, so these
     * values override whatever a passed config carries.
     */
    internal var showIcons = previewConfig.showIcons
    internal var showAsCards = previewConfig.showAsCard

    /**
     * Built for the initial config's id and shared by the methods that recompute
     * elementIdVsConstraints; removeDisplayField builds its own handler instead.
     */
    internal val constrainsHandler: ConstraintsHandler

    init {
        // Runs before constrainsHandler is assigned, which works because building the preview does
        // not touch constrainsHandler.
        setDEConstraintLayoutPreview(previewConfig)
        constrainsHandler = ConstraintsHandler(previewConfig.id)

    }

    /**
     * Checks whether the calculated width fits the holder. Always returns true.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun calculatedWidthFitsHolder(
        widthOfView: Float, fieldView: View?
    ): Boolean {
        val widthOfScreen = dfCustomizer.screenDimensions.screenWidthInDp

        return true
    }

    private fun getActionData(s: String, list: List<DFActionData>?): DFActionData? {
        // Returns the first action data whose fieldId matches, or null when the list is null or
        // nothing matches.
        return list?.firstOrNull { it.fieldId == s }
    }


    /**
     * The first value says whether removal is allowed, and the second marks whether the remove
     * icon is active. The second value is true only for a chips field whose isFieldRemovable
     * result is null, or for any other field whose result is true.
     */
    internal fun isFieldRemovableToShowToast(
        fieldId: String,
        fieldType: String,
        isEventFromLeftPanel: Boolean = false
    ): Pair<Boolean, Boolean> {

        // Maps each selected field id to its type string.
        val selectedType = dfCustomizer.customizerTable.selectedFieldIdsVsType

        val screenOptions = mutableMapOf<String?, String?>()

        // Profile and action entries are dropped so the count below reflects only content fields.
        selectedType.entries.forEach {
            if (it.value != "DE_PROFILE" && it.value != "DE_ACTION") {
                screenOptions[it.key] = it.value
            }
        }

        val fieldsRemovable = dfCustomizer.customizerTable.isFieldRemovable(fieldId)
        var rejectionCriteria = false

        screenOptions.let {
            // With two or more content fields, removal is allowed. Example: {a: DE_SUBHEADER, b:
            // DE_CHIPS, p: DE_PROFILE} leaves two entries, so the result is true.
            rejectionCriteria = if (it.size > 1) {
                true
            } else {
                // means the only selected field remaining
                when (screenOptions.values.firstOrNull()) {
                    "DE_SUBHEADER" -> {
                        (fieldType != "DE_SUBHEADER" || dfCustomizer.customizerTable.selectedSplitTextFieldIdsVsParentId.size > 1)
                    }

                    "DE_CHIPS" -> {
                        // A sole chips field allows removal when the field being removed is chips
                        // and no label items are selected, or when the event comes from the left
                        // panel with more than one label item selected.
                        fieldType == "DE_CHIPS" && dfCustomizer.customizerTable.selectedLabelItemFieldIds.size == 0
                                ||
                                (isEventFromLeftPanel && dfCustomizer.customizerTable.selectedLabelItemFieldIds.size > 1)
                    }

                    else -> {
                        // Any other sole type, or an empty map (firstOrNull gives null), blocks
                        // removal.
                        false
                    }
                }
            }
        }

        // Worked cases for non-chips fields: a result of false gives (false, false), null gives
        // (rejection, false), and true gives (rejection, true). For chips, a non-null result gives
        // (rejection && result, false).
        val isRemovable = if (fieldType == "DE_CHIPS") {
            fieldsRemovable?.let { Pair(rejectionCriteria && it, false) } ?: Pair(rejectionCriteria, true)

        } else {
            // for checking remove icon is active or not
            if (fieldsRemovable != true) {
                Pair(rejectionCriteria && (fieldsRemovable ?: true), false)
            } else {
                Pair(rejectionCriteria, true)
            }

        }



        return isRemovable

    }

    /**
     * Returns the first profile config and true, or (false, null) when there is none. The loop
     * bound comes from the preview's config while indexing the passed one; both callers pass that
     * same config.
     */
    private fun isProfileExistsInPreview(config: DisplayElementConstraintLayout.Config): Pair<Boolean, DisplayElementProfile.Config?> {
        val previewLayoutConfig = dfConstraintLayout.config

        for (i in 0 until previewLayoutConfig.elementsConfig.size) {
            if (config.elementsConfig[i] is DisplayElementProfile.Config) {
                return Pair(
                    true,
                    (config.elementsConfig[i] as DisplayElementProfile.Config)
                )
            }
        }
        return Pair(false, null)

    }


    private fun setDEConstraintLayoutPreview(config: DisplayElement.Config) {
        // Throws ClassCastException for any other config type.
        val layoutViewConfig = config as DisplayElementConstraintLayout.Config
        // Show flags are copied first so the new view is built with them, and the table refresh
        // runs before the view is constructed.
        setShowPropertiesOfDEConstraintLayout(layoutViewConfig)

        onLayoutViewConfigChanged(layoutViewConfig)

        val constraintLayout = DFPreviewConstraintLayout(
            context = dfCustomizer.context,
            config = layoutViewConfig,
            showAsCard = showAsCards,
            outerMargin = true
        )

        // Clearing the wrapper keeps exactly one preview child in it.
        previewWrapper.removeAllViews()
        previewWrapper.addView(constraintLayout)
        dfConstraintLayout = constraintLayout

        // Posting defers the check until after the next layout pass, so hasEnoughTableSpace
        // measures the rebuilt preview. Scrolling is turned on only when table space is short, and
        // only when getDFScreenSizeAlternate returns null.
        dfCustomizer.findViewById<ConstraintLayout>(R.id.linearLayout).post {

            if (dfCustomizer.screenDimensions.getDFScreenSizeAlternate(dfCustomizer) == null) {
                if (dfCustomizer.hasEnoughTableSpace()) {
                    dfCustomizer.setScrollForPage(false)
                } else {
                    dfCustomizer.setScrollForPage(true)
                }
            }
        }
    }


    private fun setShowPropertiesOfDEConstraintLayout(config: DisplayElementConstraintLayout.Config) {
        config.showIcons = showIcons
        config.showAsCard = showAsCards
    }

    private fun updateActionAlignment(
        alignment: DisplayElementProfile.Companion.Alignment,
        config: DisplayElementConstraintLayout.Config,
        actionData: List<DFActionData>?
    ) {

        // Each action takes the default alignment from its matching action data, falling back to
        // the given alignment when there is no match or no default.
        config.elementsConfig.forEach {
            when (it) {
                is DisplayElementAction.Config -> {
                    val matchedAction = getActionData(it.actionItem.id, actionData)
                    it.alignment =
                        matchedAction?.defaultActionAlignment ?: alignment

                }
            }
        }

    }

    /**
     * Mutates the config in place, setting the shared preview icon color on label items, both
     * split-text halves and status items.
     */
    private fun updateConfigWithPreviewIconColor(config: DisplayElementConstraintLayout.Config) {
        config.elementsConfig.forEach {
            if (it is DisplayElementLabel.Config) {
                it.labelItemsConfig.forEach { elementConfig ->
                    elementConfig.iconColor = DFCustomizer.previewIconColor
                }

            }
            // Both pair members are cast to SplitTextItemConfig, so any other item type here
            // throws.
            if (it is DisplayElementSplitText.Config) {
                (it.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).iconColor =
                    DFCustomizer.previewIconColor

                (it.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).iconColor =
                    DFCustomizer.previewIconColor
            }

            if (it is DisplayElementStatus.Config) {
                it.statusItemsConfig.forEach { statusConfig ->
                    statusConfig.iconColor = DFCustomizer.previewIconColor
                }
            }
        }
    }

    /**
     * To add a field {@link DisplayElement} in preview layout (DFConstraintLayoutPreview)
     *
     * @param viewConfig
     * @param fieldViewConfig field {@link DisplayElement}'s {@link DisplayElement.Config} to add in layout
     * @param fieldType field {@link DisplayElementConstraintLayout}'s {@link String} type, being added in layout
     * @param dragOverViewFieldId  OPTIONAL -> currently hover field {@link DisplayElement}'s ID
     * @return updated DisplayElementConstraintLayout.Config
     */

    internal fun addDisplayField(
        viewConfig: DisplayElementConstraintLayout.Config,
        fieldViewConfig: DisplayElement.Config,
        fieldType: String,
        dragOverViewFieldId: String? = null
    ): DisplayElementConstraintLayout.Config {
        // The count is raised for every call, including the early return for an empty list.
        CellIdHandler.increaseCount(fieldType)
        // Edits go to a copy that is then assigned back, and the same viewConfig object is
        // returned.
        val configCopy = viewConfig.elementsConfig.toMutableList()

        //for adding item in layout at first positno
        if (configCopy.size == 0) {
            // Into an empty list the field goes at index 0 whatever its type.
            configCopy.add(0, fieldViewConfig)
            viewConfig.elementsConfig = configCopy
            return viewConfig
        }

        //first position available for regular fields, after the profile and action items
        val firstPositionItem = when {
            configCopy[0] is DisplayElementProfile.Config -> {
                if (configCopy.size > 1 && configCopy[1] is DisplayElementAction.Config) {
                    2
                } else {
                    1
                }

            }

            configCopy[0] is DisplayElementAction.Config -> {
                1
            }

            else -> {
                0
            }
        }

        when (fieldViewConfig) {

            is DisplayElementProfile.Config -> {
                // A profile at the front is replaced rather than duplicated.
                if (viewConfig.elementsConfig[0] is DisplayElementProfile.Config) {
                    //remove existing profileElement
                    configCopy.removeAt(0)
                }

                configCopy.add(0, fieldViewConfig)
            }


            is DisplayElementAction.Config -> {
                // There is no check for an existing action here; setActionInLayout reuses an
                // existing action instead of calling this.
                if (viewConfig.elementsConfig[0] is DisplayElementProfile.Config) {
                    configCopy.add(1, fieldViewConfig)
                } else {
                    configCopy.add(0, fieldViewConfig)
                }

            }


            else -> {
                // The holder's children include placeholder views whose tag ids contain
                // "!_EMPTY_FIELD". These placeholders are not in the config, so they must be
                // subtracted out.
                val parentHolderBgLayout = dfCustomizer.customizerTable.itemsHolder

                //for actual childpos on parent, manage emptyfields addded on lane -- which are not the part of config data.
                var childPosOnParentLayout = -1
                //actualItemPosOnLayout is the child's index in the parent holder, including empty fields that are not in the config
                var actualItemPosOnLayout = -1
                var targetPositionOnConfig = -1

               // The result is the number of non-placeholder children before the hovered
               // placeholder, plus firstPositionItem. Example: children [f1, E1, f2, E2] hovered
               // on E2 give 3 - 1 = 2, plus 1 when an action leads, so index 3.
               for (i in 0 until parentHolderBgLayout.childCount) {
                    actualItemPosOnLayout++

                    val view = parentHolderBgLayout.getChildAt(i)
                        .let { childAtview -> childAtview ?: throw IndexOutOfBoundsException() }

                    (view.tag as Pair<String, String>).run {
                        if (this.first.contains("!_EMPTY_FIELD")) {
                            targetPositionOnConfig++
                            val drOvID = (view.tag as Pair<String, String>).first

                            if (drOvID == dragOverViewFieldId) {
                                //for dropping above the hovered item's actual pos, the actual pos calculation -> (targetPos + pos + code's firstAvailablePosition(for itmes like action,profile))
                                childPosOnParentLayout =
                                    (actualItemPosOnLayout - targetPositionOnConfig) + firstPositionItem
                            }
                        }
                    }
                }

                // When no placeholder matches the hovered id, or none was given, the field is
                // appended at the end.
                configCopy.add(
                    if (childPosOnParentLayout == -1) viewConfig.elementsConfig.size else childPosOnParentLayout,
                    fieldViewConfig
                )
            }
        }
        viewConfig.elementsConfig = configCopy
        return viewConfig
    }


    internal fun getDisplayElement(fieldId: String): DisplayElement<*>? {
        // Looks up the element in the current preview view; returns null when it is not found.
        return dfConstraintLayout.getDisplayElement(fieldId)
    }

    /**
     * Replaces, at the same index, every element whose id equals oldFieldId, and returns the same
     * mutated config.
     */
    internal fun getUpdatedDisplayFieldConfig(
        viewConfig: DisplayElementConstraintLayout.Config, oldFieldId: String,
        fieldViewConfig: DisplayElement.Config
    ): DisplayElementConstraintLayout.Config {
        val configCopy = viewConfig.elementsConfig.toMutableList()
        for (i in 0 until viewConfig.elementsConfig.size) {
            if (oldFieldId == viewConfig.elementsConfig[i].id) {
                if (viewConfig.elementsConfig[i] is DisplayElementLabel.Config) {
                    // When replacing a label element, the new config is given the customized
                    // layout's text style.
                    updateConfigTextStyle(
                        dfCustomizer.getCustomizedLayoutViewConfig(),
                        fieldViewConfig
                    )
                }
                configCopy.removeAt(i)
                configCopy.add(i, fieldViewConfig)
            }
        }
        viewConfig.elementsConfig = configCopy
        return viewConfig
    }

    /**
     * The customizer table is reinitialized from the new config before the listener runs.
     * appendStatusElementToConfig runs just before the listener call and
     * removeStatusElementFromConfig just after, so the listener sees the config between those two
     * calls, with cell ids ordered.
     */
    internal fun onLayoutViewConfigChanged(newLayoutViewConfig: DisplayElementConstraintLayout.Config) {
        dfCustomizer.customizerTable.initSelectedFieldIdsVsType(newLayoutViewConfig)
        dfCustomizer.customizerTable.initHeadingFields(newLayoutViewConfig)
        dfCustomizer.customizerTable.initSplitTextField(newLayoutViewConfig)
        dfCustomizer.customizerTable.initLabelFields(newLayoutViewConfig)
        dfCustomizer.appendStatusElementToConfig(newLayoutViewConfig)
        dfCustomizer.deInteractionListener.onLayoutViewConfigChanged(
            CellIdHandler.getConfigWithOrderedCellId(newLayoutViewConfig)
        )

        dfCustomizer.removeStatusElementFromConfig(newLayoutViewConfig)
    }

    fun removeActionInLayout() {
        // Each action is removed from the live config, its constraints are recomputed, and the
        // preview is rebuilt.
        dfConstraintLayout.config.elementsConfig.forEach {
            if (it is DisplayElementAction.Config) {
                var config = removeDisplayField(dfConstraintLayout.config, it.id, "DE_ACTION")
                config.run {
                    elementIdVsConstraints = constrainsHandler.setConstraints(this)
                }
                updatePreviewLayout(config)
            }
        }
    }

    /**
     * To remove a field {@link DisplayElement} in preview layout (DFConstraintLayoutPreview)
     *
     * @param viewConfig
     * @param fieldIdToRemove field {@link DisplayElement}'s ID to remove in layout
     * @param fieldType field {@link DisplayElement}'s TYPE
     */

    internal fun removeDisplayField(
        viewConfig: DisplayElementConstraintLayout.Config,
        fieldIdToRemove: String,
        fieldType: String
    ): DisplayElementConstraintLayout.Config {

        val configCopy = viewConfig.elementsConfig.toMutableList()

        // Only the first matching element is removed because of the break; an unknown id leaves
        // the list unchanged.
        for (i in 0 until viewConfig.elementsConfig.size) {
            if (fieldIdToRemove == viewConfig.elementsConfig[i].id) {
                configCopy.removeAt(i)
                break
            }
        }
        viewConfig.elementsConfig = configCopy

        // Constraints are recomputed with a new handler for this config's id, so callers get an
        // up-to-date config.
        viewConfig.elementIdVsConstraints =
            ConstraintsHandler(viewConfig.id).setConstraints(viewConfig)

        return viewConfig
    }

    internal fun setActionInLayout(action: DFActionData) {
        val configElements = dfConstraintLayout.config.elementsConfig
        var actionView: DisplayElement.Config = DisplayElementAction.Config()

        var isNewActionConfig = true
        // Alignment of the first profile, or null when there is no profile.
        val profileAlignment =
            configElements.firstOrNull { it is DisplayElementProfile.Config }?.let {
                (it as DisplayElementProfile.Config).alignment
            }

        //when an action is already inside the layout, only its field and alignment are updated
        for (it in configElements) {
            if (it is DisplayElementAction.Config) {
                DisplayElementAction.copyFrom(it, it)
                it.actionItem.id = action.fieldId
                if (profileAlignment != null) {
                    it.alignment =
                        if (profileAlignment == DisplayElementProfile.Companion.Alignment.START) DisplayElementProfile.Companion.Alignment.END
                        else DisplayElementProfile.Companion.Alignment.START
                }
                // Rebuilds without recomputing constraints, since the element list is unchanged.
                updatePreviewLayout(dfConstraintLayout.config)
                isNewActionConfig = false
                break
            }
        }

        // A new action gets the shared action id, plus the default alignment when the action data
        // has one, before insertion and a constraint recompute.
        if (isNewActionConfig) {
            (actionView as DisplayElementAction.Config).let {
                it.id = CellIdHandler.actionId

                action.let { action ->
                    action.defaultActionAlignment?.run {
                        it.alignment = this
                    }
                }
                it.actionItem.id = action.fieldId

                val config = addDisplayField(dfConstraintLayout.config, actionView, "DE_ACTION")
                config.let { config1 ->
                    config1.elementIdVsConstraints =
                        constrainsHandler.setConstraints(config1)
                }

                updatePreviewLayout(config)
            }

        }
    }


    /**
     * To update Data in preview layout
     *
     * @param viewConfig If passed not null ,udpate the layout wrt new config
     */
    fun updateConfigData(viewConfig: DisplayElementConstraintLayout.Config? = null) {

        // With no argument, the current preview config is rebuilt as it stands.
        val previewLayoutConfig = viewConfig ?: dfConstraintLayout.config

        updateConfigWithPreviewIconColor(previewLayoutConfig)
        // Rebuilding replaces dfConstraintLayout, so the lookups below run against the new view.
        setDEConstraintLayoutPreview(previewLayoutConfig)
        try {

            previewLayoutConfig.elementsConfig.forEach {
                val fieldId = it.id

                // setData fills the whole layout, and it runs once for each element that has a
                // view in the preview.
                getDisplayElement(fieldId)?.let { fieldView ->
                    dfCustomizer.dfCustomizerInfoProvider.getPreviewData<Any?>().let {
                        dfConstraintLayout.setData(it.recordEntity, it.displayElementsDataProvider)
                    }
                }
            }
        } catch (e: Exception) {

            // Any failure while loading preview data is printed and swallowed, leaving the rebuilt
            // layout in place.
            e.printStackTrace()
        }

    }

    internal fun updateDisplayConfigOnProfileChange(
        profileId: String?,
        alignment: DisplayElementProfile.Companion.Alignment,
        cornerRadius: Int,
        profileWidth: Int,
        profileHeight: Int,
        prevProfileId: String? = null,
        actionData: List<DFActionData>?
    ) {
        val oldConfig = dfConstraintLayout.config
        val checkForProfileExistInPreview = isProfileExistsInPreview(oldConfig)
        // Examples: a null profileId with prevProfileId set and a profile present gives
        // PROFILE_TO_NONE. A non-null id with a profile present gives PROFILE_TO_PROFILE, and a
        // non-null id with no profile gives NONE_TO_PROFILE.
        val profileStateChanged = if (profileId == null) {
            prevProfileId?.let {
                if (checkForProfileExistInPreview.first) {
                    ProfileConfigChanged.PROFILE_TO_NONE
                } else
                    ProfileConfigChanged.NONE_TO_NONE
            } ?: ProfileConfigChanged.NONE_TO_NONE
        } else if (profileId != null && checkForProfileExistInPreview.first) {
            ProfileConfigChanged.PROFILE_TO_PROFILE

        } else {
            ProfileConfigChanged.NONE_TO_PROFILE
        }

        when (profileStateChanged) {
            ProfileConfigChanged.PROFILE_TO_NONE -> {
                // The action moves to the side the profile leaves: END becomes START, and anything
                // else becomes END.
                val updatedAlignmentForAction =
                    if (checkForProfileExistInPreview.second?.alignment == DisplayElementProfile.Companion.Alignment.END) {
                        DisplayElementProfile.Companion.Alignment.START
                    } else {
                        DisplayElementProfile.Companion.Alignment.END
                    }


                //update action's alignment when in profileToNone state

                updateActionAlignment(updatedAlignmentForAction, oldConfig, actionData)
                // Removal is by the shared profile id, which NONE_TO_PROFILE assigns when the
                // profile is created.
                val config = removeDisplayField(
                    dfConstraintLayout.config,
                    CellIdHandler.profileId,
                    "DE_PROFILE"
                )

                config.run {
                    elementIdVsConstraints = constrainsHandler.setConstraints(this)
                }
                updatePreviewLayout(config)
            }

            ProfileConfigChanged.PROFILE_TO_PROFILE -> {
                // The !! holds because the state is PROFILE_TO_PROFILE only when a profile config
                // was found.
                checkForProfileExistInPreview.second!!.let {
                    it.profileItem.id = profileId!!
                    it.alignment = alignment
                    it.cornerRadius = cornerRadius
                    it.height = profileHeight
                    it.width = profileWidth
                }

                oldConfig.run {
                    elementIdVsConstraints = constrainsHandler.setConstraints(oldConfig)
                }

                // The table is told about the swapped field only when the previous profile id is
                // known.
                prevProfileId?.let {
                    dfCustomizer.customizerTable.onFieldUpdated(profileId!!, it, "DE_PROFILE")
                }
                updatePreviewLayout(oldConfig)

            }

            ProfileConfigChanged.NONE_TO_PROFILE -> {
                val profileView = DisplayElementProfile.Config()
                profileView.let {
                    it.cornerRadius = cornerRadius
                    it.alignment = alignment
                    it.height = profileHeight
                    it.width = profileWidth
                    // The shared profile id lets later removal and lookup find this element.
                    it.id = CellIdHandler.profileId
                    it.profileItem.id = profileId!!
                }


                val config = addDisplayField(dfConstraintLayout.config, profileView, "DE_PROFILE")

                config.run {
                    elementIdVsConstraints = constrainsHandler.setConstraints(this)
                }


                updatePreviewLayout(config)
            }
            ProfileConfigChanged.NONE_TO_NONE -> {
                //do nothing
            }

        }

    }

    internal fun updatePreviewLayout(viewConfig: DisplayElement.Config) {
        // Throws ClassCastException unless the config is a constraint-layout config.
        updateConfigData(viewConfig as DisplayElementConstraintLayout.Config)
    }

    /**
     * To update field {@link DisplayElement} in preview layout
     *
     * @param fieldId field {@link DisplayElement}'s ID
     * @param fieldViewConfig new {@link DisplayElement.Config}
     */
    internal fun updateProfileDisplayFieldViewConfig(
        fieldId: String,
        fieldViewConfig: DisplayElement.Config
    ) {
        // Works for any field id, not only profiles: the matching element is swapped and the
        // preview is rebuilt without recomputing constraints.
        updatePreviewLayout(
            getUpdatedDisplayFieldConfig(dfConstraintLayout.config, fieldId, fieldViewConfig)
        )
    }

    /**
     * The four transitions between having and not having a profile that
     * updateDisplayConfigOnProfileChange distinguishes.
     */
    enum class ProfileConfigChanged {
        PROFILE_TO_NONE, NONE_TO_PROFILE, PROFILE_TO_PROFILE, NONE_TO_NONE
    }

}
