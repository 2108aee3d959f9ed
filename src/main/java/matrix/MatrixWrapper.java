/*
 * Serializable holder for a 3-by-1 EJML matrix, with a setter for single elements and text output
 * through MatrixIO.print.
 */
package matrix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;

import org.ejml.ops.MatrixIO;

import org.ejml.data.DMatrixRMaj;

public final class MatrixWrapper implements Serializable {

  public DMatrixRMaj matrix = new DMatrixRMaj(3, 1);

  public final void setElement(double value, int index) {
    // Writes straight into the row-major data array: for the default 3x1 matrix, indices 0 to 2
    // are the rows, and 3 or more throws ArrayIndexOutOfBoundsException.
    matrix.data[index] = value;
  }

  public final String format() {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    MatrixIO.print(new PrintStream(buffer), matrix);
    return buffer.toString();
  }

  @Override
  public final String toString() {
    return format();
  }

}
