package ui;

import app.room.Furniture2;

/**
 * What the scene has selected, as published to the selection subject: the selected furniture, or
 * none (null) when nothing or something else than a furniture is selected.
 */
public final class SelectionEvent {
    public final Furniture2 furniture;

    public SelectionEvent(final Furniture2 furniture) {
        this.furniture = furniture;
    }

    public SelectionEvent() {
        this(null);
    }
}
