package app.search;

/**
 * Single-method callback receiving one untyped value.
 */
public interface ValueConsumer {

    void accept(Object value);
}
