package com.zoho.ma.data.base;

/**
 * The default interface to represent the error.
 */
public interface Error {}
