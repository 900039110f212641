/*
 * Converts a layout between its JSON form and in-memory layout and element Config objects, in both
 * directions. When reading, convertLayoutViewConfigToElementConstraintLayoutConfig resets the
 * shared CellIdHandler.emptyFieldCount counter and walks the "items" array. It turns each item
 * into an element Config through ElementConfigConstructor, or an optional custom converter first,
 * and collects each item's constraints under its element_id. When writing,
 * convertElementConstraintLayoutConfigToLayoutViewConfig turns each element Config into JSON
 * through ViewConfigConstructor, appends its constraints and adds the layout's flags and paddings.
 * Ids that start with "!_EMPTY_FIELD" get a running number on read and are written back as the
 * bare prefix, so the numbering is rebuilt on each read. Many optional fields are written only
 * when they differ from a default, and the reader restores that default when the key is absent.
 */
package com.zoho.displayfields.oldchanges

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout.Config
import com.zoho.displayfields.DisplayElementConstraintLayout.ElementConstraints
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.parser.CellIdHandler

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields of its own; the only shared state it touches is CellIdHandler.emptyFieldCount.
 */
object DisplayElementConfigUtil {
    /**
     * Builds one element Config from one item object. Every builder needs "element_id" and
     * "element_items", and getString or getJSONArray throws JSONException when either key is
     * missing.
     */
    object ElementConfigConstructor{

        /**
         * Wraps an id in a new SplitTextItemConfig; it is called once for each half of a split
         * text element.
         */
        private fun constructDisplayElementSplitTextItemConfig(textItemId : String) : DisplayElementSplitText.SplitTextItemConfig{
            val textItemConfig = DisplayElementSplitText.SplitTextItemConfig()
            textItemConfig.id = textItemId
            return textItemConfig
        }

        /**
         * Width and height fall back to the values a new Config already holds. The corner radius
         * falls back to a quarter of the width just read, using integer division, so a width of 50
         * with no corner_radius gives 12. Alignment is START only when the string equals
         * START.value exactly; any other value, and an absent key (optString then returns ""),
         * gives END.
         */
        fun constructDisplayElementActionConfig(viewConfig: JSONObject) : DisplayElementAction.Config{
            val actionElementConfig = DisplayElementAction.Config()
            actionElementConfig.id = viewConfig.getString("element_id")

            actionElementConfig.width = viewConfig.optInt("width", actionElementConfig.width)
            actionElementConfig.height = viewConfig.optInt("height", actionElementConfig.height)
            // Only the first entry is used, and an empty array makes get(0) throw.
            actionElementConfig.actionItem.id = viewConfig.getJSONArray("element_items").get(0).toString()
            actionElementConfig.cornerRadius = viewConfig.optInt("corner_radius",actionElementConfig.width/4)

            actionElementConfig.alignment = if(viewConfig.optString("alignment") == DisplayElementProfile.Companion.Alignment.START.value){
                DisplayElementProfile.Companion.Alignment.START
            } else{
                DisplayElementProfile.Companion.Alignment.END
            }


            return actionElementConfig
        }

        /**
         * Builds a heading from the first item id only; any further entries in element_items are
         * ignored.
         */
        fun constructDisplayElementHeadingConfig(viewConfig: JSONObject) : DisplayElementHeading.Config{

            val headingElementConfig = DisplayElementHeading.Config()
            headingElementConfig.id = viewConfig.getString("element_id")
            headingElementConfig.headingItem.id = viewConfig.getJSONArray("element_items").get(0).toString()
            // Any id with the prefix is replaced, even one that already carries a number. The
            // counter is read and then incremented, so a placeholder read while the counter is 3
            // becomes "!_EMPTY_FIELD3" and leaves the counter at 4.
            if(headingElementConfig.headingItem.id.startsWith("!_EMPTY_FIELD")){
                headingElementConfig.headingItem.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }

            // When the key is absent, the Config keeps its own default alignment, which is the
            // case constructHeadingViewConfig produces by leaving the key out.
            if(viewConfig.has("alignment"))
                headingElementConfig.alignment = DisplayElementHeading.getAlignment(viewConfig.getString("alignment"))



            return headingElementConfig
        }

