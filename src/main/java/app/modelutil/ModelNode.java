package app.modelutil;

/** A node of a furniture's model that opens and closes (a door, a drawer). */
public interface ModelNode {
    boolean isOpen();
}
