package com.zoho.import_device_contacts.helper

import android.database.Cursor
import com.zoho.import_device_contacts.R

/** Small helpers of the contacts screens. */
object Helper {

    private val profileColors = intArrayOf(
        R.color.profile_container_background_color_1,
        R.color.profile_container_background_color_2,
        R.color.profile_container_background_color_3,
        R.color.profile_container_background_color_4,
        R.color.profile_container_background_color_5,
    )

    /** One of the profile background colours (a colour resource), picked at random. */
    val randomColor: Int
        get() = profileColors.random()

    /** Hands each row of the cursor to [onRow], then closes it; a null cursor gives no rows. */
    fun getDataFromCursor(cursor: Cursor?, onRow: (Cursor) -> Unit) {
        cursor?.use {
            while (it.moveToNext()) {
                onRow(it)
            }
        }
    }
}
