package com.zoho.charts.plot.plotdata;

/** Packed bubble settings: bubbles packed together without axes. */
public class PackedBubblePlotOption extends BubblePlotOptions {
}
