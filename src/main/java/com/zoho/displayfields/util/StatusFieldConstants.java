/*
 * String keys for a status element; all six are the same strings as in LabelFieldConstants, so
 * either set reads the same map keys.
 */
package com.zoho.displayfields.util;

public final class StatusFieldConstants {
   public static final StatusFieldConstants INSTANCE = new StatusFieldConstants();
   public static final String ID = "id";
   public static final String VALUE = "value";
   public static final String COLOR = "color";
   public static final String ICON_COLOR = "icon_color";
   public static final String TEXT_SIZE = "text_size";
   public static final String ELEMENT_ITEMS = "element_items";

   private StatusFieldConstants() {
   }
}
