/*
 * Maps structure names read from door structure files to the builders that assemble each kind of
 * door; getStructureByName selects the type and getBuilder gives its builder.
 */
package app.cupboard;

import app.builders.DoorStructureBuilder;
import app.util.FeatureUnavailableException;
import java.util.Locale;

public enum StructureType {
    STRUCT_PLEIN(new DoorStructureBuilder(9)),
    STRUCT_2H(new DoorStructureBuilder(0)),
    STRUCT_3H(new DoorStructureBuilder(1)),
    STRUCT_TEMPO(new DoorStructureBuilder(10)),
    STRUCT_PIANO(new DoorStructureBuilder(8)),
    STRUCT_MEZZO(new DoorStructureBuilder(7)),
    STRUCT_ATELIER(new DoorStructureBuilder(3)),
    STRUCT_ATELIER_2(new DoorStructureBuilder(2)),
    STRUCT_MELI(new DoorStructureBuilder(5)),
    STRUCT_MELO(new DoorStructureBuilder(6)),
    STRUCT_MEDIO(new DoorStructureBuilder(4));

    private final StructureBuilder builder;

    StructureType(final StructureBuilder builder) {
        this.builder = builder;
    }

    /**
     * The match ignores case but needs the full constant name: struct_plein gives STRUCT_PLEIN,
     * while plein matches nothing and throws FeatureUnavailableException. A null name throws
     * NullPointerException.
     */
    public static StructureType getStructureByName(final String str) {
        for (final StructureType structureType : values()) {
            if (str.toUpperCase(Locale.ROOT).equals(structureType.name())) {
                return structureType;
            }
        }
        throw new FeatureUnavailableException("The structure " + str.toUpperCase() + " is not available on this version", 12, 0);
    }

    public StructureBuilder getBuilder() {
        return this.builder;
    }
}
