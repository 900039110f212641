/*
 * Forwards an Offset to a long-press or tap handler, or a DrawScope to drawPlotCanvas, together
 * with a captured chart and one captured object. The kind picks the target.
 */
package com.drararex.compose;

import com.drararex.core.recognizer.LongPressEventRecognizer;
import com.drararex.core.recognizer.TapEventRecognizer;
import com.drararex.core.viz.ZChart;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

public final class GestureLambda implements kotlin.jvm.functions.Function1{
	public final Object obj;
	/**
	 * Given to all three targets; it comes after the recognizer only in the tap case.
	 */
	public final ZChart chart;
	public final int kind;

	// Tap gesture handler (kind 1).
	public GestureLambda(TapEventRecognizer recognizer,ZChart chart){
		this.kind = 1;
		this.obj = recognizer;
		this.chart = chart;
	}

	@Override
	public final Object invoke(Object obj){
		// The field obj changes type with kind: LongPressEventRecognizer for 0, TapEventRecognizer
		// for 1, MutableState otherwise. The parameter shadows it, hence this.obj.
		switch(kind){
			case 0: return ComposeExtensionsKt$addLongPressGesture$1.onLongPressBegin(chart,(LongPressEventRecognizer)this.obj,(Offset)obj);
			case 1: return ComposeExtensionsKt$addTapGesture$1.onTap((TapEventRecognizer)this.obj,chart,(Offset)obj);
			default: return ChartComposeKt.drawPlotCanvas(chart,(MutableState)this.obj,(DrawScope)obj);
		}
			
		
	}

	/**
	 * General constructor. Kind 0 needs obj to be a LongPressEventRecognizer, and any kind other
	 * than 0 and 1 needs a MutableState, or invoke throws ClassCastException.
	 */
	public GestureLambda(ZChart chart,Object obj,int kind){
		this.kind = kind;
		this.chart = chart;
		this.obj = obj;
	}
}
