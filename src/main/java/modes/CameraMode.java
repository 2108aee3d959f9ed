package modes;

/** How the 3D camera moves: orbiting the scene, or following the device's camera (AR tracking). */
public enum CameraMode {
  ORBIT,
  TRACKING
}
