/*
 * Invokes the given callback once, with no other work done.
 */
package com.zoho.ma.compose

fun toolbarTitleChangedAlt(onValueChange: Function0<Unit>): Unit {
    onValueChange.invoke()
}
