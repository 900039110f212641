/*
 * String keys for a split-text element; WIDTH_PERCENT is the only one not shared with any other
 * element key set here.
 */
package com.zoho.displayfields.util;

public final class SplitTextFieldConstants {
   public static final SplitTextFieldConstants INSTANCE = new SplitTextFieldConstants();
   public static final String ID = "id";
   public static final String VALUE = "value";
   public static final String WIDTH_PERCENT = "width_percent";
   public static final String TEXT_SIZE = "text_size";
   public static final String ELEMENT_ITEMS = "element_items";

   private SplitTextFieldConstants() {
   }
}
