/*
 * Empty class with no fields, constructors of its own or methods.
 */
package com.zoho.campaigns;

public class DataBindingTriggerClass {
}
