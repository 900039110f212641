/*
 * Holds fixed integer ranges for margin padding and inter-element padding as static pairs,
 * readable directly or through getters on one shared instance.
 */
package com.zoho.displayfields.parser;

import kotlin.Pair;

public final class JasonValueRange {
   public static final JasonValueRange INSTANCE = new JasonValueRange();
   public static final Pair<Integer, Integer> MARGIN_PADDING_RANGE = new Pair<>(4, 16);
   /**
    * Same pair as the margin range: 4 and 16.
    */
   public static final Pair<Integer, Integer> INTER_ELEMENT_PADDING_RANGE = new Pair<>(4, 16);

   private JasonValueRange() {
   }

   public final Pair getINTER_ELEMENT_PADDING_RANGE() {
      return INTER_ELEMENT_PADDING_RANGE;
   }

   public final Pair getMARGIN_PADDING_RANGE() {
      return MARGIN_PADDING_RANGE;
   }
}
