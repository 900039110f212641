/*
 * Holds mutable size, margin and shape settings, defaulting to a 15 by 15 circle.
 */
package com.drararex.core.data.property

class FormProperty {
    var formWidth = 15f
    var formHeight = 15f
    var margin = 5f
    var form = Form.CIRCLE


    enum class Form {
        SQUARE,
        CIRCLE,
        CUSTOM
    }
}
