/*
 * Classifies a constraint layout config by the kinds of its first two element configs, offered
 * both as a plain function and as an extension on the config.
 */
package com.zoho.displayfields.util.profile

import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile

/**
 * Checks run in order. With a profile then an action, PROFILE_AND_ACTION wins. Otherwise only the
 * first entry counts: [Action, Profile] or a lone profile gives PROFILE_OR_ACTION, and an empty
 * list gives NOTHING.
 */
internal fun getProfilePossibility(elementConfig: DisplayElementConstraintLayout.Config): ProfilePossibility {
    return if (elementConfig.elementsConfig.size >= 2 && elementConfig.elementsConfig[0] is DisplayElementProfile.Config && elementConfig.elementsConfig[1] is DisplayElementAction.Config) ProfilePossibility.PROFILE_AND_ACTION
    else if (elementConfig.elementsConfig.isNotEmpty() && (elementConfig.elementsConfig[0] is DisplayElementProfile.Config || elementConfig.elementsConfig[0] is DisplayElementAction.Config)) ProfilePossibility.PROFILE_OR_ACTION
    else ProfilePossibility.NOTHING
}

/**
 * The JVM name keeps this extension from clashing with the function above, since both compile to
 * the same static signature.
 */
@JvmName("getProfilePossibilityOf")
internal fun DisplayElementConstraintLayout.Config.getProfilePossibility(): ProfilePossibility =
    getProfilePossibility(this)

/**
 * What stands at the front of a layout's elements: a profile followed by an action, one of the
 * two, or neither.
 */
internal enum class ProfilePossibility {
    PROFILE_AND_ACTION,
    PROFILE_OR_ACTION,
    NOTHING,
}
