/*
 * Holds a Modifier with changed and defaults integers and, when invoked with a Composer and
 * changed flags, calls one of four indicator or placeholder composables that take no other data.
 * Kind 0 shows a progress indicator with scrim, kind 1 static content, kind 2 a plain progress
 * indicator, and any other value the static placeholder.
 */
package com.zoho.ma.component.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposableIntFunction implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   /**
    * The Modifier is the last constructor parameter here, yet invoke passes it after changed and
    * defaults.
    */
   public ComposableIntFunction(final int changed, final int defaults, final int kind, final Modifier modifier) {
      this.kind = kind;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(final Object composerArg, final Object changedArg) {
      // The arguments are cast once before the switch, so a non-Composer or non-Integer argument
      // fails before any composable runs.
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      int changedFlags = (Integer)changedArg;
      switch (kind) {
         case 0:
            return ComposeComponentsKt.showProgressIndicatorWithScrim(this.changed, this.defaults, this.modifier, composer, changedFlags);
         case 1:
            return ComposeComponentsKt.renderStaticContent(this.changed, this.defaults, this.modifier, composer, changedFlags);
         case 2:
            return ComposeComponentsKt.progressIndicator(this.changed, this.defaults, this.modifier, composer, changedFlags);
         default:
            return ComposeComponentsKt.renderStaticPlaceholder(this.changed, this.defaults, this.modifier, composer, changedFlags);
      }
   }
}
