/*
 * Performs Gauss-Jordan elimination on the row-major data array of a dense matrix. For each
 * leading column, it picks the largest-magnitude row at or below the current pivot row and swaps
 * it up. It then clears that column in every other row and scales the pivot row so the pivot is 1.
 * Set tolerance before calling reduce; a column with no entry above it is skipped.
 */
package linalg;

import org.ejml.data.DMatrixRMaj;
import org.ejml.data.Matrix;

/**
 * Reduces the leading columns of a matrix in place to reduced row echelon form, taking the element of
 * largest magnitude in each column as pivot.
 */
public final class MatrixRowReducer {
    /** Pivot candidates whose magnitude does not exceed this value are treated as zero. */
    public double tolerance;

    /**
     * Works only on a DMatrixRMaj, whose data is row-major: element (r, c) sits at c + r *
     * numCols. Any other Matrix fails the cast. Columns past numPivotColumns are never pivoted but
     * are updated by every row operation.
     */
    public void reduce(Matrix matrix, int numPivotColumns) {
        DMatrixRMaj denseMatrix = (DMatrixRMaj) matrix;
        // Rejects matrices narrower than the requested pivot count; for example, an augmented 3x4
        // system may pivot up to 4 columns but not 5.
        if (denseMatrix.numCols < numPivotColumns) {
            throw new IllegalArgumentException("The system must be at least as wide as A");
        }
        // Advances only when a pivot is found, so the rows of a skipped column stay available to
        // later columns.
        int pivotRowIndex = 0;
        for (int pivotColumnIndex = 0; pivotColumnIndex < numPivotColumns; pivotColumnIndex++) {
            // Starting the maximum at tolerance means only magnitudes strictly above it can win;
            // if none does, bestPivotRowIndex stays -1. Example: for rows (1,2) and (3,4), the
            // first column picks row 1 because 3 beats 1.
            double maxColumnElement = tolerance;
            int bestPivotRowIndex = -1;
            for (int rowIndex = pivotRowIndex; rowIndex < denseMatrix.numRows; rowIndex++) {
                double candidateElement = Math.abs(denseMatrix.data[pivotColumnIndex + (rowIndex * denseMatrix.numCols)]);
                if (candidateElement > maxColumnElement) {
                    bestPivotRowIndex = rowIndex;
                    maxColumnElement = candidateElement;
                }
            }
            if (bestPivotRowIndex != -1) {
                // Swaps the full rows element by element, trailing columns included.
                if (pivotRowIndex != bestPivotRowIndex) {
                    int pivotRowPosition = pivotRowIndex * denseMatrix.numCols;
                    int targetPivotRowIndex = bestPivotRowIndex * denseMatrix.numCols;
                    for (int elementIndex = 0; elementIndex < denseMatrix.numCols; elementIndex++) {
                        double[] elements = denseMatrix.data;
                        double element = elements[pivotRowPosition];
                        elements[pivotRowPosition] = elements[targetPivotRowIndex];
                        elements[targetPivotRowIndex] = element;
                        pivotRowPosition++;
                        targetPivotRowIndex++;
                    }
                }
                // Every other row, above and below, is cleared in the pivot column, which gives
                // the reduced form; in the example, (1,2) minus one third of (3,4) becomes (0,
                // 2/3).
                for (int rowIndex = 0; rowIndex < denseMatrix.numRows; rowIndex++) {
                    if (rowIndex != pivotRowIndex) {
                        int pivotRowStart = pivotRowIndex * denseMatrix.numCols;
                        int rowStart = rowIndex * denseMatrix.numCols;
                        int pivotRowPivotElementIndex = pivotRowStart + pivotColumnIndex;
                        double rowPivotElement = denseMatrix.data[rowStart + pivotColumnIndex] / denseMatrix.data[pivotRowPivotElementIndex];
                        double[] elements = denseMatrix.data;
                        // Written as an exact zero rather than computed, so no rounding residue
                        // stays in the pivot column; only entries right of the pivot column are
                        // updated.
                        elements[rowStart + pivotColumnIndex] = 0.0d;
                        for (int rowPivotSubrowFollowingIndex = pivotColumnIndex + 1; rowPivotSubrowFollowingIndex < denseMatrix.numCols; rowPivotSubrowFollowingIndex++) {
                            double[] rowElements = denseMatrix.data;
                            rowElements[rowStart + rowPivotSubrowFollowingIndex] = rowElements[rowStart + rowPivotSubrowFollowingIndex] - (rowElements[pivotRowStart + rowPivotSubrowFollowingIndex] * rowPivotElement);
                        }
                    }
                }
                // Scales the pivot row by the reciprocal and stores an exact 1 at the pivot, so
                // (3,4) becomes (1, 4/3); the second column then finishes the example as the
                // identity.
                int pivot = (denseMatrix.numCols * pivotRowIndex) + pivotColumnIndex;
                double pivotElement = denseMatrix.data[pivot];
                double normalizedPivotElement = 1.0d / pivotElement;
                denseMatrix.data[pivot] = 1.0d;
                int position = pivot + 1;
                for (int column = pivotColumnIndex + 1; column < denseMatrix.numCols; column++) {
                    double[] elements = denseMatrix.data;
                    elements[position] = elements[position] * normalizedPivotElement;
                    position++;
                }
                pivotRowIndex++;
            }
        }
    }
}
