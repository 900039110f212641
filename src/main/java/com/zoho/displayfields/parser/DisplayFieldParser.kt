/*
 * Converts a display-field layout between its JSON form and a native
 * DisplayElementConstraintLayout.Config, in both directions. Reading takes the id, clamped
 * paddings and items. Each item is built by ElementConfigConstructor according to its
 * element_type, the profile is moved to the front with the action right after it, and constraints
 * are then computed before the layout order and flags are read. Writing goes the other way through
 * ViewConfigConstructor, puts profile and action first, and leaves out paddings and sizes that
 * equal a fresh Config's defaults. The only shared state is CellIdHandler.emptyFieldCount, which
 * numbers "!_EMPTY_FIELD" placeholders while reading and is reset at the start of each read, while
 * the writers strip those numbers again.
 */
package com.zoho.displayfields.parser

import kotlin.Pair
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.DisplayElementText
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.fontCustomization.DisplayFontStyles
import com.zoho.displayfields.util.fontCustomization.TextDisplayStyles
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; the placeholder counter it relies on lives on CellIdHandler.
 */
object DisplayFieldParser {
    /**
     * Keys that isDefaultConfigValue maps to one default field of a freshly built Config; in this
     * object only the padding keys are ever passed in.
     */
    enum class DefaultDisplayElementConstraintLayout {
        SHOW_AS_CARD, SHOW_ICONS, SYNC_WEB_LAYOUT_ORDER, CONTAINER_BOTTOM_PADDING, CONTAINER_TOP_PADDING, CONTAINER_LEFT_PADDING, CONTAINER_RIGHT_PADDING, INTER_ELEMENT_HORIZONTAL_PADDING, INTER_ELEMENT_VERTICAL_PADDING
    }

    fun convertJsonToNative(
        configJson: JSONObject,
        styles: DisplayFontStyles? = null
    ): DisplayElementConstraintLayout.Config {
        // Reset first so placeholder numbering starts at 0 for every parsed layout; the
        // constructors below post-increment it, so the first placeholder becomes "!_EMPTY_FIELD0".
        CellIdHandler.emptyFieldCount = 0
        val config = DisplayElementConstraintLayout.Config()
        // getString throws if "id" is missing. The id must be set before the elements step,
        // because ConstraintsHandler is created with config.id there.
        config.id = configJson.getString("id")
        config.displayFontStyles=styles
        addPaddingFromJasonToConfig(configJson, config)
        // Styles are passed down so each element type picks its own style group; the constraints
        // are computed inside this step, once the element order is final.
        setUpElementsConfigAndConstraints(configJson, config,styles)
        setUpLayoutOrderFromJsonToConfig(configJson, config)
        // optBoolean yields false when the key is missing, so absent flags read as off.
        config.showIcons = configJson.optBoolean("show_icons_enabled")
        config.showAsCard = configJson.optBoolean("card_layout_enabled")

        return config
    }

    fun convertNativeToJson(elementLayoutConfig: DisplayElementConstraintLayout.Config): JSONObject {
        val elementsArray = JSONArray()
        // The output's element data comes from this derived config, while the type checks below
        // index the input list. Both lists must match in length and order, or the casts at 51 and
        // 56 fail.
        val newConfig = CellIdHandler.getNewConfigWithOrderedCellId(elementLayoutConfig)
        var profileViewConfig: JSONObject? = null
        var actionViewConfig: JSONObject? = null
        // When several profiles or actions are present, each later one overwrites the variable, so
        // only the last of each is written.
        elementLayoutConfig.elementsConfig.forEachIndexed { index, elementConfig ->
            when (elementConfig) {
                is DisplayElementProfile.Config -> {
                    profileViewConfig =
                        convertElementConfigToViewConfig(newConfig.elementsConfig[index] as DisplayElementProfile.Config)
                }

                is DisplayElementAction.Config -> {
                    actionViewConfig = convertElementConfigToViewConfig(
                        newConfig.elementsConfig[index] as DisplayElementAction.Config
                    )
                }
            }
        }
        // Profile is always written first, the action right after it
        if (profileViewConfig != null) {
            // put(0, …) on the still-empty array makes the profile item 0.
            elementsArray.put(0, profileViewConfig)
        }
        if (actionViewConfig != null) {
            if (profileViewConfig != null) {
                // The action goes to index 1 after a profile, otherwise to index 0, so these two
                // always lead the items array.
                elementsArray.put(1, actionViewConfig)
            } else {
                elementsArray.put(0, actionViewConfig)
            }
        }
        // All remaining elements are appended in the derived config's order; types with no view
        // mapping return null and are dropped.
        newConfig.elementsConfig.forEach { elementConfig ->
            if (elementConfig !is DisplayElementProfile.Config && elementConfig !is DisplayElementAction.Config) {
                var viewConfig = convertElementConfigToViewConfig(elementConfig)
                viewConfig?.let {
                    elementsArray.put(it)
                }
            }
        }
        val layoutArray = JSONArray()
        elementLayoutConfig.syncWebLayoutOrder.forEach { syncLayout ->
            layoutArray.put(syncLayout)
        }
        // The version string is fixed, and layout_order is copied entry by entry from
        // syncWebLayoutOrder.
        val outputConfig = JSONObject().put("id", elementLayoutConfig.id)
            .put("show_icons_enabled", elementLayoutConfig.showIcons)
            .put("card_layout_enabled", elementLayoutConfig.showAsCard)
            .put("layout_order", layoutArray).put("version", "1.1")
            .put("items", elementsArray)
        // Paddings are added last, and only those that differ from a fresh Config's defaults.
        addPaddingFromConfigToJason(elementLayoutConfig, outputConfig)
        return outputConfig
    }

