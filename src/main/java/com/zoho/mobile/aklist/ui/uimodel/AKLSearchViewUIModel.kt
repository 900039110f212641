package com.zoho.mobile.aklist.ui.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor

/**
 * UIModel for Search View in List.
 *
 * @property searchHintTextColor The color of the hint text in the search view.
 * @property searchTextUIModel The UI model for the search text.
 * @property searchIconUIModel The UI model for the search icon.
 * @property clearSearchIconUIModel The UI model for the clear search icon.
 * @property background The background for the search view.
 * @property marginTopInDp The top margin of the search view in dp.
 * @property marginStartInDp The start margin of the search view in dp.
 * @property marginEndInDp The end margin of the search view in dp.
 */
data class AKLSearchViewUIModel(
    val searchHintTextColor: AKLColor? = null,
    val searchTextUIModel: AKLTextUIModel? = null,
    val searchIconUIModel: AKLIconUIModel? = null,
    val clearSearchIconUIModel: AKLIconUIModel? = null,
    val background: AKLBackground? = null,
    val marginTopInDp: Float? = null,
    val marginStartInDp: Float? = null,
    val marginEndInDp: Float? = null
)
