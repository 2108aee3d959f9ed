package functions;

/**
 * Maps one value to another; the value's type is the one each implementation casts it to.
 */
public interface MapFunction {
    Object call(Object obj);
}
