package com.zoho.displayfields

import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.flexbox.FlexboxLayout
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChipReorderAddsOneUndoStepTest {

    private val names = linkedMapOf("FIRST_NAME" to "First name", "EMAIL" to "Email", "PHONE" to "Phone",
        "COMPANY" to "Company", "CITY" to "City")

    @Test
    fun draggingAChipPastItsNeighbourAddsOneUndoStep() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // A heading, then two chip cells of two fields: three elements in the layout.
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
            override fun <T> getPreviewData(): LayoutData<T> = LayoutData(names as T, provider as DisplayElementDataProvider<T>)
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

        // The user long-presses the Email chip of the first chip cell and drags it onto the Phone chip beside it.
        val email = views(customizer).first { it.tag == "EMAIL" && it.parent is FlexboxLayout } as TextView
        val phone = (email.parent as ViewGroup).getChildAt(1)
        email.performLongClick(); idle()
        val history = customizer.customizerTable.undoLayoutConfig
        val before = history.size
        val dragLayout = customizer.dragViewDisplayLayout
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        fun drag(action: Int, v: View) {
            val x = (at(v)[0] - at(dragLayout)[0] + v.width / 4).toFloat()
            val y = (at(v)[1] - at(dragLayout)[1] + v.height / 2).toFloat()
            val event = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterCount == 12 }
                .invoke(null, action, x, y, 0f, 0f, 0, null, null, null, null, null, false) as DragEvent
            onDragListener(dragLayout).onDrag(dragLayout, event)
        }
        drag(DragEvent.ACTION_DRAG_STARTED, email)
        drag(DragEvent.ACTION_DRAG_LOCATION, phone)

        val chips = history.last().elementsConfig.filterIsInstance<DisplayElementLabel.Config>().first()
        assertEquals(listOf("PHONE", "EMAIL"), chips.labelItemsConfig.map { it.id })
        assertEquals("undo steps for one reorder", before + 1, history.size)
    }

    private fun onDragListener(v: View): View.OnDragListener {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v)
        return info.javaClass.getDeclaredField("mOnDragListener").apply { isAccessible = true }.get(info) as View.OnDragListener
    }
    private fun views(v: View): List<View> = when (v) {
        is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
    private fun idle() { repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) } }
}
