/*
 * Holds the single key a text element uses, value, on a singleton.
 */
package com.zoho.displayfields.util;

public final class TextFieldConstants {
   public static final TextFieldConstants INSTANCE = new TextFieldConstants();
   public static final String VALUE = "value";

   private TextFieldConstants() {
   }
}
