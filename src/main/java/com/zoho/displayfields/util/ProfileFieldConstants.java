/*
 * String keys for a profile element's width, height, alignment, corner radius and background
 * color, plus element_items; ALIGNMENT is the same string as the heading key.
 */
package com.zoho.displayfields.util;

public final class ProfileFieldConstants {
   public static final ProfileFieldConstants INSTANCE = new ProfileFieldConstants();
   public static final String WIDTH = "width";
   public static final String HEIGHT = "height";
   public static final String ALIGNMENT = "alignment";
   public static final String CORNER_RADIUS = "corner_radius";
   public static final String BACKGROUND_COLOR = "background_color";
   public static final String ELEMENT_ITEMS = "element_items";

   private ProfileFieldConstants() {
   }
}
