/*
 * Records what a binding shows: a BindingType, plus the category, catalog, company and label it is
 * bound to. The class is serializable. reset returns it to INVISIBLE with no references and an
 * empty label. copyFrom resets and then takes every field from another state, so no value survives
 * from before the copy.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Category;
import com.talrerel.osmose.core.model.objects.server.Company;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BindingState implements Serializable {

    public Category category;
    public Catalog catalog;
    public Company company;
    public String label;

    /**
     * Calling reset here means bindingType is INVISIBLE from construction, so getBindingType does
     * not throw on a new instance.
     */
    public BindingState() {
        reset();
    }

    public final void reset() {
        bindingType = BindingType.INVISIBLE;
        category = null;
        catalog = null;
        company = null;
        label = "";
    }

    /**
     * Copies references, not the objects, so both states then point at the same category, catalog
     * and company. Reading the type through other.getBindingType() throws if other's public
     * bindingType field was set to null directly.
     */
    public final void copyFrom(BindingState other) {
        reset();
        bindingType = other.getBindingType();
        category = other.category;
        catalog = other.catalog;
        company = other.company;
        label = other.label;
    }

    public BindingType bindingType;
    /**
     * Rejects null with an exception. Assigning the public field directly bypasses this check.
     */
    public final void setBindingType(BindingType bindingType) {
        Intrinsics.checkNotNullParameter(bindingType, "bindingType");
        this.bindingType = bindingType;
    }
    /**
     * Throws an uninitialized-property exception when the field is null. The constructor and reset
     * both set INVISIBLE, so this happens only after a direct null assignment to the public field.
     */
    public final BindingType getBindingType() {
        BindingType bindingType = this.bindingType;
        if (bindingType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingType");
        }

        return bindingType;
    }
}
