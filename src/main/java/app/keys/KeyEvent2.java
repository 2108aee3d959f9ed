package app.keys;

/**
 * A key of the keyboard went down, up or typed a character; the 3D view only needs to know that
 * one did, to wake the render loop.
 */
public final class KeyEvent2 {
    /** When the key event came, in milliseconds of the system clock. */
    public final long time = System.currentTimeMillis();
}
