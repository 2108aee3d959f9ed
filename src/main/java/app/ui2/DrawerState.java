package app.ui2;

import app.bootstrap.Screen;

/**
 * Drawer entry state with a mutable position and attached menu screens.
 */
public interface DrawerState extends Comparable {
    boolean containsTag(String tag);
    boolean isLocked();

    boolean isOpen();
    boolean isVisible();
    boolean isInDrawer();

    int getPosition();
    void setPosition(int i);

    void addMenuItems(Screen... menuItems);
}
