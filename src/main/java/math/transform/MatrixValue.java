package math.transform;

import app.math.Point3D;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * A 4×4 transform matrix of the scene, in libGDX's column-major layout: {@link #values} is the same
 * array as {@link Matrix4#val}, with the translation at 12, 13 and 14.
 */
public class MatrixValue extends Matrix4 {
  /** A shared scratch matrix: whoever writes it must use it before anything else does. */
  public static final MatrixValue TMP = new MatrixValue();

  /** The 16 values; the same array as {@link #val}. */
  public final float[] values = val;

  /** The identity. */
  public MatrixValue() {
    super();
  }

  public MatrixValue(final Matrix4 other) {
    super(other);
  }

  /** The rotation, then the translation to position. */
  public MatrixValue(final Quaternion rotation, final Point3D position) {
    super(new Vector3(position.x, position.y, position.z), rotation, new Vector3(1.0f, 1.0f, 1.0f));
  }

  /** The translation part, as a new point. */
  public Point3D getPosition() {
    return new Point3D(val[M03], val[M13], val[M23]);
  }

  /** Inverts this matrix in place (libGDX's inv). */
  public MatrixValue invert() {
    inv();
    return this;
  }

  /** The 16 values themselves, in column-major order. */
  public float[] value() {
    return values;
  }
}
