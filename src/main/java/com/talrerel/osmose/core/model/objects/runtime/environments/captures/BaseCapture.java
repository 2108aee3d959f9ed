package com.talrerel.osmose.core.model.objects.runtime.environments.captures;

import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

import java.io.File;
import java.util.UUID;

/**
 * A photo of the user's room that the furnitures are drawn on: the photo as taken, the photo as
 * corrected, the camera the photo was matched with (and the camera as first computed, to reset it),
 * and the mask drawn over the photo.
 */
public abstract class BaseCapture implements java.io.Serializable {
    public enum CaptureType {
        USER,
        WHITEPAGE
    }

    /** Field of view used when a capture gives none. */
    public static final float DEFAULT_FOV = 60f;

    protected long id = -1L;
    protected String originalPhoto;
    protected String photo;
    protected String description;
    protected Vector3 cameraPosition = new Vector3();
    protected Vector3 cameraDirection = new Vector3(0f, 0f, -1f);
    protected Vector3 cameraUp = new Vector3(0f, 1f, 0f);
    protected float fov = DEFAULT_FOV;
    protected final Vector3 originalCameraPosition = new Vector3();
    protected final Vector3 originalCameraDirection = new Vector3(0f, 0f, -1f);
    protected final Vector3 originalCameraUp = new Vector3(0f, 1f, 0f);
    protected CaptureMask mask = new CaptureMask(null);
    /** The lines drawn on the photo in the line editor: x, y of each end, two ends a segment; null if none. */
    protected float[] lines;

    /** @return a new unique file name for a capture image. */
    public static String captureFileName() {
        return "capture_" + UUID.randomUUID() + ".png";
    }

    /** @return the path where the processed version of the given photo is written first. */
    public static String temporaryCapturePath(String photoPath) {
        final File photo = new File(photoPath);
        final String name = photo.getName();
        final int dot = name.lastIndexOf('.');
        final String baseName = dot > 0 ? name.substring(0, dot) : name;
        final String extension = dot > 0 ? name.substring(dot) : ".jpg";
        return new File(photo.getParentFile(), baseName + "_tmp" + extension).getPath();
    }

    public abstract CaptureType type();

    /** @return the 3D mode that displays this capture. */
    public abstract Mode3d associated3dMode();

    public abstract BaseCapture copy();

    protected void copyInto(BaseCapture target) {
        target.id = id;
        target.originalPhoto = originalPhoto;
        target.photo = photo;
        target.description = description;
        target.cameraPosition = new Vector3(cameraPosition);
        target.cameraDirection = new Vector3(cameraDirection);
        target.cameraUp = new Vector3(cameraUp);
        target.fov = fov;
        target.originalCameraPosition.set(originalCameraPosition);
        target.originalCameraDirection.set(originalCameraDirection);
        target.originalCameraUp.set(originalCameraUp);
        target.mask = new CaptureMask(mask.maskAsImage);
        target.lines = lines != null ? lines.clone() : null;
    }

    public long id() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginalPhoto() {
        return originalPhoto;
    }

    public void setOriginalPhoto(String originalPhoto) {
        this.originalPhoto = originalPhoto;
    }

    /** @return the corrected photo, null until the photo has been processed. */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /** @return the line editor's segments (x, y of each end), or null when no line was drawn. */
    public float[] lines() {
        return lines;
    }

    public void setLines(float[] lines) {
        this.lines = lines;
    }

    /** @return the corrected photo when there is one, else the photo as taken. */
    public String photoToDisplay() {
        return photo != null ? photo : originalPhoto;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Vector3 getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(Vector3 cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public Vector3 getCameraDirection() {
        return cameraDirection;
    }

    public void setCameraDirection(Vector3 cameraDirection) {
        this.cameraDirection = cameraDirection;
    }

    public Vector3 getCameraUp() {
        return cameraUp;
    }

    public void setCameraUp(Vector3 cameraUp) {
        this.cameraUp = cameraUp;
    }

    public float getFov() {
        return fov;
    }

    public void setFov(float fov) {
        this.fov = fov;
    }

    /** Sets the camera as computed from the photo; it is also the camera that a reset goes back to. */
    public void setOriginalCamera(Vector3 position, Vector3 direction, Vector3 up) {
        originalCameraPosition.set(position);
        originalCameraDirection.set(direction);
        originalCameraUp.set(up);
        resetToOriginalCamera();
    }

    /** Puts the camera back where it was computed from the photo. */
    public void resetToOriginalCamera() {
        cameraPosition = new Vector3(originalCameraPosition);
        cameraDirection = new Vector3(originalCameraDirection);
        cameraUp = new Vector3(originalCameraUp);
    }

    public CaptureMask mask() {
        return mask;
    }

    public void setMask(String maskImagePath) {
        mask = new CaptureMask(maskImagePath);
    }

    /** The mask drawn over a capture, stored as an image file. */
    public static class CaptureMask implements java.io.Serializable {
        public final String maskAsImage;

        public CaptureMask(String maskAsImage) {
            this.maskAsImage = maskAsImage;
        }

        /** @return true when a mask image was saved and is still on disk. */
        public boolean isValid() {
            return maskAsImage != null && new File(maskAsImage).isFile();
        }
    }
}
