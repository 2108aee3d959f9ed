package z6;

/**
 * A deferred step run once, with no argument and no result.
 */
public interface f_2 {
    void c();
}
