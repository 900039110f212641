package com.zoho.displayfields.viewPresenter.helper

/**
 * The two switchers of the customizer's tool bar: the mode switcher and the view switcher.
 */
enum class Switcher {
    MODE_SWITCHER,
    VIEW_SWITCHER,
}
