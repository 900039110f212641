/*
 * Declares an empty public class with no fields or methods.
 */
package com.zoho.ma;

public class DataBindingTriggerClass {
}
