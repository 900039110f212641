/*
 * An EventRecognizer subclass that declares no members of its own, so it inherits all its
 * behavior.
 */
package com.zoho.charts.plot.recognizer;

public class AxisPanEventRecognizer extends EventRecognizer{

}
