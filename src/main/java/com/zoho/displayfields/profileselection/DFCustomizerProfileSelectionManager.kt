/*
 * Wires up the profile element's settings button in the customizer and builds the profile-settings
 * bottom sheet that the button opens. initProfileSelectionSettingsButton finds the first profile
 * element in a layout config and registers the button with that element's alignment, corner radius
 * and width. If no profile element exists, it registers the button with a null id. Each click
 * creates a fresh DFPremiumProfileSelection, stores it in the lateinit field, pushes the shape,
 * alignment and size state into it, and then shows its layout in the bottom sheet.
 * updateProfileDisplayField writes a changed profile into the preview and registers the button
 * again so the next sheet shows the new values.
 */
package com.zoho.displayfields.profileselection

import android.view.View
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementProfile.Companion.Alignment as ProfileAlignment
import com.zoho.displayfields.R
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.profileselection.initializer.DFAdvanceOptionsInitializer
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileTypeInfo
import com.zoho.displayfields.profileselection.initializer.helper.getProfileDataForFieldId
import com.zoho.displayfields.profileselection.initializer.helper.isProfilePlainText
import com.zoho.displayfields.profileselection.ui.DFPremiumProfileSelection
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.util.BottomSheetUtil

/**
 * The advance-options initializer supplies the profile field types and the image shape controls,
 * and these are read again at each step rather than cached here.
 */