    /**
     * Clamps to the inclusive bounds held in MARGIN_PADDING_RANGE. A value below first returns
     * first, a value above second returns second, and a value in between comes back unchanged.
     * Used for the four container paddings.
     */
    private fun getMarginPaddingWithinRange(i: Int): Int {
        return if (i < JasonValueRange.MARGIN_PADDING_RANGE.first) {
            JasonValueRange.MARGIN_PADDING_RANGE.first
        } else if (i > JasonValueRange.MARGIN_PADDING_RANGE.second) {
            JasonValueRange.MARGIN_PADDING_RANGE.second
        } else {
            i
        }
    }

    /**
     * Same clamp as getMarginPaddingWithinRange, but against INTER_ELEMENT_PADDING_RANGE; used for
     * the horizontal and vertical spacing between elements.
     */
    private fun getInterPaddingWithinRange(i: Int): Int {
        return if (i < JasonValueRange.INTER_ELEMENT_PADDING_RANGE.first) {
            JasonValueRange.INTER_ELEMENT_PADDING_RANGE.first
        } else if (i > JasonValueRange.INTER_ELEMENT_PADDING_RANGE.second) {
            JasonValueRange.INTER_ELEMENT_PADDING_RANGE.second
        } else {
            i
        }
    }

    // A zero (or missing) padding keeps the config's current value
    private fun addPaddingFromJasonToConfig(
        json: JSONObject,
        config: DisplayElementConstraintLayout.Config,
    ) {
        // optInt yields 0 both for a missing key and for a value it cannot convert to a number, so
        // those cases and an explicit 0 all take the keep-current branch below.
        @Suppress("LocalVariableName")
        val LEFT_PADDING = json.optInt("left_padding")

        @Suppress("LocalVariableName")
        val RIGHT_PADDING = json.optInt("right_padding")

        @Suppress("LocalVariableName")
        val BOTTOM_PADDING = json.optInt("bottom_padding")

        @Suppress("LocalVariableName")
        val TOP_PADDING = json.optInt("top_padding")

        @Suppress("LocalVariableName")
        val INTER_ELEMENT_HORIZONTAL_PADDING =
            json.optInt("inter_element_horizontal_padding")

        @Suppress("LocalVariableName")
        val INTER_ELEMENT_VERTICAL_PADDING = json.optInt("inter_element_vertical_padding")

        // A negative non-zero value still passes through the clamp. When called from
        // convertJsonToNative the config is fresh, so the "current" value kept here is the Config
        // default.
        config.containerLeftPadding =
            if (LEFT_PADDING != 0) getMarginPaddingWithinRange(LEFT_PADDING) else config.containerLeftPadding
        config.containerRightPadding =
            if (RIGHT_PADDING != 0) getMarginPaddingWithinRange(RIGHT_PADDING) else config.containerRightPadding
        config.containerBottomPadding =
            if (BOTTOM_PADDING != 0) getMarginPaddingWithinRange(BOTTOM_PADDING) else config.containerBottomPadding
        config.containerTopPadding =
            if (TOP_PADDING != 0) getMarginPaddingWithinRange(TOP_PADDING) else config.containerTopPadding
        config.interElementsHorizontalPadding =
            if (INTER_ELEMENT_HORIZONTAL_PADDING != 0) getInterPaddingWithinRange(
                INTER_ELEMENT_HORIZONTAL_PADDING
            ) else config.interElementsHorizontalPadding
        config.interElementsVerticalPadding =
            if (INTER_ELEMENT_VERTICAL_PADDING != 0) getInterPaddingWithinRange(
                INTER_ELEMENT_VERTICAL_PADDING
            ) else config.interElementsVerticalPadding

    }

