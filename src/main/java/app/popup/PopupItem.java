/*
 * Content that ItemPopup binds: texts, photos, and two flags that show or hide its buttons.
 */
package app.popup;

import java.util.Collection;

/**
 * Generic information items to display.
 */
public interface PopupItem {
    String name();

    String description();

    String price();

    Collection photos();

    boolean hasDatasheet();

    boolean isDisplayable();
}
