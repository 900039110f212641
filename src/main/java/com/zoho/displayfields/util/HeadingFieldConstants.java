/*
 * String keys for a heading element: id, value, color, alignment, size, padding and its element
 * items.
 */
package com.zoho.displayfields.util;

public final class HeadingFieldConstants {
   public static final HeadingFieldConstants INSTANCE = new HeadingFieldConstants();
   /**
    * ID, VALUE, COLOR and ELEMENT_ITEMS use the same strings as the label and status keys.
    */
   public static final String ID = "id";
   public static final String VALUE = "value";
   public static final String COLOR = "color";
   public static final String ALIGNMENT = "alignment";
   public static final String SIZE = "size";
   public static final String ELEMENT_ITEMS = "element_items";
   public static final String PADDING = "padding";

   private HeadingFieldConstants() {
   }
}
