package com.zoho.displayfields.pinchhandler

import com.zoho.displayfields.DisplayElementConstraintLayout

/**
 * What DFPinchHandler tells its client: a pinch began at a level out of the most it allows, the
 * pinch changed the layout to another level, and the fingers were lifted.
 */
interface DFPinchInteractionListener {
    fun onPinchDetected(currentScalingLevel: Int, maxScalingAllowed: Int)
    fun onConfigChanged(oldConfig: DisplayElementConstraintLayout.Config, newConfig: DisplayElementConstraintLayout.Config, scalingLevel: Int)
    fun onPinchCompleted()
}
