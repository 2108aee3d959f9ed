/*
 * Stand-in for ARCore's Session (com.google.ar:core is served by no registry). It answers as a
 * device without AR support does: creating a session throws UnavailableDeviceNotCompatibleException.
 * Only the members the app calls are here.
 */
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

public class Session {

    private Config config;
    private boolean resumed;

    /** Always throws here: this device does not support AR. */
    public Session(Context context) throws UnavailableDeviceNotCompatibleException {
        throw new UnavailableDeviceNotCompatibleException();
    }

    public void configure(Config config) {
        this.config = config;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
    }
}
