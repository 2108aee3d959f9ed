/*
 * Narrows a project search's activated fields to the project fields bound to a predefined
 * criterion, in the order activatedFields yields them.
 */
package com.talrerel.osmose.core.model.objects.runtime.search.generic.projects;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;

import java.util.ArrayList;
import java.util.List;

/** The search of the project list. */
public class ProjectSearch extends Search {
    /** @return the project fields that hold a value. */
    public List<ProjectField> activatedPredefinedFields() {
        final List<ProjectField> fields = new ArrayList<>();
        for (Field field : activatedFields()) {
            // Other Field subclasses and fields with a null predefined value are skipped; the
            // instanceof test keeps the cast below from failing.
            if (field instanceof ProjectField && field.predefined != null) {
                fields.add((ProjectField) field);
            }
        }
        return fields;
    }
}
