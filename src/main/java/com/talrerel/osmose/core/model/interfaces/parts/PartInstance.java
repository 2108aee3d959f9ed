package com.talrerel.osmose.core.model.interfaces.parts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Where a part (an accessory or a shade) is put: its location (the parent it hangs on, at which
 * depth, on which targets of the parent's model) and its compatibility (the object and the target,
 * assembly location or zone, that decide which parts fit there). A placed part also has an
 * instance id; an instance built for a search has none.
 *
 * Instances are values: two instances with the same id, location and compatibility are equal, so
 * they can key caches and maps.
 */
public interface PartInstance extends Serializable {
    /** The parent id of the parts put directly on the furniture (its structure). */
    long FURNITURE_LINK_ID = -1L;

    /** @return the instance id of the placed part, or null for an instance built for a search. */
    Long id();

    PartLocation location();

    PartCompatibility compatibility();

    /** @return an instance with the given id (null for none), location and compatibility. */
    static PartInstance from(Long id, PartLocation location, PartCompatibility compatibility) {
        return new Value(id, location, compatibility);
    }

    /**
     * The place of a part: its depth (1 for the parts of the furniture, one more for each
     * accessory it hangs on), the instance id of its parent ({@link #FURNITURE_LINK_ID} for the
     * furniture) and the targets of the parent's model it takes.
     */
    final class PartLocation implements Serializable {
        public final long level;
        public final long parentId;
        /** Never null; a null list given to the constructor gives an empty one. */
        public final List<PartTarget> targets;
        /** The names of the targets in the 3D model, in the same order. */
        public final List<String> targetsFor3D;

        public PartLocation(long level, long parentId, List<PartTarget> targets) {
            this.level = level;
            this.parentId = parentId;
            this.targets = targets == null
                    ? Collections.<PartTarget>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(targets));
            final List<String> names = new ArrayList<>(this.targets.size());
            for (PartTarget target : this.targets) {
                names.add(target.targetFor3D());
            }
            this.targetsFor3D = Collections.unmodifiableList(names);
        }

        /**
         * @return the first target, the anchor of an accessory's model.
         * @throws IllegalStateException when the location has no target.
         */
        public PartTarget firstTargetAsAnchor() {
            if (targets.isEmpty()) {
                throw new IllegalStateException("No target to anchor on for parent " + parentId);
            }
            return targets.get(0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PartLocation)) return false;
            final PartLocation other = (PartLocation) o;
            return level == other.level && parentId == other.parentId && targets.equals(other.targets);
        }

        @Override
        public int hashCode() {
            return Objects.hash(level, parentId, targets);
        }

        @Override
        public String toString() {
            return "PartLocation{level=" + level + ", parentId=" + parentId + ", targets=" + targets + '}';
        }
    }

    /**
     * A target of a model: an anchor (for accessories) or a material (for shades). Accessories
     * with incremental anchors are put on numbered copies of an anchor ("shelf_2" for the second
     * "shelf"): the 3D target is the numbered name while compatibility is decided by the base name.
     */
    final class PartTarget implements Serializable {
        private final String target;
        /** The number of the anchor copy, or null when the target is not numbered. */
        private final Integer increment;

        public PartTarget(String target, Integer increment) {
            this.target = Objects.requireNonNull(target, "target");
            this.increment = increment;
        }

        /** @return the name of the target in the 3D model. */
        public String targetFor3D() {
            return increment == null ? target : target + "_" + increment;
        }

        /** @return the name that compatible parts are looked up with. */
        public String targetForCompatibility() {
            return target;
        }

        /** @return one plain target per name, in order. */
        public static List<PartTarget> from(List<String> targets) {
            final List<PartTarget> result = new ArrayList<>();
            if (targets != null) {
                for (String target : targets) {
                    result.add(new PartTarget(target, null));
                }
            }
            return result;
        }

        /**
         * @param useIncrementalAccessors whether the names are numbered anchor copies: a name
         *                                ending with "_" and a number is then split into its base
         *                                name and that number. Other names stay plain.
         * @return one target per name, in order.
         */
        public static List<PartTarget> from(boolean useIncrementalAccessors, List<String> targets) {
            if (!useIncrementalAccessors) {
                return from(targets);
            }
            final List<PartTarget> result = new ArrayList<>();
            if (targets != null) {
                for (String target : targets) {
                    final int separator = target.lastIndexOf('_');
                    Integer increment = null;
                    if (separator > 0 && separator < target.length() - 1) {
                        try {
                            increment = Integer.valueOf(target.substring(separator + 1));
                        } catch (NumberFormatException notNumbered) {
                            increment = null;
                        }
                    }
                    result.add(increment == null
                            ? new PartTarget(target, null)
                            : new PartTarget(target.substring(0, separator), increment));
                }
            }
            return result;
        }

        /** @return a list holding the one target of the given name and increment (null for none). */
        public static List<PartTarget> fromAsList(String target, Integer increment) {
            final List<PartTarget> result = new ArrayList<>(1);
            result.add(new PartTarget(target, increment));
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PartTarget)) return false;
            final PartTarget other = (PartTarget) o;
            return target.equals(other.target) && Objects.equals(increment, other.increment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(target, increment);
        }

        @Override
        public String toString() {
            return targetFor3D();
        }
    }

    /**
     * What decides which parts fit: the object whose target it is (a furniture's assembly or
     * dressing, or a modifiable) and the target itself (an assembly location or a zone).
     */
    final class PartCompatibility implements Serializable {
        public final long sourceId;
        public final long targetId;

        public PartCompatibility(long sourceId, long targetId) {
            this.sourceId = sourceId;
            this.targetId = targetId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PartCompatibility)) return false;
            final PartCompatibility other = (PartCompatibility) o;
            return sourceId == other.sourceId && targetId == other.targetId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(sourceId, targetId);
        }

        @Override
        public String toString() {
            return "PartCompatibility{sourceId=" + sourceId + ", targetId=" + targetId + '}';
        }
    }

    /** The instance that {@link #from} gives. */
    final class Value implements PartInstance {
        private final Long id;
        private final PartLocation location;
        private final PartCompatibility compatibility;

        private Value(Long id, PartLocation location, PartCompatibility compatibility) {
            this.id = id;
            this.location = Objects.requireNonNull(location, "location");
            this.compatibility = Objects.requireNonNull(compatibility, "compatibility");
        }

        @Override
        public Long id() {
            return id;
        }

        @Override
        public PartLocation location() {
            return location;
        }

        @Override
        public PartCompatibility compatibility() {
            return compatibility;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Value)) return false;
            final Value other = (Value) o;
            return Objects.equals(id, other.id) && location.equals(other.location)
                    && compatibility.equals(other.compatibility);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, location, compatibility);
        }

        @Override
        public String toString() {
            return "PartInstance{id=" + id + ", " + location + ", " + compatibility + '}';
        }
    }
}
