package com.zoho.ma.viewpresenter.notes

import com.zoho.ma.base.BaseViewItem

/**
 * Immutable view item representing a note.
 * It consists of the note text, the contact ID it's associated with, when it was modified and by whom
 */
data class NotesViewItem(
    val noteID: String,
    val note: String,
    val modifiedTime: String,
    val contactID: String,
    val createdBy: String,
    val zuid: Long
) : BaseViewItem()
