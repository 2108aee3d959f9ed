package app.catalog;

/** Something that may be offered in the catalogue, once the catalogue's filters let it through. */
public interface Candidate {
    /** Whether it may be shown now (visible in the catalogue). */
    boolean isVisible();
}
