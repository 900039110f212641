/*
 * Places a captured list of children during layout. Its invoke passes the list, start, end and
 * size, with the received PlacementScope, to the horizontal slider's placeChildren for kind 0 and
 * to the vertical one otherwise.
 */
package com.drararex.compose;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

public final class SliderDrawLambda implements kotlin.jvm.functions.Function1{
	public final ArrayList list; public final int start, end, size; public final int kind;

	public SliderDrawLambda(ArrayList list, int start, int end, int size, int kind){
		this.kind = kind;
		this.list = list;
		this.start = start;
		this.end = end;
		this.size = size;
	}

	@Override
	public final Object invoke(Object obj){
		switch(kind){
			case 0: return RangeSliderComposeKt$HSlider$1$1.access$placeChildren(list,start,end,size,(Placeable.PlacementScope) obj);
			default: return RangeSliderComposeKt$VSlider$1$1.access$placeChildren(list,start,end,size,(Placeable.PlacementScope) obj);

		}
		
	}
}
