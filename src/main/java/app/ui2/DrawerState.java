/*
 * Drawer item contract: tag and lock checks, open, listening and in-drawer flags, a settable
 * position, ordering, and refresh of screens.
 */
package app.ui2;

import app.bootstrap.Screen;

public interface DrawerState extends Comparable<DrawerState> {
    boolean containsTag(String tag);
    boolean isLocked();

    boolean isOpen();
    boolean isListening();
    boolean isInDrawer();

    int getPosition();
    void setPosition(int i);

    void refresh(Screen... refreshables);
}
