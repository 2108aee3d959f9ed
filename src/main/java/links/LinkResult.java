package links;

/**
 * The error reported when a link could not be resolved: a numeric code and its detail.
 */
public final class LinkResult {
    public final int code;
    public final Object detail;

    public LinkResult(final int code, final Object detail) {
        this.code = code;
        this.detail = detail;
    }
}
