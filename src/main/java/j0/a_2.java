package j0;

/**
 * Where the image picker takes a picture from: the camera, the gallery, or either, as the user
 * chooses in a dialog.
 */
public enum a_2 {
    BOTH,
    GALLERY,
    CAMERA
}
