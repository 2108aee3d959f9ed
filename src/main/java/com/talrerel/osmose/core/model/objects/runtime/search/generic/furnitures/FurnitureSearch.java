package com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;

import java.util.ArrayList;
import java.util.List;

/** The furniture search of the catalog screens. */
public class FurnitureSearch extends Search {
    /** @return the furniture fields holding a value that stand for a predefined criterion. */
    public List<FurnitureField> activatedPredefinedFields() {
        final List<FurnitureField> fields = new ArrayList<>();
        for (Field field : activatedFields()) {
            if (field instanceof FurnitureField && field.predefined != null) {
                fields.add((FurnitureField) field);
            }
        }
        return fields;
    }
}
