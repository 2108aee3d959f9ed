/*
 * Value holder that can link to another Binding and reports its MaterialUsage kind.
 */
package app.model;

import material.MaterialUsage;

public interface Binding {
    void link(final Binding source);

    Object getValue();

    void setValue(final Object value);

    MaterialUsage getKind();
}
