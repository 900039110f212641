/*
 * Element type names, one per kind of display element, as string constants.
 */
package com.zoho.displayfields.util;

public final class DisplayFieldTypes {
   public static final DisplayFieldTypes INSTANCE = new DisplayFieldTypes();
   public static final String PROFILE = "DE_PROFILE";
   public static final String HEADING = "DE_HEADER";
   /**
    * Names and values differ here: HEADING is stored as DE_HEADER, SPLIT_TEXT as DE_SUBHEADER and
    * LABEL as DE_CHIPS, so compare with the constants.
    */
   public static final String SPLIT_TEXT = "DE_SUBHEADER";
   public static final String LABEL = "DE_CHIPS";
   public static final String TEXT = "DE_TEXT";
   public static final String STATUS = "DE_STATUS";
   public static final String ACTION = "DE_ACTION";

   private DisplayFieldTypes() {
   }
}
