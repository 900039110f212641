package com.zoho.displayfields.toolbar

/**
 * Where the customizer's tool bar places its title.
 */
enum class ToolBarTitleAlignment {
    START,
    CENTER,
    END,
}
