/*
 * Wraps one Folder in a BaseViewItem, with the folder property replaceable.
 */
package com.zoho.campaigns.viewpresenter.filter

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.folder.model.Folder

data class FolderListViewItem(var folder: Folder) : BaseViewItem()
