package com.obrebex.ghin.service;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 of a string's UTF-8 bytes, on one line.
 */
public final class Base64 {
    public static String encodeString(String value) {
        // NO_WRAP keeps the output on one line; Android's default flags insert line breaks into
        // long output.
        return android.util.Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
