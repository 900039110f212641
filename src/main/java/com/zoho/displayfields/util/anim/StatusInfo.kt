/*
 * Bundles a status cell's config, constraints and visibility so shrink calculations can treat a
 * hidden status as a link.
 */
package com.zoho.displayfields.util.anim

import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementStatus

/**
 * While hidden, chains follow statusConstraint's top or bottom through the status; while visible,
 * a chain stops there.
 */
internal data class StatusInfo(
    val statusConfig: DisplayElementStatus.Config,
    val statusConstraint: DisplayElementConstraintLayout.ElementConstraints,
    val isStatusVisible: Boolean
) {}
