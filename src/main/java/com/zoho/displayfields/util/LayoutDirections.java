/*
 * The two layout direction values, right-to-left and left-to-right, as strings.
 */
package com.zoho.displayfields.util;

public final class LayoutDirections {
   public static final LayoutDirections INSTANCE = new LayoutDirections();
   public static final String RTL = "RTL";
   public static final String LTR = "LTR";

   private LayoutDirections() {
   }
}
