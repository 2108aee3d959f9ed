package components;

import math.transform.MatrixValue;

/** A component that takes a new matrix for its object (see {@link ComponentKeys#MATRIX}). */
public interface MatrixComponent {
    void apply(MatrixValue value);
}
