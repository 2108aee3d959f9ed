package com.talrerel.osmose.core.model.objects.server;

import java.util.List;

/**
 * Answer of a to-remove call: the ids of the objects that the server no longer holds.
 */
public class Removable {
    public final List<Long> ids;

    public Removable(List<Long> ids) {
        this.ids = ids;
    }
}
