/*
 * An immutable price rule: an id, the Variable the price depends on and the Application saying how
 * it is applied, each read through a plain accessor.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.prices.Application;
import com.talrerel.osmose.core.model.enums.prices.Variable;

import java.io.Serializable;

/**
 * A price rule linked to a price configurable: the variable the price depends on and how it is
 * applied.
 */
public class PriceConfiguration implements Serializable {
    private final long id;
    private final Variable variable;
    private final Application application;

    public PriceConfiguration(long id, Variable variable, Application application) {
        this.id = id;
        this.variable = variable;
        this.application = application;
    }

    public long id() {
        return id;
    }

    public Variable variable() {
        return variable;
    }

    public Application application() {
        return application;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceConfiguration)) return false;
        // Only the id decides equality, so rules with the same id but a different variable or
        // application are equal; hashCode hashes that same id to stay consistent.
        return id == ((PriceConfiguration) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
