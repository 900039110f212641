package com.zoho.mobile.aklist.selectionList.model;

/**
 * Used as item state for List Items
 */
public enum ListItemState {
    /**
     * Reordering these constants changes their ordinal() and compareTo() results.
     */
    SELECTED_ACTIVE,     //Selected list item
    UNSELECTED_ACTIVE,   //Unselected list item
    UNSELECTED_INACTIVE, //Non-selectable list item
    DRAG_ACTIVE,         //List item that is being dragged
    DRAG_INACTIVE;       //List item that can be a drop space for drag item
}
