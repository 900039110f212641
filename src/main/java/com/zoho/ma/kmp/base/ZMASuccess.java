package com.zoho.ma.kmp.base;

/**
 * Universal representation for success
 */
public class ZMASuccess extends ZMAResponse {

}
