package com.zoho.displayfields.parser

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementConstraintLayout.Companion.copyFrom
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.preview.util.ViewConfigUtil
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

/**
 * A Handler class to get an Id (String) for individual DisplayElement
 * */
internal object CellIdHandler {

    /**
     * Prefixes for status fields
     * */
    internal const val statusCellIdPrefix = "STATUS_"
    /**
     * Every counter in this object is shared by all callers, so numbering two layouts at once
     * would mix their counts.
     */
    private var statusCellCount = 0L

    /**
     * Prefixes for Heading fields
     * */
    internal const val headingCellIdPrefix = "HEADER_"
    @get:JvmName("readHeadingCellCount") @set:JvmName("writeHeadingCellCount")
    internal var headingCellCount = 0L

    /**
     * Prefixes for Label fields
     * */
    internal const val labelCellIdPrefix = "CHIPS_"
    @get:JvmName("readLabelCellCount") @set:JvmName("writeLabelCellCount")
    internal var labelCellCount = 0L

    /**
     * Prefixes for Split text fields
     * */
    internal const val splitCellIdPrefix = "SUBHEADER_"
    @get:JvmName("readSplitCellCount") @set:JvmName("writeSplitCellCount")
    internal var splitCellCount = 0L

    /**
     * Prefixes for profile fields
     * */
    internal const val profileIdPrefix = "PROFILE_"
    private var profileCount = 0L

    /**
     * Sets the profile count to 1 and returns the matching [DisplayElementProfile] id
     * */
    val profileId: String get() {
        // Only one profile id is handed out this way, so the count is set to 1 rather than raised;
        // every call returns PROFILE_1.
        profileCount = 1
        return "$profileIdPrefix$profileCount"
    }

    /**
     * Sets the status count to 1 and returns the matching [DisplayElementStatus] id
     * */
    val statusId: String get() {
        // Set to 1 rather than raised, so every call returns STATUS_1.
        statusCellCount = 1
        return "$statusCellIdPrefix$statusCellCount"
    }

    /**
     * Resets all the count variables declared above
     * @see [statusCellCount]
     * @see [headingCellCount]
     * @see[labelCellCount]
     * @see [splitCellCount]
     * @see[profileCount]
     * @see[actionCount]
     * */
    internal fun resetCounts() {
        statusCellCount = 0L
        labelCellCount = 0L
        splitCellCount = 0L
        headingCellCount = 0L
        profileCount = 0L
        // emptyFieldCount and the *_inter runtime counts are left as they are.
        actionCount = 0L
    }

    /**
     * Id for empty fields
     * */
    internal const val emptyFieldId = "!_EMPTY_FIELD"
    @get:JvmName("readEmptyFieldCount") @set:JvmName("writeEmptyFieldCount")
    internal var emptyFieldCount = 0

    /**
     * Prefixes for action fields
     * */
    internal const val actionIdPrefix = "ACTION_"
    private var actionCount = 0L

    /**
     * Sets the action count to 1 and returns the matching [DisplayElementAction] id
     * */
    val actionId: String get() {
        // Set to 1 rather than raised, so every call returns ACTION_1.
        actionCount = 1
        return "$actionIdPrefix$actionCount"
    }

    /**
     * Adds the number of heading, label and split text elements inside [viewConfig] to their counts
     * */
    fun initCellIdCounts(viewConfig: DisplayElementConstraintLayout.Config) {
        // Adds to the current counts instead of replacing them; call resetCounts first to count a
        // layout from zero. Status, profile and action elements are not counted here.
        for (config in viewConfig.elementsConfig) {
            when (config) {
                is DisplayElementHeading.Config -> {
                    headingCellCount++
                }
                is DisplayElementLabel.Config -> {
                    labelCellCount++
                }
                is DisplayElementSplitText.Config -> {
                    splitCellCount++
                }
            }

        }
    }

    /**
     * Renames (resets) the count of each [DisplayElement] inside the JSONElement
     * like first Heading: HEADER_1, second Heading: HEADER_2, First Split: SUBHEADER_1 etc.
     * */
    internal fun getConfigWithOrderedCellId(viewConfig: DisplayElementConstraintLayout.Config): DisplayElementConstraintLayout.Config {

        // The layout and its element configs are copied, so ids are assigned on the copies.
        val config = DisplayElementConstraintLayout.Config().copyFrom(viewConfig)
        val elementConfigs = ViewConfigUtil.deepCopyElementsConfig(config)

        // Counts restart so each type is numbered from 1 in list order, e.g. heading, label,
        // heading gives HEADER_1, CHIPS_1, HEADER_2. Status elements are not renumbered here and
        // keep their id.
        resetCounts()

        for (config in elementConfigs) {
            when (config) {
                is DisplayElementHeading.Config -> {
                    headingCellCount++
                    config.id = headingCellIdPrefix + headingCellCount
                }
                is DisplayElementLabel.Config -> {
                    labelCellCount++
                    config.id = labelCellIdPrefix + labelCellCount
                }
                is DisplayElementSplitText.Config -> {
                    splitCellCount++
                    config.id = splitCellIdPrefix + splitCellCount
                }
                is DisplayElementProfile.Config -> {

                    profileCount++
                    config.id = profileIdPrefix + profileCount

                }
                is DisplayElementAction.Config -> {
                    actionCount++
                    config.id = actionIdPrefix + actionCount
                }
            }
        }
        // The renamed copies must be put back before constraints are built from this config.
        config.elementsConfig = elementConfigs

        // Built after the ids are assigned, so the constraints see the new ids.
        config.elementIdVsConstraints =
            ConstraintsHandler(config.id).setConstraints(config)
        return config
    }

