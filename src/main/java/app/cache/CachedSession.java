package app.cache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The state of a navigation screen's buttons (back, search, see all ...): which ones the current
 * item enables, which ones are visible, which ones are selected, and the ones forced off whatever
 * the item says.
 */
public final class CachedSession implements Serializable {
    public final HashMap<Enum, Boolean> buttonsForcedStates;
    public final HashSet<Enum> enabled;
    public final HashSet<Enum> hidden;
    public final HashSet<Enum> selected;

    /**
     * @param expectedButtons how many buttons the screen has, to size the sets
     */
    public CachedSession(int expectedButtons) {
        this.buttonsForcedStates = new HashMap<>(expectedButtons);
        this.enabled = new HashSet<>(expectedButtons);
        this.hidden = new HashSet<>(expectedButtons);
        this.selected = new HashSet<>(expectedButtons);
    }

    public final void setEnabled(Enum button, boolean isEnabled) {
        if (isEnabled) {
            enabled.add(button);
        } else {
            enabled.remove(button);
        }
    }

    public final void setVisible(Enum button, boolean isVisible) {
        if (isVisible) {
            hidden.remove(button);
        } else {
            hidden.add(button);
        }
    }

    public final void setSelected(Enum button, boolean isSelected) {
        if (isSelected) {
            selected.add(button);
        } else {
            selected.remove(button);
        }
    }

    /**
     * True when the button is enabled, not hidden and not forced off.
     */
    public final boolean isAvailable(Enum button) {
        return enabled.contains(button) && !hidden.contains(button)
            && !Boolean.FALSE.equals(buttonsForcedStates.get(button));
    }

    /**
     * True when the button shows: not hidden and not forced off.
     */
    public final boolean isShown(Enum button) {
        return !hidden.contains(button) && !Boolean.FALSE.equals(buttonsForcedStates.get(button));
    }

    /**
     * The selected buttons.
     */
    public final java.util.Set<Enum> getActiveActions() {
        return selected;
    }
}
