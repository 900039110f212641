/*
 * Invokes the given callback once and does nothing else.
 */
package com.zoho.ma.compose

fun toolbarTitleChanged(onValueChange: Function0<Unit>): Unit {
    onValueChange.invoke()
}
