package attributes;

import app.model.Binding;
import material.MaterialUsage;

/** A material attribute whose value a material usage reads and writes through a Binding. */
public interface TypedAttribute {
    /** The binding of usage to this attribute's value. */
    Binding bind(MaterialUsage usage);
}
