/*
 * Holds a 3x3 float matrix in a nine-element array, starting as identity or copied from a given
 * array, and can overwrite it with a rotation about Z.
 */
package math.transform;

public final class RotationMatrix
extends MatrixOperation {
    public final float[] matrix = new float[9];

    /**
     * Angle in radians; for f = π/2, cos ≈ 0 and sin = 1, giving {0,1,0, -1,0,0, 0,0,1}. Returns
     * this for chaining.
     */
    public MatrixOperation rotateZ(float f) {
        float f2 = (float)Math.cos(f);
        float f3 = (float)Math.sin(f);
        this.matrix[0] = f2;
        this.matrix[1] = f3;
        this.matrix[2] = 0.0f;
        this.matrix[3] = -f3;
        this.matrix[4] = f2;
        this.matrix[5] = 0.0f;
        this.matrix[6] = 0.0f;
        this.matrix[7] = 0.0f;
        this.matrix[8] = 1.0f;
        return this;
    }

    public RotationMatrix(float[] fArray) {
        // Reads exactly nine values; a shorter array throws IndexOutOfBoundsException.
        System.arraycopy(fArray, 0, this.matrix, 0, 9);
    }

    public RotationMatrix() {
        for (int i = 0; i < 8; ++i) {
            this.matrix[i] = 0.0f;
        }
        this.matrix[8] = 1.0f;
        this.matrix[4] = 1.0f;
        this.matrix[0] = 1.0f;
    }

    static {
        new RotationMatrix();
    }
}