    /**
     * Numbers status elements as well, and leaves elementIdVsConstraints as copied from
     * viewConfig.
     */
    internal fun getNewConfigWithOrderedCellId(viewConfig: DisplayElementConstraintLayout.Config): DisplayElementConstraintLayout.Config {

        val config = DisplayElementConstraintLayout.Config()
        config.copyFrom(viewConfig)

        val elementConfigs = config.elementsConfig

        resetCounts()

        for (config in elementConfigs) {
            when (config) {
                is DisplayElementStatus.Config -> {
                    statusCellCount++
                    config.id = statusCellIdPrefix + statusCellCount
                }
                is DisplayElementHeading.Config -> {
                    headingCellCount++
                    config.id = headingCellIdPrefix + headingCellCount
                }
                is DisplayElementLabel.Config -> {
                    labelCellCount++
                    config.id = labelCellIdPrefix + labelCellCount
                }
                is DisplayElementSplitText.Config -> {
                    splitCellCount++
                    config.id = splitCellIdPrefix + splitCellCount
                }
                is DisplayElementProfile.Config -> {
                    profileCount++
                    config.id = profileIdPrefix + profileCount
                }
                is DisplayElementAction.Config -> {
                    actionCount++
                    config.id = actionIdPrefix + actionCount
                }
            }
        }
        return config
    }

    /**
     * Runtime counts for cells added during editing. They are separate from the counts above, and
     * resetCounts does not touch them.
     */
    private var headingCellCount_inter = 0L
    private var labelCellCount_inter = 0L
    private var splitCellCount_inter = 0L
    private var actionCount_inter = 0L
    private var profileCount_inter = 0L

    /**
     * Creates a heading config whose id is built from [headingCellCount_inter]
     * Note: This function is primarily used while generating id for cells which are added during runtime
     * @return [Pair] of the id for the heading cell and its config
     * Ex: HEADER_1
     * */
    internal fun getHeadingCellIdAndViewConfig(
        headingItemId: String, layoutConfig: DisplayElementConstraintLayout.Config
    ): Pair<String, DisplayElementHeading.Config> {
        val headingConfig = DisplayElementHeading.Config()
        layoutConfig.updateConfigTextStyle(headingConfig)

        // The count is only read here; increaseCount and decreaseCount move it.
        headingConfig.id = headingCellIdPrefix + headingCellCount_inter
        headingConfig.headingItem.id = headingItemId

        // E.g. after initializeCountFromConfig on a layout with one heading the count is 2, so
        // this returns HEADER_2.
        return Pair(headingCellIdPrefix + headingCellCount_inter, headingConfig)
    }

    /**
     * Creates a label config holding one label item and an id built from [labelCellCount_inter]
     * Note: This function is primarily used while generating id for cells which are added during runtime
     * @return [Pair] of the id for the Label cell and its config
     * Ex: CHIPS_1
     * */
    internal fun getLabelCellIdAndViewConfig(
        labelItemFieldId: String, layoutConfig: DisplayElementConstraintLayout.Config
    ): Pair<String, DisplayElementLabel.Config> {
        val labelConfig = DisplayElementLabel.Config()

        with(labelConfig) {
            // A mutable copy of the default list with the new item appended, so any default
            // entries come before it.
            labelItemsConfig =
                labelConfig.labelItemsConfig.toMutableList().apply {
                    val labelItem = DisplayElementLabel.LabelItemConfig().apply {
                        id = labelItemFieldId
                    }
                    add(labelItem)
                }
        }
        layoutConfig.updateConfigTextStyle(labelConfig)
        // The id is only returned; labelConfig.id is not set here.
        return Pair(labelCellIdPrefix + labelCellCount_inter, labelConfig)
    }

