package math.transform;

/** A 3×3 matrix operation of the 2D transforms (rotations); each returns itself to chain them. */
public abstract class MatrixOperation {
}
