package resource;

import com.bumptech.glide.load.engine.Resource;

/**
 * Resource that wraps an already existing object. Its size is always one and it cannot be recycled.
 */
public class SimpleResource implements Resource {
    public final Object value;

    public SimpleResource(Object value) {
        com.bumptech.glide.util.Preconditions.checkNotNull(value);
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get() {
        return this.value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class getResourceClass() {
        // Reports the runtime class of the wrapped value, so a subclass instance reports the
        // subclass.
        return this.value.getClass();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getSize() {
        // Fixed at one whatever the wrapped object actually occupies.
        return 1;
    }

    /**
     * This method is a no-op because the given resource cannot be
     * recycled.
     */
    @Override
    public final void recycle() {
        // Do nothing.
    }
}
