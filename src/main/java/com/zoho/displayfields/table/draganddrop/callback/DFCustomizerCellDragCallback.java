/*
 * Callbacks for a cell drag: start with a view, moves by x and y, moving outside, ending, and an
 * end animation taking a float-pair function.
 */
package com.zoho.displayfields.table.draganddrop.callback;

import android.view.View;

import kotlin.jvm.functions.Function1;

public interface DFCustomizerCellDragCallback {
   void onEnded();

   void onEndAnimate(Function1<kotlin.Pair<Float, Float>, kotlin.Unit> callback);

   boolean onEnd();

   void onMoved(float x, float y);

   void onStarted(View view);

   void onMovedOutside();
}
