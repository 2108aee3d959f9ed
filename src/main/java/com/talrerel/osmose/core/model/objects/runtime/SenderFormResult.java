package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.enums.cart.SenderFormField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/** The values the user entered in the sender (quote) form, by field. */
public class SenderFormResult implements Serializable {
    private final LinkedHashMap<SenderFormField, Serializable> values = new LinkedHashMap<>();

    public void save(SenderFormField field, String value) {
        values.put(field, value);
    }

    public void save(SenderFormField field, BigDecimal value) {
        values.put(field, value);
    }

    /** @return the value of the field as text, null when the field was not filled. */
    public String stringValueOf(SenderFormField field) {
        final Serializable value = values.get(field);
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    /** @return the value of the field as a number, null when the field was not filled or is no number. */
    public BigDecimal numericValueOf(SenderFormField field) {
        final Serializable value = values.get(field);
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Map<SenderFormField, Serializable> values() {
        return values;
    }
}
