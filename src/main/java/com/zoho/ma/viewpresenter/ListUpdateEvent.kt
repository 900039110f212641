/*
 * Carries one flag, isClone, false unless set at construction.
 */
package com.zoho.ma.viewpresenter

class ListUpdateEvent(
    val isClone :Boolean = false
)
