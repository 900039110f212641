/*
 * Non-final error base extending ZMAResponse; the error classes here derive from it.
 */
package com.zoho.ma.kmp.base;

public class ZMAError extends ZMAResponse {
}
