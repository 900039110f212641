/*
 * An extension on ConfigMaker that builds a config from a custom template and then overwrites its
 * layout with fixed defaults: 16 padding on every side, 8 between elements, no card and icons
 * shown. Label elements also get a separator padding of 10 and a secondary icon color.
 */
package com.zoho.ma

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.Template

fun ConfigMaker.createWithCustomTemplateAndDefaultValues(
    fieldIdList: List<String>,
    jsonUniqueId: String,
    template: Template
): DisplayElementConstraintLayout.Config {
    // The config is changed in place after creation, so these defaults replace whatever the
    // template set.
    val config = getConfigWithCustomTemplate(fieldIdList, jsonUniqueId, template)
    val paddingValue = 16
    config.updatePadding(
        paddingValue, paddingValue, paddingValue, paddingValue, interElementsVerticalPadding = 8
    )
    config.showAsCard = false
    config.showIcons = true
    // Only label configs are adjusted; elements of any other type keep their template settings.
    config.elementsConfig.forEach { elementConfig ->
        when (elementConfig) {
            is DisplayElementLabel.Config -> {
                elementConfig.separatorPadding = 10
                elementConfig.labelItemsConfig.forEach { item ->
                    item.iconColor = DFColorRes(R.color.sys_content_secondary)
                }
            }
        }
    }
    return config
}
