package mapping;

/**
 * Builds one value from two, such as a model object from a cursor row and its catalogue.
 */
public interface BiMapper {
    Object apply(Object a, Object b);
}
