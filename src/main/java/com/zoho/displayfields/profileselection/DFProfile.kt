/*
 * Holds the profile selection state (field id, alignment string, corner radius percentages and
 * width) and forwards every change to the customizer's profile selection manager.
 * onProfileFieldRadiusChanged sets the radius on the preview's profile element, then reissues a
 * selection from the stored id and alignment. onProfileFieldSelected turns the alignment string
 * and the size into the manager's arguments. The class is open so that subclasses can override
 * onProfileFieldSelected.
 */
package com.zoho.displayfields.profileselection

import android.content.Context
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementProfile.Companion.Alignment as ProfileAlignment
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import kotlin.math.roundToInt

internal open  class DFProfile(val context: Context, var dfCustomizer: DFCustomizer) {

    var selectedProfileFieldId: String? = null
    var selectedProfileFieldAlignment: String? = null

    //defaults; these may be overridden after construction
    var defaultCornerRadiusPercentForSquare = 50
    var defaultCornerRadiusPercentForCircle = 100

    /**
     * Copied from the square default once, at construction, so later changes to
     * defaultCornerRadiusPercentForSquare do not reach it.
     */
    var staticCornerRadiusPercent = defaultCornerRadiusPercentForSquare
    var staticWidth = 40
    /**
     * The id argument only gates the update; the call that follows sends selectedProfileFieldId,
     * and its radius comes from staticCornerRadiusPercent and staticWidth rather than from
     * cornerRadius.
     */
    internal fun onProfileFieldRadiusChanged(
        id: String?,
        cornerRadius: Int,
        startProgress: Double,
        fallBackLoaders : List<DFActionData>?
    ) {
        id?.let {
            val dfPreviewProfile =
                (dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getDisplayElement(
                    CellIdHandler.profileId
                ) as DisplayElementProfile)
            dfPreviewProfile.cornerRadius = cornerRadius
            onProfileFieldSelected(
                selectedProfileFieldId,
                selectedProfileFieldAlignment,
                DisplayElementProfile.getCornerRadiusAlternate(
                    staticCornerRadiusPercent,
                    staticWidth
                ).toInt(),
                startProgress,
                fallBackLoaders = fallBackLoaders
            )
        }

    }


    internal open fun onProfileFieldSelected(
        id: String?,
        alignment: String?,
        cornerRadius: Int,
        startProgress: Double = 1.0,
        isCameFromSuite: Boolean = true,
        syncUrlId: Int = 0,
        key: String? = null,
        fallBackLoaders : List<DFActionData>?
    ) {

        // Any value other than END's, including null, maps to START.
        val alignProfile = if (alignment == ProfileAlignment.END.value)
            ProfileAlignment.END else ProfileAlignment.START
        if (isCameFromSuite) {
            // For example, startProgress 0.5 gives 20, and the default 1.0 gives 40; the result is
            // used as both width and height.
            val width = (40 * startProgress).roundToInt()

            dfCustomizer.dfCustomizerProfileSelectionManager.updateProfileDisplayField(
                id, alignProfile, cornerRadius, width, width, key,fallBackLoaders
            )

        } else {
            // Outside the suite path, syncUrlId is passed as both the width and the height.
            dfCustomizer.dfCustomizerProfileSelectionManager.updateProfileDisplayField(
                id, alignProfile, cornerRadius, syncUrlId, syncUrlId, key,fallBackLoaders
            )

        }
    }

}
