/*
 * Applies the operation column by column to a dense complex matrix and writes the results into a
 * second matrix. Each column is gathered into the operation's buffer, transformed in place, and
 * scattered into the same column of the output.
 */
package matrix.transform;

import algebra.ComplexMatrix;
import algebra.DenseComplexMatrix;
import algebra.SenderStyle;
import complexops.ComplexOperation;

public final class ComplexMatrixMapper extends ComplexColumnTransform {
    public ComplexMatrixMapper(final ComplexOperation operation) {
        super(operation);
    }

    @Override
    public void apply(final SenderStyle MatrixPre, final SenderStyle MatrixPost) {
        final ComplexMatrix preMatrix = (DenseComplexMatrix) MatrixPre;
        final ComplexMatrix postMatrix = (DenseComplexMatrix) MatrixPost;

        final int size = preMatrix.columns;

        // Both matrices need the same column count. The input's rows must equal this map's rows,
        // and the output's rows must equal its columns, as recorded by setup.
        if (size != postMatrix.columns || preMatrix.rows != this.rows || postMatrix.rows != this.columns) {
            throw new IllegalArgumentException("Unexpected matrix size");
        }

        // Values are interleaved real and imaginary parts, so a row spans twice the column count
        final int rowIncrement = 2 * size;

        final double[] preValue = preMatrix.data;
        final double[] postValue = postMatrix.data;

        final double[] input = operation.buffer;

        // Apply the matrix to each column
        for (int col = 0; col < size; ++col) {
            int preValuePosition = col * 2;

            // Extract original matrix column
            int row = 0;
            // Both loops run over this.rows entries, reading and writing at 2*col + row*2*size.
            // For size 4, column 1 row 1 is index 10.
            while (row < this.rows) {
                input[2 * row   ] = preValue [preValuePosition   ];
                input[2 * row +1] = preValue [preValuePosition +1];
                ++row;
                preValuePosition += rowIncrement;
            }

            operation.transform(input);

            // Register the post matrix
            int postValuePosition = col * 2;
            row = 0;
            while (row < this.rows) {
                postValue [postValuePosition   ] = input[2 * row   ];
                postValue [postValuePosition +1] = input[2 * row +1];
                ++row;
                postValuePosition += rowIncrement;
            }
        }
    }

}
