/*
 * A custom view that inflates the button style editor and, when given component JSON, fills the
 * width and height fields and checks the matching alignment button. It listens to two toggle
 * groups, the border-radius seek bar and the font and text-size labels. The style and alignment
 * groups each keep one selection that the user cannot uncheck. Choosing the customize style fades
 * in the border-radius controls. Tapping a font or size label opens a TextStyleDialogFragment
 * through the supplied fragment manager, with this view as the listener for its result.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewEditButtonStyleBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

import org.json.JSONObject

class ButtonEditDesignView : FrameLayout, MaterialButtonToggleGroup.OnButtonCheckedListener, View.OnClickListener, TextStyleDialogFragment.Listener {
    /**
     * This constructor skips init, so no listeners are attached and the border-radius container
     * keeps its layout visibility.
     */
    constructor(context: Context) : super(context){
        binding = ViewEditButtonStyleBinding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * init runs here with attrs, but componentDataJSONObject is never set, so initData is skipped
     * and the fields stay empty.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) {
        binding = ViewEditButtonStyleBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ViewEditButtonStyleBinding.inflate(LayoutInflater.from(context), this, true)


        init(context, attrs)
    }
    lateinit var componentDataJSONObject: JSONObject
    lateinit var onUpdateListener: OnUpdateListener
    /**
     * Must be assigned before a font or size label is tapped, because both dialogs are shown with
     * it and reading an unassigned lateinit throws.
     */
    lateinit var fragmentManager: FragmentManager

    /**
     * The lateinit fields are set before init, so the isInitialized check in init passes and
     * initData fills the fields.
     */
    constructor(context: Context, componentDataJSONObject: JSONObject, onUpdateListener: OnUpdateListener,
                childFragmentManager: FragmentManager) : super(context) {

        binding = ViewEditButtonStyleBinding.inflate(LayoutInflater.from(context), this, true)

        this.componentDataJSONObject = componentDataJSONObject
        this.onUpdateListener = onUpdateListener
        this.fragmentManager = childFragmentManager

        init(context,null)
    }


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun init(context: Context, attrs: AttributeSet?) {

        with(binding) {
            this.buttonStyleToggleGroup.addOnButtonCheckedListener(this@ButtonEditDesignView)
            this.alignmentButtonToggleGroup.addOnButtonCheckedListener(this@ButtonEditDesignView)
            this.borderRadiusSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)

            this.fontValueTextView.setOnClickListener(this@ButtonEditDesignView)
            this.textSizeValueTextView.setOnClickListener(this@ButtonEditDesignView)
            this.borderRadiusContainerConstraintLayout.gone()
        }

        // Only the four-argument constructor assigns the JSON before init runs.
        if (this::componentDataJSONObject.isInitialized) initData()
    }

    private fun initData() {
        with(binding){
            // getString throws JSONException when "width" or "height" is missing, and only a
            // trailing "px" is stripped, so "120px" shows "120". "align" uses optString, so an
            // absent or unrecognized value checks no button here.
            buttonWidthTextInputEditText.setText(componentDataJSONObject.getString("width").removeSuffix("px"))
            buttonHeightTextInputEditText.setText(componentDataJSONObject.getString("height").removeSuffix("px"))
            when (componentDataJSONObject.optString("align")) {
                "right" -> {
                    alignmentButtonToggleGroup.check(R.id.rightAlignButton)
                }
                "left" -> {
                    alignmentButtonToggleGroup.check(R.id.leftAlignButton)
                }
                "center" -> {
                    alignmentButtonToggleGroup.check(R.id.centerAlignButton)
                }
            }
        }
    }

    private lateinit var binding: ViewEditButtonStyleBinding



    /**
     * These hold the last checked id of each group, so an uncheck of that same id can be undone.
     * They start at normal style and center alignment.
     */
    private var selectedButtonStyle : Int = R.id.normalButtonStyleButton
    private var selectedAlignment : Int = R.id.centerAlignButton

    override fun onButtonChecked(
        group: MaterialButtonToggleGroup?,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // The button is looked up before the group check because both branches re-check it when
        // its uncheck is undone.
        val checkedButtton : MaterialButton = this.findViewById(checkedId)
        when(group?.id){
            R.id.buttonStyleToggleGroup -> {
                if(isChecked){
                    selectedButtonStyle = checkedId
                    with(binding){
                        if(checkedId == R.id.customizeButtonStyleButton) {
                            // Sets alpha to 0 and makes the container visible
                            // before it fades in to 1.
                            borderRadiusContainerConstraintLayout.alpha = 0f
                            borderRadiusContainerConstraintLayout.visible()
                            borderRadiusContainerConstraintLayout.animate().alpha(1f)
                        } else
                            borderRadiusContainerConstraintLayout.gone()
                    }
                }else{
                    // Don't allow unchecking the selected style; re-check it without notifying
                    if(selectedButtonStyle == checkedId){
                        // The listener is detached while re-checking, so setting isChecked does
                        // not call onButtonChecked again.
                        group.removeOnButtonCheckedListener(this)
                        checkedButtton.isChecked = true
                        group.addOnButtonCheckedListener(this)
                    }
                }
            }
            R.id.alignmentButtonToggleGroup -> {
                with(binding){
                    if(isChecked){
                        // Uncheck events for other ids, such as the previous selection being
                        // cleared, change nothing here.
                        selectedAlignment = checkedId
                    }else{
                        // Don't allow unchecking the selected alignment; re-check it without notifying
                        if(selectedAlignment == checkedId){
                            group.removeOnButtonCheckedListener(this@ButtonEditDesignView)
                            checkedButtton.isChecked = true
                            group.addOnButtonCheckedListener(this@ButtonEditDesignView)
                        }
                    }
                }
            }
        }
    }


    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress maps to even pixel values. Progress 0–19 shows "2px", 25 gives 2 and shows
            // "4px", and 100 gives 10 and shows "20px".
            val progressValue = if (progress == 0 || progress / 10 == 0) 1 else progress / 10
            // Only the label changes. The value is not written to componentDataJSONObject or
            // passed to onUpdateListener.
            binding.borderRadiusValue.text = "${progressValue * 2}px"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.fontValueTextView -> {
                onFontValueTextViewClicked(v)
            }
            R.id.textSizeValueTextView -> {
                onFontSizeValueTextViewClicked()
            }
        }
    }

    private fun onFontSizeValueTextViewClicked() {
        // The dialog is created with 1 here and with 0 for the font label. The listener is set
        // before show, so the dialog's choice reaches onItemClicked.
        TextStyleDialogFragment.newInstance(1).apply {
            listener = this@ButtonEditDesignView
        }.show(fragmentManager,"")
    }

    private fun onFontValueTextViewClicked(v: View?) {
        TextStyleDialogFragment.newInstance(0).apply {
            listener = this@ButtonEditDesignView
        }.show(fragmentManager,"")
    }

    override fun onItemClicked(selectedString: String) {

    }

}
