package com.zoho.displayfields

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.displayfields.helper.DFAlertData
import com.zoho.displayfields.helper.DFAlertOption
import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.helper.DFFieldData
import com.zoho.displayfields.helper.DFLargeScreen
import com.zoho.displayfields.helper.DFLayoutOptions
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.preview.data.helper.LayoutData
import com.zoho.displayfields.profileselection.initializer.DFAdvanceOptionsInitializer
import com.zoho.displayfields.profileselection.initializer.DFCardStyleControls
import com.zoho.displayfields.profileselection.initializer.DFImageOptionControls
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData
import com.zoho.displayfields.toolbar.primaryAction.ToolBarAction
import com.zoho.displayfields.util.configMaker.BasicTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DisplayFieldOptionsTest {

    private val names = linkedMapOf("FIRST_NAME" to "First name", "EMAIL" to "Email", "PHONE" to "Phone",
        "COMPANY" to "Company", "CITY" to "City")
    private val record = mapOf("FIRST_NAME" to "Asha", "EMAIL" to "asha@example.com", "PHONE" to "555-0101",
        "COMPANY" to "Acme Ltd", "CITY" to "Chennai")

    @Test
    fun choosingAFieldForACellChangesWhatThePreviewShows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // As DisplayFieldCustomationFragment builds its default layout: a heading, then two rows of two.
        val config = ConfigMaker.getConfigWithCustomTemplate(fieldIds = names.keys.toList(), jasonUniqueId = "contacts",
            template = BasicTemplate(cellTypes = arrayListOf(DFAllLayoutOptions.HEADING, DFAllLayoutOptions.SUB_ITEMS,
                DFAllLayoutOptions.SUB_ITEMS), subItemsToBeFilled = ItemsCount.TWO))
        val provider = object : DisplayElementDataProvider<Map<String, String>> {
            override fun getIconResource(fieldId: String, data: Map<String, String>?): Int? = null
            override fun getText(tag: String, data: Map<String, String>?, textView: TextView): CharSequence = data!![tag].orEmpty()
        }
        val infoProvider = object : DFCustomizerInfoProvider {
            override fun modifyToolBarConfig() = DFCustomizerInfoProvider.DefaultImpls.modifyToolBarConfig(this)
            override fun modifyCustomizerTableTitleStyle() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableTitleStyle(this)
            override fun modifyCustomizerTableAddIcon() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableAddIcon(this)
            @Suppress("UNCHECKED_CAST")
            override fun <T> getPreviewData(): LayoutData<T> = LayoutData(record as T, provider as DisplayElementDataProvider<T>)
            override fun initFields(): List<DFFieldData> = names.map { DFFieldData(it.key, it.value) }
            override fun initCellTypesForTable(): List<DFLayoutOptions> =
                arrayListOf(DFLayoutOptions.HEADING, DFLayoutOptions.SUB_ITEMS, DFLayoutOptions.SUB_ITEMS)
            override fun setToolBarActionButton(): ToolBarAction? = null
            override fun supportLargeScreen(): List<DFLargeScreen.DFCustomizerScreenDetails>? = null
        }
        val listener = object : DFCustomizerInteractionListener {
            override fun onAlertDialogInvoked(alertData: DFAlertData) = DFAlertOption.USE_DEFAULT
            override fun onBackButtonPressed() {}
            override fun onSave(config: DisplayElementConstraintLayout.Config) {}
            override fun onLayoutViewConfigChanged(config: DisplayElementConstraintLayout.Config) {}
        }
        val options = object : DFAdvanceOptionsInitializer {
            override fun getActions(): List<DFActionData>? = null
            override fun getCardStyleControls() = DFCardStyleControls()
            override fun getImageOptionControls() = DFImageOptionControls()
            override fun getProfileFieldTypes(): List<DFProfileData> = arrayListOf()
        }
        val customizer = DFCustomizer(activity)
        activity.setContentView(customizer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        customizer.initDisplayFieldCustomizer(activity, config, infoProvider, listener, options)
        idle()
        val preview = customizer.findViewById<View>(com.zoho.ma.R.id.bg_fill_wrapper_de)
        // The layout options put the first field in the heading and four more in the rows below.
        val before = texts(preview)
        for (value in listOf("Asha", "asha@example.com", "555-0101", "Acme Ltd")) assertTrue("$value shown, got $before", value in before)

        // The user taps the heading cell's field in the table and picks City in the sheet.
        val headingField = customizer.findViewsWithText("First name")
        headingField.first().performClick(); idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull("field selection sheet open", sheet)
        val city = views(sheet.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "City" }
        generateSequence(city as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick(); idle()

        assertEquals("CITY", (customizer.getCustomizedLayoutViewConfig().elementsConfig
            .first { it is DisplayElementHeading.Config } as DisplayElementHeading.Config).headingItem.id)
        val after = texts(customizer.findViewById(com.zoho.ma.R.id.bg_fill_wrapper_de))
        assertTrue("City shown, got $after", "Chennai" in after)
        assertFalse("First name no longer shown, got $after", "Asha" in after)
    }

    private fun View.findViewsWithText(text: String) = views(this).filterIsInstance<TextView>().filter { it.text.toString() == text }
    private fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }
    private fun idle() { repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) } }
}
