package com.zoho.ma.viewpresenter.filter.filterv2

/**
 * The folder a list screen is filtered by (folderId "all" for every folder). Lists and segments use
 * it as it is; EmailFilterPreference and SMSFilterPreference add their type and status.
 */
open class FilterPreference(
    open val folderId: String,
    open val folderName: String,
) {
    override fun equals(other: Any?): Boolean =
        other is FilterPreference && other.javaClass == javaClass &&
            other.folderId == folderId && other.folderName == folderName

    override fun hashCode(): Int = 31 * folderId.hashCode() + folderName.hashCode()

    override fun toString(): String = "FilterPreference(folderId=$folderId, folderName=$folderName)"
}
