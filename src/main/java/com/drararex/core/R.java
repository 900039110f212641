package com.drararex.core;

public final class R {
    private R() {
    }
}
