package com.talrerel.osmose.core.model.objects.runtime.search.generic;

import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * One criterion of a {@link Search}: a text or numeric value, matched by containment or by a
 * minimum and maximum. The values are what the user typed in the search form.
 */
public abstract class Field implements Serializable {
    public final FieldType type;
    public final FieldSearchType searchType;
    /** The predefined criterion this field stands for, or null for a generic one. */
    public final Enum<?> predefined;
    /** Numbers the fields of a search; fields with the same number are the same criterion. */
    public final int number;

    public String textMainValue;
    public BigDecimal numericMainValue;
    public BigDecimal numericMinValue;
    public BigDecimal numericMaxValue;

    protected Field(FieldType type, FieldSearchType searchType, int number, Enum<?> predefined) {
        this.type = type;
        this.searchType = searchType;
        this.number = number;
        this.predefined = predefined;
    }

    /** @return true when the user entered a value for this field. */
    public boolean hasValue() {
        if (type == FieldType.NUMERIC) {
            if (searchType == FieldSearchType.MINMAX) {
                return numericMinValue != null || numericMaxValue != null;
            }
            return numericMainValue != null;
        }
        return textMainValue != null && !textMainValue.trim().isEmpty();
    }

    public void reset() {
        textMainValue = null;
        numericMainValue = null;
        numericMinValue = null;
        numericMaxValue = null;
    }

    /**
     * Stores the raw strings of the form inputs: one value, or the minimum then the maximum for a
     * MINMAX field. Blank or unreadable numbers are kept as no value.
     */
    public void saveValues(String[] values) {
        reset();
        if (values == null || values.length == 0) {
            return;
        }
        if (type == FieldType.NUMERIC) {
            if (searchType == FieldSearchType.MINMAX) {
                numericMinValue = parse(values[0]);
                numericMaxValue = values.length > 1 ? parse(values[1]) : null;
            } else {
                numericMainValue = parse(values[0]);
            }
        } else {
            final String value = values[0];
            textMainValue = value == null || value.trim().isEmpty() ? null : value.trim();
        }
    }

    private static BigDecimal parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** @return true when the numeric value lies within the field's bounds (a null value never does). */
    public boolean isValid(BigDecimal value) {
        if (!hasValue()) {
            return true;
        }
        if (value == null) {
            return false;
        }
        if (searchType == FieldSearchType.MINMAX) {
            return (numericMinValue == null || value.compareTo(numericMinValue) >= 0)
                    && (numericMaxValue == null || value.compareTo(numericMaxValue) <= 0);
        }
        return numericMainValue == null || value.compareTo(numericMainValue) == 0;
    }

    /** Hash of the entered values, so a search can tell when they changed. */
    public int valuesHashCode() {
        return Objects.hash(number, textMainValue, numericMainValue, numericMinValue, numericMaxValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Field field = (Field) o;
        return number == field.number && type == field.type && searchType == field.searchType
                && Objects.equals(predefined, field.predefined);
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, type, searchType, predefined);
    }
}
