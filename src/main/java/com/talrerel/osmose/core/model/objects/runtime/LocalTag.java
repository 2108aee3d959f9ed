package com.talrerel.osmose.core.model.objects.runtime;

import java.io.Serializable;

/**
 * A tag stored on the device (table local_tag: name, category) and linked to projects. The id is
 * negative until the tag is saved.
 */
public class LocalTag implements Serializable {
    /** Categories of project tags, with the value stored in the category column. */
    public enum ProjectTagCategory {
        CUSTOM("custom"),
        CUSTOMER_NAME("customer_name"),
        USER_LOGIN("user_login");

        public final String dbValue;

        ProjectTagCategory(String dbValue) {
            this.dbValue = dbValue;
        }
    }

    private long id;
    private final String name;
    private final String category;

    public LocalTag(long id, String name, String category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    /** A new, unsaved tag of the given category. */
    public LocalTag(String name, ProjectTagCategory category) {
        this(-1L, name, category.dbValue);
    }

    public long id() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String name() {
        return name;
    }

    public String category() {
        return category;
    }

    public boolean isOfCategory(ProjectTagCategory tagCategory) {
        return tagCategory.dbValue.equals(category);
    }

    /** Tags are the same when they have the same name in the same category. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalTag)) {
            return false;
        }
        final LocalTag other = (LocalTag) o;
        return name.equals(other.name) && category.equals(other.category);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + category.hashCode();
    }

    @Override
    public String toString() {
        return "LocalTag(" + id + ", " + name + ", " + category + ")";
    }
}
