package app.parts;

/** The kinds of door parts, told by a word of their file name. */
public enum DoorPartType {
    DOOR_TRAVERSE("traverse"),
    DOOR_HORIZONTAL("horizontal");

    private final String keyword;

    DoorPartType(final String keyword) {
        this.keyword = keyword;
    }

    /** The type whose word the file name holds (any case); null for none. */
    public static DoorPartType defineType(final String fileName) {
        if (fileName == null) {
            return null;
        }
        final String name = fileName.toLowerCase();
        for (final DoorPartType type : values()) {
            if (name.contains(type.keyword)) {
                return type;
            }
        }
        return null;
    }
}
