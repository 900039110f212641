package com.zoho.displayfields.profileselection.initializer

/**
 * Data class to customize various options of the image option card.
 *
 * @property profileRepresentationType Determines the shape of the profile image.
 * @property alignmentControl To manage the alignment of profile images within the image option card.
 * @property imageOptionShapeControl To manage the shape of the image option card.
 * @property imageResizingEnabled Indicates whether image resizing is enabled or not.
 */
data class DFImageOptionControls(
    val profileRepresentationType: DFProfileRepresentationType = DFProfileRepresentationType.ROUND,
    val alignmentControl: DFImageOptionAlignmentControl = DFImageOptionAlignmentControl(),
    val imageOptionShapeControl: DFImageOptionShapeControl = DFImageOptionShapeControl(),
    val imageResizingEnabled: Boolean = true
)
