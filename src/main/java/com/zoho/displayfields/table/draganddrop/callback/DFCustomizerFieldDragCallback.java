/*
 * Callbacks for a field drag, starting with the view plus its x and y, then moves, moving outside
 * and ending; the end-animation hook takes a function of a DropAnimateFieldItemElement, a float
 * pair and a float callback.
 */
package com.zoho.displayfields.table.draganddrop.callback;

import android.view.View;

import com.zoho.displayfields.table.draganddrop.util.DropAnimateFieldItemElement;

import kotlin.jvm.functions.Function3;

public interface DFCustomizerFieldDragCallback {
   void onEnded();

   void onEndAnimate(Function3<DropAnimateFieldItemElement, kotlin.Pair<Float, Float>, kotlin.jvm.functions.Function1<Float, kotlin.Unit>, kotlin.Unit> callback);

   boolean onEnd();

   void onMoved(float x, float y);

   void onStarted(View view, float x, float y);

   void onMovedOutside();
}
