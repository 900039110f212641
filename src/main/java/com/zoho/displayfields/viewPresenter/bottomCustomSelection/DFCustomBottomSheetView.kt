/*
 * Builds a bottom sheet dialog whose content a controller fills in, and on dismissal applies the
 * controller's answer to the view or mode switcher. initBottomSheet must run first: it inflates
 * the container, hands it with a close callback to the controller's setupView, and wires the
 * dialog's cancel and close paths. Cancel, the close callback given to BottomSheetUtil.setView and
 * the setter's callClose all go through onContainerDismissed. It asks the controller what to
 * update, applies that, then dismisses the dialog.
 */
package com.zoho.displayfields.viewPresenter.bottomCustomSelection

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.util.BottomSheetUtil
import com.zoho.displayfields.util.IgnoreUpdate
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper.DFBottomSheetCustomViewInfo
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.helper.DFBottomSheetCustomViewSetter
import com.zoho.displayfields.viewPresenter.helper.UpdateOrInitSwitcher
import com.zoho.displayfields.viewPresenter.helper.UtilKt

/**
 * Internal class to provide low level functionality for Custom Bottom Sheet.
 */
internal class DFCustomBottomSheetView(
    val dfCustomizer: DFCustomizer,
    private val dfBottomSheetCustomController: DFViewSelectionController.DFBottomSheetCustomController
) {

    /**
     * Assigned only in initBottomSheet; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dfBottomSheetCustomViewInfo: DFBottomSheetCustomViewInfo
    /**
     * Created in initBottomSheet; holds the inflated container and the close callback handed to
     * the controller.
     */
    private var dfBottomSheetCustomViewSetter: DFBottomSheetCustomViewSetter? = null
    /**
     * Fetched once at construction, so each initBottomSheet call reconfigures this same dialog.
     */
    private val bottomSheetDialog: BottomSheetDialog = dfCustomizer.getBottomSheetDialog()

    /**----------------------------FUNCTIONS-----------------------------------------------**/

    /**
     * Callback internal fun when container of dfBottomSheet has been swiped off or closed
     */
    private fun onContainerDismissed() {
        // The controller is asked before the dialog is dismissed, so its chosen update is applied
        // while this instance still handles the close.
        val updateOrInitSwitcher = dfBottomSheetCustomController.onBottomSheetDismissed()
        setUpdateOnDismiss(updateOrInitSwitcher)
        bottomSheetDialog.dismiss()
    }

    /**
     * Update branches rebuild SwitcherData for an existing switcher; Init branches hand a new
     * switcher controller to the customizer or its toolbar.
     */
    private fun setUpdateOnDismiss(updateOrInitSwitcher: UpdateOrInitSwitcher) {
        when (updateOrInitSwitcher) {
            is UpdateOrInitSwitcher.UpdateViewSwitcher -> {
                with(updateOrInitSwitcher) {
                    // The !! on updatedConfig and displayName below throw NullPointerException if
                    // either is null, while startDrawable may stay null.
                    val (detailsToBeUpdated, ignoreUpdate) = UtilKt.getNonNullDetailsToIgnoreUpdate(
                        this.detailsToBeUpdated
                    )
                    updateViewSwitcherDemo(
                        SwitcherData(
                            id,
                            detailsToBeUpdated.updatedConfig!!,
                            detailsToBeUpdated.displayName!!,
                            detailsToBeUpdated.startDrawable
                        ), ignoreUpdate
                    )
                }
            }

            is UpdateOrInitSwitcher.UpdateModeSwitcher -> {
                with(updateOrInitSwitcher) {
                    val (detailsToBeUpdated, ignoreUpdate) = UtilKt.getNonNullDetailsToIgnoreUpdate(
                        this.detailsToBeUpdated
                    )
                    updateModeSwitcherDemo(
                        SwitcherData(
                            id,
                            detailsToBeUpdated.updatedConfig!!,
                            detailsToBeUpdated.displayName!!,
                            detailsToBeUpdated.startDrawable
                        ), ignoreUpdate
                    )
                }
            }

            is UpdateOrInitSwitcher.InitViewSwitcher -> dfCustomizer.initViewSwitcher(updateOrInitSwitcher.dfSwitcherController)

            is UpdateOrInitSwitcher.InitModeSwitcher -> dfCustomizer.dfToolBar.initModeSwitcher(
                updateOrInitSwitcher.dfSwitcherController
            )
        }
    }

    /**
     * Sets up the bottomSheetDialog: cancel listener, whether it closes on an external touch, and its container view.
     */
    private fun setupBottomSheetDialog(
        dialog: BottomSheetDialog,
        view: FrameLayout,
        info: DFBottomSheetCustomViewInfo
    ) {
        with(dialog) {
            // Fires when the dialog is cancelled, such as by back press or an outside touch, and
            // routes that through the same dismissal path as the close callbacks.
            setOnCancelListener { onContainerDismissed() }
            // When false, back press and outside touches no longer cancel the dialog, so only the
            // close callbacks can end it.
            setCancelable(info.isContainerClosableOnExternalClick)
            // The left and right spacing percents are passed as floats, along with the same close
            // path.
            with(BottomSheetUtil) { setView(
                view,
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first.toFloat(),
                dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second.toFloat(),
                { onContainerDismissed() },
                dfCustomizer
            ) }
        }
    }

    /**
     * If no mode switcher exists, the update is dropped and only logged; the Throwable carries a
     * stack trace to the caller.
     */
    private fun updateModeSwitcherDemo(data: SwitcherData, ignoreUpdate: IgnoreUpdate) {
        if (dfCustomizer.dfModeSwitcher != null) {
            dfCustomizer.dfModeSwitcher!!.updateModeSwitcher(data, ignoreUpdate)
        } else {
            DFLogger.debugLog("Mode Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            DFLogger.errorLog("Mode Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
        }
    }

    /**
     * Same rule as for the mode switcher: a missing view switcher means the update is lost and
     * only logged.
     */
    private fun updateViewSwitcherDemo(data: SwitcherData, ignoreUpdate: IgnoreUpdate) {
        if (dfCustomizer.dfViewSwitcher != null) {
            dfCustomizer.dfViewSwitcher!!.updateViewSwitcher(data, ignoreUpdate)
        } else {
            DFLogger.debugLog("View Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            DFLogger.errorLog("View Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
        }
    }

    /**
     * Inflates the custom container, lets the controller set up its view and prepares the bottomSheetDialog.
     */
    internal fun initBottomSheet() {
        // A throwaway FrameLayout serves as parent so the root's layout params resolve, with
        // attachToRoot false; the cast throws ClassCastException if the layout root is not a
        // FrameLayout.
        val containerView: FrameLayout = LayoutInflater.from(dfCustomizer.context)
            .inflate(
                R.layout.df_custom_view_switcher_container,
                FrameLayout(dfCustomizer.context),
                false
            ) as FrameLayout
        dfBottomSheetCustomViewSetter = DFBottomSheetCustomViewSetter(
            containerView
        ) { onContainerDismissed() }
        dfBottomSheetCustomController.apply {
            // setupView must run before the dialog setup below, because its returned info decides
            // cancelability.
            dfBottomSheetCustomViewInfo = setupView(dfBottomSheetCustomViewSetter!!)
        }
        with(bottomSheetDialog) {
            setupBottomSheetDialog(this, containerView, dfBottomSheetCustomViewInfo)
        }
    }
}
