/*
 * Holds contact-detail data shared by the fragments of one activity, such as tags, email and phone
 * values, notes and multi-select choices, so screens can hand data to each other without
 * arguments.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.lifecycle.ViewModel
import com.zoho.ma.data.contactdetail.tags.AssociatedTag
import com.zoho.ma.viewpresenter.notes.NotesViewItem

class ContactDetailSharedViewModel : ViewModel() {
  var tags: List<AssociatedTag>? = ArrayList()
  var emailListValues: LinkedHashMap<String, String>? = LinkedHashMap()
  var numberValues: LinkedHashMap<String, String>? = LinkedHashMap()
  var accountEmailListValues: LinkedHashMap<String, String>? = LinkedHashMap()
  var accountNumberValues: LinkedHashMap<String, String>? = LinkedHashMap()
  var notes: ArrayList<NotesViewItem> = arrayListOf()
  var multiSelectList: ArrayList<String> = arrayListOf()
  var longText: String = ""

  /**
   * Nulls only the tag and contact-value maps; notes, multiSelectList and longText keep their
   * contents, and readers of the nulled fields must expect null afterwards.
   */
  fun clear() {
    tags = null
    emailListValues = null
    numberValues = null
    accountEmailListValues = null
    accountNumberValues = null
  }
}
