package data;

/**
 * A piece of content that yields one value.
 */
public abstract class Content {
    public abstract Object getValue();
}
