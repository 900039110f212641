/*
 * String keys for how a display field is placed: sticky edges, the neighbouring item on each side,
 * and a margin per side, held as constants on a singleton with a private constructor.
 */
package com.zoho.displayfields.util;

public final class DisplayFieldConstraintConstants {
   public static final DisplayFieldConstraintConstants INSTANCE = new DisplayFieldConstraintConstants();
   /**
    * Each value is the lowercase, underscored form of its constant name, for all twelve keys.
    */
   public static final String STICKY_TOP = "sticky_top";
   public static final String STICKY_BOTTOM = "sticky_bottom";
   public static final String STICKY_LEFT = "sticky_left";
   public static final String STICKY_RIGHT = "sticky_right";
   public static final String LEFT_ITEM = "left_item";
   public static final String RIGHT_ITEM = "right_item";
   public static final String TOP_ITEM = "top_item";
   public static final String BOTTOM_ITEM = "bottom_item";
   public static final String MARGIN_LEFT = "margin_left";
   public static final String MARGIN_RIGHT = "margin_right";
   public static final String MARGIN_TOP = "margin_top";
   public static final String MARGIN_BOTTOM = "margin_bottom";

   private DisplayFieldConstraintConstants() {
   }
}
