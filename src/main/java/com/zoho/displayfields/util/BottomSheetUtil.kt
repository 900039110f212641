/*
 * Wraps a content view in a shared bottom-sheet container layout and installs it as the dialog's
 * content. The extension inflates the container, can cap its height from the customizer's screen
 * size, places two guidelines from the start and end percentages, and makes the empty side areas
 * dismiss the dialog. It then opens the sheet fully expanded. When a customizer is given, its
 * isBottomSheetShown flag gates show() and is cleared on dismiss, so repeated calls show the
 * dialog only once.
 */
package com.zoho.displayfields.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.setDFSafeClickListener

object BottomSheetUtil {

    /**
     * Both percentages run from 0 to 100, start measured from the leading edge and end from the
     * trailing edge; with a null customizer the height is left to the layout and show() is never
     * called here, so the caller must show the dialog.
     */
    fun BottomSheetDialog.setView(
        view: View,
        minPercentageStart: Float,
        minPercentageEnd: Float,
        onDismiss: () -> Unit = {},
        customizer: DFCustomizer? = null,
    ) {

        // Truncated to whole dp; null whenever the customizer or its dimensions are absent, which
        // skips the height cap.
        val screenHeight = customizer?.screenDimensions?.screenHeightInDp?.toInt()
        // Inflating against a throwaway ConstraintLayout with attachToRoot false still gives
        // rootView layout params, which the height cap below writes into.
        val rootView = LayoutInflater.from(view.context).inflate(
            R.layout.ak_bottom_sheet_container,
            ConstraintLayout(view.context),
            false
        )
        screenHeight?.let {
            // Integer division runs first: a height of 800 dp gives 800 / 3 = 266, times 2 = 532,
            // minus 20 = 512 dp, then converted to pixels.
            rootView.layoutParams.height = ((it / 3 * 2) - 20).getINT_DP()
        }
        //Handle the guideline percentage for start and end whenever it equals 0 or 100
        rootView.findViewById<Guideline>(R.id.guideline_start)
            .setGuidelinePercent(minPercentageStart / 100f)

        rootView.findViewById<Guideline>(R.id.guideline_end)
            .setGuidelinePercent((100f - minPercentageEnd) / 100f)

        // For example, a start of 0 becomes 0.001, a start of 100 becomes 0.999, and a start of 25
        // stays 0.25.
        if (minPercentageStart / 100f == 0f)
            rootView.findViewById<Guideline>(R.id.guideline_start)
                .setGuidelinePercent(0.001f)
        else if (minPercentageStart / 100f == 1f)
            rootView.findViewById<Guideline>(R.id.guideline_start)
                .setGuidelinePercent(0.999f)
        else
            rootView.findViewById<Guideline>(R.id.guideline_start)
                .setGuidelinePercent(minPercentageStart / 100f)

        // The end guideline is a fraction from the start edge, so an end of 20 gives 0.8, and an
        // end of 0 gives 1, which becomes 0.999.
        if ((100f - minPercentageEnd) / 100f == 0f)
            rootView.findViewById<Guideline>(R.id.guideline_end)
                .setGuidelinePercent(0.001f)
        else if ((100f - minPercentageEnd) / 100f == 1f)
            rootView.findViewById<Guideline>(R.id.guideline_end)
                .setGuidelinePercent(0.999f)
        else
            rootView.findViewById<Guideline>(R.id.guideline_end)
                .setGuidelinePercent((100f - minPercentageEnd) / 100f)

        // Both side areas run the caller's onDismiss before closing the dialog.
        rootView.findViewById<View>(R.id.ak_bottom_sheet_start_empty_area)
            .setDFSafeClickListener({
                onDismiss()
                this.dismiss()
            })

        rootView.findViewById<View>(R.id.ak_bottom_sheet_end_empty_area)
            .setDFSafeClickListener({
                onDismiss()
                this.dismiss()
            })

        // The view must already carry layout params; they are stretched so it fills the container
        // frame.
        view.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        rootView.findViewById<FrameLayout>(R.id.ak_bottom_sheet_container).addView(view)

        // With collapsing skipped and the state set to expanded, the sheet opens at full height
        // instead of peeking.
        this.behavior.skipCollapsed = true
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        this.setContentView(rootView)
        customizer?.let {
            // Showing only while the flag is false stops a second call from showing the same sheet
            // again.
            if (!it.isBottomSheetShown) {
                show()
                it.isBottomSheetShown = true
            }
        }
        // Clearing the flag on dismiss lets the next call show the sheet again; this replaces any
        // dismiss listener set on the dialog earlier.
        setOnDismissListener {
            customizer?.isBottomSheetShown = false
        }
    }
}
