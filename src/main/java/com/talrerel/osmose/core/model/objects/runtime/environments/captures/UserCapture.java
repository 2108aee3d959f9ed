package com.talrerel.osmose.core.model.objects.runtime.environments.captures;

import app.capturemapping.CaptureAdapter;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

/** A photo of the room taken by the user, on which the configurations are shown frozen. */
public class UserCapture extends BaseCapture {
    /** Builds a capture from the photo and camera of a capture session. */
    public static UserCapture from(CaptureAdapter adapter) {
        final UserCapture capture = new UserCapture();
        capture.originalPhoto = adapter.originalPhoto();
        capture.photo = adapter.photo();
        capture.fov = adapter.fov();
        capture.setOriginalCamera(adapter.cameraPosition(), adapter.cameraDirection(), adapter.cameraUp());
        return capture;
    }

    @Override
    public CaptureType type() {
        return CaptureType.USER;
    }

    @Override
    public Mode3d associated3dMode() {
        return Mode3d.FREEZE;
    }

    @Override
    public UserCapture copy() {
        final UserCapture copy = new UserCapture();
        copyInto(copy);
        return copy;
    }
}
