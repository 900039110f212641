/*
 * Checks that a CalenderConstraintsValidator held in a CalendarConstraints keeps its bounds after
 * being written to a Parcel and read back.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalenderConstraintsValidatorParcelTest {

    @Test
    fun constraintsRestoredFromAParcelKeepTheValidatorsBounds() {
        val constraints = CalendarConstraints.Builder()
            .setValidator(CalenderConstraintsValidator(1_000L, 2_000L)).build()
        // The date picker saves its constraints this way on rotation and reads them back.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(constraints, 0)
        // The position is reset to 0 so that reading starts where writing began.
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<CalendarConstraints>(javaClass.classLoader)!!
        parcel.recycle()
        // 1,500 lies between the bounds 1,000 and 2,000 and is accepted; 2,500 lies past the upper
        // bound and is rejected.
        assertTrue(restored.dateValidator.isValid(1_500L))
        assertFalse(restored.dateValidator.isValid(2_500L))
    }
}
