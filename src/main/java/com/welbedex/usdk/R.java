package com.welbedex.usdk;

public final class R {

    private R() {
    }
}
