package app.capture;

/**
 * What changed on a saved capture, so what its update writes: VERTICALITY, the camera (position,
 * direction and up vector) once the user straightened it.
 */
public enum CaptureUpdateType {
    VERTICALITY
}
