package com.talrerel.osmose.core.model.objects.runtime.search.generic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The criteria the user entered in a search form. The form saves each field's values here; the
 * fields are kept in an ArrayList so that they can be written to a saved instance state.
 */
public class Search {
    private final ArrayList<Field> fields = new ArrayList<>();

    /** Drops every saved field. */
    public void reset() {
        fields.clear();
    }

    /** Saves the values of a field, replacing what was saved for the same field. */
    public void saveValue(Field field, String[] values) {
        field.saveValues(values);
        final int index = fields.indexOf(field);
        if (index >= 0) {
            fields.set(index, field);
        } else {
            fields.add(field);
        }
    }

    /** Adds fields restored from a saved state. */
    public void addAll(Collection<?> restoredFields) {
        for (Object restored : restoredFields) {
            if (restored instanceof Field) {
                final Field field = (Field) restored;
                final int index = fields.indexOf(field);
                if (index >= 0) {
                    fields.set(index, field);
                } else {
                    fields.add(field);
                }
            }
        }
    }

    public ArrayList<Field> allFields() {
        return fields;
    }

    /** @return the fields that hold a value. */
    public List<Field> activatedFields() {
        final List<Field> activated = new ArrayList<>();
        for (Field field : fields) {
            if (field.hasValue()) {
                activated.add(field);
            }
        }
        return activated;
    }

    /** @return true when at least one field holds a value. */
    public boolean isActivated() {
        for (Field field : fields) {
            if (field.hasValue()) {
                return true;
            }
        }
        return false;
    }

    /** Hash of the saved values, so the form can tell whether the search changed. */
    public int stateHashCode() {
        int hash = 1;
        for (Field field : fields) {
            hash = 31 * hash + field.valuesHashCode();
        }
        return hash;
    }
}
