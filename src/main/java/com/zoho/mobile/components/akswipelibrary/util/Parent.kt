package com.zoho.mobile.components.akswipelibrary.util

/**
 * The kind of layout an action view is put in, which decides the layout params it gets.
 */
enum class Parent {
    LINEAR_LAYOUT,
    FLEXBOX_LAYOUT,
}
