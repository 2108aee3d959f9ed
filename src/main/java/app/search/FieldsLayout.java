package app.search;

/**
 * A search form whose fields can be laid out again (see SearchFormView).
 */
public interface FieldsLayout {
    /** Builds the field inputs again from scratch. */
    void rebuildFields();

    /** Shows the search's values in the inputs. */
    void fillFieldValues();
}
