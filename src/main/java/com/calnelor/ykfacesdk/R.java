package com.calnelor.ykfacesdk;

public final class R {
    private R() {
    }
}
