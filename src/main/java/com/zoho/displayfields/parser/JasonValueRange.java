package com.zoho.displayfields.parser;

import bk.j;

public final class JasonValueRange {
   public static final JasonValueRange INSTANCE = new JasonValueRange();
   /**
    * The margin and inter-element values share the pair 4, 16 but are held as separate instances.
    */
   private static final j MARGIN_PADDING_RANGE = new j(4, 16);
   private static final j INTER_ELEMENT_PADDING_RANGE = new j(4, 16);

   private JasonValueRange() {
   }

   public final j getINTER_ELEMENT_PADDING_RANGE() {
      return INTER_ELEMENT_PADDING_RANGE;
   }

   public final j getMARGIN_PADDING_RANGE() {
      return MARGIN_PADDING_RANGE;
   }
}