internal  class DFCustomizerProfileSelectionManager(
      internal val dfCustomizer: DFCustomizer,
      private val dfAdvanceOptionsInitializer: DFAdvanceOptionsInitializer
)  {

    /**
     * Assigned only inside the settings button's click handler, so any read before the first click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dfPremiumProfileSelection: DFPremiumProfileSelection

    private fun configureSelectedProfileSheet(
        id: String?,
        alignment: ProfileAlignment,
        cornerRadius: Int,
        viewCreated: Boolean = false
    ) {
        setPremiumProfileSelection(id, alignment, cornerRadius, viewCreated)
    }

    private fun setPremiumProfileSelection(
        id: String?,
        alignment: ProfileAlignment,
        cornerRadius: Int,
        viewCreated: Boolean = false
    ) {
        val profileFieldTypes = dfAdvanceOptionsInitializer.profileFieldTypes
        dfPremiumProfileSelection.staticCornerRadiusPercent =
            cornerRadius
        // Only a non-circle radius is copied into the square default, so choosing a circle never
        // overwrites the square value.
        if (!DisplayElementProfile.isCircle(cornerRadius)) {
            dfPremiumProfileSelection.defaultCornerRadiusPercentForSquare =
                cornerRadius
        }

        dfPremiumProfileSelection.selectProfileFieldDemo(
            id
        )
        // Three cases: no id disables all adjustments, a plain-text id disables the plain-text
        // adjustments, and any other id enables them and seeds the progress from the live
        // preview's width.
        if (id == null) {
            dfPremiumProfileSelection.disableProfileAdjustments()
        } else {
            if (id.isProfilePlainText(profileFieldTypes)) {
                dfPremiumProfileSelection.disableProfileAdjustmentsForPlainText()
            } else {
                dfPremiumProfileSelection.enableProfileAdjustments()
                // Both casts assume the preview holds a DisplayElementProfile with a
                // DisplayElementProfile.Config under CellIdHandler.profileId; anything else throws
                // ClassCastException.
                val dfProfileConfig =
                    (dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getDisplayElement(
                        CellIdHandler.profileId
                    ) as DisplayElementProfile).config as DisplayElementProfile.Config
                // A width of 40 gives progress 1.0 and a width of 20 gives 0.5, the inverse of
                // DFProfile's width = 40 * startProgress.
                val progress = dfProfileConfig.width.toDouble() / 40
                dfPremiumProfileSelection.initialProgressChanges(
                    progress
                )
            }

        }

        // With no id, both the shape and the alignment selections receive null.
        dfPremiumProfileSelection.selectProfileShape(
            if (id != null) {
                cornerRadius
            } else {
                null
            }, viewCreated
        )
        dfPremiumProfileSelection.selectFieldAlignment(
            if (id != null) {
                alignment.value
            } else {
                null
            }
        )
        // The sheet's left and right spacing percentages come from the customizer, and the dismiss
        // callback is empty.
        with(BottomSheetUtil) { dfCustomizer.getBottomSheetDialog().setView(
            dfPremiumProfileSelection.dfProfileSettingsLayout,
            dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first.toFloat(),
            dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second.toFloat(),
            {},
            customizer = dfCustomizer
        ) }
    }

    /**
     * A cornerRadius of -1 means no stored radius, and it makes the method fall back to the image
     * shape control's default square radius.
     */
    private fun setProfileSelectionSettingsButton(
        id: String?,
        alignment: ProfileAlignment = ProfileAlignment.START,
        cornerRadius: Int = -1,
        viewCreated: Boolean = false,
        width: Int = 40
    ) {
        val profileFieldTypes = dfAdvanceOptionsInitializer.profileFieldTypes
        val defaultSquareRadius =
            dfAdvanceOptionsInitializer.getImageOptionControls().imageOptionShapeControl.defaultCornerRadiusPercent
        // For example, cornerRadius -1 or a plain-text id gives defaultSquareRadius; otherwise the
        // stored radius and the width are converted into a percentage.
        val radius =
            if (cornerRadius == -1 || id.isProfilePlainText(profileFieldTypes)) defaultSquareRadius else DisplayElementProfile.getCornerRadiusPercent(
                width,
                cornerRadius
            ).toInt()

        dfCustomizer.findViewById<View>(R.id.item_profile_element_layout).visibility =
            View.VISIBLE

        // The handler captures id, alignment, radius and viewCreated when it is registered, so
        // later profile changes only reach the sheet after the button is registered again.
        dfCustomizer.findViewById<View>(R.id.item_profile_element_layout).setDFSafeClickListener(
            onSafeCLick = {
                dfCustomizer.tracker?.onDFSettingsViewDidTapAdvanceOption()
                val profileFieldTypes = dfAdvanceOptionsInitializer.profileFieldTypes
                dfPremiumProfileSelection = DFPremiumProfileSelection(dfCustomizer, dfAdvanceOptionsInitializer, id,profileFieldTypes)
                if (defaultSquareRadius != 100) {
                    // The default is passed on only when it is not 100; otherwise the selection
                    // keeps its own default.
                    dfPremiumProfileSelection.defaultCornerRadiusPercentForSquare =
                        defaultSquareRadius
                }
                configureSelectedProfileSheet(id, alignment, radius, viewCreated)
            }
        )

    }

    /**
     * Only the first DisplayElementProfile.Config in elementsConfig is used.
     */
    fun initProfileSelectionSettingsButton(
        config: DisplayElementConstraintLayout.Config,
        rememberProfileSelection: Boolean
    ) {
        for (i in 0 until config.elementsConfig.size) {
            val elementConfig = config.elementsConfig[i]
            if (elementConfig is DisplayElementProfile.Config) {
                if (rememberProfileSelection) {
                    val profileAlignment = DisplayElementProfile.getAlignment(elementConfig.alignment.value)

                    setProfileSelectionSettingsButton(
                        id = elementConfig.profileItem.id,
                        alignment = profileAlignment,
                        cornerRadius = elementConfig.cornerRadius,
                        viewCreated = true,
                        width = elementConfig.width
                    )
                }
                // Returns after the first profile element whether or not rememberProfileSelection
                // is set, so with the flag off no click handler is registered.
                return
            }
        }
        // Reached only when the config contains no profile element.
        setProfileSelectionSettingsButton(null)
    }

    internal fun updateProfileDisplayField(
        id: String?,
        alignment: ProfileAlignment,
        cornerRadius: Int,
        width: Int,
        height: Int,
        code: String? = null,
        fallBackLoaders : List<DFActionData>?
    ) {
        //In case of updating display config while the plain text is chosen, cornerRadius should be 0
        val cornerRadiusToBeUpdatedInConfig =
            if (id.isProfilePlainText(dfAdvanceOptionsInitializer.profileFieldTypes))
                0
            else cornerRadius


        val profileFieldTypes = dfAdvanceOptionsInitializer.profileFieldTypes
        // A plain-text id whose type is DFProfileTypeInfo.PlainText uses that type's preview
        // width; every other id keeps the width that was passed in.
        val profileWidth = if (id.isProfilePlainText(profileFieldTypes)) {
            val item = id.getProfileDataForFieldId(profileFieldTypes)
            if (item?.dfProfileFieldType is DFProfileTypeInfo.PlainText) {
                (item.dfProfileFieldType as DFProfileTypeInfo.PlainText).widthForProfileInPreview
            } else width
        } else width

        // The same plain-text case fixes the height at 40 and ignores the height that was passed
        // in.
        val finalHeight = if (id.isProfilePlainText(profileFieldTypes)) {
            val item = id.getProfileDataForFieldId(profileFieldTypes)
            if (item?.dfProfileFieldType is DFProfileTypeInfo.PlainText) {
                40
            } else height
        } else height


        dfCustomizer.dfConstraintLayoutPreview.updateDisplayConfigOnProfileChange(
            id, alignment, cornerRadiusToBeUpdatedInConfig, profileWidth, finalHeight, code,fallBackLoaders
        )
        // The original cornerRadius and width are passed here, not the zeroed radius or the
        // plain-text width, because setProfileSelectionSettingsButton maps plain-text ids to the
        // default square radius itself.
        setProfileSelectionSettingsButton(id, alignment, cornerRadius, true, width)
    }

}