        /**
         * Makes one LabelItemConfig per entry, in array order, and replaces the whole list. An
         * empty array gives an empty list, and no placeholder renumbering happens here.
         */
        fun constructDisplayElementLabelConfig(viewConfig: JSONObject) : DisplayElementLabel.Config{

            val labelElementConfig = DisplayElementLabel.Config()

            labelElementConfig.id = viewConfig.getString("element_id")

            val labelItemsConfig = mutableListOf<DisplayElementLabel.LabelItemConfig>()
            val labelItemsIdArray = viewConfig.getJSONArray("element_items")
            for(index in 0 until labelItemsIdArray.length()){
                val labelElement = DisplayElementLabel.LabelItemConfig()
                labelElement.id = labelItemsIdArray.get(index).toString()
                labelItemsConfig.add(labelElement)
            }

            labelElementConfig.labelItemsConfig = labelItemsConfig

            return labelElementConfig
        }

        /**
         * Mirrors the action builder, including the quarter-width radius, but with the alignment
         * fallback flipped: only an exact END.value gives END, and anything else, absent included,
         * gives START.
         */
        fun constructDisplayElementProfileConfig(viewConfig: JSONObject) : DisplayElementProfile.Config{
            val actionElementConfig = DisplayElementProfile.Config()
            actionElementConfig.id = viewConfig.getString("element_id")
            actionElementConfig.profileItem.id = viewConfig.getJSONArray("element_items").get(0).toString()

            actionElementConfig.width = viewConfig.optInt("width", actionElementConfig.width)
            actionElementConfig.height = viewConfig.optInt("height", actionElementConfig.height)
            actionElementConfig.cornerRadius = viewConfig.optInt("corner_radius",actionElementConfig.width/4)

            actionElementConfig.alignment = if(viewConfig.optString("alignment") == DisplayElementProfile.Companion.Alignment.END.value){
                DisplayElementProfile.Companion.Alignment.END
            } else{
                DisplayElementProfile.Companion.Alignment.START
            }


            return actionElementConfig
        }

        /**
         * Needs at least two entries; get(1) throws when there are fewer, and entries past the
         * second are ignored.
         */
        fun constructDisplayElementSplitTextConfig(viewConfig: JSONObject) : DisplayElementSplitText.Config{
            val splitTextElementConfig = DisplayElementSplitText.Config()
            splitTextElementConfig.id = viewConfig.getString("element_id")

            val elementItems = viewConfig.getJSONArray("element_items")
            val firstItemConfig = constructDisplayElementSplitTextItemConfig(elementItems.get(0).toString())
            val secondItemConfig = constructDisplayElementSplitTextItemConfig(elementItems.get(1).toString())
            splitTextElementConfig.textItemsConfig = Pair(firstItemConfig,secondItemConfig)

            // Renumbering runs after both items exist and handles the first item before the
            // second, so the first placeholder always gets the lower number.
            checkAndSetTextItemsConfigWithEmptyIds(splitTextElementConfig.textItemsConfig)

            return splitTextElementConfig
        }

        // Placeholder ids get a running number so each empty field stays unique
        private fun checkAndSetTextItemsConfigWithEmptyIds(textItemsConfig: Pair<DisplayElementSplitText.SplitTextItemConfig, DisplayElementSplitText.SplitTextItemConfig>){
            if(textItemsConfig.first.id.startsWith("!_EMPTY_FIELD")){
                textItemsConfig.first.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }

            if(textItemsConfig.second.id.startsWith("!_EMPTY_FIELD")){
                textItemsConfig.second.id = "!_EMPTY_FIELD" + CellIdHandler.emptyFieldCount++
            }
        }
    }

