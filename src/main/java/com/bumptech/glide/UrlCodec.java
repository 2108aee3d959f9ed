package com.bumptech.glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decoding of URL-encoded (UTF-8) texts.
 */
public final class UrlCodec {
    private UrlCodec() {
    }

    /**
     * text with each %XX escape and '+' decoded.
     */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
