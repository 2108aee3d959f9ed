package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.io.Serializable;

/**
 * A project prepared in the catalog (a room already furnished), stored as a JSON project file. A
 * furniture can open it in place of its own configuration.
 */
public class PredefinedProject implements Serializable {
    private final long id;
    private final Catalog catalog;
    private final String reference;
    private Document projectFile;
    /** The project read from the file, once loaded. */
    public transient Project loadedProject;

    public PredefinedProject(long id, Catalog catalog, String reference) {
        this.id = id;
        this.catalog = catalog;
        this.reference = reference;
    }

    public long id() {
        return id;
    }

    public Catalog catalog() {
        return catalog;
    }

    public String reference() {
        return reference;
    }

    /** The JSON file of the project, or null when it is not known. */
    public Document projectFile() {
        return projectFile;
    }

    public void addDocument(Document document) {
        if (projectFile == null) {
            projectFile = document;
        }
    }
}
