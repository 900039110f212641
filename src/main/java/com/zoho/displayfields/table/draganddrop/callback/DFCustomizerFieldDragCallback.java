package com.zoho.displayfields.table.draganddrop.callback;

import android.view.View;

import kotlin.jvm.functions.Function3;

public interface DFCustomizerFieldDragCallback {
   void onEnded();

   void onEndAnimate(Function3 callback);

   boolean onEnd();

   void onMoved(float x, float y);

   /**
    * Field drags get start coordinates, while cell drags start with only the view.
    */
   void onStarted(View view, float x, float y);

   void onMovedOutside();
}