    /**
     * Writes each built-in Config back to JSON under an element_type tag that
     * convertViewConfigToElementConfig maps back to the same builder.
     */
    object ViewConfigConstructor{
        fun constructHeadingViewConfig(elementConfig: DisplayElementHeading.Config) : JSONObject{
            // A numbered placeholder is written as the bare prefix, so the numbers never reach the
            // JSON and are handed out again on the next read.
            val viewConfig = JSONObject()
                .put("element_id",elementConfig.id)
                .put("element_type","DE_HEADER")
                .put("element_items", JSONArray().put(0,
                    when(elementConfig.headingItem.id.startsWith("!_EMPTY_FIELD")){
                        true -> "!_EMPTY_FIELD"
                        false -> elementConfig.headingItem.id
                    }
                ))
            // Alignment is compared with a new Config's default and written only when it differs,
            // which keeps the JSON minimal.
            if(DisplayElementHeading.Config().alignment != elementConfig.alignment)
                viewConfig.put("alignment",elementConfig.alignment.value)
            return viewConfig
        }

        /**
         * Writes both ids at indexes 0 and 1, collapsing each placeholder to the bare prefix, so
         * the two-entry layout the reader needs is kept.
         */
        fun constructSplitTextViewConfig(elementConfig: DisplayElementSplitText.Config) : JSONObject{
            val elementItemsArray = JSONArray()
            elementItemsArray.put(0,when(elementConfig.textItemsConfig.first.id.startsWith("!_EMPTY_FIELD")){
                true -> "!_EMPTY_FIELD"
                false -> elementConfig.textItemsConfig.first.id
            })
            elementItemsArray.put(1,when(elementConfig.textItemsConfig.second.id.startsWith("!_EMPTY_FIELD")){
                true -> "!_EMPTY_FIELD"
                false -> elementConfig.textItemsConfig.second.id
            })
            return JSONObject()
                .put("element_id",elementConfig.id)
                .put("element_type","DE_SUBHEADER")
                .put("element_items",elementItemsArray)
        }

        /**
         * Ids are written in list order with no placeholder collapsing, which matches the label
         * reader, since it does no renumbering.
         */
        fun constructLabelViewConfig(elementConfig: DisplayElementLabel.Config) : JSONObject{
            val elementItemsArray = JSONArray()

            elementConfig.labelItemsConfig.forEachIndexed { index, labelItemConfig ->
                elementItemsArray.put(index,labelItemConfig.id)
            }

            val viewConfig = JSONObject()
                .put("element_id",elementConfig.id)
                .put("element_type","DE_CHIPS")

            viewConfig.put("element_items",elementItemsArray)

            return viewConfig
        }

        /**
         * The radius check uses the config's own width. A width of 40 with a radius of 10 leaves
         * corner_radius out, and the reader then recomputes 40/4 = 10.
         */
        fun constructActionConfig(elementConfig: DisplayElementAction.Config) : JSONObject{
            val defaultActionElementConfig = DisplayElementAction.Config()
            val viewConfig = JSONObject()
                .put("element_id",elementConfig.id)
                .put("element_type","DE_ACTION")

            // Alignment, width and height are written only when they differ from a fresh Config's
            // value. The radius is written only when it differs from a quarter of the width, which
            // is what the reader derives when the key is absent.
            if(defaultActionElementConfig.width != elementConfig.width)
                viewConfig.put("width",elementConfig.width)

            if(defaultActionElementConfig.height != elementConfig.height)
                viewConfig.put("height",elementConfig.height)

            if(elementConfig.width/4 != elementConfig.cornerRadius)
                viewConfig.put("corner_radius",elementConfig.cornerRadius)

            if(defaultActionElementConfig.alignment != elementConfig.alignment)
                viewConfig.put("alignment",elementConfig.alignment.value)

            // Writes only the action item id, unchanged, at index 0, where the reader's get(0)
            // expects it.
            viewConfig.put("element_items",JSONArray().put(0,elementConfig.actionItem.id))

            return viewConfig
        }

