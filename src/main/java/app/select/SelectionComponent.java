/*
 * Keeps an entity's set of selection groups and an enabled flag; select and deselect change the
 * set, isSelected reads it, and dispose empties it.
 */
package app.select;

import com.talrerel.toolbox.editiontools.component_manager.Component;

import java.util.EnumSet;

import app.selection.SelectionGroup;

/**
 * The selection groups an entity is highlighted in.
 */
public final class SelectionComponent implements Component {
    /**
     * EnumSet holds each group at most once, so selecting a group twice is the same as once.
     */
    private final EnumSet<SelectionGroup> groups = EnumSet.noneOf(SelectionGroup.class);
    private boolean enabled = true;

    public void select(final SelectionGroup group) {
        groups.add(group);
    }

    public void deselect(final SelectionGroup group) {
        groups.remove(group);
    }

    public boolean isSelected(final SelectionGroup group) {
        return groups.contains(group);
    }

    @Override
    public int getTypeId() {
        return ComponentIds.SELECTION;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    /**
     * Only the flag changes; the groups stay set while disabled.
     */
    @Override
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void dispose() {
        groups.clear();
    }
}
