/*
 * Fills one display element with data from a provider by switching on the runtime type of its
 * view. Text and heading views get a single string. Label, status and split text views loop over
 * their item ids, setting each text and then either setting an icon in card mode or clearing
 * compound drawables otherwise. Profile and action views hand the whole job to the provider. Ids
 * starting with "!_EMPTY_FIELD" are skipped, and a view of any type not listed gets nothing
 * because the when has no else.
 */
package com.zoho.displayfields.preview.data

import android.widget.TextView
import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.DisplayElementText

object DataUtil {
    /**
     * T ties the provider to its data, and data may be null. It is passed through unchanged, so
     * the provider decides what null means.
     */
    fun <T> setData(
        fieldId: String,
        displayElement: DisplayElement<*>,
        displayElementDataProvider: DisplayElementDataProvider<T>,
        showAsCard: Boolean,
        data: T?
    ) {
        // Fields marked as empty placeholders get no data
        if (!fieldId.startsWith("!_EMPTY_FIELD")) {
            // getView() is a function call, so each branch calls it again and casts the result
            // instead of relying on a smart cast.
            when (displayElement.getView()) {
                is DisplayElementText -> {

                    val displayElementText =
                        (displayElement.getView() as DisplayElementText)
                    // Plain text is looked up by the fieldId passed in.
                    displayElementText.text =
                        displayElementDataProvider.getText(fieldId, data, displayElementText)

                }
                is DisplayElementHeading -> {

                    val displayElementHeading =
                        (displayElement.getView() as DisplayElementHeading)
                    // Unlike plain text, a heading is looked up by the id in its own config, not
                    // by fieldId.
                    displayElementHeading.text = displayElementDataProvider.getText(
                        displayElementHeading.config.headingItem.id,
                        data,
                        displayElementHeading
                    )

                }
                is DisplayElementLabel -> {
                    val displayElementLabel =
                        (displayElement.getView() as DisplayElementLabel)
                    val items = displayElementLabel.getLabelItemsId()
                    // Dividers are shown in card mode and hidden otherwise.
                    if (showAsCard) {
                        displayElementLabel.setDividers(true)
                    } else {
                        displayElementLabel.setDividers(false)
                    }
                    items.forEach {
                        // If the label has no view for this id, a new TextView that is never added
                        // to any layout is created so the provider still receives a non-null view.
                        val textView = displayElementLabel.getLabelItemView(it) ?: TextView(
                            displayElementLabel.context
                        )
                            displayElementLabel.setText(
                                it,
                                displayElementDataProvider.getText(
                                    it,
                                    data,
                                    textView
                                )
                            )
                        if (showAsCard) {
                            // getIconResource returns null unless the provider overrides it, and
                            // that null goes to setIcon unchanged.
                            displayElementLabel.setIcon(it, displayElementDataProvider.getIconResource(it, data))
                        } else {
                            // Passing 0 for every side removes all compound drawables, so no icon
                            // left by an earlier card-mode fill stays visible.
                            displayElementLabel.getLabelItemDisplayElementText(it)
                                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }


                    }

                }
                is DisplayElementStatus -> {
                    val displayElementStatus =
                        (displayElement.getView() as DisplayElementStatus)
                    // The reset runs before the item ids are read and filled.
                    displayElementStatus.resetChildrenWithValues()
                    val items = displayElementStatus.statusItemsId

                    if (showAsCard) {
                        displayElementStatus.setDividers(true)
                    } else {
                        displayElementStatus.setDividers(false)
                    }

                    items.forEach {
                        // This uses the same fallback as labels: a new TextView that is never
                        // attached is used when no status view exists for the id.
                        val textView = displayElementStatus.getStatusItemView(it) ?: TextView(
                            displayElementStatus.context
                        )
                        displayElementStatus.setText(
                            it,
                            displayElementDataProvider.getText(
                                it,
                                data,
                                textView
                            )
                        )


                       // Card mode sets an icon from the provider, and otherwise the drawables on
                       // the status text are cleared.
                       if (showAsCard) {
                            displayElementStatus.setIcon( it, displayElementDataProvider.getIconResource(it, data) )
                        } else {
                            displayElementStatus.getStatusItemDisplayElementText(it)
                                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }


                    }

                }
                is DisplayElementSplitText -> {
                    val displayElementSplitText =
                        (displayElement.getView() as DisplayElementSplitText)
                    // The pair's first value is the label id and its second is the text id. Each
                    // is checked against the empty prefix on its own, so one half can be filled
                    // while the other is left as it is.
                    val textLabelId = displayElementSplitText.getTextItemsId().first
                    val textId = displayElementSplitText.getTextItemsId().second

                    if (!textLabelId.startsWith("!_EMPTY_FIELD")) {
                        val textView = displayElementSplitText.getTextItemView(textLabelId) ?: TextView(
                            displayElementSplitText.context
                        )
                        displayElementSplitText.setText(
                            textLabelId,
                            displayElementDataProvider.getText(
                                textLabelId,
                                data,
                                textView
                            )
                        )

                        if (showAsCard) {
                            displayElementSplitText.setIcon(textLabelId, displayElementDataProvider.getIconResource(textLabelId, data) )
                        } else {
                            // In list mode, split text clears drawables on the TextView returned
                            // by getTextItemView, whereas labels and statuses use their
                            // DisplayElementText getters.
                            displayElementSplitText.getTextItemView(textLabelId)
                                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }


                    }


                    if (!textId.startsWith("!_EMPTY_FIELD")) {
                        val textView = displayElementSplitText.getTextItemView(textId) ?: TextView(
                            displayElementSplitText.context
                        )
                        displayElementSplitText.setText(
                            textId,
                            displayElementDataProvider.getText(
                                textId,
                                data,
                                textView
                            )
                        )

                        if (showAsCard) {
                            displayElementSplitText.setIcon(textId, displayElementDataProvider.getIconResource(textId, data) )
                        } else {
                            displayElementSplitText.getTextItemView(textId)
                                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }

                    }

                }

                is DisplayElementProfile ->
                    (displayElement.getView() as DisplayElementProfile).let {
                        // The provider gets the profile's own config id, the view and its config.
                        // showAsCard is not used for profiles or actions.
                        displayElementDataProvider.setProfileData( it.config.profileItem.id, it, it.config, data )
                    }

                is DisplayElementAction ->{
                    (displayElement.getView() as DisplayElementAction).let {
                        // The action id comes from the view's config, not from fieldId, and
                        // nothing happens unless the provider overrides setDataForAction.
                        displayElementDataProvider.setDataForAction(  it.config.actionItem.id, it, data )
                    }
                }
            }
        }
    }

}
