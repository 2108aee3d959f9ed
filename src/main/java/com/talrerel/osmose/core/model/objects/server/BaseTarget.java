package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A place of a structure or accessory that receives parts: a zone (receives a shade) or an
 * assembly location (receives an accessory). Its config target names the model parts it applies
 * to.
 */
public abstract class BaseTarget implements Serializable, Comparable<BaseTarget> {

    /** Row of a targets table, refilled for each target read. */
    public static class TargetTempData {
        public long id;
        public String name;
        public String guidance;
        public int position;
        public String configTarget;
        public boolean isVisibleInRecap;
        public boolean isLinkedUsingPriceCategories;
        public boolean overridable;
        public boolean filterable;
        public boolean autoApplyEverywhere;
        public boolean autoAddOnTheme;
        public boolean isMasterTarget;
        public boolean isLinkedToSimilarTargets;
        public boolean autoApplyOnModule;
        public Catalog catalog;
    }

    /** Separates the config ids of a config target. */
    public static final String CONFIG_TARGET_SEPARATOR = "|";

    protected final long id;
    protected final String name;
    protected final String guidance;
    protected final int position;
    protected final String configTarget;
    protected final boolean isVisibleInRecap;
    protected final boolean isLinkedUsingPriceCategories;
    protected final boolean overridable;
    protected final boolean filterable;
    protected final boolean autoApplyEverywhere;
    protected final boolean autoAddOnTheme;
    protected final boolean isMasterTarget;
    protected final boolean isLinkedToSimilarTargets;
    protected final boolean autoApplyOnModule;
    protected final Catalog catalog;
    private final List<Document> documents = new ArrayList<>();

    protected BaseTarget(TargetTempData data) {
        this.id = data.id;
        this.name = data.name;
        this.guidance = data.guidance;
        this.position = data.position;
        this.configTarget = data.configTarget;
        this.isVisibleInRecap = data.isVisibleInRecap;
        this.isLinkedUsingPriceCategories = data.isLinkedUsingPriceCategories;
        this.overridable = data.overridable;
        this.filterable = data.filterable;
        this.autoApplyEverywhere = data.autoApplyEverywhere;
        this.autoAddOnTheme = data.autoAddOnTheme;
        this.isMasterTarget = data.isMasterTarget;
        this.isLinkedToSimilarTargets = data.isLinkedToSimilarTargets;
        this.autoApplyOnModule = data.autoApplyOnModule;
        this.catalog = data.catalog;
    }

    public long id() {
        return id;
    }

    public String name() {
        return name;
    }

    /** Help text shown when choosing the part of this target, or null. */
    public String guidance() {
        return guidance;
    }

    public int position() {
        return position;
    }

    public Catalog catalog() {
        return catalog;
    }

    public String configTarget() {
        return configTarget;
    }

    /** The config ids of the target, or null when it has none. */
    public List<String> configTargets() {
        if (configTarget == null || configTarget.isEmpty()) {
            return null;
        }
        List<String> targets = new ArrayList<>();
        for (String part : configTarget.split("\\" + CONFIG_TARGET_SEPARATOR)) {
            if (!part.isEmpty()) {
                targets.add(part);
            }
        }
        return targets;
    }

    public boolean isVisibleInRecap() {
        return isVisibleInRecap;
    }

    /** Whether the parts offered are those of the target's price categories. */
    public boolean isLinkedUsingPriceCategories() {
        return isLinkedUsingPriceCategories;
    }

    /** Whether the user can change the part of this target. */
    public boolean overridable() {
        return overridable;
    }

    /** Whether the choice of the target's parts can be filtered. */
    public boolean filterable() {
        return filterable;
    }

    /** Whether a part chosen here is applied to every similar target. */
    public boolean autoApplyEverywhere() {
        return autoApplyEverywhere;
    }

    /** Whether applying a theme also fills this target. */
    public boolean autoAddOnTheme() {
        return autoAddOnTheme;
    }

    public boolean isMasterTarget() {
        return isMasterTarget;
    }

    public boolean isLinkedToSimilarTargets() {
        return isLinkedToSimilarTargets;
    }

    /** Whether a part chosen here is applied to the same target of every module. */
    public boolean autoApplyOnModule() {
        return autoApplyOnModule;
    }

    /** Whether the target can be left without a part. */
    public abstract boolean isRemovable();

    /** Whether the target is named so in the 3D model (a location's anchor, a zone's material). */
    public abstract boolean matchesTargetName(String name);

    /** The targets that can be overridden and match one of the names; no name means every target. */
    public static <T extends BaseTarget> List<T> overridableTargets(List<T> targets, String... names) {
        List<T> result = new ArrayList<>();
        for (T target : targets) {
            if (!target.overridable()) {
                continue;
            }
            if (names == null || names.length == 0) {
                result.add(target);
                continue;
            }
            for (String name : names) {
                if (target.matchesTargetName(name)) {
                    result.add(target);
                    break;
                }
            }
        }
        return result;
    }

    /** The targets matching the compatibility name; a null name means every target. */
    public static List<BaseTarget> filteredTargets(List<? extends BaseTarget> targets, String targetForCompatibility) {
        List<BaseTarget> result = new ArrayList<>();
        for (BaseTarget target : targets) {
            if (targetForCompatibility == null || target.matchesTargetName(targetForCompatibility)) {
                result.add(target);
            }
        }
        return result;
    }

    public List<Document> documents() {
        return documents;
    }

    public void addDocument(Document document) {
        documents.add(document);
    }

    @Override
    public int compareTo(BaseTarget other) {
        int result = Integer.compare(position, other.position);
        return result != 0 ? result : Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((BaseTarget) o).id;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Long.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + name + ")";
    }
}
