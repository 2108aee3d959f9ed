package sync;

/**
 * A cache table that the server's responses are written to.
 */
public interface ApiResponseHandler {
    /**
     * The name of the table the mapped response rows go to.
     */
    String getTargetTable();
}
