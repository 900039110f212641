package com.zoho.displayfields.helper

/**
 * What the host answers when display fields asks it to show an alert: USE_DEFAULT lets display
 * fields show its own dialog; HANDLED_BY_HOST means the host shows one and calls the DFAlertData
 * callbacks itself.
 */
enum class DFAlertOption {
    USE_DEFAULT,
    HANDLED_BY_HOST
}
