/*
 * Stand-in for play-services-vision's CameraSource (served by no registry): the camera that feeds
 * a detector. There is no camera here: a value the camera "sees" (receiveValue) is handed to the
 * detector while the source is started (start, until stop or release). Only the members the app
 * calls are here, plus receiveValue.
 */
package com.google.android.gms.vision;

import android.content.Context;

import java.io.IOException;

import com.google.android.gms.vision.barcode.BarcodeDetector;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    public static class Builder {
        private final BarcodeDetector detector;
        private int facing = CAMERA_FACING_BACK;
        private boolean autoFocusEnabled;

        public Builder(Context context, BarcodeDetector detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            this.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing, autoFocusEnabled);
        }
    }

    private final BarcodeDetector detector;
    private final int facing;
    private final boolean autoFocusEnabled;
    private boolean started;
    private boolean released;

    private CameraSource(BarcodeDetector detector, int facing, boolean autoFocusEnabled) {
        this.detector = detector;
        this.facing = facing;
        this.autoFocusEnabled = autoFocusEnabled;
    }

    /** Starts the camera: what it sees reaches the detector. A released source can't start. */
    public synchronized CameraSource start() throws IOException {
        if (released) {
            throw new IOException("The camera source was released");
        }
        started = true;
        return this;
    }

    /** Stops the camera: nothing reaches the detector until it starts again. */
    public synchronized void stop() {
        started = false;
    }

    /** Releases the camera: nothing reaches the detector any more. */
    public synchronized void release() {
        started = false;
        released = true;
    }

    /**
     * Stand-in only: the camera sees a barcode with this value, which goes to the detector while
     * the source is started. Returns whether the detector delivered it.
     */
    public synchronized boolean receiveValue(String rawValue) {
        return started && !released && detector.receiveValue(rawValue);
    }
}
