/*
 * Builds a new service instance reflectively from type's no-argument constructor on each create
 * call.
 */
package app.services;

/**
 * Creates a service by its class's no-argument constructor.
 */
public final class ClassProvider implements ServiceProvider {
    public final Class type;

    public ClassProvider(final Class type) {
        this.type = type;
    }

    @Override
    public Object create() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (final ReflectiveOperationException e) {
            // Reflective failures, such as a missing no-argument constructor, become an unchecked
            // error that names the class.
            throw new IllegalStateException("Can't create service " + type.getName(), e);
        }
    }
}
