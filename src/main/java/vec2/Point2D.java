package vec2;

/** A pair of floats: a 2D point, or two values kept together (a low and a high average). */
public final class Point2D {
    public float x;
    public float y;

    public Point2D(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
