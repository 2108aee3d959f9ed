package attributes;

import app.model.Binding;
import material.MaterialUsage;

/**
 * The Binding of a usage to one value of an attribute, read and written through the attribute's
 * accessors. Linking takes the source's value.
 */
public final class AttributeBinding implements Binding {
    /** Reads and writes the bound value of an attribute. */
    public interface Accessor {
        Object get();

        void set(Object value);
    }

    private final MaterialUsage kind;
    private final Accessor accessor;

    public AttributeBinding(final MaterialUsage kind, final Accessor accessor) {
        this.kind = kind;
        this.accessor = accessor;
    }

    @Override
    public void link(final Binding source) {
        setValue(source.getValue());
    }

    @Override
    public Object getValue() {
        return accessor.get();
    }

    @Override
    public void setValue(final Object value) {
        accessor.set(value);
    }

    @Override
    public MaterialUsage getKind() {
        return kind;
    }
}
