package app.material;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.model.Binding;
import material.MaterialUsage;

/**
 * Walks the bindings of a MaterialBinding: one for each usage that its material holds an
 * attribute for, in the order of the usages, after the usage from (from the first when null).
 */
public final class MaterialIterator implements Iterator {
    private final MaterialBinding binding;
    private final MaterialUsage[] usages = MaterialUsage.values();
    private int index;
    private Binding next;

    public MaterialIterator(final MaterialBinding binding, final MaterialUsage from) {
        this.binding = binding;
        this.index = from == null ? 0 : from.ordinal() + 1;
        advance();
    }

    private void advance() {
        next = null;
        while (next == null && index < usages.length) {
            next = binding.findUsage(usages[index++]);
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        final Binding current = next;
        advance();
        return current;
    }
}
