package com.talrerel.toolbox.editiontools.component_manager;

/**
 * Marks its entity with a tag, which lets the entities of one kind be told apart.
 */
public final class TagComponent implements Component {
    public static final int TYPE_ID = SplashStateMapping.newTypeId();

    public final Object tag;
    public boolean enabled = true;

    public TagComponent(final Object tag) {
        this.tag = tag;
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    /** A tag holds no resource; disposing only disables it. */
    @Override
    public void dispose() {
        enabled = false;
    }
}
