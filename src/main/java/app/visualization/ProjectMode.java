/*
 * Lists project modes; isEdition is false only for CREATION and true for the three edition modes.
 */
package app.visualization;

public enum ProjectMode {

    CREATION(false),

    EDITION_CAPTURE(true),

    EDITION_WHITEPAGE(true),

    EDITION_ROOM(true);

    private final boolean isEdition;

    ProjectMode(final boolean isEdition) {
        this.isEdition = isEdition;
    }

    public boolean isEdition() {
        return isEdition;
    }

    /**
     * Companion has no members, so nothing is reached through it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The enum's companion; it holds nothing.
     */
    public static final class Companion {
        private Companion(ConstructorMarker marker) {
        }
    }
}
