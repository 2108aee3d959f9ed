package app.parts;

/**
 * A part of a furniture that the user can focus and manipulate: a scene object under the
 * furniture, attached to it or detached from it.
 */
public interface Part {
    /** True while the part is attached to its furniture. */
    boolean isAttached();

    /** Brings what the part shows up to date with its furniture. */
    void refresh();
}
