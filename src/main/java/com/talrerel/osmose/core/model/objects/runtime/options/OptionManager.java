package com.talrerel.osmose.core.model.objects.runtime.options;

import com.talrerel.osmose.core.model.interfaces.Optionable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of a furniture or a part (table options: reference, external reference, name) and
 * the one selected. Without a selected option, the selection is an empty option that carries no
 * reference.
 */
public class OptionManager {
    /** One option of a product. */
    public static class Option implements Serializable {
        public final long id;
        public final String reference;
        public final String externalReference;
        public final String name;

        public Option(long id, String reference, String externalReference, String name) {
            this.id = id;
            this.reference = reference;
            this.externalReference = externalReference;
            this.name = name;
        }
    }

    /** The selection when no option is selected. */
    private static final Option NO_OPTION = new Option(-1L, null, null, null);

    private final Optionable owner;
    private final List<Option> options = new ArrayList<>();
    private Option selected;

    public OptionManager(Optionable owner) {
        this.owner = owner;
    }

    public Optionable owner() {
        return owner;
    }

    public List<Option> options() {
        return options;
    }

    /** Replaces the options; the selection is kept when it is still among them. */
    public void setOptions(List<Option> newOptions) {
        options.clear();
        options.addAll(newOptions);
        if (selected != null && !options.contains(selected)) {
            selected = null;
        }
    }

    public void select(Option option) {
        selected = option != null && options.contains(option) ? option : null;
    }

    /** @return the selected option, or an empty option when none is selected. */
    public Option selected() {
        return selected != null ? selected : NO_OPTION;
    }
}
