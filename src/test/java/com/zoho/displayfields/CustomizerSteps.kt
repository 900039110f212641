/*
 * Sets up the display-fields customizer for tests. openCustomizer builds an AppCompatActivity and
 * makes a config over the given field ids from one heading cell and two sub-item cells, each
 * filled with two fields. It then gives the customizer minimal info, listener and option objects.
 * The preview provider returns the record's value for each tag and no icons. idle advances the
 * main looper so posted and delayed work runs; openCustomizer calls it before returning, and tests
 * call it again after actions.
 */
package com.zoho.displayfields

import android.os.Looper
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens the field customizer as DisplayFieldCustomationFragment builds its default layout (a
 * heading, then two rows of two) over the given fields, previewing [record].
 */
internal fun openCustomizer(names: Map<String, String>, record: Map<String, String>): DFCustomizer {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    // Field ids follow the map's key order, and the cell types here match those returned by
    // initCellTypesForTable below.
    val config = ConfigMaker.getConfigWithCustomTemplate(fieldIds = names.keys.toList(), jasonUniqueId = "contacts",
        template = BasicTemplate(cellTypes = arrayListOf(DFAllLayoutOptions.HEADING, DFAllLayoutOptions.SUB_ITEMS,
            DFAllLayoutOptions.SUB_ITEMS), subItemsToBeFilled = ItemsCount.TWO))
    val provider = object : DisplayElementDataProvider<Map<String, String>> {
        override fun getIconResource(fieldId: String, data: Map<String, String>?): Int? = null
        // A tag missing from the record gives an empty string; data is the record passed in, so
        // the non-null assertion holds.
        override fun getText(tag: String, data: Map<String, String>?, textView: TextView): CharSequence = data!![tag].orEmpty()
    }
    val infoProvider = object : DFCustomizerInfoProvider {
        // The three modify methods delegate to the interface's own defaults through DefaultImpls.
        override fun modifyToolBarConfig() = DFCustomizerInfoProvider.DefaultImpls.modifyToolBarConfig(this)
        override fun modifyCustomizerTableTitleStyle() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableTitleStyle(this)
        override fun modifyCustomizerTableAddIcon() = DFCustomizerInfoProvider.DefaultImpls.modifyCustomizerTableAddIcon(this)
        @Suppress("UNCHECKED_CAST")
        override fun <T> getPreviewData(): LayoutData<T> = LayoutData(record as T, provider as DisplayElementDataProvider<T>)
        // Field ids and labels come from names, in its iteration order.
        override fun initFields(): List<DFFieldData> = names.map { DFFieldData(it.key, it.value) }
        override fun initCellTypesForTable(): List<DFLayoutOptions> =
            arrayListOf(DFLayoutOptions.HEADING, DFLayoutOptions.SUB_ITEMS, DFLayoutOptions.SUB_ITEMS)
        override fun setToolBarActionButton(): ToolBarAction? = null
        override fun supportLargeScreen(): List<DFLargeScreen.DFCustomizerScreenDetails>? = null
    }
    val listener = object : DFCustomizerInteractionListener {
        // Every alert is answered with USE_DEFAULT; back, save and layout changes are ignored.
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
    // The customizer is attached to the activity before initDisplayFieldCustomizer runs, so it is
    // already in the activity's view tree when it builds its views.
    activity.setContentView(customizer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    customizer.initDisplayFieldCustomizer(activity, config, infoProvider, listener, options)
    idle()
    return customizer
}

/**
 * Five steps of 500 ms advance the main looper's clock by 2.5 s in all, running tasks posted with
 * a delay as well as those posted at once.
 */
internal fun idle() { repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) } }
