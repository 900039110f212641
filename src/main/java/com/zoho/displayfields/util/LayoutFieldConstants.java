/*
 * String keys for a whole layout: version, id and type, its items, padding between elements and
 * around the container, the layout order, and two flags for card display and icons.
 */
package com.zoho.displayfields.util;

public final class LayoutFieldConstants {
   public static final LayoutFieldConstants INSTANCE = new LayoutFieldConstants();
   public static final String VERSION = "version";
   public static final String ID = "id";
   /**
    * TYPE is stored as element_type, not type.
    */
   public static final String TYPE = "element_type";
   public static final String ITEMS = "items";
   public static final String ELEMENT_ID = "element_id";
   public static final String PADDING = "padding";
   /**
    * The constant names say ELEMENTS but both keys use the singular element.
    */
   public static final String INTER_ELEMENTS_VERTICAL_PADDING = "inter_element_vertical_padding";
   public static final String INTER_ELEMENTS_HORIZONTAL_PADDING = "inter_element_horizontal_padding";
   public static final String CONTAINER_LEFT_PADDING = "left_padding";
   public static final String CONTAINER_TOP_PADDING = "top_padding";
   public static final String CONTAINER_RIGHT_PADDING = "right_padding";
   public static final String CONTAINER_BOTTOM_PADDING = "bottom_padding";
   public static final String LAYOUT_ORDER = "layout_order";
   /**
    * Both flag keys end in _enabled, unlike their constant names.
    */
   public static final String SHOW_AS_CARD = "card_layout_enabled";
   public static final String SHOW_ICONS = "show_icons_enabled";

   private LayoutFieldConstants() {
   }
}
