package app.functions;

/**
 * Maps one object of a sequence to another.
 */
public interface Mapper {
    Object apply(Object input);
}
