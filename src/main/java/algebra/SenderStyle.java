package algebra;

/**
 * A matrix of any kind (real or complex), as the linear maps take it.
 */
public interface SenderStyle {
    /** Number of rows. */
    int getRows();

    /** Number of columns. */
    int getColumns();
}
