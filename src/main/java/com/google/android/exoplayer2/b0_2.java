package com.google.android.exoplayer2;

import app.functions.Mapper;
import core.EventHub;

/**
 * A lookup, chosen by its kind, of the object of id {@link #id}.
 * Kind 4: the room object of that id among those of an {@link EventHub} (the focused one for -1).
 */
public final class b0_2 implements Mapper {
    public final long id;
    public final int kind;

    public b0_2(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 4:
                return ((EventHub) input).find(id);
            default:
                throw new IllegalStateException("Unknown lookup kind " + kind);
        }
    }
}
