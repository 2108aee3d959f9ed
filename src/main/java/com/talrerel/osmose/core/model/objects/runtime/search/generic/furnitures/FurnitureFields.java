/*
 * Splits one list of furniture search fields by whether each field is predefined as the simple
 * search; the two results never share a field and together hold every field, in the list's order.
 */
package com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures;

import java.util.ArrayList;
import java.util.List;

/**
 * The search fields of a catalog: the simple search field, and the advanced fields (every other
 * one).
 */
public class FurnitureFields {
    private final List<FurnitureField> fields;

    public FurnitureFields(List<FurnitureField> fields) {
        // The list is kept as passed, so later changes to it show in every split.
        this.fields = fields;
    }

    public List<FurnitureField> simpleFields() {
        final List<FurnitureField> simpleFields = new ArrayList<>();
        for (FurnitureField field : fields) {
            if (field.isSimpleSearch()) {
                simpleFields.add(field);
            }
        }
        return simpleFields;
    }

    public List<FurnitureField> advancedFields() {
        final List<FurnitureField> advancedFields = new ArrayList<>();
        for (FurnitureField field : fields) {
            if (!field.isSimpleSearch()) {
                advancedFields.add(field);
            }
        }
        return advancedFields;
    }

    public boolean hasAdvancedSearch() {
        // Builds the whole advanced list on each call just to test whether it is empty.
        return !advancedFields().isEmpty();
    }
}
