package errors

/**
 * Thrown when a mesh does not have the shape a geometric computation needs. The message names the
 * class that found the problem.
 */
class GeometryException(source: Class<*>, message: String) :
    RuntimeException("[${source.simpleName}] : $message")