    /**
     * Creates a split text config with the given field ids and an id built from [splitCellCount_inter]
     * Note: This function is primarily used while generating id for cells which are added during runtime
     * @return [Pair] of the id for the split text cell and the [DisplayElementSplitText.Config] with the id set for each split item
     * */
    internal fun getSplitTextCellIdAndViewConfig(firstFieldId: String,
                                                 secondFieldId: String,
                                                 layoutConfig: DisplayElementConstraintLayout.Config
    ): Pair<String, DisplayElementSplitText.Config> {
        val splitTextConfig = DisplayElementSplitText.Config()
        layoutConfig.updateConfigTextStyle(splitTextConfig)
        (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
            firstFieldId
        (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
            secondFieldId

        return Pair(splitCellIdPrefix + splitCellCount_inter, splitTextConfig)
    }

    internal fun getActionCount(): Long {
        return actionCount
    }

    internal fun setActionCount(actionCount: Long) {
        this.actionCount = actionCount
    }

    internal fun getEmptyFieldCount(): Int {
        return emptyFieldCount
    }

    internal fun setEmptyFieldCount(emptyFieldCount: Int) {
        this.emptyFieldCount = emptyFieldCount
    }

    internal fun getProfileCount(): Long {
        return profileCount
    }

    internal fun setProfileCount(profileCount: Long) {
        this.profileCount = profileCount
    }

    internal fun getHeadingCellCount(): Long {
        return headingCellCount
    }

    internal fun setHeadingCellCount(headingCellCount: Long) {
        this.headingCellCount = headingCellCount
    }

    internal fun getLabelCellCount(): Long {
        return labelCellCount
    }

    internal fun setLabelCellCount(labelCellCount: Long) {
        this.labelCellCount = labelCellCount
    }

    internal fun getSplitCellCount(): Long {
        return splitCellCount
    }

    internal fun setSplitCellCount(splitCellCount: Long) {
        this.splitCellCount = splitCellCount
    }

    internal fun getStatusCellCount(): Long {
        return statusCellCount
    }

    internal fun setStatusCellCount(statusCellCount: Long) {
        this.statusCellCount = statusCellCount
    }

    /**
     * Starting at 1 makes the next id after n existing elements of a type end in n + 1.
     */
    private fun setCountAsOne() {
        headingCellCount_inter = 1
        labelCellCount_inter = 1
        splitCellCount_inter = 1
        actionCount_inter = 1
        profileCount_inter = 1
    }

    private fun resetInternalCounts() {
        headingCellCount_inter = 0
        labelCellCount_inter = 0
        splitCellCount_inter = 0
        actionCount_inter = 0
        profileCount_inter = 0
    }


    /**
     * This method sets the runtime counts for [DisplayElement] to 1 and then increases
     * them for each matching [DisplayElement] inside [config]
     * @param config [DisplayElementConstraintLayout.Config] whose elements are counted by type
     * @see headingCellCount_inter
     * @see labelCellCount_inter
     * @see actionCount_inter
     * @see splitCellCount_inter
     * */
    internal fun initializeCountFromConfig(config: DisplayElementConstraintLayout.Config) {

        // E.g. two labels already in config leave labelCellCount_inter at 3, so the next label
        // gets CHIPS_3. Status elements are not counted.
        setCountAsOne()

        for (cellConfig in config.elementsConfig) {
            when (cellConfig) {

                is DisplayElementHeading.Config -> {
                    headingCellCount_inter++
                }
                is DisplayElementSplitText.Config -> {
                    splitCellCount_inter++
                }
                is DisplayElementLabel.Config -> {
                    labelCellCount_inter++
                }
                is DisplayElementProfile.Config -> {
                    profileCount_inter++
                }
                is DisplayElementAction.Config -> {
                    actionCount_inter++
                }
            }
        }
    }

    /**
     * This method checks the type of the provided [fieldType] and increases its respective field
     * count
     * Ex: If the [fieldType] is "DE_HEADER" then [headingCellCount_inter]
     * will be increased
     * */
    internal fun increaseCount(fieldType: String) {
        // "DE_CHIPS" maps to labels and "DE_SUBHEADER" to split text; any other string changes
        // nothing.
        when (fieldType) {

            "DE_HEADER" -> {
                headingCellCount_inter++
            }
            "DE_SUBHEADER" -> {
                splitCellCount_inter++
            }
            "DE_CHIPS" -> {
                labelCellCount_inter++
            }
            "DE_ACTION" -> {
                actionCount_inter++
            }
            "DE_PROFILE" -> {
                profileCount_inter++
            }


        }


    }

    /**
     * This method checks the type of the provided [fieldType] and decreases its respective field
     * count
     * Ex: If the [fieldType] is "DE_HEADER" then [headingCellCount_inter]
     * will be decreased
     * */
    internal fun decreaseCount(fieldType: String) {
        // Uses the same type strings as increaseCount. Unknown strings change nothing, and no
        // lower bound is checked.
        when (fieldType) {
            "DE_HEADER" -> {
                headingCellCount_inter--
            }
            "DE_SUBHEADER" -> {
                splitCellCount_inter--
            }
            "DE_CHIPS" -> {
                labelCellCount_inter--
            }
            "DE_ACTION" -> {
                actionCount_inter--
            }
           "DE_PROFILE" ->{
                profileCount_inter--
           }

        }
    }
}
