/*
 * Defines a linear map whose action is a ComplexOperation on vectors. setup records the dense
 * complex matrix and its size, then lets the operation prepare for it. fillMatrix writes the map's
 * explicit matrix by feeding each unit vector through the operation's buffer and storing each
 * output as one column.
 */
package matrix.transform;

import java.util.Arrays;

import algebra.ComplexMatrix;
import algebra.DenseComplexMatrix;
import algebra.SenderStyle;
import complexops.ComplexOperation;
import linear.ComplexLinearMap;

/**
 * Linear map on complex matrices backed by a {@link ComplexOperation}.
 */
public abstract class ComplexColumnTransform extends ComplexLinearMap {
    public final ComplexOperation operation;
    public ComplexColumnTransform(final ComplexOperation operation) {
        this.operation = operation;
    }

    @Override public final boolean isDiagonal() {
        return false;
    }

    @Override public boolean setup(final SenderStyle sensReal) {
        // setup must run before fillMatrix, since fillMatrix reads the column count of the matrix
        // stored here.
        final DenseComplexMatrix complexMatrix = (DenseComplexMatrix) sensReal;

        this.matrix = complexMatrix;
        this.rows = complexMatrix.rows;
        this.columns = complexMatrix.columns;

        return operation.prepare(complexMatrix);
    }

    @Override
    public final void fillMatrix(final DenseComplexMatrix matrix) {
        final double[] input = operation.buffer;
        final ComplexMatrix operationSize = operation.shape;

        final int size = matrix.columns;
        // The target must match the operation's shape exactly, or nothing is written.
        if (size != operationSize.columns || matrix.rows != operationSize.rows) {
            throw new IllegalArgumentException("Unexpected matrix dimension");
        }

        final int dimension = this.matrix.columns;

        // Values are stored as interleaved real and imaginary parts
        final double[] matrixValueReal = matrix.data;

        final int rowIncrement = 2 * size;
        for (int col = 0; col < dimension; ++col) {
            // Apply transformation on the unit column vector
            Arrays.fill(input, 0, 2 * dimension, 0);
            input[2 * col] = 1.0f;
            input[2 * col + 1] = 0.0f;

            operation.transform(input);

            // Register result
            int row = 0;
            // Entry (row, col) sits at 2*col + row*2*size. With size 3, row 2 of column 1 lands at
            // 2 + 2*6 = 14.
            int valuePosition = 2 * col;
            while (row < dimension) {
                matrixValueReal[valuePosition   ] = input[2 * row   ];
                matrixValueReal[valuePosition +1] = input[2 * row +1];
                ++row;
                valuePosition += rowIncrement;
            }
        }
    }

    @Override
    public final boolean isSymmetric() {
        return false;
    }

    @Override
    public void fill(final SenderStyle matrix) {
        final DenseComplexMatrix complex = (DenseComplexMatrix) matrix;
        fillMatrix(complex);
    }
}
