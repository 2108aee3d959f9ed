/*
 * Stand-in for play-services-vision's Barcode (served by no registry): a detected barcode. Only
 * the member the app reads is here.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** The value the barcode encodes, as a string. */
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
