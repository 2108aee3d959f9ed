package app.navigation4;

import app.navigation.NavigationAction;

/**
 * The toolbar of one section of the app, which is also its entry in the drawer: its position in
 * the drawer (from 1, 0 when the drawer does not list it) and whether the interactive menu is on.
 * A section's toolbar opens the drawer.
 */
public class ToolbarConfig extends ToolbarHolder {
    public final Section section;
    public final int position;
    public final boolean interactiveMenu;

    public ToolbarConfig(Section section, int position, boolean interactiveMenu) {
        super(null, NavigationAction.DRAWER);
        this.section = section;
        this.position = position;
        this.interactiveMenu = interactiveMenu;
    }

    public static ToolbarConfig create(Section section, int position, boolean interactiveMenu) {
        return new ToolbarConfig(section, position, interactiveMenu);
    }

    /**
     * The section's toolbar with the drawer's position and menu mode when the drawer lists it.
     */
    public static ToolbarConfig create(Section section) {
        ToolbarHolder saved = getSavedList().get(section);
        if (saved instanceof ToolbarConfig) {
            ToolbarConfig config = (ToolbarConfig) saved;
            return new ToolbarConfig(section, config.position, config.interactiveMenu);
        }
        return new ToolbarConfig(section, 0, false);
    }

    public static ToolbarConfig forSection(Section section) {
        return create(section);
    }

    public final Section getSection() {
        return section;
    }

    public final int getPosition() {
        return position;
    }

    public final boolean getInteractiveMenu() {
        return interactiveMenu;
    }
}
