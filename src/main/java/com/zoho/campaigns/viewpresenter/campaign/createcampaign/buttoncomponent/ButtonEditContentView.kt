/*
 * Inflates the edit-button-content layout into a frame and sizes the text style toggle buttons so
 * they share the screen width. Every constructor inflates the same layout. The constructors that
 * take attributes or component data then run init, which finds the toggle group and resizes its
 * children. The component-data constructor also keeps the component JSON and an update listener.
 * Item-click and button-checked handlers come from the listener interfaces the view implements.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

import org.json.JSONObject

class ButtonEditContentView : FrameLayout, AdapterView.OnItemClickListener, MaterialButtonToggleGroup.OnButtonCheckedListener {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_button_content, this, true)
    }

    private var componentDataJSONObject: JSONObject? = null
    private var onUpdateListener: OnUpdateListener? = null


    /**
     * Assigned in initData. Because it is lateinit, reading it before init has run throws.
     */
    private lateinit var textStyleButtonGroup: MaterialButtonToggleGroup

    private val linkToArray = arrayOf("Web Address", "Email", "Phone")

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_button_content, this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_button_content, this, true)
        init(context, attrs)
    }

    /**
     * Stores the data and listener before init, so anything init later reads from them is already
     * set.
     */
    constructor(context: Context, componentData: JSONObject, onUpdateListener: OnUpdateListener) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_button_content, this, true)
        componentDataJSONObject = componentData
        this.onUpdateListener = onUpdateListener
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        initData()
    }


    private fun initData() {
        // Must run before addTextStyleButtons, which iterates this group's children.
        textStyleButtonGroup = findViewById(R.id.textStyleButtonGroup)

        addTextStyleButtons()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    // Splits the screen width, minus the side margins, evenly across the style buttons.
    private fun addTextStyleButtons() {
        // The 16dp margin converted to pixels and doubled for the two sides.
        val spaceBetweenButtons = ViewUtils.dpToPx(16) * 2
        // The divisor is fixed at 3 whatever childCount is, and integer division drops any
        // remainder. For example, a 1080px screen with 96px of spacing gives (1080 - 96) / 3 =
        // 328px per button.
        val widthOfButtons = (ViewUtils.getScreenWidth(context) - spaceBetweenButtons )/3
        for(index in 0 until textStyleButtonGroup.childCount){
            val button = textStyleButtonGroup.getChildAt(index)
            val params = button.layoutParams
            params.width = widthOfButtons
            // Reassigning the params makes the button request a new layout with the changed width.
            button.layoutParams = params
        }
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The checked id is a view id in this layout. The cast throws if that view is not a
        // MaterialButton.
        val buttonStyle = findViewById<View>(checkedId) as MaterialButton
    }


}
