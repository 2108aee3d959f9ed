/*
 * Stand-in for ARCore's UnavailableDeviceNotCompatibleException (com.google.ar:core is served by
 * no registry): thrown when an AR session is asked for on a device that does not support AR.
 */
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends Exception {

    public UnavailableDeviceNotCompatibleException() {
        super("This device does not support AR");
    }
}
