package page;

/**
 * The size of a white page (the PDF page a white page capture is drawn on), in PDF points.
 */
public final class PageSize {
    public final float height;
    public final float width;

    public PageSize(float height, float width) {
        this.height = height;
        this.width = width;
    }
}
