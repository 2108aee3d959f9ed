/*
 * Stand-in for play-services-vision's BarcodeDetector (served by no registry). It has no camera
 * and reads no image: a value handed to it (receiveValue, in place of a camera frame) is a
 * detected barcode with that value, delivered to its processor. Only the members the app calls
 * are here, plus receiveValue.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;

public class BarcodeDetector {

    public static class Builder {
        /** The stand-in reads no camera, so it needs nothing from the context. */
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }

    private MultiProcessor processor;

    private BarcodeDetector() {
    }

    /** The processor that receives what is detected; without one, detections are dropped. */
    public synchronized void setProcessor(MultiProcessor processor) {
        this.processor = processor;
    }

    /**
     * Whether the detector can detect. The stand-in needs nothing to be downloaded or present on
     * the device, so it always can.
     */
    public boolean isOperational() {
        return true;
    }

    /**
     * Stand-in only, in place of a camera frame: a barcode with this value is detected and
     * delivered to the processor. Returns whether there was a processor to deliver it to.
     */
    public synchronized boolean receiveValue(String rawValue) {
        if (processor == null) {
            return false;
        }
        processor.receiveDetection(new Barcode(rawValue));
        return true;
    }
}
