package z5;

/**
 * Receives values one at a time, such as the successive chunks of a long id list.
 */
public interface b_2 {
    void call(Object value);
}
