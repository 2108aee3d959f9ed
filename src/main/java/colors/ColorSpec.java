package colors;

/**
 * The owner of a text color animation. A listener built for a color restore keeps it alongside the
 * animated TextView and the color to put back.
 */
public interface ColorSpec {
}
