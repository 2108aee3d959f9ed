package app.engine.camera;

import app.math.Point3D;

/**
 * A camera pose: where the camera stands, where it looks, which way is up, and its field of view
 * in degrees.
 */
public final class UpVectors {
    public Point3D position = new Point3D();
    public Point3D direction = new Point3D();
    public Point3D up = new Point3D();
    public float fov;
}
