/*
 * Builds one DisplayElementHolderItemLayout row from a template of a heading and two rows of two
 * fields, and checks that each field's text appears where the template puts it. ConfigMaker turns
 * five field ids and an AdvancedTemplate into the config. An anonymous DisplayElementDataProvider
 * maps each id to text from a MailingList, and the row pulls the values through it on setData.
 * After the row is attached and the main looper idles, the visible TextViews are found by their
 * text and compared by window coordinates.
 */
package com.zoho.displayfields

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.util.configMaker.AdvancedTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.displayfields.util.configMaker.LayoutTypeHeading
import com.zoho.displayfields.util.configMaker.LayoutTypeSubItem
import com.zoho.ma.createWithCustomTemplateAndDefaultValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DisplayFieldsTest {

    /**
     * Plain holder for the values the provider reads; the two counts get a prefix so that every
     * shown text is distinct and can be found by its text alone.
     */
    private data class MailingList(val name: String, val created: String, val owner: String, val leads: Int, val unsubs: Int)

    @Test
    fun displayFieldsLayOutARecordsFields() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        /**
         * Set before the row is built, so its views inflate under a Material Components theme.
         */
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The lists screen's config: a heading, then two rows of two fields.
        val config = ConfigMaker.createWithCustomTemplateAndDefaultValues(
            listOf("LIST_NAME", "CREATED_TIME", "OWNER", "LEAD_COUNT", "UNSUB_COUNT"), "ListListFragment",
            AdvancedTemplate(arrayListOf(LayoutTypeHeading(), LayoutTypeSubItem(ItemsCount.TWO), LayoutTypeSubItem(ItemsCount.TWO))))
        val provider = object : DisplayElementDataProvider<MailingList> {
            // Only the owner field gets an icon; every other field id returns null, meaning no
            // icon.
            override fun getIconResource(fieldId: String, data: MailingList?): Int? =
                if (fieldId == "OWNER") com.zoho.ma.R.drawable.owner_16 else null
            // data is dereferenced with !!, so this provider relies on setData passing a non-null
            // record; an unknown tag yields empty text.
            override fun getText(tag: String, data: MailingList?, textView: TextView): CharSequence = when (tag) {
                "LIST_NAME" -> data!!.name
                "CREATED_TIME" -> data!!.created
                "OWNER" -> data!!.owner
                "LEAD_COUNT" -> "Contacts: ${data!!.leads}"
                "UNSUB_COUNT" -> "Unsubscribed: ${data!!.unsubs}"
                else -> ""
            }
        }
        // As the lists adapter builds and binds a row.
        val row = DisplayElementHolderItemLayout(activity, config)
        row.setData(MailingList("Newsletter", "12 Dec 2026", "Asha", 120, 3), provider)
        activity.setContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        /**
         * Idling the main looper runs the posted measure and layout pass, so getLocationInWindow
         * returns laid-out coordinates rather than zeros.
         */
        shadowOf(Looper.getMainLooper()).idle()

        /**
         * Keyed by text, so two views showing the same text would collapse into one entry; the
         * five values here are all different.
         */
        val shown = texts(row).associate { it.text.toString() to it }
        for (value in listOf("Newsletter", "12 Dec 2026", "Asha", "Contacts: 120", "Unsubscribed: 3"))
            assertTrue("$value shown, got ${shown.keys}", value in shown)
        /**
         * getLocationInWindow fills an array as x then y, so top reads index 1 and left reads
         * index 0.
         */
        fun top(v: String) = IntArray(2).also { shown[v]!!.getLocationInWindow(it) }[1]
        fun left(v: String) = IntArray(2).also { shown[v]!!.getLocationInWindow(it) }[0]
        // The heading on top, then the rows; the two fields of a row side by side.
        val at = shown.keys.associateWith { left(it) to top(it) }
        assertTrue("positions $at", top("Newsletter") < top("12 Dec 2026"))
        assertEquals(top("12 Dec 2026"), top("Asha"))
        assertTrue(left("12 Dec 2026") < left("Asha"))
        assertTrue(top("Asha") < top("Contacts: 120"))
        assertEquals(top("Contacts: 120"), top("Unsubscribed: 3"))
    }

    private fun texts(v: View): List<TextView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
