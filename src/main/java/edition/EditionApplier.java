package edition;

import math.transform.MatrixValue;

/** Takes the matrix an edition tool produced (a move, turn or scale of the edited object). */
public interface EditionApplier {
    void applyEdition(MatrixValue value);
}
