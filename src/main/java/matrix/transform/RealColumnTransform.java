/*
 * Real counterpart of the complex column transform. setup stores the dense real matrix and its
 * size and lets the operation prepare. fillMatrix writes the operation's explicit matrix by
 * transforming each unit vector.
 */
package matrix.transform;

import algebra.DenseMatrix;
import algebra.RealMatrix;
import algebra.SenderStyle;
import linear.RealLinearMap;
import realops.RealOperation;

/**
 * Linear map on real matrices backed by a {@link RealOperation}.
 */
public abstract class RealColumnTransform extends RealLinearMap {
    public final RealOperation operation;
    public RealColumnTransform(final RealOperation operation) {
        this.operation = operation;
    }

    @Override public final boolean isDiagonal() {
        return false;
    }

    @Override public boolean setup(final SenderStyle sensReal) {
        final DenseMatrix realMatrix = (DenseMatrix) sensReal;

        // fillMatrix takes its loop bound from this stored matrix, so setup has to come first.
        this.matrix = realMatrix;
        this.rows = realMatrix.rows;
        this.columns = realMatrix.columns;

        return operation.prepare(realMatrix);
    }

    @Override
    public final void fillMatrix(final DenseMatrix matrix) {
        final double[] input = operation.buffer;
        final RealMatrix operationSize = operation.shape;

        final int size = matrix.columns;
        // A target whose rows or columns differ from the operation's shape is rejected before any
        // write.
        if (size != operationSize.columns || matrix.rows != operationSize.rows) {
            throw new IllegalArgumentException("Unexpected matrix dimension");
        }

        final int dimension = this.matrix.columns;

        final double[] matrixValueReal = matrix.data;

        for (int col = 0; col < dimension; ++col) {
            // Apply transformation on the unit column vector
            for (int row = 0; row < dimension; ++row) {
                // Builds the unit vector for col. For example, col 1 of 3 gives 0, 1, 0.
                input[row] = (row ==col) ? 1.0f : 0.0f;
            }

            operation.transform(input);

            // Register result
            int row = 0;
            // Storage is row-major with stride dimension, so entry (row, col) is at row*dimension
            // + col. With dimension 3, row 2 of column 1 is index 7.
            int valuePosition = col;
            while (row < dimension) {
                matrixValueReal[valuePosition] = input[row++];
                valuePosition += dimension;
            }
        }
    }

    @Override
    public final boolean isSymmetric() {
        return false;
    }

    @Override
    public void fill(final SenderStyle matrix) {
        final DenseMatrix complex = (DenseMatrix) matrix;
        fillMatrix(complex);
    }
}