        fun constructProfileViewConfig(elementConfig: DisplayElementProfile.Config) : JSONObject{
            val defaultProfileElementConfig = DisplayElementProfile.Config()
            val viewConfig = JSONObject()
                .put("element_id",elementConfig.id)
                .put("element_type","DE_PROFILE")

            // Each field is written only when it differs from a fresh Config, except the radius,
            // which is compared with a quarter of the width as the reader derives it. On read, the
            // absent keys fall back through optInt defaults.
            if(defaultProfileElementConfig.width != elementConfig.width)
                viewConfig.put("width",elementConfig.width)

            if(defaultProfileElementConfig.height != elementConfig.height)
                viewConfig.put("height",elementConfig.height)

            if(elementConfig.width/4 != elementConfig.cornerRadius)
                viewConfig.put("corner_radius",elementConfig.cornerRadius)

            if(defaultProfileElementConfig.alignment != elementConfig.alignment)
                viewConfig.put("alignment",elementConfig.alignment.value)

            // Writes only the profile item id, unchanged, at index 0, where the reader's get(0)
            // expects it.
            viewConfig.put("element_items",JSONArray().put(0,elementConfig.profileItem.id))

            return viewConfig
        }
    }

    /**
     * Writes all six paddings every time, zeros included. Because the reader treats 0 as absent, a
     * zero padding does not survive a round trip; the reader keeps the value already in the target
     * Config instead.
     */
    private fun addPaddingFromConfigToJason(config: Config, viewConfig: JSONObject){
        viewConfig.put("left_padding",config.containerLeftPadding)
        viewConfig.put("right_padding",config.containerRightPadding)
        viewConfig.put("top_padding",config.containerTopPadding)
        viewConfig.put("bottom_padding",config.containerBottomPadding)
        viewConfig.put("inter_element_horizontal_padding",config.interElementsHorizontalPadding)
        viewConfig.put("inter_element_vertical_padding",config.interElementsVerticalPadding)
    }

    // A missing or zero padding keeps the config's current value
    private fun addPaddingFromJasonToConfig(viewConfig: JSONObject, config: Config){
        // optInt with no fallback returns 0 both for a missing key and for a value that is not a
        // number, so those cases cannot be told apart from an explicit 0. Negative values are
        // still applied.
        val leftPadding = viewConfig.optInt("left_padding")
        val rightPadding = viewConfig.optInt("right_padding")
        val bottomPadding = viewConfig.optInt("bottom_padding")
        val topPadding = viewConfig.optInt("top_padding")

        val interElementHorizontalPadding = viewConfig.optInt("inter_element_horizontal_padding")
        val interElementVerticalPadding = viewConfig.optInt("inter_element_vertical_padding")

        config.containerLeftPadding = if(leftPadding == 0) config.containerLeftPadding else leftPadding
        config.containerRightPadding = if(rightPadding == 0) config.containerRightPadding else rightPadding
        config.containerBottomPadding = if(bottomPadding == 0) config.containerBottomPadding else bottomPadding
        config.containerTopPadding = if(topPadding == 0) config.containerTopPadding else topPadding

        config.interElementsHorizontalPadding = if(interElementHorizontalPadding == 0) config.interElementsHorizontalPadding else interElementHorizontalPadding
        config.interElementsVerticalPadding = if(interElementVerticalPadding == 0) config.interElementsVerticalPadding else interElementVerticalPadding
    }

    /**
     * The four neighbour ids are always written, because the reader fetches them with getString
     * and fails without them. Sticky flags are written only when true and margins only when
     * non-zero; the reader's defaults of false and 0 restore the others.
     */
    private fun fillElementConstraints(viewConfig: JSONObject,elementConstraints: ElementConstraints){
        viewConfig.put("top_item",elementConstraints.top)
        viewConfig.put("right_item",elementConstraints.right)
        viewConfig.put("bottom_item",elementConstraints.bottom)
        viewConfig.put("left_item",elementConstraints.left)
        if(elementConstraints.stickyTop)
            viewConfig.put("sticky_top",true)
        if(elementConstraints.stickyRight)
            viewConfig.put("sticky_right",true)
        if(elementConstraints.stickyBottom)
            viewConfig.put("sticky_bottom",true)
        if(elementConstraints.stickyLeft)
            viewConfig.put("sticky_left",true)

        if (elementConstraints.marginTop != 0) {
            viewConfig.put("margin_top", elementConstraints.marginTop)
        }
        if (elementConstraints.marginRight != 0) {
            viewConfig.put("margin_right", elementConstraints.marginRight)
        }
        if (elementConstraints.marginBottom != 0) {
            viewConfig.put("margin_bottom", elementConstraints.marginBottom)
        }
        if (elementConstraints.marginLeft != 0) {
            viewConfig.put("margin_left", elementConstraints.marginLeft)
        }
    }

