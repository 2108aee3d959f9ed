package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

import java.io.Serializable;
import java.util.Objects;

/**
 * The company that owns catalogs. Its visualization mode applies to catalogs that use the
 * company's value.
 */
public class Company implements Serializable {
    private final long id;
    private final String name;
    private final Mode3d visualizationMode;

    public Company(long id, String name, Mode3d visualizationMode) {
        this.id = id;
        this.name = name;
        this.visualizationMode = visualizationMode;
    }

    /** A company read without its visualization mode keeps the untouched setting value. */
    public Company(long id, String name) {
        this(id, name, Mode3d.fromValue(null));
    }

    public long id() {
        return id;
    }

    public long getId() {
        return id;
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public Mode3d getVisualizationMode() {
        return visualizationMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Company)) return false;
        Company company = (Company) o;
        return id == company.id && Objects.equals(name, company.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
