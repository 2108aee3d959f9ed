/*
 * Stand-in for ARCore's CameraNotAvailableException (com.google.ar:core is served by no
 * registry): thrown when an AR session cannot get the camera.
 */
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {

    public CameraNotAvailableException() {
        super("The camera is not available");
    }
}
