package com.zoho.ma.core;

public final class R {
    private R() {
    }
}
