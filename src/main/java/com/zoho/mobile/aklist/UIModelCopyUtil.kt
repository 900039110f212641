/*
 * Merges pairs of list and search styling models. Each getUpdatedCopy extension builds a new
 * instance of its receiver's type from the receiver, which acts as the base, and an override of
 * the same type. Leaf models such as padding, margin, text, icon and divider merge their plain
 * fields one by one. Container models call the leaf merges for their nested models, so one call on
 * a top-level recycler-view model walks the whole tree down to padding. The argument wins, so
 * a.getUpdatedCopy(b) and b.getUpdatedCopy(a) can differ. No state is shared and the receiver's
 * fields are never assigned, so calls can be chained to layer overrides, with the last one
 * winning.
 */
package com.zoho.mobile.aklist

import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridItemUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridViewUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGroupHeaderUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALRecyclerViewUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKAListItemUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKAListUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLRecyclerViewUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSelectionInfoUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSingleItemUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLNoResultUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchViewUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

// Each copy takes the non-null values of updatedCopy over the receiver's; nested models are merged recursively.
fun AKLSearchViewUIModel.getUpdatedCopy(updatedCopy: AKLSearchViewUIModel): AKLSearchViewUIModel {
    return AKLSearchViewUIModel(
        searchHintTextColor = updatedCopy.searchHintTextColor ?: this.searchHintTextColor,
        searchTextUIModel = updatedCopy.searchTextUIModel?.let { updatedTextCopy ->
            this.searchTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.searchTextUIModel,
        searchIconUIModel = updatedCopy.searchIconUIModel?.let { updatedIconCopy ->
            this.searchIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.searchIconUIModel,
        clearSearchIconUIModel = updatedCopy.clearSearchIconUIModel?.let { updatedIconCopy ->
            this.clearSearchIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.clearSearchIconUIModel,
        background = updatedCopy.background ?: this.background,
        marginTopInDp = updatedCopy.marginTopInDp ?: this.marginTopInDp,
        marginStartInDp = updatedCopy.marginStartInDp ?: this.marginStartInDp,
        marginEndInDp = updatedCopy.marginEndInDp ?: this.marginEndInDp
    )
}

/**
 * The empty-result model is merged here. iconToTextPaddingInDp goes through a plain elvis, so it
 * is replaced whole when set, unlike the nested text and icon models, which are merged field by
 * field.
 */
fun AKLNoResultUIModel.getUpdatedCopy(updatedCopy: AKLNoResultUIModel): AKLNoResultUIModel {
    return AKLNoResultUIModel(
        textUIModel = updatedCopy.textUIModel?.let { updatedTextCopy ->
            this.textUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.textUIModel,
        iconUIModel = updatedCopy.iconUIModel?.let { updatedIconCopy ->
            this.iconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.iconUIModel,
        iconToTextPaddingInDp = updatedCopy.iconToTextPaddingInDp ?: this.iconToTextPaddingInDp
    )
}

/**
 * An override that sets only infoTextUIModel's text padding top passes through three merges
 * (selection info, text, padding) and changes only that one value. The margins and every other
 * text field keep the receiver's values.
 */
fun AKSLSelectionInfoUIModel.getUpdatedCopy(updatedCopy: AKSLSelectionInfoUIModel): AKSLSelectionInfoUIModel {
    return AKSLSelectionInfoUIModel(
        infoTextUIModel = updatedCopy.infoTextUIModel?.let { updatedTextCopy ->
            this.infoTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.infoTextUIModel,
        marginTopInDp = updatedCopy.marginTopInDp ?: this.marginTopInDp,
        marginStartInDp = updatedCopy.marginStartInDp ?: this.marginStartInDp,
        marginEndInDp = updatedCopy.marginEndInDp ?: this.marginEndInDp
    )
}

/**
 * This is a leaf merge with no recursion, and each side is chosen on its own. Example: a receiver
 * of left 4, right 8, top null, bottom 2 and an override of left null, top 6 give left 4, right 8,
 * top 6, bottom 2. A null in the override can only mean keep, so this merge cannot reset a side
 * back to null.
 */
fun AKLPaddingInDp.getUpdatedCopy(updatedCopy: AKLPaddingInDp): AKLPaddingInDp {
    return AKLPaddingInDp(
        left = updatedCopy.left ?: this.left,
        right = updatedCopy.right ?: this.right,
        top = updatedCopy.top ?: this.top,
        bottom = updatedCopy.bottom ?: this.bottom
    )
}

/**
 * The rule matches the padding merge but applies to AKLMarginInDp. The two are distinct overloads,
 * chosen at compile time by the receiver type, so editing one leaves the other unchanged.
 */
fun AKLMarginInDp.getUpdatedCopy(updatedCopy: AKLMarginInDp): AKLMarginInDp {
    return AKLMarginInDp(
        left = updatedCopy.left ?: this.left,
        right = updatedCopy.right ?: this.right,
        top = updatedCopy.top ?: this.top,
        bottom = updatedCopy.bottom ?: this.bottom
    )
}

/**
 * A non-null override wins even when it holds zero: an override widthInDp of 0 replaces a receiver
 * width of 24, because only null falls through the elvis. Only iconPaddingInDp is merged field by
 * field. iconColor, scaleType and the sizes are replaced whole.
 */
fun AKLIconUIModel.getUpdatedCopy(updatedCopy: AKLIconUIModel): AKLIconUIModel {
    return AKLIconUIModel(
        widthInDp = updatedCopy.widthInDp ?: this.widthInDp,
        heightInDp = updatedCopy.heightInDp ?: this.heightInDp,
        iconColor = updatedCopy.iconColor ?: this.iconColor,
        iconPaddingInDp = updatedCopy.iconPaddingInDp?.let { updatedPaddingCopy ->
            this.iconPaddingInDp?.let { model ->
                model.getUpdatedCopy(
                    updatedPaddingCopy
                )
            } ?: updatedPaddingCopy
        } ?: this.iconPaddingInDp,
        scaleType = updatedCopy.scaleType ?: this.scaleType
    )
}

/**
 * Of the text fields, only textPaddingInDp is merged recursively. The rest are taken whole, so an
 * override typeface replaces the receiver's even if the override sets nothing else. If the
 * override's supportsDynamicFontSize is false and the receiver's is true, the result is false,
 * since false is not null.
 */
fun AKLTextUIModel.getUpdatedCopy(updatedCopy: AKLTextUIModel): AKLTextUIModel {
    return AKLTextUIModel(
        textSizeInSp = updatedCopy.textSizeInSp ?: this.textSizeInSp,
        textColor = updatedCopy.textColor ?: this.textColor,
        textStyle = updatedCopy.textStyle ?: this.textStyle,
        typeface = updatedCopy.typeface ?: this.typeface,
        maxLines = updatedCopy.maxLines ?: this.maxLines,
        textPaddingInDp = updatedCopy.textPaddingInDp?.let { updatedPaddingCopy ->
            this.textPaddingInDp?.let { model ->
                model.getUpdatedCopy(
                    updatedPaddingCopy
                )
            } ?: updatedPaddingCopy
        } ?: this.textPaddingInDp,
        supportsDynamicFontSize = updatedCopy.supportsDynamicFontSize ?: this.supportsDynamicFontSize,
        gravity = updatedCopy.gravity ?: this.gravity,
        truncateAt = updatedCopy.truncateAt ?: this.truncateAt
    )
}

/**
 * This is a flat merge with no nested models. The item and header merges below call it for their
 * top and bottom divider models, so a change here affects all of them.
 */
fun AKLHorizontalDividerUIModel.getUpdatedCopy(updatedCopy: AKLHorizontalDividerUIModel): AKLHorizontalDividerUIModel {
    return AKLHorizontalDividerUIModel(
        color = updatedCopy.color ?: this.color,
        sizeInDp = updatedCopy.sizeInDp ?: this.sizeInDp,
        marginStartInDp = updatedCopy.marginStartInDp ?: this.marginStartInDp,
        marginEndInDp = updatedCopy.marginEndInDp ?: this.marginEndInDp
    )
}

/**
 * Six nested models are merged here: three icons, one text and two dividers. Three plain fields
 * follow. background and activeDragBackground are independent, so overriding one leaves the other
 * as the receiver had it.
 */
fun AKSLSingleItemUIModel.getUpdatedCopy(updatedCopy: AKSLSingleItemUIModel): AKSLSingleItemUIModel {
    return AKSLSingleItemUIModel(
        checkBoxIconUIModel = updatedCopy.checkBoxIconUIModel?.let { updatedIconCopy ->
            this.checkBoxIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.checkBoxIconUIModel,
        startDrawableIconUIModel = updatedCopy.startDrawableIconUIModel?.let { updatedIconCopy ->
            this.startDrawableIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.startDrawableIconUIModel,
        displayTextUIModel = updatedCopy.displayTextUIModel?.let { updatedTextCopy ->
            this.displayTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.displayTextUIModel,
        reorderIconUIModel = updatedCopy.reorderIconUIModel?.let { updatedIconCopy ->
            this.reorderIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.reorderIconUIModel,
        dividerTopUIModel = updatedCopy.dividerTopUIModel?.let { updatedDividerCopy ->
            this.dividerTopUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerTopUIModel,
        dividerBottomUIModel = updatedCopy.dividerBottomUIModel?.let { updatedDividerCopy ->
            this.dividerBottomUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerBottomUIModel,
        background = updatedCopy.background ?: this.background,
        activeDragBackground = updatedCopy.activeDragBackground ?: this.activeDragBackground,
        disabledUI = updatedCopy.disabledUI ?: this.disabledUI
    )
}


/**
 * The selection-list header follows the single-item merge, without the check-box, reorder and drag
 * fields. disabledUI follows the same rule as the other plain fields: the override wins unless it
 * is null.
 */
fun AKSLGroupHeaderUIModel.getUpdatedCopy(updatedCopy: AKSLGroupHeaderUIModel): AKSLGroupHeaderUIModel {
    return AKSLGroupHeaderUIModel(
        displayTextUIModel = updatedCopy.displayTextUIModel?.let { updatedTextCopy ->
            this.displayTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.displayTextUIModel,
        iconUIModel = updatedCopy.iconUIModel?.let { updatedIconCopy ->
            this.iconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.iconUIModel,
        dividerTopUIModel = updatedCopy.dividerTopUIModel?.let { updatedDividerCopy ->
            this.dividerTopUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerTopUIModel,
        dividerBottomUIModel = updatedCopy.dividerBottomUIModel?.let { updatedDividerCopy ->
            this.dividerBottomUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerBottomUIModel,
        background = updatedCopy.background ?: this.background,
        disabledUI = updatedCopy.disabledUI ?: this.disabledUI
    )
}

/**
 * The two selection-list row styles are merged here, each by its own extension. An override that
 * sets only groupHeaderUIModel keeps the receiver's singleItemUIModel object by reference.
 */
fun AKSLItemUIModel.getUpdatedCopy(updatedCopy: AKSLItemUIModel): AKSLItemUIModel {
    return AKSLItemUIModel(
        singleItemUIModel = updatedCopy.singleItemUIModel?.let { updatedAKSLSingleItemUIModelCopy ->
            this.singleItemUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedAKSLSingleItemUIModelCopy
                )
            } ?: updatedAKSLSingleItemUIModelCopy
        } ?: this.singleItemUIModel,
        groupHeaderUIModel = updatedCopy.groupHeaderUIModel?.let { updatedAKSLGroupHeaderUIModelCopy ->
            this.groupHeaderUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedAKSLGroupHeaderUIModelCopy
                )
            } ?: updatedAKSLGroupHeaderUIModelCopy
        } ?: this.groupHeaderUIModel
    )
}

/**
 * Inside each let block, the lambda parameter is named updatedCopy and shadows the function
 * parameter. Within the block, updatedCopy means the nested override, such as the margin, and not
 * the whole recycler model. Renaming the lambda parameter keeps the behaviour the same.
 * listItemUIModel recurses through its own getUpdatedCopy, so one call here can merge several
 * levels down.
 */
fun AKSLRecyclerViewUIModel.getUpdatedCopy(updatedCopy: AKSLRecyclerViewUIModel): AKSLRecyclerViewUIModel {
    return AKSLRecyclerViewUIModel(
        background = updatedCopy.background ?: this.background,
        marginInDp = updatedCopy.marginInDp?.let { updatedCopy -> this.marginInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.marginInDp,
        paddingInDp = updatedCopy.paddingInDp?.let { updatedCopy -> this.paddingInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.paddingInDp,
        clipToPadding = updatedCopy.clipToPadding ?: this.clipToPadding,
        listItemUIModel = updatedCopy.listItemUIModel?.let { updatedCopy -> this.listItemUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.listItemUIModel
    )
}

/**
 * Five nested models are merged and background is replaced whole. listGridIconUIModel and
 * expandCollapseIconUIModel are separate icon merges, so styling one icon in the override never
 * touches the other.
 */
fun AKALGroupHeaderUIModel.getUpdatedCopy(updatedCopy: AKALGroupHeaderUIModel): AKALGroupHeaderUIModel {
    return AKALGroupHeaderUIModel(
        displayTextUIModel = updatedCopy.displayTextUIModel?.let { updatedTextCopy ->
            this.displayTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.displayTextUIModel,
        listGridIconUIModel = updatedCopy.listGridIconUIModel?.let { updatedIconCopy ->
            this.listGridIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.listGridIconUIModel,
        expandCollapseIconUIModel = updatedCopy.expandCollapseIconUIModel?.let { updatedIconCopy ->
            this.expandCollapseIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.expandCollapseIconUIModel,
        dividerTopUIModel = updatedCopy.dividerTopUIModel?.let { updatedDividerCopy ->
            this.dividerTopUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerTopUIModel,
        dividerBottomUIModel = updatedCopy.dividerBottomUIModel?.let { updatedDividerCopy ->
            this.dividerBottomUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerBottomUIModel,
        background = updatedCopy.background ?: this.background
    )
}

/**
 * This item has only a bottom divider, unlike the selection-list row, which has a top and a bottom
 * one. Its three nested models each make the three-way choice described for the search view merge.
 */
fun AKAListItemUIModel.getUpdatedCopy(updatedCopy: AKAListItemUIModel): AKAListItemUIModel {
    return AKAListItemUIModel(
        startDrawableIconUIModel = updatedCopy.startDrawableIconUIModel?.let { updatedIconCopy ->
            this.startDrawableIconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.startDrawableIconUIModel,
        displayTextUIModel = updatedCopy.displayTextUIModel?.let { updatedTextCopy ->
            this.displayTextUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.displayTextUIModel,
        dividerBottomUIModel = updatedCopy.dividerBottomUIModel?.let { updatedDividerCopy ->
            this.dividerBottomUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedDividerCopy
                )
            } ?: updatedDividerCopy
        } ?: this.dividerBottomUIModel,
        background = updatedCopy.background ?: this.background
    )
}

/**
 * background is replaced whole. marginInDp and listItemUIModel are merged recursively, using the
 * same shadowed updatedCopy name inside the let blocks as the recycler merges.
 */
fun AKAListUIModel.getUpdatedCopy(updatedCopy: AKAListUIModel): AKAListUIModel {
    return AKAListUIModel(
        background = updatedCopy.background ?: this.background,
        marginInDp = updatedCopy.marginInDp?.let { updatedCopy -> this.marginInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.marginInDp ,
        listItemUIModel = updatedCopy.listItemUIModel?.let { updatedCopy -> this.listItemUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.listItemUIModel
    )
}

/**
 * widthInDp and iconToTextPaddingInDp are plain values taken whole, and only iconUIModel and
 * textUIModel recurse. Example: an override with widthInDp 96 and everything else null yields
 * width 96 plus the receiver's icon and text objects unchanged.
 */
fun AKALGridItemUIModel.getUpdatedCopy(updatedCopy: AKALGridItemUIModel): AKALGridItemUIModel {
    return AKALGridItemUIModel(
        background = updatedCopy.background ?: this.background,
        widthInDp = updatedCopy.widthInDp ?: this.widthInDp,
        iconToTextPaddingInDp = updatedCopy.iconToTextPaddingInDp ?: this.iconToTextPaddingInDp,
        iconUIModel = updatedCopy.iconUIModel?.let { updatedIconCopy ->
            this.iconUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedIconCopy
                )
            } ?: updatedIconCopy
        } ?: this.iconUIModel,
        textUIModel = updatedCopy.textUIModel?.let { updatedTextCopy ->
            this.textUIModel?.let { model ->
                model.getUpdatedCopy(
                    updatedTextCopy
                )
            } ?: updatedTextCopy
        } ?: this.textUIModel
    )
}

/**
 * The grid container holds one grid item style. An override that sets only background leaves the
 * receiver's margin and grid item objects in place by reference.
 */
fun AKALGridViewUIModel.getUpdatedCopy(updatedCopy: AKALGridViewUIModel): AKALGridViewUIModel {
    return AKALGridViewUIModel(
        background = updatedCopy.background ?: this.background,
        marginInDp = updatedCopy.marginInDp?.let { updatedCopy -> this.marginInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.marginInDp,
        gridItemUIModel = updatedCopy.gridItemUIModel?.let { updatedCopy -> this.gridItemUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.gridItemUIModel
    )
}

/**
 * This is the top of the grid and list tree. gridViewUIModel, listViewUIModel and
 * groupHeaderUIModel each recurse further, so one call can merge down to text padding inside
 * items. marginInDpInSearchState is merged apart from marginInDp, so overriding one margin leaves
 * the other as the receiver had it.
 */
fun AKALRecyclerViewUIModel.getUpdatedCopy(updatedCopy: AKALRecyclerViewUIModel): AKALRecyclerViewUIModel {
    return AKALRecyclerViewUIModel(
        background = updatedCopy.background ?: this.background,
        marginInDp = updatedCopy.marginInDp?.let { updatedCopy -> this.marginInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.marginInDp,
        paddingInDp = updatedCopy.paddingInDp?.let { updatedCopy -> this.paddingInDp?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.paddingInDp,
        clipToPadding = updatedCopy.clipToPadding ?: this.clipToPadding,
        gridViewUIModel = updatedCopy.gridViewUIModel?.let { updatedCopy -> this.gridViewUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.gridViewUIModel,
        listViewUIModel = updatedCopy.listViewUIModel?.let { updatedCopy -> this.listViewUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.listViewUIModel,
        groupHeaderUIModel = updatedCopy.groupHeaderUIModel?.let { updatedCopy -> this.groupHeaderUIModel?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.groupHeaderUIModel,
        marginInDpInSearchState = updatedCopy.marginInDpInSearchState?.let { updatedCopy -> this.marginInDpInSearchState?.let { model -> model.getUpdatedCopy(updatedCopy) } ?: updatedCopy } ?: this.marginInDpInSearchState
    )
}
