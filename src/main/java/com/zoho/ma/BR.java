/*
 * Holds the single data binding id _all, fixed at 0.
 */
package com.zoho.ma;

public class BR {
  public static final int _all = 0;
}
