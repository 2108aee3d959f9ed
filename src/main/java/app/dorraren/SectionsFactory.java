package app.dorraren;

import java.util.List;

/** Makes the selection model of a chooser's sections (see {@link ConfigurationSections#create}). */
public final class SectionsFactory {
    private SectionsFactory() {
    }

    /** The selection of sections of type, for the part that info targets, titled title when several. */
    @SuppressWarnings("unchecked")
    public static ShadeSelection create(final ChooserCategory type, final ShadeTargets info, final String title, final List sections) {
        return ConfigurationSections.INSTANCE.create(type, info, title, (List<InstanceGroup>) sections);
    }

    /**
     * Same as {@link #create} for the selection's companion, with the arguments flagged in
     * defaults left to their defaults (8: no title).
     */
    public static ShadeSelection createDefault(final Object companion, final ChooserCategory type, final ShadeTargets info,
            final List sections, final String title, final int defaults, final Object marker) {
        return create(type, info, (defaults & 8) != 0 ? null : title, sections);
    }
}
