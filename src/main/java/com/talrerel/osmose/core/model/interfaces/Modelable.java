package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.objects.server.Document;

import java.util.List;

/**
 * An object shown through 3D models (its model documents).
 */
public interface Modelable {
    /** @return the model documents of the object; the list may be sorted or added to. */
    List<Document> models();

    /** @return the model documents of the given file type (such as "anchor"), possibly empty. */
    List<Document> models(String fileType);
}