    /**
     * Picks the writer by the config's runtime type. elementConstraints is not used here, because
     * the caller adds the constraints. Any other type returns null, and the layout writer drops
     * it.
     */
    fun convertElementConfigToViewConfig(elementConfig: DisplayElement.Config, elementConstraints: ElementConstraints?) : JSONObject?{

        when (elementConfig) {
            is DisplayElementHeading.Config -> {
                return ViewConfigConstructor.constructHeadingViewConfig(elementConfig)
            }
            is DisplayElementSplitText.Config -> {
                return ViewConfigConstructor.constructSplitTextViewConfig(elementConfig)
            }
            is DisplayElementLabel.Config -> {
                return ViewConfigConstructor.constructLabelViewConfig(elementConfig)
            }
            is DisplayElementProfile.Config -> {
                return ViewConfigConstructor.constructProfileViewConfig(elementConfig)
            }
            is DisplayElementAction.Config -> {
                return ViewConfigConstructor.constructActionConfig(elementConfig)
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Walks elementsConfig in order. getValue throws NoSuchElementException when an element's id
     * has no entry in elementIdVsConstraints. A custom converter is tried first, and a null from
     * it falls back to the built-in writer.
     */
    fun convertElementConstraintLayoutConfigToLayoutViewConfig(elementLayoutConfig: Config, elementSpecificViewConfigConverter: CustomElementConfigToViewConfigConverter? = null) : JSONObject{

        val elementItemsViewArray = JSONArray()

        elementLayoutConfig.elementsConfig.forEach { elementConfig ->

            val elementConstraints = elementLayoutConfig.elementIdVsConstraints.getValue(elementConfig.id)

            val elementViewConfig : JSONObject?

                elementViewConfig = when(elementSpecificViewConfigConverter){
                    null -> {
                        convertElementConfigToViewConfig(elementConfig, elementConstraints)
                    }
                    else -> {
                        elementSpecificViewConfigConverter.convertElementConfigToViewConfig(elementConfig, elementConstraints) ?: convertElementConfigToViewConfig(
                            elementConfig,
                            elementConstraints
                        )
                    }
                }

            // Elements that no converter handles are skipped without error. Constraints go into
            // the same object as the element fields, after them.
            elementViewConfig?.let {

                fillElementConstraints(it,elementConstraints)

                elementItemsViewArray.put(it)

            }


        }

        // The version string is written here but never read by
        // convertLayoutViewConfigToElementConstraintLayoutConfig.
        val layoutViewConfig = JSONObject()
            .put("id", elementLayoutConfig.id)
            .put("show_icons_enabled", elementLayoutConfig.showIcons)
            .put("card_layout_enabled",elementLayoutConfig.showAsCard)
            .put("version","1.1")
            .put("items", elementItemsViewArray)


        // Paddings are added last, directly on the layout object rather than per item.
        addPaddingFromConfigToJason(elementLayoutConfig,layoutViewConfig)

        return layoutViewConfig
    }

    fun convertLayoutViewConfigToElementConstraintLayoutConfig(viewConfig : JSONObject, elementSpecificConfigConverter : CustomViewConfigToElementConfigConverter? = null) : Config{

        // The reset must come before any item is read, so each layout numbers its placeholders
        // from 0. For example, a heading placeholder followed by a split text with two
        // placeholders gets 0, 1 and 2.
        CellIdHandler.emptyFieldCount = 0

        val elementConfigsArray = mutableListOf<DisplayElement.Config>()
        val idToConstraintMap = mutableMapOf<String,ElementConstraints>()


        val elementConfigsViewArray = viewConfig.getJSONArray("items")

        // Items are read in array order, and that order fixes both elementsConfig order and the
        // placeholder numbering.
        for (index in 0 until elementConfigsViewArray.length()){

            val elementConfigView = elementConfigsViewArray.getJSONObject(index)

            // A custom converter gets the first try, and a null from it falls back to the built-in
            // type switch.
            val elementConfig = when(elementSpecificConfigConverter){
                null -> convertViewConfigToElementConfig(elementConfigView)
                else -> elementSpecificConfigConverter.convertViewConfigToElementConfig(elementConfigView) ?: convertViewConfigToElementConfig(elementConfigView)
            }

            // An item that yields no Config is skipped together with its constraints, so the map
            // holds only ids of elements that were kept. A repeated element_id overwrites the
            // earlier constraints.
            elementConfig?.let {
                elementConfigsArray.add(elementConfig)

                val elementId = elementConfigView.getString("element_id")

                // The neighbour ids are required and throw when absent, while the sticky flags and
                // margins below are optional.
                val top = elementConfigView.getString("top_item")
                val right = elementConfigView.getString("right_item")
                val bottom = elementConfigView.getString("bottom_item")
                val left = elementConfigView.getString("left_item")


                val stickyTop = elementConfigView.optBoolean("sticky_top",false)
                val stickyRight = elementConfigView.optBoolean("sticky_right",false)
                val stickyBottom = elementConfigView.optBoolean("sticky_bottom",false)
                val stickyLeft = elementConfigView.optBoolean("sticky_left",false)

                val marginTop = elementConfigView.optInt("margin_top", 0)
                val marginRight = elementConfigView.optInt("margin_right", 0)
                val marginBottom = elementConfigView.optInt("margin_bottom", 0)
                val marginLeft = elementConfigView.optInt("margin_left", 0)

                val elementConstraints = ElementConstraints(top,right,bottom,left,stickyTop,stickyRight,stickyBottom,stickyLeft, marginTop, marginRight, marginBottom, marginLeft)

                idToConstraintMap[elementId] = elementConstraints
            }

        }

        // The layout starts from a new Config, so any padding that is absent or 0 keeps that
        // Config's default.
        val elementContainerLayoutConfig = Config()



        // The layout id is required, and getString throws when it is missing.
        elementContainerLayoutConfig.id = viewConfig.getString("id")

        addPaddingFromJasonToConfig(viewConfig,elementContainerLayoutConfig)

        elementContainerLayoutConfig.elementsConfig = elementConfigsArray

        elementContainerLayoutConfig.elementIdVsConstraints = idToConstraintMap

        // optBoolean gives false for an absent flag.
        elementContainerLayoutConfig.showIcons = viewConfig.optBoolean("show_icons_enabled")

        elementContainerLayoutConfig.showAsCard = viewConfig.optBoolean("card_layout_enabled")


        return elementContainerLayoutConfig
    }

    /**
     * element_type is required. Unknown tags return null, and the layout reader then drops the
     * item.
     */
    fun convertViewConfigToElementConfig(viewConfig : JSONObject) : DisplayElement.Config?{

        return when(viewConfig.getString("element_type")){
            "DE_ACTION" -> ElementConfigConstructor.constructDisplayElementActionConfig(viewConfig)
            "DE_HEADER" -> ElementConfigConstructor.constructDisplayElementHeadingConfig(viewConfig)
            "DE_CHIPS" -> ElementConfigConstructor.constructDisplayElementLabelConfig(viewConfig)
            "DE_PROFILE" -> ElementConfigConstructor.constructDisplayElementProfileConfig(viewConfig)
            "DE_SUBHEADER" -> ElementConfigConstructor.constructDisplayElementSplitTextConfig(viewConfig)
            else -> null
        }
    }
}
