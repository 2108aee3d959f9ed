/*
 * Builds project search criteria; with a private constructor, the static factory is the only way
 * to create one, passing each argument unchanged to Field.
 */
package com.talrerel.osmose.core.model.objects.runtime.search.generic.projects;

import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import com.talrerel.osmose.core.model.enums.project.SearchField;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;

/** A project search criterion: name, price, customer, user login or custom tags. */
public class ProjectField extends Field {
    private ProjectField(FieldType type, FieldSearchType searchType, int number, SearchField predefined) {
        super(type, searchType, number, predefined);
    }

    /**
     * ProjectSearch returns only fields with a non-null predefined value, so null here keeps a
     * field out of that list.
     */
    public static ProjectField from(FieldType type, FieldSearchType searchType, int number, SearchField predefined) {
        return new ProjectField(type, searchType, number, predefined);
    }
}
