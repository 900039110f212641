/*
 * Defines the callbacks DataUtil.setData uses to fetch values of type T. Only getText must be
 * implemented, because the profile and action hooks do nothing by default and getIconResource
 * returns null.
 */
package com.zoho.displayfields.preview.data

import android.widget.TextView
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementProfile

interface DisplayElementDataProvider<T> {
    /**
     * The tag is the item id, and textView is the target view or a new unattached TextView.
     */
    fun getText(tag: String, data: T?, textView: TextView): CharSequence
    fun setProfileData(fieldId:String, displayElementProfile: DisplayElementProfile, config: DisplayElementProfile.Config, data: T?) {
    }
    fun setDataForAction(actionId:String, displayElementAction: DisplayElementAction, data: T?) {
    }
    fun getIconResource(fieldId: String, data: T?): Int? {
        return null
    }
}
