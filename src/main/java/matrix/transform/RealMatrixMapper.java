/*
 * Maps each column of a dense real input matrix through the operation and stores the result in the
 * same column of an output matrix. The operation's buffer serves as the working vector.
 */
package matrix.transform;

import algebra.DenseMatrix;
import algebra.RealMatrix;
import algebra.SenderStyle;
import realops.RealOperation;

public final class RealMatrixMapper extends RealColumnTransform {
    public RealMatrixMapper(final RealOperation operation) {
        super(operation);
    }

    @Override
    public void apply(final SenderStyle MatrixPre, final SenderStyle MatrixPost) {
        final RealMatrix preMatrix = (DenseMatrix) MatrixPre;
        final RealMatrix postMatrix = (DenseMatrix) MatrixPost;

        final int size = preMatrix.columns;

        // Input rows must equal this map's rows and output rows its columns, with equal column
        // counts on both sides.
        if (size != postMatrix.columns || preMatrix.rows != this.rows || postMatrix.rows != this.columns) {
            throw new IllegalArgumentException("Unexpected matrix size");
        }

        final double[] preValue = preMatrix.data;
        final double[] postValue = postMatrix.data;

        final double[] input = operation.buffer;

        // Apply the matrix to each column
        for (int col = 0; col < size; ++col) {
            int preValuePosition = col ;

            // Extract original matrix column
            int row = 0;
            // Each column is read at col + k*size for k below this.columns. With size 2, column 1
            // uses indices 1, 3, 5 and so on.
            while (row < this.columns) {
                input[row] = preValue [preValuePosition];
                ++row;
                preValuePosition += size;
            }

            operation.transform(input);

            // Register the post matrix
            int postValuePosition = col;
            row = 0;
            while (row < this.columns) {
                postValue[postValuePosition] = input[row];
                ++row;
                postValuePosition += size;
            }
        }
    }

}