    /**
     * Mirror of addPaddingFromJasonToConfig: a key is written only when its value differs from a
     * fresh Config's default. A default padding therefore round-trips as an absent key, which the
     * reader treats as "keep default".
     */
    private fun addPaddingFromConfigToJason(
        config: DisplayElementConstraintLayout.Config,
        json: JSONObject,
    ) {
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.CONTAINER_LEFT_PADDING,
                config.containerLeftPadding
            )
        ) {
            json.put("left_padding", config.containerLeftPadding)
        }
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.CONTAINER_RIGHT_PADDING,
                config.containerRightPadding
            )
        ) {
            json.put("right_padding", config.containerRightPadding)
        }
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.CONTAINER_TOP_PADDING,
                config.containerTopPadding
            )
        ) {
            json.put("top_padding", config.containerTopPadding)
        }
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.CONTAINER_BOTTOM_PADDING,
                config.containerBottomPadding
            )
        ) {
            json.put("bottom_padding", config.containerBottomPadding)
        }
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.INTER_ELEMENT_HORIZONTAL_PADDING,
                config.interElementsHorizontalPadding
            )
        ) {
            json.put("inter_element_horizontal_padding", config.interElementsHorizontalPadding)
        }
        if (!isDefaultConfigValue(
                DefaultDisplayElementConstraintLayout.INTER_ELEMENT_VERTICAL_PADDING,
                config.interElementsVerticalPadding
            )
        ) {
            json.put("inter_element_vertical_padding", config.interElementsVerticalPadding)
        }
    }

    /**
     * Builds a new Config for every call and compares the one field selected by the key against
     * value. For padding keys, value must also be an Int, so null or any other type counts as
     * non-default and gets written.
     */
    private fun isDefaultConfigValue(
        displayElementConstraintLayout: DefaultDisplayElementConstraintLayout,
        value: Any?,
    ): Boolean {
        return when (displayElementConstraintLayout) {
            DefaultDisplayElementConstraintLayout.SHOW_AS_CARD -> DisplayElementConstraintLayout.Config().showAsCard == value

            DefaultDisplayElementConstraintLayout.SHOW_ICONS -> DisplayElementConstraintLayout.Config().showIcons == value

            DefaultDisplayElementConstraintLayout.SYNC_WEB_LAYOUT_ORDER -> DisplayElementConstraintLayout.Config().syncWebLayoutOrder == value

            DefaultDisplayElementConstraintLayout.CONTAINER_BOTTOM_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().containerBottomPadding == value)
            DefaultDisplayElementConstraintLayout.CONTAINER_TOP_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().containerTopPadding == value)
            DefaultDisplayElementConstraintLayout.CONTAINER_LEFT_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().containerLeftPadding == value)
            DefaultDisplayElementConstraintLayout.CONTAINER_RIGHT_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().containerRightPadding == value)
            DefaultDisplayElementConstraintLayout.INTER_ELEMENT_HORIZONTAL_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().interElementsHorizontalPadding == value)
            DefaultDisplayElementConstraintLayout.INTER_ELEMENT_VERTICAL_PADDING -> value is Int && (DisplayElementConstraintLayout.Config().interElementsVerticalPadding == value)
        }
    }

    /**
     * Parses every item and orders them with the profile first and the action second, then stores
     * the list and its constraints on config.
     */
    private fun setUpElementsConfigAndConstraints(
        configJson: JSONObject,
        config: DisplayElementConstraintLayout.Config,
        displayFontStyles: DisplayFontStyles?
    ) {
            val elementsConfig = ArrayList<DisplayElement.Config>()
        // Both sentinels are negative to mean "not found". The action starts at -2 so that the
        // increment at 278 can lift it to -1 at most, which still fails the >= 0 check at 282. A
        // start of -1 would become 0 and move element 0 as if it were the action.
        var profileIndex: Int = -1
        var actionIndex: Int = -2
        // getJSONArray throws if "items" is missing.
        val elementsJsonArray: JSONArray = configJson.getJSONArray("items")
        // With an empty array the method returns before assigning, so elementsConfig and
        // elementIdVsConstraints keep the values the Config already had.
        if (elementsJsonArray.length() == 0) return
        var actionAlignment: DisplayElementProfile.Companion.Alignment? = null
        for (i in 0 until elementsJsonArray.length()) {
            val elementJson = elementsJsonArray.getJSONObject(i)
            val elementConfig = convertViewConfigToElementConfig(elementJson, displayFontStyles)
            if (elementConfig != null) {
                when {
                    elementJson.getString("element_type") == "DE_PROFILE" -> {
                        // With several profiles, only the last index is recorded; earlier profiles
                        // stay where they are in the list.
                        profileIndex = i
                        // The alignment below is assigned whether or not an action was seen
                        // earlier, so the profile's side overrides the action's own alignment in
                        // any item order. For example, a profile aligned END gives the action
                        // START.
                        val profileElementConfig = elementConfig as DisplayElementProfile.Config
                        // The action sits on the side opposite to the profile
                        actionAlignment = if (profileElementConfig.alignment
                            == DisplayElementProfile.Companion.Alignment.END
                        ) {
                            DisplayElementProfile.Companion.Alignment.START
                        } else DisplayElementProfile.Companion.Alignment.END
                        elementsConfig.add(elementConfig)
                    }

                    elementJson.getString("element_type") == "DE_ACTION" -> {
                        actionIndex = i
                        // The action keeps its own parsed alignment only when no profile has been
                        // seen yet; a profile later in the array still overwrites it.
                        if (actionAlignment == null) {
                            actionAlignment =
                                (elementConfig as DisplayElementAction.Config).alignment
                        }
                        elementsConfig.add(elementConfig)
                    }

                    else -> {
                        elementsConfig.add(elementConfig)
                    }
                }
            } else {
                // Any element_type that convertViewConfigToElementConfig does not handle is logged
                // twice and then aborts the whole conversion with an exception.
                DFLogger.debugLog("Invalid Element Type JSON", Throwable("Invalid JSON Error"))
                DFLogger.errorLog("Invalid Element Type JSON", Throwable("Invalid JSON Error"))
                throw Exception("Invalid JSON Error")
            }
        }
        // Move the profile to the front and the action right after it
        if (profileIndex != -1) {
            elementsConfig[profileIndex].let {
                elementsConfig.removeAt(profileIndex)
                elementsConfig.add(0, it)
                // Removing the profile from behind the action and reinserting it at 0 shifts the
                // action one slot right. Trace: [header, action, profile] gives profileIndex 2 and
                // actionIndex 1, then [profile, header, action], and actionIndex becomes 2.
                if (profileIndex >actionIndex) {
                    actionIndex++
                }
            }
        }
        // Continuing the trace, the action at 2 is removed and inserted at 1, giving [profile,
        // action, header].
        if (actionIndex >= 0) {
            elementsConfig[actionIndex].apply {
                // Writes the chosen side onto the action before it is moved. actionAlignment
                // cannot be null here, because the action branch sets it whenever it was null.
                actionAlignment?.let { (this as DisplayElementAction.Config).alignment = it }
                elementsConfig.removeAt(actionIndex)

                if (profileIndex == -1) {
                    elementsConfig.add(0, this)
                } else {
                    elementsConfig.add(1, this)
                }
            }
        }
        config.elementsConfig = elementsConfig
        // Constraints are computed only after the list is assigned, so they reflect the final
        // element order.
        config.elementIdVsConstraints =
            ConstraintsHandler(config.id).setConstraints(config)
    }

    private fun setUpLayoutOrderFromJsonToConfig(
        configJson: JSONObject,
        config: DisplayElementConstraintLayout.Config,
    ) {
        // A missing key leaves syncWebLayoutOrder unchanged. Each entry is cast to Int, so a
        // string or decimal entry throws a ClassCastException.
        configJson.optJSONArray("layout_order")?.let {
            val layoutOrder = ArrayList<Int>()
            for (i in 0 until it.length()) {
                layoutOrder.add(it.get(i) as Int)
            }
            config.syncWebLayoutOrder = layoutOrder
        }
    }

    private fun convertViewConfigToElementConfig(
        elementJson: JSONObject,
        displayFontStyles: DisplayFontStyles?,
    ): DisplayElement.Config? {
        // Each known type is routed to its constructor together with the matching style group from
        // displayFontStyles; profile and action take no font styles. Any other type returns null,
        // and the caller throws on null.
        when (elementJson.getString("element_type")) {
            "DE_STATUS" -> {
                return ElementConfigConstructor.constructDisplayElementStatusConfig(
                    elementJson,
                    displayFontStyles?.statusTextStyles
                )
            }
            "DE_CHIPS" -> {
                return ElementConfigConstructor.constructDisplayElementLabelConfig(
                    elementJson,
                    displayFontStyles?.subItemsTextStyles
                )
            }
            "DE_PROFILE" -> {
                return ElementConfigConstructor.constructDisplayElementProfileConfig(elementJson)
            }
            "DE_SUBHEADER" -> {
                return ElementConfigConstructor.constructDisplayElementSplitTextConfig(
                    elementJson,
                    displayFontStyles?.subHeaderTextStyles
                )
            }
            "DE_HEADER" -> {
                return ElementConfigConstructor.constructDisplayElementHeadingConfig(
                    elementJson,
                    displayFontStyles?.headingTextStyles
                )
            }
            "DE_ACTION" -> {
                return ElementConfigConstructor.constructDisplayElementActionConfig(elementJson)
            }
        }
        return null
    }

    private fun convertElementConfigToViewConfig(elementConfig: DisplayElement.Config): JSONObject? {
        // Any other Config subtype maps to null, which convertNativeToJson skips.
        return when (elementConfig) {
            is DisplayElementText.Config -> {
                ViewConfigConstructor.constructTextViewConfig(elementConfig)
            }
            is DisplayElementHeading.Config -> {
                ViewConfigConstructor.constructHeadingViewConfig(elementConfig)
            }
            is DisplayElementSplitText.Config -> {
                ViewConfigConstructor.constructSplitTextViewConfig(elementConfig)
            }
            is DisplayElementLabel.Config -> {
                ViewConfigConstructor.constructLabelViewConfig(elementConfig)
            }
            is DisplayElementStatus.Config -> {
                ViewConfigConstructor.constructStatusViewConfig(elementConfig)
            }
            is DisplayElementProfile.Config -> {
                ViewConfigConstructor.constructProfileViewConfig(elementConfig)
            }
            is DisplayElementAction.Config -> {
                ViewConfigConstructor.constructActionConfig(elementConfig)
            }
            else -> null
        }
    }

    object ElementConfigConstructor {
        /**
         * Builds a heading from the first element item only; text styles are applied first so that
         * the JSON may override the size.
         */
        fun constructDisplayElementHeadingConfig(
            viewConfig: JSONObject,
            displayFontStyles: TextDisplayStyles?,
        ): DisplayElementHeading.Config {
            val config = DisplayElementHeading.Config()
            config.id = viewConfig.getString("element_id")
            // toString turns a numeric item into its string form; an empty items array makes
            // get(0) throw.
            config.headingItem.id = viewConfig.getJSONArray("element_items").get(0).toString()
            // A placeholder id is replaced by a numbered one. With the counter at 2, the id
            // becomes "!_EMPTY_FIELD2" and the counter moves to 3.
            if(config.headingItem.id.startsWith("!_EMPTY_FIELD", false)){
                config.headingItem.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }
            displayFontStyles?.let {
                config.textSize = it.textSize
                // A null style colour leaves the Config's default colour in place.
                it.textColor?.let { color -> config.textColor = color }
                config.textStyle = it.textStyle
                config.typeFace = it.typeface
                config.textAppearance = it.textAppearance
            }
            // Without a "size" key, the size stays at the style's textSize, or at the Config
            // default when no styles were given.
            config.textSize = viewConfig.optDouble("size", config.textSize.toDouble()).toFloat()
            // Alignment is changed only when the key is present, otherwise the Config default
            // stays.
            if (viewConfig.has("alignment")) {
                config.alignment =
                    DisplayElementHeading.getAlignment(viewConfig.getString("alignment"))
            }
            return config
        }

        fun constructDisplayElementSplitTextConfig(
            viewConfig: JSONObject,
            displayFontStyles: TextDisplayStyles?,
        ): DisplayElementSplitText.Config {
            val config = DisplayElementSplitText.Config()
            config.id = viewConfig.getString("element_id")
            // The array needs at least two entries, because get(1) throws a JSONException with
            // fewer. Both items get the same style group.
            val itemsJsonArray = viewConfig.getJSONArray("element_items")
            val headingItemConfig =
                constructDisplayElementTextConfig(
                    itemsJsonArray.get(0).toString(),
                    displayFontStyles
                )
            val subHeadingItemConfig =
                constructDisplayElementTextConfig(
                    itemsJsonArray.get(1).toString(),
                    displayFontStyles
                )
            config.textItemsConfig =
                Pair(headingItemConfig, subHeadingItemConfig)

            // Placeholders are numbered only after both items exist, first item before second.
            checkAndSetTextItemsConfigWithEmptyIds(config.textItemsConfig)

            return config
        }

        /**
         * Builds a chips element with one label item per entry in element_items, in array order.
         */
        fun constructDisplayElementLabelConfig(
            viewConfig: JSONObject,
            displayFontStyles: TextDisplayStyles?,
        ): DisplayElementLabel.Config {
            val config = DisplayElementLabel.Config()
            config.id = viewConfig.getString("element_id")

            displayFontStyles?.let {
                // Only the text size is set on the element itself; colour, style and typeface go
                // on each item.
                config.textSize = it.textSize
            }

            val labelItemsConfig = ArrayList<DisplayElementLabel.LabelItemConfig>()
            val itemsJsonArray = viewConfig.getJSONArray("element_items")
            for (i in 0 until itemsJsonArray.length()) {
                val id = itemsJsonArray.get(i).toString()
                val labelItemConfig = DisplayElementLabel.LabelItemConfig()
                labelItemConfig.id = id
                displayFontStyles?.let {
                    it.textColor?.let { color -> labelItemConfig.textColor = color }
                    labelItemConfig.textStyle = it.textStyle
                    labelItemConfig.typeFace = it.typeface
                    // textAppearance is set on the element inside the loop, so it is applied only
                    // when there is at least one item.
                    config.textAppearance = it.textAppearance
                }
                labelItemsConfig.add(labelItemConfig)
            }
            config.labelItemsConfig = labelItemsConfig
            return config
        }

        /**
         * Same shape as the label constructor: one status item per entry, style applied per item,
         * and text size and appearance set on the element.
         */
        fun constructDisplayElementStatusConfig(
            viewConfig: JSONObject,
            displayFontStyles: TextDisplayStyles?,
        ): DisplayElementStatus.Config {
            val config = DisplayElementStatus.Config()
            config.id = viewConfig.getString("element_id")

            displayFontStyles?.let {
                config.textSize = it.textSize
            }

            val statusItemsConfig = ArrayList<DisplayElementStatus.StatusItemConfig>()
            val itemsJsonArray = viewConfig.getJSONArray("element_items")
            for (i in 0 until itemsJsonArray.length()) {
                val id = itemsJsonArray.get(i).toString()
                val statusItemConfig = DisplayElementStatus.StatusItemConfig()
                statusItemConfig.id = id
                displayFontStyles?.let {
                    it.textColor?.let { color -> statusItemConfig.textColor = color }
                    statusItemConfig.textStyle = it.textStyle
                    statusItemConfig.typeFace = it.typeface
                    // As with labels, the element's textAppearance is set only when the items
                    // array is non-empty.
                    config.textAppearance = it.textAppearance
                }
                statusItemsConfig.add(statusItemConfig)
            }
            config.statusItemsConfig = statusItemsConfig
            return config
        }

        fun constructDisplayElementProfileConfig(viewConfig: JSONObject): DisplayElementProfile.Config {
            val config = DisplayElementProfile.Config()
            config.id = viewConfig.getString("element_id")

            config.profileItem.id = viewConfig.getJSONArray("element_items").get(0).toString()
            // A missing or non-numeric width or height falls back to the Config default.
            config.width = viewConfig.optInt("width", config.width)
            config.height = viewConfig.optInt("height", config.height)
            // The default radius uses the width just read. A width of 40 without "corner_radius"
            // gives 40 / 4 = 10, with integer division.
            config.cornerRadius = viewConfig.optInt("corner_radius", (config.width / 4))

            // optString yields "" for a missing key. That is not END's value, so any alignment
            // other than END, including none, becomes START.
            viewConfig.optString("alignment").let {
                config.alignment =
                    if (it != DisplayElementProfile.Companion.Alignment.END.value) DisplayElementProfile.Companion.Alignment.START else DisplayElementProfile.Companion.Alignment.END
            }
            return config
        }

        fun constructDisplayElementActionConfig(viewConfig: JSONObject): DisplayElementAction.Config {
            val config = DisplayElementAction.Config()
            config.id = viewConfig.getString("element_id")

            // Width and height fall back to the Config defaults, as for the profile.
            config.width = viewConfig.optInt("width", config.width)
            config.height = viewConfig.optInt("height", config.height)
            config.actionItem.id = viewConfig.getJSONArray("element_items").get(0).toString()

            // The default radius is half the width, so a width of 40 gives 20.
            config.cornerRadius = viewConfig.optInt("corner_radius", (config.width / 2))

            // The reverse of the profile rule: anything other than START's value, including a
            // missing key, becomes END. setUpElementsConfigAndConstraints may replace it
            // afterwards with the side opposite the profile.
            viewConfig.optString("alignment").let {
                config.alignment =
                    if (it != DisplayElementProfile.Companion.Alignment.START.value) DisplayElementProfile.Companion.Alignment.END
                    else DisplayElementProfile.Companion.Alignment.START
            }
            return config
        }

        /**
         * Builds one split-text item from its id; with no styles, all text settings keep the item
         * Config defaults.
         */
        fun constructDisplayElementTextConfig(
            textConfigId: String,
            displayFontStyles: TextDisplayStyles?,
        ): DisplayElementSplitText.SplitTextItemConfig {
            val config = DisplayElementSplitText.SplitTextItemConfig()
            config.id = textConfigId
            displayFontStyles?.let {
                config.textSize = it.textSize
                it.textColor?.let { color -> config.textColor = color }
                config.textStyle = it.textStyle
                config.typeFace = it.typeface
                config.textAppearance = it.textAppearance
            }
            return config
        }

        // Empty placeholders get a unique numbered id
        private fun checkAndSetTextItemsConfigWithEmptyIds(
            splitTextItemsConfig: Pair<DisplayElementSplitText.SplitTextItemConfig, DisplayElementSplitText.SplitTextItemConfig>
        ){
            // Numbering follows the order first, then second: with the counter at 3, two
            // placeholders become "!_EMPTY_FIELD3" and "!_EMPTY_FIELD4".
            if(splitTextItemsConfig.first.id.startsWith("!_EMPTY_FIELD", false)){
                splitTextItemsConfig.first.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }
            if(splitTextItemsConfig.second.id.startsWith("!_EMPTY_FIELD", false)){
                splitTextItemsConfig.second.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }

        }
    }

    object ViewConfigConstructor {
        /**
         * Writes only id and type; this element carries no items array.
         */
        fun constructTextViewConfig(elementConfig: DisplayElementText.Config): JSONObject {
            return JSONObject().put("element_id", elementConfig.id)
                .put("element_type", "DE_TEXT")
        }

        fun constructLabelViewConfig(elementConfig: DisplayElementLabel.Config): JSONObject {

            val itemsArray = JSONArray()
            // Item ids are written at their own index, so the array keeps the labels' order.
            elementConfig.labelItemsConfig.forEachIndexed { index, labelConfig ->
                itemsArray.put(index, labelConfig.id)
            }
            return JSONObject().put("element_id", elementConfig.id)
                .put("element_type", "DE_CHIPS").put("element_items", itemsArray)
        }

        fun constructStatusViewConfig(elementConfig: DisplayElementStatus.Config): JSONObject {
            val itemsArray = JSONArray()
            // Same as the label writer: status ids are written in list order.
            elementConfig.statusItemsConfig.forEachIndexed { index, statusConfig ->
                itemsArray.put(index, statusConfig.id)
            }
            return JSONObject().put("element_id", elementConfig.id)
                .put("element_type", "DE_STATUS").put("element_items", itemsArray)
        }

        // Numbered empty placeholders are written back without their number
        fun constructHeadingViewConfig(elementConfig: DisplayElementHeading.Config): JSONObject {
            // A fresh Config supplies the default alignment, and alignment is written only when it
            // differs.
            val defaultHeadingConfig = DisplayElementHeading.Config()
            // A numbered placeholder such as "!_EMPTY_FIELD3" is written as the bare prefix; the
            // next read numbers it again from the counter.
            val viewConfig =
                JSONObject().put("element_id", elementConfig.id).put("element_type", "DE_HEADER").put(
                "element_items",
                JSONArray().put(0,
                    if (elementConfig.headingItem.id.startsWith("!_EMPTY_FIELD", false)) "!_EMPTY_FIELD" else elementConfig.headingItem.id
                    )
            )
            if (defaultHeadingConfig.alignment != elementConfig.alignment) {
                viewConfig.put("alignment", elementConfig.alignment.value)
            }

            return viewConfig
        }

        fun constructSplitTextViewConfig(elementConfig: DisplayElementSplitText.Config): JSONObject {

            // Both slots are written, each with its placeholder number stripped the same way as in
            // the heading writer.
            val itemsArray = JSONArray()
            itemsArray.put(
                0,
               if(elementConfig.textItemsConfig.first.id.startsWith("!_EMPTY_FIELD", false)) "!_EMPTY_FIELD" else  elementConfig.textItemsConfig.first.id
            )
            // Same rule as slot 0, with the condition written negated.
            itemsArray.put(
                1,
                if(!elementConfig.textItemsConfig.second.id.startsWith("!_EMPTY_FIELD", false)) elementConfig.textItemsConfig.second.id else "!_EMPTY_FIELD"
            )

            return JSONObject().put("element_id", elementConfig.id).put("element_type", "DE_SUBHEADER")
                .put("element_items", itemsArray)

        }

        fun constructProfileViewConfig(elementConfig: DisplayElementProfile.Config): JSONObject {

            val defaultProfileConfig = DisplayElementProfile.Config()
            val viewConfig = JSONObject().put("element_id", elementConfig.id)
                .put("element_type", "DE_PROFILE")
            // Width, height and alignment are written only when they differ from a fresh Config,
            // and the corner radius only when it differs from the quarter width the reader derives.
            if (defaultProfileConfig.width != elementConfig.width) {
                viewConfig.put("width", elementConfig.width)
            }
            if (defaultProfileConfig.height != elementConfig.height) {
                viewConfig.put("height", elementConfig.height)
            }
            // With width 40, a radius of 10 matches the reader's default and is omitted, while a
            // radius of 12 is written.
            if (elementConfig.width / 4 != elementConfig.cornerRadius) {
                viewConfig.put("corner_radius", elementConfig.cornerRadius)
            }
            if (defaultProfileConfig.alignment != elementConfig.alignment) {
                viewConfig.put("alignment", elementConfig.alignment.value)
            }
            // The profile item is always written, whether or not any size or alignment was.
            viewConfig.put("element_items", JSONArray().put(0, elementConfig.profileItem.id))
            return viewConfig
        }

        fun constructActionConfig(elementConfig: DisplayElementAction.Config): JSONObject {

            // The fresh Config is used only to read default width, height and alignment.
            val defaultProfileConfig = DisplayElementAction.Config()
            val viewConfig = JSONObject().put("element_id", elementConfig.id)
                .put("element_type", "DE_ACTION")
            // Alignment, width and height are compared with a fresh Config and written when
            // different. The corner radius is written when it differs from the half width the
            // reader derives.
            if (defaultProfileConfig.width != elementConfig.width) {
                viewConfig.put("width", elementConfig.width)
            }
            if (defaultProfileConfig.height != elementConfig.height) {
                viewConfig.put("height", elementConfig.height)
            }
            if (!defaultProfileConfig.alignment.equals(elementConfig.alignment)) {
                viewConfig.put("alignment", elementConfig.alignment.value)
            }
            // With width 40, a radius of 20 is omitted because the reader derives it; any other
            // value is written.
            if (elementConfig.width / 2 != elementConfig.cornerRadius) {
                viewConfig.put("corner_radius", elementConfig.cornerRadius)
            }
            // The action item is always written as the single entry of element_items.
            viewConfig.put("element_items", JSONArray().put(0, elementConfig.actionItem.id))
            return viewConfig
        }

    }


    /**
     * Sets the action's alignment and inserts it into a copy of the element list: at index 1 when
     * element 0 is a profile, otherwise at index 0. It then stores the copy and recomputes
     * constraints for the new order.
     */
    private fun addActionWithConfig(
        config: DisplayElementConstraintLayout.Config,
        actionConfig: DisplayElementAction.Config,
        actionAlignment: DisplayElementProfile.Companion.Alignment
    ){
        actionConfig.alignment = actionAlignment
        val elementConfig = ArrayList(config.elementsConfig)
        // The size check keeps the index-0 read from throwing on an empty list; with an empty list
        // the action becomes the only element.
        if ((config.elementsConfig.size > 0) && (config.elementsConfig[0] is DisplayElementProfile.Config)) {
            elementConfig.add(1, actionConfig)
        } else {
            elementConfig.add(0, actionConfig)
        }
        config.elementsConfig = elementConfig
        config.elementIdVsConstraints =
            ConstraintsHandler(config.id).setConstraints(config)
    }
}
